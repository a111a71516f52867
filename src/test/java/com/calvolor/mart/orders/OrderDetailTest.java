/*
 * Checks the two order detail screens that a row of the orders list opens: OrderDetailActivity
 * with a status log and a detail page, or OrderDetailNoStatusActivity when the server's
 * showOrderLog is 0. Each test seeds an order, opens its tab, clicks the row and builds the
 * started activity from the captured intent. The last test deletes the order on the server before
 * the click, so the test can check the screen's not-found state.
 */
package com.calvolor.mart.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calvolor.mart.R;
import com.calvolor.mart.ui.activity.AllOrdersActivity;
import com.calvolor.mart.ui.activity.OrderDetailActivity;
import com.calvolor.mart.ui.activity.OrderDetailNoStatusActivity;
import com.calvolor.shopserver.Store;

import org.junit.Test;
import org.robolectric.Robolectric;

/** An order row opens the detail with its status log, or the detail alone (showOrderLog 0). */
public class OrderDetailTest extends OrdersTestBase {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void opensTheStatusLogAndTheDetailPage() {
        Store.Order o = order(4, 1, 0, "1001", "1002", "1003");
        // Three log entries; the status list shows them newest first, so entry 2 lands in row 0.
        String[][] log = {{"订单已提交", "请尽快完成支付"}, {"订单已支付", "等待商家接单"}, {"配送中", "骑手正在配送"}};
        for (String[] entry : log) {
            Store.OrderLog l = new Store.OrderLog();
            l.logName = entry[0];
            l.logDate = Store.now();
            l.remark = entry[1];
            o.log.add(l);
        }
        AllOrdersActivity orders = openOrders(1);
        View all = page(orders, 0);
        waitForRows(all, 1);
        row(all, o.orderSn).performClick();

        Intent intent = lastStarted();
        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        // A default of 0 makes a missing extra fail the comparison.
        assertEquals(o.orderId, intent.getLongExtra("orderId", 0));
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        RecyclerView status = (RecyclerView) detail.findViewById(R.id.orderStatus_recyclerView);
        // Products 1001, 1002 and 1003 total 27.20; the test waits until both the log and the
        // totals have loaded.
        waitUntil(() -> status.getAdapter().getItemCount() == 3 && "¥27.20".equals(text(detail, R.id.tv_goodsTotal)));
        // Gives the RecyclerView time to lay out its children before getChildAt reads them.
        settle(100);
        assertEquals("配送中", ((TextView) status.getChildAt(0).findViewById(R.id.tv_orderStatus)).getText().toString());
        assertEquals("骑手正在配送", ((TextView) status.getChildAt(0).findViewById(R.id.tv_statusDesc)).getText().toString());
        assertEquals("订单已提交", ((TextView) status.getChildAt(2).findViewById(R.id.tv_orderStatus)).getText().toString());

        withText(detail.findViewById(R.id.segmentView), "订单详情").performClick();
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.vp_main)).getCurrentItem());
        assertEquals("订单编号：" + o.orderSn, text(detail, R.id.tv_orderCode));
        assertEquals("张三", text(detail, R.id.tv_userName));
        assertEquals("国贸大厦A座1001室", text(detail, R.id.tv_userAddress));
        assertEquals("配送", text(detail, R.id.tv_styleMethod));
        assertEquals("¥0.00", text(detail, R.id.tv_dispatchFee));
        assertEquals("¥27.20", text(detail, R.id.tv_totalPay));
        RecyclerView goods = (RecyclerView) detail.findViewById(R.id.goods_recyclerView);
        // Only two goods show until load more is tapped, and the third appears after.
        assertEquals(2, goods.getAdapter().getItemCount());
        detail.findViewById(R.id.rl_loadMoreGoods).performClick();
        assertEquals(3, goods.getAdapter().getItemCount());
        assertEquals("收起商品列表", text(detail, R.id.tv_loadMore));
    }

    @Test
    public void opensTheDetailAloneWhoseContactDialsTheStore() {
        // A self-pickup order (isSend 1) of product 1005 at status 5.
        Store.Order o = order(5, 1, 1, "1005");
        View waiting = waitingTabOfTheDetailAlone();
        row(waiting, o.orderSn).performClick();

        Intent intent = lastStarted();
        assertEquals(OrderDetailNoStatusActivity.class.getName(), intent.getComponent().getClassName());
        OrderDetailNoStatusActivity detail = Robolectric.buildActivity(OrderDetailNoStatusActivity.class, intent).setup().get();
        waitUntil(() -> text(detail, R.id.tv_orderCode).equals("订单编号：" + o.orderSn));
        settle(100);
        assertEquals("自提", text(detail, R.id.tv_styleMethod));
        assertEquals("在线支付", text(detail, R.id.tv_payStyle));
        // This screen shows the total without a currency sign.
        assertEquals("39.90", text(detail, R.id.tv_totalPay));
        assertEquals(5, ((RecyclerView) detail.findViewById(R.id.orderPrice_recyclerView)).getAdapter().getItemCount());
        assertEquals(View.GONE, detail.findViewById(R.id.rl_loadMoreGoods).getVisibility());

        waitUntil(() -> overActivity(detail, "联系门店") != null);
        overActivity(detail, "联系门店").performClick();
        Intent dial = lastStarted();
        // ACTION_DIAL opens the dialer with the number instead of placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-65050001", dial.getDataString());
    }

    @Test
    public void theDetailAloneOfAnOrderGoneMeanwhileSaysSo() {
        Store.Order o = order(5, 1, 1, "1005");
        View waiting = waitingTabOfTheDetailAlone();
        synchronized (server.store()) {
            o.deleted = true;
        }
        row(waiting, o.orderSn).performClick();

        OrderDetailNoStatusActivity detail = Robolectric.buildActivity(OrderDetailNoStatusActivity.class, lastStarted()).setup().get();
        awaitCalls();
        // Once the request is answered, the loading text must be gone and the not-found message
        // shown.
        assertNull(withText(detail.getWindow().getDecorView(), "加载中…"));
        assertNotNull(withText(detail.getWindow().getDecorView(), "订单不存在"));
    }

    /** The waiting tab holding the one order made, whose row opens the detail alone (showOrderLog 0). */
    private View waitingTabOfTheDetailAlone() {
        // Makes the server's rows open the detail without the log; the base class resets this to 1
        // after each test.
        synchronized (server.store()) {
            server.store().showOrderLog = 0;
        }
        AllOrdersActivity orders = openOrders(3);
        // Type 3 opens page index 2.
        View waiting = page(orders, 2);
        waitForRows(waiting, 1);
        return waiting;
    }
}
