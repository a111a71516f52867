/*
 * Drives the cart tab of the main screen through its UI and checks both what the list shows and
 * what the taps change in the server's store. Each test logs in (or clears the token), seeds the
 * cart in the store, opens the tab with cartTab, then taps views built by the list's adapter. It
 * waits first for the server-side state and then for the re-rendered rows. Reads of the store are
 * synchronized on the store object, the same lock the base class's helpers take. The balance row
 * is always the adapter's last item, which balanceRow relies on.
 */
package com.calvolor.mart.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calvolor.mart.R;
import com.calvolor.mart.content.Values;
import com.calvolor.mart.ui.activity.AddressManagerActivity;
import com.calvolor.mart.ui.activity.GoSettleActivity;
import com.calvolor.mart.ui.activity.LoginActivity;
import com.calvolor.mart.ui.activity.MainActivity;
import com.calvolor.mart.ui.fragment.ShopCartFragment;
import com.calvolor.mart.util.SharedPreferencesUtil;
import com.calvolor.netlibrary.content.HeaderValues;
import com.calvolor.shopserver.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The cart (tab 3 of the main screen), its selection, deletion, address and the way to checkout. */
public class CartTest extends CartTestBase {

    /**
     * Opens the cart tab of a freshly built main screen. It waits until the list has an adapter,
     * then settles a little longer so the rows reflect the seeded cart before any test reads them.
     */
    private Activity cartTab() {
        // The flag is static, so without this reset its value would carry over from an earlier
        // test in the same JVM.
        ShopCartFragment.isInit = false; // a new process: the first resume doesn't reload
        Activity main = start(MainActivity.class, null);
        click(main.findViewById(R.id.rb_shop_cart));
        waitUntil(() -> cartList(main).getAdapter() != null);
        settle(300);
        return main;
    }

    /**
     * Reads the ticked flag the server holds for a line of the demo user's cart. The product must
     * be in that cart.
     */
    private static boolean checked(String productId) {
        synchronized (server.store()) {
            return server.store().carts.get("u:20001").lines.get(productId).checked;
        }
    }

    @Test
    public void viewsTheCartWithItsGoodsTotalsAndUnavailableItems() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        seedCart("1001", 2, "1012", 1);
        Activity main = cartTab();
        // The off-shelf 1012 still takes a goods row, so the count is 2 goods plus 3 fixed rows.
        assertEquals(5, cartList(main).getAdapter().getCount()); // store title, 2 goods, tip, balance
        String text = screenText(main);
        // Matching one contiguous block pins the order: store title, name, the two prices, then
        // the count.
        assertTrue(text, text.contains("星辰便利 国贸店\n红富士苹果\n¥7.90\n¥9.90\n2"));
        assertEquals("已下架", ((TextView) row(main, "五香瓜子").findViewById(R.id.tv_list3_unable)).getText().toString());
        View balance = balanceRow(main);
        // 15.80 is 2 × 7.90 for product 1001 alone, so the off-shelf 1012 adds nothing to the
        // total.
        assertEquals("¥15.80", ((TextView) balance.findViewById(R.id.tv_shop_cart_real_total)).getText().toString());
        assertEquals("去结算", ((Button) balance.findViewById(R.id.bt_settlement)).getText().toString());
        // No address is chosen because freshState clears Values.ADDRESSBEAN before each test.
        assertTrue(text.contains("请添加收货地址"));
    }

    @Test
    public void anEmptyCartSaysSoAndLeadsToTheShop() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        seedCart();
        Activity main = cartTab();
        settle(300);
        assertTrue(screenText(main).contains("购物车还空着，赶紧添加商品吧"));
        // Drains the queued starts so that the next lookup returns only the start caused by the
        // tap.
        while (nextStarted() != null) { } // what the main screen started by itself
        click(find(main.getWindow().getDecorView(), "去逛逛"));
        assertEquals(1, nextStarted(MainActivity.class).getIntExtra("WHERE", -1));
    }

    @Test
    public void selectsAndDeselectsItemsOrAll() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        seedCart("1001", 2, "1002", 1);
        Activity main = cartTab();
        click(row(main, "红富士苹果").findViewById(R.id.ll_shop_car_item_check));
        // Unticking 1001 leaves only 1002 × 1, which gives the 12.80 waited for next.
        waitUntil(() -> !checked("1001"));
        waitUntil(() -> "¥12.80".equals(((TextView) balanceRow(main).findViewById(R.id.tv_shop_cart_real_total)).getText().toString()));
        // With one line unticked, the select-all box ticks every line; the second tap below clears
        // them all, and with nothing ticked the settle button turns disabled.
        click(balanceRow(main).findViewById(R.id.ll_shop_cart_item_check));
        waitUntil(() -> checked("1001") && checked("1002"));
        waitUntil(() -> ((android.widget.CheckBox) balanceRow(main).findViewById(R.id.rb_shop_cart_item)).isChecked());
        // The balance row is fetched again because each getView call with a null convertView
        // builds a new view from the adapter's current data.
        click(balanceRow(main).findViewById(R.id.ll_shop_cart_item_check));
        waitUntil(() -> !checked("1001") && !checked("1002"));
        waitUntil(() -> !balanceRow(main).findViewById(R.id.bt_settlement).isEnabled());
    }

    @Test
    public void deletesTickedItemsInEditMode() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        Store.Cart cart = seedCart("1001", 2, "1002", 1);
        Activity main = cartTab();
        TextView edit = main.findViewById(R.id.iv_tool_edit);
        click(edit);
        assertEquals("完成", edit.getText().toString());
        // Although seeding ticks every line, edit mode starts with the button disabled, and only
        // the row ticked after entering it is deleted.
        assertFalse(balanceRow(main).findViewById(R.id.bt_settlement).isEnabled());
        click(row(main, "红富士苹果").findViewById(R.id.ll_shop_car_item_check));
        Button delete = balanceRow(main).findViewById(R.id.bt_settlement);
        assertEquals("删除", delete.getText().toString());
        click(delete);
        confirm("是否删除当前商品");
        // The cart is the same store object seedCart returned, so it is read directly, under the
        // store's lock.
        waitUntil(() -> {
            synchronized (server.store()) {
                return !cart.lines.containsKey("1001") && cart.lines.containsKey("1002");
            }
        });
        // Four rows remain: store title, the one product left, tip and balance. Leaving edit mode
        // after the deletion turns the toggle back to 编辑.
        waitUntil(() -> cartList(main).getAdapter().getCount() == 4);
        assertEquals("编辑", edit.getText().toString());
    }

    @Test
    public void choosesTheDeliveryAddressWhichRebindsTheStore() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        demoAddress();
        seedCart("1014", 1);
        // Binding S003 makes product 1014 show as off shelf. Choosing the address below rebinds
        // the store to S001, where the label disappears.
        bindStore("S003", "星辰便利 望京店"); // which doesn't sell 苏打水
        Activity main = cartTab();
        assertEquals("已下架", ((TextView) row(main, "苏打水").findViewById(R.id.tv_list3_unable)).getText().toString());
        click(main.findViewById(R.id.rl_shop_address));
        Intent pick = nextStarted(AddressManagerActivity.class);
        assertEquals(3, pick.getIntExtra("WHERE", 0));
        // Started activities are only recorded by Robolectric, so the test builds the address
        // manager itself from the captured intent.
        AddressManagerActivity manager = start(AddressManagerActivity.class, pick);
        RecyclerView list = manager.findViewById(R.id.lrl_list);
        waitUntil(() -> find(list, "张三") != null);
        // The tap goes to the enclosing swipe_content view rather than to the name's TextView.
        View row = find(list, "张三");
        while (row.getId() != R.id.swipe_content) row = (View) row.getParent();
        click(row);
        assertTrue(manager.isFinishing());
        // Picking an address writes the shared Values.ADDRESSBEAN and closes the manager.
        assertEquals("张三", Values.ADDRESSBEAN.getName());
        waitUntil(() -> "S001".equals(HeaderValues.SHOP_ID));
        waitUntil(() -> row(main, "苏打水").findViewById(R.id.tv_list3_unable) == null); // the cart reloads for 国贸店
        assertTrue(screenText(main).contains("星辰便利 国贸店"));
        assertEquals("张三", ((TextView) main.findViewById(R.id.tv_shop_cart_name)).getText().toString());
        assertEquals("国贸大厦A座1001室", ((TextView) main.findViewById(R.id.tv_shop_cart_address)).getText().toString());
    }

    @Test
    public void checkoutAsksForLoginAndAnAddress() {
        // An empty token means logged out, so the cart is seeded under the device owner key built
        // from the UUID.
        HeaderValues.TOKEN = "";
        seedCartOf("d:" + HeaderValues.UUID, "1001", 1);
        Activity main = cartTab();
        click(main.findViewById(R.id.rl_shop_address));
        nextStarted(LoginActivity.class);
        // Four rows: store title, the one product, tip and balance.
        assertEquals(4, cartList(main).getAdapter().getCount());
        click(balanceRow(main).findViewById(R.id.bt_settlement));
        nextStarted(LoginActivity.class);

        // After login, settling is still refused because freshState left no address chosen.
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        assertTrue(SharedPreferencesUtil.isLogin(RuntimeEnvironment.getApplication()));
        click(balanceRow(main).findViewById(R.id.bt_settlement));
        assertEquals("请先填写购物车地址", lastToast());
    }

    @Test
    public void goesToCheckoutWithTheCartAndAddress() {
        GoSettleActivity settle = openCheckout("1001", 2, "1002", 1);
        String text = screenText(settle);
        assertTrue(text, text.contains("订单结算"));
        assertTrue(text, text.contains("张三"));
        assertTrue(text, text.contains("国贸大厦A座1001室"));
        // 3 is the number of units: 2 of 1001 plus 1 of 1002.
        assertTrue(text, text.contains("共3个"));
        // 33.60 is 15.80 + 12.80 for the goods plus 5.00 freight.
        assertEquals("¥33.60", ((TextView) settle.findViewById(R.id.tv_must_pay)).getText().toString());
        assertTrue(settle.findViewById(R.id.bt_go_pay).isEnabled());
    }
}
