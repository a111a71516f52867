/*
 * Checks the orders screen's five tabs: which orders each lists, paging at the end of the list,
 * the empty state and two network failure states. Orders are seeded on the server by status, and
 * each tab's page is read through the pager adapter with the helpers of OrdersTestBase. The last
 * two tests hold back the list request or stop the server entirely, and restore it afterwards.
 */
package com.calvolor.mart.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.calvolor.mart.R;
import com.calvolor.mart.ui.activity.AllOrdersActivity;
import com.calvolor.mart.ui.activity.MainActivity;
import com.calvolor.shopserver.ShopServer;
import com.calvolor.shopserver.Store;

import java.net.URI;

import org.junit.Test;
import org.robolectric.Robolectric;

/** My orders by status in five tabs, paged, with the empty and network-error states. */
public class OrderListTest extends OrdersTestBase {

    @Test
    public void listsTheOrdersOfEachTabFromTheMinePage() {
        // Five orders with statuses 1, 4, 6, 7 and 8 feed the tab counts checked below.
        Store.Order unpaid = order(1, 1, 0, "1001");
        Store.Order delivering = order(4, 1, 0, "1002", "1003");
        order(6, 1, 0, "1005");
        order(7, 1, 0, "1006");
        order(8, 1, 0, "1007");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        // The tag is set once the mine page has loaded its order data.
        waitUntil(() -> main.findViewById(R.id.ll_may_to_pay).getTag() != null);
        assertTrue(withText(main.findViewById(R.id.ll_may_to_pay), "待收货") != null);
        main.findViewById(R.id.ll_may_to_pay).performClick();   // type 3
        Intent intent = lastStarted();
        assertEquals(AllOrdersActivity.class.getName(), intent.getComponent().getClassName());
        AllOrdersActivity orders = Robolectric.buildActivity(AllOrdersActivity.class, intent).setup().get();

        ViewPager pager = (ViewPager) orders.findViewById(R.id.vp_main);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(orders.findViewById(R.id.tv_waitOrders).isSelected());
        // Rows per page: all five in the all tab, one each in unpaid, waiting and return, and two
        // in finished.
        int[] expected = {5, 1, 1, 1, 2};
        for (int i = 0; i < 5; i++) {
            waitForRows(page(orders, i), expected[i]);
        }
        View row = row(page(orders, 2), delivering.orderSn);
        assertEquals("配送中", ((TextView) row.findViewById(R.id.tv_orderStatus)).getText().toString());
        assertEquals("共2件", ((TextView) row.findViewById(R.id.tv_ordersNum)).getText().toString());
        // Products 1002 and 1003 add up to 19.30 payable.
        assertEquals("应付金额：¥ 19.30", ((TextView) row.findViewById(R.id.tv_orderSum)).getText().toString());
        assertTrue(withText(row(page(orders, 1), unpaid.orderSn), "去支付") != null);

        orders.findViewById(R.id.tv_finishOrders).performClick();
        assertEquals(4, pager.getCurrentItem());
        assertTrue(orders.findViewById(R.id.tv_finishOrders).isSelected());
        // Selecting another tab deselects the one before.
        assertTrue(!orders.findViewById(R.id.tv_waitOrders).isSelected());
    }

    @Test
    public void loadsTheNextPageAtTheEndOfTheList() {
        // Twelve orders fill a first page of ten and a second page of two.
        for (int i = 0; i < 12; i++) {
            order(1, 1, 0, "1001");
        }
        AllOrdersActivity orders = openOrders(2);
        View unpaid = page(orders, 1);
        waitForRows(unpaid, 10);

        // Scrolling far past the end triggers the load of the next page.
        list(unpaid).scrollBy(0, 100000);
        waitForRows(unpaid, 12);
        for (int i = 0; i < 2; i++) {   // on to the end, then once more past it
            list(unpaid).scrollBy(0, 100000);
            settle(200);
        }
        assertTrue(withText(unpaid, "已经全部加载完毕") != null);
        // The extra scroll past the end must not load more rows or repeat any.
        assertEquals(12, rows(unpaid));
    }

    @Test
    public void aTabWithoutOrdersOffersToGoShopping() {
        // One order appears in the all tab and none in the return tab.
        order(1, 1, 0, "1001");
        AllOrdersActivity orders = openOrders(4);
        View returns = page(orders, 3);
        waitUntil(() -> returns.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals("未查询到相关订单", ((TextView) returns.findViewById(R.id.tv_empty)).getText().toString());
        assertEquals(View.GONE, list(returns).getVisibility());
        // Page 0 still lists the order, which shows the empty state belongs to the one tab.
        waitForRows(page(orders, 0), 1);

        returns.findViewById(R.id.empty_bt_button).performClick();   // 去逛逛
        Intent intent = lastStarted();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The go-shopping button asks the main screen for tab 1.
        assertEquals(1, intent.getIntExtra("WHERE", -1));
    }

    @Test
    public void aStalledNetworkShowsRetryWhichReloads() {
        synchronized (server.store()) {
            // The server leaves order/list requests unanswered, so the app's read times out.
            server.store().unanswered.add("order/list");
        }
        AllOrdersActivity orders = openOrders(1);
        View all = page(orders, 0);
        long end = System.currentTimeMillis() + 45000;   // the app's read timeout is 30 s
        // Polls until the empty view shows or 45 s pass; in the second case the asserts below
        // fail.
        while (all.findViewById(R.id.ll_empty).getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            settle(200);
        }
        assertEquals("网络出现问题，请点击重试", ((TextView) all.findViewById(R.id.tv_empty)).getText().toString());
        assertEquals("重试", ((TextView) all.findViewById(R.id.empty_bt_button)).getText().toString());

        synchronized (server.store()) {
            // The server answers again before the retry, and the new order proves that the list
            // reloaded.
            server.store().unanswered.clear();
        }
        Store.Order o = order(1, 1, 0, "1001");
        all.findViewById(R.id.empty_bt_button).performClick();
        waitForRows(all, 1);
        row(all, o.orderSn);
    }

    @Test
    public void aRefusedConnectionEndsTheLoading() {
        // Keeps the port so a new server can start on it afterwards.
        int port = URI.create(server.baseUrl()).getPort();
        server.stop();
        try {
            AllOrdersActivity orders = openOrders(1);
            View all = page(orders, 0);
            // With the connection refused, the app falls back to the plain empty message, not the
            // network-error one.
            awaitCalls();
            assertNull(withText(all, "加载中…"));
            assertEquals(View.VISIBLE, all.findViewById(R.id.ll_empty).getVisibility());
            assertEquals("未查询到相关订单", ((TextView) all.findViewById(R.id.tv_empty)).getText().toString());
        } finally {
            // Restarts on the same port so the app's base URL still reaches the server in later
            // tests.
            server = ShopServer.start(port);
        }
    }
}
