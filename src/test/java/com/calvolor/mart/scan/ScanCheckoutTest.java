/*
 * Drives the scan-and-go checkout through Robolectric against the shop server from the base class.
 * The cart screen opens a bag dialog, and its choice travels as string extras to the balance
 * screen. The balance screen then prices the order, checks it against the chosen store and places
 * it. Each test seeds the server cart with scanCart and binds a shop through
 * HeaderValues.SCAN_SHOP_ID. It then reads the results back from views, started intents and the
 * server's store. The order tests reuse placeOrder and balance to create real scan orders.
 */
package com.calvolor.mart.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.calvolor.mart.R;
import com.calvolor.mart.ui.activity.PayActivity;
import com.calvolor.mart.ui.scavenging.ScanBalanceActivity;
import com.calvolor.mart.ui.scavenging.ScanShopCartActivity;
import com.calvolor.mart.ui.scavenging.ScavengingActivity;
import com.calvolor.mart.ui.scavenging.ScavengingLocActivity;
import com.calvolor.mart.widget.SelectReticuleDialog;
import com.calvolor.mart.widget.StoreNoGoodDialog;
import com.calvolor.netlibrary.content.HeaderValues;
import com.calvolor.shopserver.Store;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Bags and the checkout list, another store checked against the cart, and the scan order. */
public class ScanCheckoutTest extends ScanTestBase {

    @Test
    public void choosesBagsAndShowsTheCheckout() {
        // The cart is priced against the shop held in this static, so it is set directly rather
        // than bound by a location fix.
        HeaderValues.SCAN_SHOP_ID = "10001";
        scanCart("1001", 2, "1013", 1);
        ScanShopCartActivity cart = Robolectric.buildActivity(ScanShopCartActivity.class).setup().get();
        // The goods load asynchronously, with one line per seeded product id, so the test waits
        // for both lines before tapping settle.
        waitUntil(() -> ScanCartTest.goods(cart).size() == 2);
        cart.findViewById(R.id.rl_go_settle).performClick();
        Dialog bags = ShadowDialog.getLatestDialog();
        assertTrue(bags instanceof SelectReticuleDialog);
        // Committing with the count still at 0 starts the balance page for a result with bagNum
        // "0".
        bags.findViewById(R.id.btn_commit).performClick();      // the count left at 0, the small bag marked
        ShadowActivity.IntentForResult none = shadowOf(cart).getNextStartedActivityForResult();
        assertEquals("0", none.intent.getStringExtra("bagNum"));
        Activity noBags = Robolectric.buildActivity(ScanBalanceActivity.class, none.intent).setup().get();
        // With no bags the pay price is the goods alone, and the package price is 0.00.
        waitUntil(() -> "17.80".equals(text(noBags, R.id.tv_pay_price)));
        assertEquals("0.00", text(noBags, R.id.tv_package_price));
        settle(50);
        // The dialog reference from the first tap is reused, because the cart shows the same
        // dialog instance again rather than a new one.
        cart.findViewById(R.id.rl_go_settle).performClick();
        // Selecting the big bag clears the small one, because only one size can be marked at a
        // time.
        bags.findViewById(R.id.tv_reticule_big).performClick();
        assertTrue(bags.findViewById(R.id.tv_reticule_big).isSelected());
        assertFalse(bags.findViewById(R.id.tv_reticule_small).isSelected());
        bags.findViewById(R.id.tv_reticule_add).performClick();
        bags.findViewById(R.id.tv_reticule_add).performClick();
        assertEquals("2", ScanGoodsTest.text(bags, R.id.tv_goodsNum));
        // Clears the earlier requests so that the next read returns this commit's request.
        shadowOf(cart).clearNextStartedActivities();
        bags.findViewById(R.id.btn_commit).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(cart).getNextStartedActivityForResult();
        assertEquals("2", asked.intent.getStringExtra("bagSize"));
        assertEquals("2", asked.intent.getStringExtra("bagNum"));

        Activity balance = Robolectric.buildActivity(ScanBalanceActivity.class, asked.intent).setup().get();
        // Worked case: 21.80 of goods less the 4.00 discount is 17.80, and 1.00 for two big bags
        // at 0.50 each makes 18.80.
        waitUntil(() -> "18.80".equals(text(balance, R.id.tv_pay_price)));
        assertEquals("21.80", text(balance, R.id.tv_product_price));
        assertEquals("4.00", text(balance, R.id.tv_discount_price));
        assertEquals("1.00", text(balance, R.id.tv_package_price));   // two big bags
        assertEquals("星辰便利 国贸店", text(balance, R.id.tv_store_name));
        assertEquals("北京市朝阳区建国门外大街1号", text(balance, R.id.tv_address));

        settle(50);
        shadowOf(cart).clearNextStartedActivities();
        cart.findViewById(R.id.rl_go_settle).performClick();
        // Declining bags starts the balance page with a plain start, not for a result, passes
        // bagSize "0" and closes the dialog.
        bags.findViewById(R.id.btn_notUse).performClick();
        Intent noBag = shadowOf(cart).getNextStartedActivity();
        assertEquals(ScanBalanceActivity.class.getName(), noBag.getComponent().getClassName());
        assertEquals("0", noBag.getStringExtra("bagSize"));
        assertFalse(bags.isShowing());

        settle(50);
        cart.findViewById(R.id.rl_go_settle).performClick();
        // Declining does not reset the dialog: it reopens with the last committed choice and sends
        // that choice again.
        assertTrue(bags.findViewById(R.id.tv_reticule_big).isSelected());   // the dialog still marks two big bags
        assertEquals("2", ScanGoodsTest.text(bags, R.id.tv_goodsNum));
        bags.findViewById(R.id.btn_commit).performClick();
        asked = shadowOf(cart).getNextStartedActivityForResult();
        assertEquals("2", asked.intent.getStringExtra("bagSize"));
        assertEquals("2", asked.intent.getStringExtra("bagNum"));
    }

    @Test
    public void anotherStoreIsCheckedAgainstTheCart() {
        // Binds shop 10001 by a fix near its location, and keeps the scan screen to check later
        // that it follows the store change.
        ScavengingActivity scan = locatedAt(39.9090, 116.4600, "10001");
        scanCart("1001", 1, "1014", 2);
        ScanBalanceActivity balance = balance("1", "1");
        waitUntil(() -> "星辰便利 国贸店".equals(text(balance, R.id.tv_store_name)));
        // Changing the store from the balance page opens the store list for a result.
        balance.findViewById(R.id.tv_select_shop).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(balance).getNextStartedActivityForResult();
        ScavengingLocActivity list = Robolectric.buildActivity(ScavengingLocActivity.class, asked.intent).setup().get();
        assertEquals(View.INVISIBLE, list.findViewById(R.id.ll_scan_loc).getVisibility());
        // The list needs its own fix before it fills with the three stores.
        gpsFix(39.9090, 116.4600, () -> rows(list, R.id.scan_loc_recyclerView, R.id.tv_loc_name).size() == 3);
        List<View> shops = rows(list, R.id.scan_loc_recyclerView, R.id.tv_loc_name);
        assertEquals("星辰便利 望京店", rowText(shops.get(1), R.id.tv_loc_name));
        shops.get(1).performClick();
        // Tapping a row does not switch the shop by itself, so the id stays 10001 until the answer
        // is handed back.
        assertEquals("10001", HeaderValues.SCAN_SHOP_ID);
        answer(balance, asked, list);
        assertEquals("星辰便利 望京店", text(balance, R.id.tv_store_name));
        assertEquals("星辰便利 望京店", text(scan, R.id.tv_loc_name));

        // After the switch the cart is checked against the new store, which does not sell product
        // 1014. A dialog lists that product, and by then the shop id is 10003.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof StoreNoGoodDialog);
        Dialog lacking = ShadowDialog.getLatestDialog();
        assertEquals("苏打水", ScanGoodsTest.text(lacking, R.id.tv_goods_name));
        assertEquals("10003", HeaderValues.SCAN_SHOP_ID);
        // Accepting the missing-goods dialog closes the balance page with RESULT_OK.
        lacking.findViewById(R.id.btn_commit).performClick();
        waitUntil(balance::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(balance).getResultCode());
    }

    @Test
    public void placesTheScanOrderAndGoesToPay() {
        HeaderValues.SCAN_SHOP_ID = "10003";   // 望京店 has no 苏打水
        // This is the first test's cart plus two of 1014, which this store does not sell.
        scanCart("1001", 2, "1013", 1, "1014", 2);
        Store.Order o = placeOrder("1", "1");
        assertEquals(2, o.orderType);
        assertFalse(o.paid);
        // Worked case: 18.0 less the 17.80 of goods leaves 0.20 for the one small bag.
        assertEquals(18.0, o.payable, 0.001);   // 17.80 and a small bag
        // Three units are ordered, two of 1001 and one of 1013, with 1014 left out.
        assertEquals(3, o.productNumber());
        assertEquals(0, inScanCart("1001"));
        assertEquals(2, inScanCart("1014"));    // not bought, still in the cart
    }

    /** Checks out the scan cart and pays: the order the app opens the pay page for. */
    static Store.Order placeOrder(String bagSize, String bagNum) {
        // Opens the balance page as if the bag dialog had sent the given size and count.
        ScanBalanceActivity balance = balance(bagSize, bagNum);
        // An empty pay price means the totals have not loaded yet, so pay is tapped only after
        // they show.
        waitUntil(() -> !text(balance, R.id.tv_pay_price).isEmpty());
        // Clears any earlier starts so that the read below returns the pay intent.
        shadowOf(balance).clearNextStartedActivities();
        balance.findViewById(R.id.rl_to_pay).performClick();
        waitUntil(balance::isFinishing);
        Intent pay = shadowOf(balance).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay page gets fromFlag 1, the same value the failed-payment page sends when paying
        // again.
        assertEquals(1, pay.getIntExtra("fromFlag", 0));
        // Server state is read under the store's lock, as every helper here does.
        synchronized (server.store()) {
            Store.Order o = server.store().findOrder(pay.getStringExtra("orderSn"));
            // The orderSn extra holds the numeric orderId, not the order's orderSn field.
            assertEquals(String.valueOf(o.orderId), pay.getStringExtra("orderSn"));
            return o;
        }
    }

    static ScanBalanceActivity balance(String bagSize, String bagNum) {
        // Both extras are strings, in the same form the cart screen sends.
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ScanBalanceActivity.class);
        return Robolectric.buildActivity(ScanBalanceActivity.class,
                i.putExtra("bagSize", bagSize).putExtra("bagNum", bagNum)).setup().get();
    }
}
