/*
 * Provides the shared setup and view helpers for the order tests. Before each test it creates a
 * shopper with an unused phone number, resets the server flags, logs in and binds a store; after
 * each test it resets the flags again. order() seeds an order straight into the server's store.
 * The static helpers find a pager page, its list, a row by order number, a button in a row or in
 * an overlay window, and the last started activity.
 */
package com.calvolor.mart.orders;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.calvolor.mart.AppTestBase;
import com.calvolor.mart.R;
import com.calvolor.mart.adapter.AllOrdersViewPagerAdapter;
import com.calvolor.mart.ui.activity.AllOrdersActivity;
import com.calvolor.shopserver.Store;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** A fresh shopper per test, orders seeded in the server's store, and the order screens' views. */
public abstract class OrdersTestBase extends AppTestBase {
    /**
     * Set in newShopper before each test; order() and the cart checks use its id.
     */
    protected Store.User user;

    @Before
    public void newShopper() {
        synchronized (server.store()) {
            Store store = server.store();
            int n = 1;
            // The store outlives a single test, so the counter climbs until a number has no user;
            // if 0001 and 0002 are taken, n ends at 3.
            while (store.userByPhone(String.format("1370000%04d", n)) != null) {
                n++;
            }
            user = store.newUser(String.format("1370000%04d", n));
            user.password = "abc123";
            // showOrderLog 1 and an empty unanswered set are the defaults that tests rely on
            // unless they change them.
            store.showOrderLog = 1;
            store.unanswered.clear();
        }
        logIn(user.phone, "abc123");
        bindStore("S001", "星辰便利 国贸店");
        // Drains the starts made while logging in, so each test sees only its own.
        lastStarted();
    }

    @After
    public void answerAgain() {
        synchronized (server.store()) {
            server.store().showOrderLog = 1;
            server.store().unanswered.clear();
        }
    }

    /** An order of the shopper at 星辰便利 国贸店, one piece of each product. */
    protected Store.Order order(int status, int orderType, int isSend, String... productIds) {
        synchronized (server.store()) {
            Store store = server.store();
            Store.Order o = new Store.Order();
            // Ids come from the store's counter and the order number is "T" plus the id, so id 42
            // gives T42.
            o.orderId = store.nextOrderId++;
            o.orderSn = "T" + o.orderId;
            o.userId = user.userId;
            o.status = status;
            // Statuses from 2 upward count as paid, except 7: status 1 is unpaid, 4 is paid, 7 is
            // unpaid.
            o.paid = status > 1 && status != 7;
            o.orderType = orderType;
            o.isSend = isSend;
            o.shopSn = "S001";
            o.shopName = "星辰便利 国贸店";
            o.shopPhone = "010-65050001";
            o.acceptName = "张三";
            o.acceptPhone = user.phone;
            o.deliveryAddress = "国贸大厦A座1001室";
            o.createTime = Store.now();
            for (String id : productIds) {
                // The product id must exist in the store, or p is null and the next lines throw.
                Store.Product p = store.products.get(id);
                Store.OrderLine l = new Store.OrderLine();
                l.productId = id;
                l.productName = p.productName;
                l.proImg = server.baseUrl() + "img/placeholder.png";
                l.price = p.price;
                l.activityPrice = p.activityPrice;
                l.num = 1;
                o.lines.add(l);
                // Adds the unit price once per product, since each line holds one piece.
                o.goodsTotal += p.unitPrice();
            }
            // Rounds the sum to cents, so 27.199999 becomes 27.2.
            o.payable = Math.round(o.goodsTotal * 100) / 100.0;
            store.orders.put(o.orderId, o);
            return o;
        }
    }

    protected static AllOrdersActivity openOrders(int type) {
        // type picks the tab to open, and its page index is type minus one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllOrdersActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(AllOrdersActivity.class, intent).setup().get();
    }

    /** The root view of pager page 0-4 (all, unpaid, waiting, return, finished). */
    protected static View page(AllOrdersActivity activity, int index) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_main);
        // Takes the fragment at that position from the pager's adapter and returns its root view.
        return ((AllOrdersViewPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    protected static LRecyclerView list(View page) {
        return (LRecyclerView) page.findViewById(R.id.orders_recyclerView);
    }

    protected static int rows(View page) {
        // Counts the inner adapter, so the wrapper's header and footer views are left out.
        return ((LRecyclerViewAdapter) list(page).getAdapter()).getInnerAdapter().getItemCount();
    }

    protected static void waitForRows(View page, int n) {
        // The list must also be visible, because the empty or error view hides it even when rows
        // exist.
        waitUntil(() -> rows(page) == n && list(page).getVisibility() == View.VISIBLE);
        // Lets the rows lay out so that row() can find them.
        settle(100);
    }

    /** The laid-out row of the order. */
    protected static View row(View page, String orderSn) {
        LRecyclerView list = list(page);
        // Only laid-out children are searched, so a row scrolled off screen is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView code = (TextView) list.getChildAt(i).findViewById(R.id.tv_orderCode);
            if (code != null && code.getText().toString().equals("订单编号：" + orderSn)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row of " + orderSn);
    }

    /** Taps the order's button with this label. */
    protected static void tap(View page, String orderSn, String label) {
        View button = withText(row(page, orderSn), label);
        if (button == null) {
            throw new AssertionError("no button " + label);
        }
        button.performClick();
    }

    /** The view with this text in a window (dialog, popup) opened over the activity, or null. */
    protected static View overActivity(android.app.Activity activity, String text) {
        ShadowWindowManagerImpl wm = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService("window"));
        List<View> roots = wm.getViews();
        // Walks the window roots from the newest down and stops at the activity's own decor view,
        // so only windows opened after it are searched.
        for (int i = roots.size() - 1; i >= 0 && roots.get(i) != activity.getWindow().getDecorView(); i--) {
            View v = withText(roots.get(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** The activity started last (Robolectric hands the newest first); the record is emptied. */
    protected static Intent lastStarted() {
        settle(100);
        Intent last = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Empties the rest of the record so a later call sees only the starts that come after this
        // one.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        return last;
    }
}
