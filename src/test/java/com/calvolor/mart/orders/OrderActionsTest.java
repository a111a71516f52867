/*
 * Tests each action button of an order, in the orders list row and on the detail screen, against
 * the shared test server. Each test seeds one order with order(status, orderType, isSend,
 * products), opens the tab that shows it, taps a button by its label, confirms any dialog by its
 * message and waits for a toast or a screen change. Server state is read and changed only under
 * the store's lock, because the server's threads use the same objects. Several tests change the
 * order on the server after the list has loaded it, to reach the failure path.
 */
package com.calvolor.mart.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.calvolor.mart.R;
import com.calvolor.mart.ui.activity.AllOrdersActivity;
import com.calvolor.mart.ui.activity.MainActivity;
import com.calvolor.mart.ui.activity.OrderCommentActivity;
import com.calvolor.mart.ui.activity.OrderDetailActivity;
import com.calvolor.mart.ui.activity.PayActivity;
import com.calvolor.mart.widget.PickUpDialog;
import com.calvolor.mart.widget.ScanVerificationDialog;
import com.calvolor.shopserver.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The buttons of an order, in the list and in the detail. */
public class OrderActionsTest extends OrdersTestBase {

    /** Opens the tab (type 1-4) and waits for its single order. */
    private View tabWith(int type, Store.Order o) {
        // The page index is type - 1, so type 3 reads page 2; row throws if the order's row is not
        // laid out.
        AllOrdersActivity orders = openOrders(type);
        View page = page(orders, type - 1);
        waitForRows(page, 1);
        row(page, o.orderSn);
        return page;
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Takes the bitmap that an ImageView in the dialog shows and decodes its code back to text;
     * the casts fail if the view shows another drawable.
     */
    private static String code(Dialog d, int id) throws Exception {
        return decode(((BitmapDrawable) ((ImageView) d.findViewById(id)).getDrawable()).getBitmap());
    }

    /**
     * Reads the status under the store lock so that a value written by a server thread is seen.
     */
    private static int status(Store.Order o) {
        synchronized (server.store()) {
            return o.status;
        }
    }

    @Test
    public void cancelsAnUnpaidOrderAndTheTabsRefresh() {
        Store.Order o = order(1, 1, 0, "1001");
        // Opens on tab type 2 but also keeps page 0, so the test can check that both tabs refresh
        // after the cancel.
        AllOrdersActivity orders = openOrders(2);
        View unpaid = page(orders, 1);
        View all = page(orders, 0);
        waitForRows(unpaid, 1);
        tap(unpaid, o.orderSn, "取消订单");
        confirm("确认取消订单");
        waitUntil(() -> "取消订单成功".equals(lastToast()));
        // After the cancel the order has status 7, which order() also counts as unpaid.
        assertEquals(7, status(o));
        waitUntil(() -> unpaid.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        // The all tab keeps the order, now showing its cancelled label.
        waitUntil(() -> rows(all) == 1 && withText(all, "已取消") != null);
    }

    @Test
    public void cancellingAnOrderPaidMeanwhileFails() {
        Store.Order o = order(1, 1, 0, "1001");
        View unpaid = tabWith(2, o);
        // Marks the order paid on the server after the list loaded it, so the row still offers
        // cancel but the server refuses.
        synchronized (server.store()) {
            o.status = 2;
            o.paid = true;
        }
        tap(unpaid, o.orderSn, "取消订单");
        confirm("确认取消订单");
        waitUntil(() -> "取消订单失败".equals(lastToast()));
        assertEquals(2, status(o));
        assertNull(withText(unpaid, "加载中…"));   // the list is not left under the loading view
    }

    @Test
    public void confirmsReceiptInTheDetail() {
        Store.Order o = order(4, 1, 0, "1001");
        View waiting = tabWith(3, o);
        row(waiting, o.orderSn).performClick();
        // Builds the detail activity from the intent that the row click started, since Robolectric
        // does not launch it on its own.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, lastStarted()).setup().get();
        // The confirm-receipt button sits in a window over the activity and can only be found once
        // the detail has loaded.
        waitUntil(() -> overActivity(detail, "确认收货") != null);
        overActivity(detail, "确认收货").performClick();
        confirm("确认收货");
        waitUntil(() -> "确认收货成功".equals(lastToast()));
        assertTrue(detail.isFinishing());
        // The order was made at status 4 and ends at 6.
        assertEquals(6, status(o));
    }

    @Test
    public void ordersAgainIntoTheCart() {
        // Status 6 with products 1005 and 1006, both of which the server will put in the cart.
        Store.Order o = order(6, 1, 0, "1005", "1006");
        tap(tabWith(1, o), o.orderSn, "再来一单");
        // peek leaves the record in place for lastStarted to read.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent main = lastStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // WHERE carries the main-screen tab the app asks to open.
        assertEquals(3, main.getIntExtra("WHERE", -1));
        synchronized (server.store()) {
            // Cart keys are "u:" plus the user id, and both products land in it in order.
            assertEquals("[1005, 1006]", server.store().carts.get("u:" + user.userId).lines.keySet().toString());
        }
    }

    @Test
    public void orderingAgainGoodsOutOfStockTellsWhy() {
        // The server refuses to reorder product 1004 and answers with the out-of-stock message.
        Store.Order o = order(6, 1, 0, "1004");
        tap(tabWith(1, o), o.orderSn, "再来一单");
        waitUntil(() -> "商品已下架或库存不足".equals(lastToast()));
        // lastStarted also empties the record, so the check further down only sees starts made
        // after this point.
        assertNull(lastStarted());

        row(tabWith(1, o), o.orderSn).performClick();     // the same from the status detail
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, lastStarted()).setup().get();
        waitUntil(() -> overActivity(detail, "再来一单") != null);
        // Switches the segment view to its detail page before tapping the button.
        withText(detail.findViewById(R.id.segmentView), "订单详情").performClick();
        overActivity(detail, "再来一单").performClick();
        // On the detail screen the message is found in the screen text rather than through
        // lastToast.
        waitUntil(() -> screenText(detail).contains("商品已下架或库存不足"));
        assertNull(lastStarted());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void paysAnUnpaidOrderAgain() {
        Store.Order o = order(1, 1, 0, "1001");
        tap(tabWith(2, o), o.orderSn, "去支付");
        Intent intent = lastStarted();
        assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra("fromFlag", -1));
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        // Waits for the amount to load: product 1001 alone comes to 7.90.
        waitUntil(() -> ((TextView) pay.findViewById(R.id.bt_pay)).getText().toString().equals("确认支付7.90"));
        assertEquals(o.orderSn, ((TextView) pay.findViewById(R.id.tv_order_num)).getText().toString());
    }

    @Test
    public void contactsTheStoreByPhone() {
        Store.Order o = order(4, 1, 0, "1001");
        tap(tabWith(3, o), o.orderSn, "联系门店");
        Intent call = lastStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Dials the shop phone set in order(); ACTION_CALL places the call directly, unlike the
        // ACTION_DIAL of the detail-alone screen.
        assertEquals("tel:010-65050001", call.getDataString());
    }

    @Test
    public void showsTheSelfPickupBarcode() throws Exception {
        // isSend 1 with status 5 makes the row show the self-pickup button.
        Store.Order o = order(5, 1, 1, "1001");
        tap(tabWith(3, o), o.orderSn, "我是自提");
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof PickUpDialog && d.isShowing());
        assertEquals("自提时，请向店员出示条形码", text(d, R.id.tv_title_text_middle));
        assertEquals(o.orderSn, text(d, R.id.tv_barCode));
        // The barcode image must decode to the same order number that is shown as text.
        assertEquals(o.orderSn, code(d, R.id.iv_barCode));
        d.findViewById(R.id.btn_close).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void showsAScanOrdersReceiptCodes() throws Exception {
        Store.Order o = order(2, 2, 0, "1001", "1002");
        tap(tabWith(3, o), o.orderSn, "点单凭据");
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof ScanVerificationDialog && d.isShowing());
        assertEquals(o.orderSn, code(d, R.id.iv_bar_code));
        assertEquals(o.orderSn, code(d, R.id.iv_qr_code));
        // One piece of each of two products gives a count of two.
        assertEquals("共2件商品", text(d, R.id.tv_goodsNum));
        assertEquals("订单编号: " + o.orderSn, text(d, R.id.tv_orderCode));
        assertEquals("购买门店: 星辰便利 国贸店", text(d, R.id.tv_shopName));
    }

    @Test
    public void deletesAnOrder() {
        Store.Order o = order(6, 2, 0, "1001");
        View all = tabWith(1, o);
        tap(all, o.orderSn, "删除订单");
        confirm("确认删除订单");
        waitUntil(() -> all.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        synchronized (server.store()) {
            // Deleting sets a flag on the server's order and leaves the order in the store.
            assertTrue(o.deleted);
        }
    }

    @Test
    public void deletingAnOrderGoneMeanwhileFails() {
        Store.Order o = order(6, 2, 0, "1001");
        View all = tabWith(1, o);
        synchronized (server.store()) {
            // Flags the order deleted on the server after it was listed, so the app's delete call
            // fails.
            o.deleted = true;
        }
        tap(all, o.orderSn, "删除订单");
        confirm("确认删除订单");
        // showedToast matches any toast shown, not only the last one.
        waitUntil(() -> ShadowToast.showedToast("删除失败"));
        assertNull(withText(all, "加载中…"));
    }

    /**
     * Opens the rating screen from an order in the all tab and fills in three ratings and a text,
     * leaving the commit to the caller.
     */
    private OrderCommentActivity commentScreen(Store.Order o) {
        tap(tabWith(1, o), o.orderSn, "去评价");
        Intent intent = lastStarted();
        assertEquals("orderList", intent.getStringExtra("type"));
        OrderCommentActivity c = Robolectric.buildActivity(OrderCommentActivity.class, intent).setup().get();
        assertEquals("订单编号：" + o.orderSn, ((TextView) c.findViewById(R.id.tv_orderCode)).getText().toString());
        ((RatingBar) c.findViewById(R.id.quality_ratingBar)).setRating(5);
        ((RatingBar) c.findViewById(R.id.after_ratingBar)).setRating(4);
        ((RatingBar) c.findViewById(R.id.delivery_ratingBar)).setRating(3);
        ((EditText) c.findViewById(R.id.et_comment)).setText("送货很快");
        return c;
    }

    @Test
    public void ratesAFinishedOrder() {
        Store.Order o = order(6, 1, 0, "1001", "1002");
        OrderCommentActivity c = commentScreen(o);
        c.findViewById(R.id.btn_commit).performClick();
        waitUntil(() -> "评价成功".equals(lastToast()));
        assertTrue(c.isFinishing());
        synchronized (server.store()) {
            // The server keeps the fields in the order they were sent: quality 5, after-sale 4,
            // delivery 3, then the text.
            assertEquals("{productQuality=5, afterSaleService=4, deliverySpeed=3, content=送货很快}", o.comment.toString());
        }
    }

    @Test
    public void ratingAnOrderTwiceFails() {
        Store.Order o = order(6, 1, 0, "1001");
        OrderCommentActivity c = commentScreen(o);
        synchronized (server.store()) {
            // A non-null comment map makes the server treat the order as already rated.
            o.comment = new java.util.LinkedHashMap<>();
        }
        c.findViewById(R.id.btn_commit).performClick();
        waitUntil(() -> "评价失败".equals(lastToast()));
        // After a failed rating the screen stays open.
        assertFalse(c.isFinishing());
    }
}
