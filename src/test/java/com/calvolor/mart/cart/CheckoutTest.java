/*
 * Tests the checkout screen reached through openCheckout, along with the coupon, invoice and
 * goods-list screens it opens. Robolectric only records started activities, so each test builds a
 * child screen itself from the captured intent. When the child finishes, the test hands its result
 * back to the checkout with receiveResult, passing the request intent. Most tests then place the
 * order with placeOrder and look it up in the server store by the orderSn extra to check the saved
 * fields. The text, pickOption and result helpers read row labels, choose options in bottom
 * dialogs and collect a finished screen's result intent.
 */
package com.calvolor.mart.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calvolor.mart.R;
import com.calvolor.mart.ui.activity.ChoiceCouponActivity;
import com.calvolor.mart.ui.activity.FaPiaoActivity;
import com.calvolor.mart.ui.activity.GoSettleActivity;
import com.calvolor.mart.ui.activity.PayActivity;
import com.calvolor.mart.ui.activity.SettleGoodsListActivity;
import com.calvolor.mart.widget.custom.ItemTextView;
import com.calvolor.shopserver.Store;

import org.junit.Test;

/** Delivery type and time, coupons, invoice, the goods list and the store's phone, placing the order. */
public class CheckoutTest extends CartTestBase {

    /**
     * ItemTextView rows expose their value through their own getText; every other id is read as a
     * plain TextView.
     */
    private static String text(GoSettleActivity a, int id) {
        View v = a.findViewById(id);
        return v instanceof ItemTextView ? ((ItemTextView) v).getText() : ((TextView) v).getText().toString();
    }

    /**
     * Opens the bottom dialog, then taps the first visible view in the radio group whose text
     * starts with the option. Because the match is on a prefix, "配送" also matches a label carrying
     * a suffix.
     */
    private static void pickOption(GoSettleActivity a, int opener, int group, String option) {
        click(a.findViewById(opener));
        RadioGroup g = bottomDialog(a).findViewById(group);
        click(find(g, option));
    }

    /**
     * Asserting the finish first makes a screen that stayed open fail here, instead of handing
     * back whatever result it holds.
     */
    private static Intent result(android.app.Activity a) {
        assertTrue(a.isFinishing());
        return shadowOf(a).getResultIntent();
    }

    @Test
    public void choosesPickupAndATimeWhichTheOrderKeeps() {
        GoSettleActivity settle = openCheckout("1001", 2);
        assertEquals("配送", text(settle, R.id.itv_peisong_plan));
        assertEquals("¥20.80", text(settle, R.id.tv_must_pay)); // 15.80 + 5.00 freight
        pickOption(settle, R.id.itv_peisong_plan, R.id.rb_select_delivery_type, "自提");
        // Switching to pickup drops the 5.00 freight, so the total falls back to 15.80.
        waitUntil(() -> "¥15.80".equals(text(settle, R.id.tv_must_pay)));
        // In pickup mode the address rows show the store's name and address instead of the user's.
        assertEquals("星辰便利 国贸店", text(settle, R.id.tv_name_phone));
        assertEquals("北京市朝阳区建国门外大街1号", text(settle, R.id.tv_address));
        pickOption(settle, R.id.itv_time, R.id.rg_selected_time, "11:00-13:00");
        assertEquals("11:00-13:00", text(settle, R.id.itv_time));
        Intent pay = placeOrder(settle);
        Store.Order o = order(pay.getStringExtra("orderSn"));
        // The order stores 1 for pickup, while the default delivery order in
        // placesTheOrderAndOpensItsPayment stores 0.
        assertEquals(1, o.isSend);
        assertEquals("11:00-13:00", o.hopeTime);
    }

    @Test
    public void deliveryOutsideTheStoresRangeCannotBeChosen() {
        // With store S002 the demo address is out of delivery range, so the plan defaults to
        // pickup.
        bindStore("S002", "星辰便利 中关村店");
        GoSettleActivity settle = openCheckout("1001", 1);
        assertEquals("自提", text(settle, R.id.itv_peisong_plan));
        click(settle.findViewById(R.id.itv_peisong_plan));
        View send = find(bottomDialog(settle).findViewById(R.id.rb_select_delivery_type), "配送");
        // The option is found through its "配送" prefix, and the assertion then checks the full
        // label and that it is disabled.
        assertEquals("配送 (您所在的地址不在配送范围内)", ((TextView) send).getText().toString());
        assertFalse(send.isEnabled());
    }

    @Test
    public void bindsAndPicksACouponOrNone() {
        GoSettleActivity settle = openCheckout("1005", 1);
        // Product 1005 costs 39.90 and the freight passed on is 0.00, so 39.90 − 10.00 = 29.90.
        assertEquals("-¥10.00", text(settle, R.id.itv_select_coupon)); // the seeded 满30减10 is applied
        assertEquals("¥29.90", text(settle, R.id.tv_must_pay));
        click(settle.findViewById(R.id.itv_select_coupon));
        Intent pick = nextStarted(ChoiceCouponActivity.class);
        assertEquals("0.00", pick.getStringExtra("freight"));
        ChoiceCouponActivity choice = start(ChoiceCouponActivity.class, pick);
        RecyclerView list = choice.findViewById(R.id.lv_coupon_list);
        // Waiting for the seeded coupon makes sure the list has loaded before a code is bound.
        waitUntil(() -> find(list, "新人满减券") != null);
        ((EditText) choice.findViewById(R.id.et_couponCode)).setText("cash5");
        click(choice.findViewById(R.id.btn_bind));
        waitUntil(() -> "绑定成功".equals(lastToast()));
        waitUntil(() -> find(list, "5元抵现券") != null);
        View row = find(list, "5元抵现券");
        while (row.getParent() != list) row = (View) row.getParent();
        click(row);
        Intent chosen = result(choice);
        shadowOf(settle).receiveResult(pick, ChoiceCouponActivity.ChoiceCoupon_RESULT_CODE, chosen);
        // Replacing the 10.00 coupon with the 5.00 one gives 39.90 − 5.00 = 34.90.
        waitUntil(() -> "¥34.90".equals(text(settle, R.id.tv_must_pay)));
        assertEquals("-¥5.00", text(settle, R.id.itv_select_coupon));

        click(settle.findViewById(R.id.itv_select_coupon));
        pick = nextStarted(ChoiceCouponActivity.class);
        choice = start(ChoiceCouponActivity.class, pick);
        click(choice.findViewById(R.id.btn_notUse));
        shadowOf(settle).receiveResult(pick, ChoiceCouponActivity.ChoiceCoupon_RESULT_CODE, result(choice));
        // With no coupon the total is the full 39.90, and the placed order stores no coupon id.
        waitUntil(() -> "¥39.90".equals(text(settle, R.id.tv_must_pay)));
        Store.Order o = order(placeOrder(settle).getStringExtra("orderSn"));
        assertEquals(null, o.couponId);
        assertEquals(39.90, o.payable, 0.001);
    }

    @Test
    public void aCouponCodeMustBeGivenAndKnown() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        bindStore("S001", "星辰便利 国贸店");
        Intent pick = new Intent().putExtra("freight", "5.00");
        ChoiceCouponActivity choice = start(ChoiceCouponActivity.class, pick);
        EditText code = choice.findViewById(R.id.et_couponCode);
        code.setText("  ");
        click(choice.findViewById(R.id.btn_bind));
        // The blank-code toast is asserted at once, while the next two checks have to be waited
        // for.
        assertEquals("优惠券号不能为空", lastToast());
        code.setText("NOPE");
        click(choice.findViewById(R.id.btn_bind));
        waitUntil(() -> "优惠券码不存在".equals(lastToast()));
        code.setText("NEW2024");
        click(choice.findViewById(R.id.btn_bind));
        // freshState keeps NEW2024 in the user's coupons, so binding it again is refused.
        waitUntil(() -> "您已领取过该优惠券".equals(lastToast()));
    }

    @Test
    public void bindingOnTheUnusableTabGoesBackToTheUsableCoupons() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        // 7.90 is below the coupon's 30 threshold, so the seeded coupon appears on the unusable
        // tab.
        seedCart("1001", 1);   // 7.90: the seeded 满30减10 does not fit
        ChoiceCouponActivity choice = start(ChoiceCouponActivity.class, new Intent().putExtra("freight", "5.00"));
        RecyclerView list = choice.findViewById(R.id.lv_coupon_list);
        click(choice.findViewById(R.id.rb_can_not_used));
        waitUntil(() -> find(list, "新人满减券") != null);
        ((EditText) choice.findViewById(R.id.et_couponCode)).setText("cash5");
        click(choice.findViewById(R.id.btn_bind));
        waitUntil(() -> "绑定成功".equals(lastToast()));
        // Lets the pending calls finish before the tab state and the list are checked.
        awaitCalls();
        assertTrue(((RadioButton) choice.findViewById(R.id.rb_can_used)).isChecked());
        assertFalse(((RadioButton) choice.findViewById(R.id.rb_can_not_used)).isChecked());
        // Splitting with limit −1 keeps trailing pieces, so the count of pieces minus one is the
        // number of occurrences.
        assertEquals(1, screenText(choice).split("5元抵现券", -1).length - 1);   // listed once
        assertTrue(find(list, "新人满减券") == null);
    }

    /** Taps the checkout's invoice row and opens the screen it starts. */
    private static FaPiaoActivity openInvoice(GoSettleActivity settle) {
        click(settle.findViewById(R.id.itv_fapiao));
        return start(FaPiaoActivity.class, nextStarted(FaPiaoActivity.class));
    }

    /** The invoice screen's result reaches the checkout as Android delivers it. */
    private static void returnInvoice(GoSettleActivity settle, FaPiaoActivity fp) {
        // The invoice screen's own intent serves as the request intent for the result.
        shadowOf(settle).receiveResult(fp.getIntent(), FaPiaoActivity.FA_PIAO_RESULT_CODE, result(fp));
    }

    @Test
    public void asksForACompanyInvoiceThatGoesIntoTheOrder() {
        GoSettleActivity settle = openCheckout("1001", 1);
        FaPiaoActivity fp = openInvoice(settle);
        click(fp.findViewById(R.id.rl_faPiaoSelect));
        click(find(bottomDialog(fp), "日用品"));
        click(fp.findViewById(R.id.bt_save));
        // Saving with no title is refused before the type is even considered.
        assertEquals("发票抬头不能为空", lastToast());
        EditText head = fp.findViewById(R.id.et_fa_piao_head);
        head.setText("星辰😀科技有限公司");
        assertEquals("星辰科技有限公司", head.getText().toString()); // emoji are filtered out
        // Choosing the company type also requires a taxpayer number, and a refused save keeps the
        // screen open.
        click(fp.findViewById(R.id.rb_com));
        click(fp.findViewById(R.id.bt_save));
        assertEquals("纳税人识别号不能为空", lastToast());
        assertFalse(fp.isFinishing());
        ((EditText) fp.findViewById(R.id.et_identify_num)).setText("91110000123456789X");
        ((EditText) fp.findViewById(R.id.et_bank_name_num)).setText("工商银行 6222000011112222");
        click(fp.findViewById(R.id.bt_save));
        returnInvoice(settle, fp);
        assertEquals("星辰科技有限公司", text(settle, R.id.itv_fapiao));
        Store.Order o = order(placeOrder(settle).getStringExtra("orderSn"));
        assertEquals("星辰科技有限公司", o.invoice.get("invoiceTitle"));
        assertEquals("日用品", o.invoice.get("invoiceContent"));
        // The company invoice is stored as type "2"; the personal one below is stored as "1".
        assertEquals("2", o.invoice.get("invoiceType"));
        assertEquals("91110000123456789X", o.invoice.get("invoiceTaxNum"));
    }

    @Test
    public void savesAPersonalInvoiceOnTheFirstOpen() {
        GoSettleActivity settle = openCheckout("1001", 1);
        FaPiaoActivity fp = openInvoice(settle);
        ((EditText) fp.findViewById(R.id.et_fa_piao_head)).setText("王五");
        click(fp.findViewById(R.id.bt_save));
        returnInvoice(settle, fp);
        assertEquals("王五", text(settle, R.id.itv_fapiao));
        Store.Order o = order(placeOrder(settle).getStringExtra("orderSn"));
        assertEquals("1", o.invoice.get("invoiceType"));
        // If no content is picked, a personal invoice is saved with an empty content.
        assertEquals("", o.invoice.get("invoiceContent"));
    }

    @Test
    public void backFromTheInvoiceScreenMeansNoInvoice() {
        GoSettleActivity settle = openCheckout("1001", 1);
        FaPiaoActivity fp = openInvoice(settle);
        ((EditText) fp.findViewById(R.id.et_fa_piao_head)).setText("个人");
        // Leaving by back discards the typed title, and the checkout shows that no invoice is
        // needed.
        click(fp.findViewById(R.id.navigation_bar_iv_back));
        returnInvoice(settle, fp);
        assertEquals("无需发票", text(settle, R.id.itv_fapiao));
    }

    @Test
    public void showsAllGoodsAndCallsThePickupStore() {
        GoSettleActivity settle = openCheckout("1001", 1, "1002", 2, "1003", 1);
        click(settle.findViewById(R.id.rl_goods_total_num));
        SettleGoodsListActivity goods = start(SettleGoodsListActivity.class, nextStarted(SettleGoodsListActivity.class));
        // One row for each of the three seeded products.
        assertEquals(3, ((RecyclerView) goods.findViewById(R.id.rv_settle_goods)).getAdapter().getItemCount());
        assertTrue(screenText(goods).contains("海南香蕉"));
        // This tap is expected to finish the goods list screen.
        click(goods.findViewById(2131689668));
        assertTrue(goods.isFinishing());

        // The phone icon dials the pickup store after a confirm dialog. The result is an
        // ACTION_DIAL intent carrying a tel: URI, so no call is placed.
        pickOption(settle, R.id.itv_peisong_plan, R.id.rb_select_delivery_type, "自提");
        click(settle.findViewById(R.id.iv_call_phone));
        confirm("您是否拨打 010-65050001?");
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-65050001", dial.getDataString());
    }

    @Test
    public void placesTheOrderAndOpensItsPayment() {
        GoSettleActivity settle = openCheckout("1001", 2, "1002", 1);
        ((EditText) settle.findViewById(R.id.et_remark)).setText("请放门口");
        Intent pay = placeOrder(settle);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // Placing the order opens the payment screen with fromFlag 0.
        assertEquals(0, pay.getIntExtra("fromFlag", -1));
        Store.Order o = order(pay.getStringExtra("orderSn"));
        assertEquals("请放门口", o.orderRemark);
        assertEquals(0, o.isSend);
        // 33.60 is the 28.60 of goods plus 5.00 freight.
        assertEquals(33.60, o.payable, 0.001);
        assertEquals("张三", o.acceptName);
        assertEquals(3, o.productNumber());
        assertFalse(o.paid);
        synchronized (server.store()) {
            // Placing the order empties the demo user's cart in the store.
            assertTrue(server.store().carts.get("u:20001").lines.isEmpty());
        }
    }
}
