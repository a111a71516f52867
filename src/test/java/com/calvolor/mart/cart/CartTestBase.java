package com.calvolor.mart.cart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calvolor.mart.AppTestBase;
import com.calvolor.mart.R;
import com.calvolor.mart.bean.AddressBean;
import com.calvolor.mart.content.Values;
import com.calvolor.mart.ui.activity.GoSettleActivity;
import com.calvolor.mart.ui.activity.ShopCarActivity;
import com.calvolor.shopserver.Store;
import com.google.gson.Gson;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The cart area's shared steps: a seeded cart of the demo user, a chosen address, dialogs and navigation. */
public abstract class CartTestBase extends AppTestBase {

    @Before
    public void freshState() throws Exception {
        started.clear();
        Values.ADDRESSBEAN = null;
        bindStore("S001", "星辰便利 国贸店");
        synchronized (server.store()) { // the demo user holds just the unused seeded coupon
            java.util.List<Store.Coupon> coupons = server.store().users.get("20001").coupons;
            coupons.removeIf(c -> !"NEW2024".equals(c.couponCode));
            for (Store.Coupon c : coupons) c.used = false;
        }
    }

    /** Seeds the demo user's cart: product id, count, product id, count ... (all ticked). */
    static Store.Cart seedCart(Object... idNum) {
        return seedCartOf("u:20001", idNum);
    }

    static Store.Cart seedCartOf(String owner, Object... idNum) {
        synchronized (server.store()) {
            Store.Cart c = server.store().cart(server.store().carts, owner);
            c.lines.clear();
            for (int i = 0; i < idNum.length; i += 2) {
                Store.CartLine l = new Store.CartLine();
                l.productId = (String) idNum[i];
                l.num = (Integer) idNum[i + 1];
                c.lines.put(l.productId, l);
                Store.Product p = server.store().products.get(l.productId);
                p.stock = Math.max(p.stock, 20);
            }
            return c;
        }
    }

    /** The demo user's delivery address beside store S001 (kept as seeded). */
    static Store.Address demoAddress() {
        synchronized (server.store()) {
            Store.User u = server.store().users.get("20001");
            Store.Address a = null;
            for (Store.Address x : u.addresses) {
                if ("张三".equals(x.name)) a = x;
            }
            if (a == null) {
                a = new Store.Address();
                a.id = String.valueOf(server.store().nextAddressId++);
                a.name = "张三";
                u.addresses.add(a);
            }
            a.mobile = DEMO_PHONE;
            a.signArea = "国贸大厦";
            a.address = "A座1001室";
            a.latitude = "39.9090";
            a.longitude = "116.4610";
            return a;
        }
    }

    /** The address chosen for the cart before (CartTest tests the choice itself). */
    static void chooseAddress() {
        Values.ADDRESSBEAN = new Gson().fromJson(new Gson().toJson(demoAddress()), AddressBean.class);
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static final java.util.List<Intent> started = new java.util.ArrayList<>();

    /** The earliest activity start not looked at yet (null if none). */
    static Intent nextStarted() {
        java.util.List<Intent> newer = new java.util.ArrayList<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) newer.add(0, i);
        started.addAll(newer);
        return started.isEmpty() ? null : started.remove(0);
    }

    /** The earliest start of the given activity not looked at yet. */
    static Intent nextStarted(Class<?> expected) {
        for (Intent i; (i = nextStarted()) != null; ) {
            if (expected.getName().equals(i.getComponent().getClassName())) return i;
        }
        throw new AssertionError("no " + expected.getSimpleName() + " started");
    }

    /** The view of the bottom dialog the screen opened. */
    static View bottomDialog(AppCompatActivity a) {
        settle(100);
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("BottomDialog")).getView();
    }

    /** The first shown view holding a TextView whose text starts with the given text (null if none). */
    static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().trim().startsWith(text)) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = find(g.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    static ListView cartList(Activity a) {
        return a.findViewById(R.id.lv_shop_cart_goods);
    }

    /** The cart row of the product as the list's adapter builds it (its taps reach the app's listeners). */
    static View row(Activity a, String productName) {
        ListView lv = cartList(a);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View v = lv.getAdapter().getView(i, null, lv);
            TextView name = v.findViewById(R.id.tv_list3_des);
            if (name != null && productName.equals(name.getText().toString())) return v;
        }
        throw new AssertionError("no row " + productName);
    }

    /** The cart's in-list balance row. */
    static View balanceRow(Activity a) {
        ListView lv = cartList(a);
        return lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv);
    }

    /** Places the order at checkout: the app opens the payment screen (CheckoutTest tests the placing itself). */
    static Intent placeOrder(GoSettleActivity settle) {
        click(settle.findViewById(R.id.bt_go_pay));
        final Intent[] pay = new Intent[1];
        waitUntil(() -> (pay[0] = nextStarted()) != null && pay[0].getComponent().getClassName().endsWith(".PayActivity"));
        return pay[0];
    }

    static Store.Order order(String orderId) {
        synchronized (server.store()) {
            return server.store().findOrder(orderId);
        }
    }

    /** Logged in, the cart seeded and an address chosen: the checkout screen, reached from the cart. */
    static GoSettleActivity openCheckout(Object... idNum) {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        seedCart(idNum);
        chooseAddress();
        ShopCarActivity cart = start(ShopCarActivity.class, null);
        waitUntil(() -> cartList(cart).getAdapter() != null && cartList(cart).getAdapter().getCount() > 0);
        click(balanceRow(cart).findViewById(R.id.bt_settlement));
        final Intent[] go = new Intent[1];
        waitUntil(() -> (go[0] = nextStarted()) != null && go[0].getComponent().getClassName().equals(GoSettleActivity.class.getName()));
        return start(GoSettleActivity.class, go[0]);
    }
}
