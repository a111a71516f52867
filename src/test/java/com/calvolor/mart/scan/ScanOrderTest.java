/*
 * Checks the screens that follow a scan order: the pay-success receipt, the failed-payment page,
 * and the order detail. The detail shows codes, cost rows, action buttons and a goods list that
 * collapses. order places a real scan order through the checkout helper and can mark it paid on
 * the server. start opens a screen with the order id as a string extra under the key that screen
 * reads. The QR and bar codes are checked by decoding the shown bitmaps, and detail buttons are
 * found by their text among the rendered rows.
 */
package com.calvolor.mart.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.calvolor.mart.R;
import com.calvolor.mart.ui.activity.MainActivity;
import com.calvolor.mart.ui.activity.PayActivity;
import com.calvolor.mart.ui.scavenging.ScanOrderDetailActivity;
import com.calvolor.mart.ui.scavenging.ScanPayFaileActivity;
import com.calvolor.mart.ui.scavenging.ScanPaySuccessActivity;
import com.calvolor.mart.ui.scavenging.ScavengingActivity;
import com.calvolor.netlibrary.content.HeaderValues;
import com.calvolor.shopserver.Store;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** After paying (the receipt codes, or the failure page), and the scan order's detail. */
public class ScanOrderTest extends ScanTestBase {

    @Test
    public void afterPayingTheReceiptCodesShow() throws Exception {
        Store.Order o = order(true, "1001", 2, "1013", 1);
        ScanPaySuccessActivity done = start(ScanPaySuccessActivity.class, "orderSn", o.orderId);
        // The success page's codes and title line carry the order's orderSn field, while the
        // detail page shows the numeric orderId.
        waitUntil(() -> ("订单编号: " + o.orderSn).equals(text(done, R.id.tv_orderCode)));
        assertEquals("星辰商城", text(done, R.id.title_bar_tv_title));
        assertEquals(o.orderSn, decode(image(done, R.id.iv_qr_code)));
        assertEquals(o.orderSn, decode(image(done, R.id.iv_bar_code)));
        assertEquals(o.createTime, text(done, R.id.tv_orderTime));
        // Worked case: two of 1001 and one of 1013 give 3 units.
        assertEquals("3", text(done, R.id.tv_goodsNum));
        assertEquals("星辰便利 国贸店", text(done, R.id.tv_shopName));

        // Opening the detail passes the numeric id as orderSn and closes the success page.
        done.findViewById(R.id.btn_goOrderDetail).performClick();
        Intent detail = shadowOf(done).getNextStartedActivity();
        assertEquals(ScanOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(String.valueOf(o.orderId), detail.getStringExtra("orderSn"));
        assertTrue(done.isFinishing());
    }

    @Test
    public void aFailedPaymentOffersToPayAgainOrSeeTheOrder() {
        Store.Order o = order(false, "1013", 1);
        ScanPayFaileActivity failed = start(ScanPayFaileActivity.class, "orderId", o.orderId);
        assertEquals("全时购", text(failed, R.id.title_bar_tv_title));
        // Paying again opens the pay page with the same extras the checkout sends, then closes
        // this page.
        failed.findViewById(R.id.tv_re_pay).performClick();
        Intent pay = shadowOf(failed).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, pay.getIntExtra("fromFlag", 0));
        assertEquals(String.valueOf(o.orderId), pay.getStringExtra("orderSn"));
        assertTrue(failed.isFinishing());

        // A fresh failure page is built because the first one has finished.
        ScanPayFaileActivity again = start(ScanPayFaileActivity.class, "orderId", o.orderId);
        // Viewing the order starts two screens, the main screen and the order detail.
        again.findViewById(R.id.tv_look_order).performClick();
        Intent detail = shadowOf(again).getNextStartedActivity();   // the latest first
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals(ScanOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(String.valueOf(o.orderId), detail.getStringExtra("orderSn"));
    }

    @Test
    public void theOrderDetailShowsTheOrderAndItsCodes() throws Exception {
        Store.Order o = order(true, "1001", 1, "1013", 1, "1016", 1);
        ScanOrderDetailActivity d = start(ScanOrderDetailActivity.class, "orderSn", o.orderId);
        // The detail has loaded once its code line shows the numeric id.
        waitUntil(() -> ("订单编号:" + o.orderId).equals(text(d, R.id.tv_orderCode)));
        // Status 2, set by order, shows as paid.
        assertEquals(d.getString(R.string.already_paid), text(d, R.id.tv_orderStatus));
        assertEquals(String.valueOf(o.orderId), decode(image(d, R.id.iv_qr_code)));
        assertEquals(String.valueOf(o.orderId), decode(image(d, R.id.iv_bar_code)));
        assertEquals("星辰便利 国贸店", text(d, R.id.tv_order_payShop));
        assertEquals(user.phone, text(d, R.id.tv_order_payPhone));
        assertEquals(String.format("%.2f", o.payable), text(d, R.id.tv_totalPay));
        assertEquals(5, rows(d, R.id.cost_list, R.id.tv_cost_value).size());
        List<View> buttons = rows(d, R.id.rrv_btn, R.id.btn_handleOrder);
        // A paid order offers only the receipt button.
        assertEquals(1, buttons.size());
        assertEquals("点单凭据", rowText(buttons.get(0), R.id.btn_handleOrder));
        button(d, "点单凭据").performClick();
        Dialog receipt = ShadowDialog.getLatestDialog();
        // The receipt dialog's QR image also holds the numeric order id.
        assertEquals(String.valueOf(o.orderId), decode(image(receipt.findViewById(R.id.img_QRImage))));
        receipt.dismiss();

        // Three goods were ordered, but two rows show until the list is expanded.
        assertEquals(2, rows(d, R.id.goods_recyclerView, R.id.tv_goodsName).size());
        d.findViewById(R.id.tv_loadMore).performClick();
        assertEquals(3, rows(d, R.id.goods_recyclerView, R.id.tv_goodsName).size());
        assertEquals("收起商品列表", text(d, R.id.tv_loadMore));
        // Pauses between the two taps on the same view, as the store test does between taps.
        settle(50);
        d.findViewById(R.id.tv_loadMore).performClick();
        assertEquals(2, rows(d, R.id.goods_recyclerView, R.id.tv_goodsName).size());
    }

    @Test
    public void aFinishedOrderCanBeShoppedAgainOrDeleted() {
        Store.Order o = order(true, "1013", 1);
        synchronized (server.store()) {
            // Status 6 shows as a finished order, which offers three buttons.
            o.status = 6;
        }
        ScanOrderDetailActivity d = start(ScanOrderDetailActivity.class, "orderSn", o.orderId);
        waitUntil(() -> rows(d, R.id.rrv_btn, R.id.btn_handleOrder).size() == 3);
        assertEquals(d.getString(R.string.finishOrders), text(d, R.id.tv_orderStatus));
        // Shopping again returns to the scan screen and closes the detail.
        button(d, "重新购物").performClick();
        assertEquals(ScavengingActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        assertTrue(d.isFinishing());

        // A fresh detail is needed because the first one finished.
        ScanOrderDetailActivity d2 = start(ScanOrderDetailActivity.class, "orderSn", o.orderId);
        waitUntil(() -> rows(d2, R.id.rrv_btn, R.id.btn_handleOrder).size() == 3);
        button(d2, "删除订单").performClick();
        Dialog sure = ShadowDialog.getLatestDialog();
        // Confirming deletes the order on the server and closes the detail; the test then reads
        // the flag on the store's own order object.
        sure.findViewById(R.id.tv_dialog_confirm).performClick();
        waitUntil(d2::isFinishing);
        assertTrue(o.deleted);
    }

    /** A scan order of the shopper at 国贸店, placed through the checkout, paid by the test if asked. */
    private Store.Order order(boolean paid, Object... idAndCount) {
        // Every order here is placed at shop 10001.
        HeaderValues.SCAN_SHOP_ID = "10001";
        scanCart(idAndCount);
        // The order is placed with one small bag, size "1" and count "1".
        Store.Order o = ScanCheckoutTest.placeOrder("1", "1");
        if (paid) {
            // Marks the order paid on the server: the paid flag, status 2 and a pay time, which
            // the detail shows as paid.
            synchronized (server.store()) {
                o.paid = true;
                o.status = 2;
                o.payTime = Store.now();
            }
        }
        return o;
    }

    private static <T extends Activity> T start(Class<T> screen, String key, long orderId) {
        // The id goes in as a string, which is the form these screens read.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, String.valueOf(orderId));
        return Robolectric.buildActivity(screen, i).setup().get();
    }

    private static Bitmap image(Activity a, int id) {
        return image(a.findViewById(id));
    }

    private static Bitmap image(View v) {
        // Fails with ClassCastException unless the view is an ImageView that holds a
        // BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap();
    }

    private static View button(Activity a, String name) {
        // Only rendered rows are searched, so a button that is not laid out is not found.
        for (View b : rows(a, R.id.rrv_btn, R.id.btn_handleOrder)) {
            if (name.equals(rowText(b, R.id.btn_handleOrder))) {
                return b.findViewById(R.id.btn_handleOrder);
            }
        }
        throw new AssertionError("no button " + name);
    }
}
