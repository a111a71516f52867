/*
 * Checks the coupon screen of a fresh member against the server's store. openCoupons binds three
 * coupon templates to the member directly in the store, marks one of them used, opens the screen
 * from the Mine row and waits for the usable tab to fill. The tab test checks which coupons each
 * tab lists. The bind tests type a code, read the toast or the screen text, and compare the
 * member's coupon count in the store.
 */
package com.calvolor.mart.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.calvolor.mart.R;
import com.calvolor.mart.ui.activity.BrowserActivity;
import com.calvolor.mart.ui.activity.DiscountCouponActivity;
import com.calvolor.shopserver.Store;

import org.junit.Test;

/** My coupons in three tabs, binding a code and the rules. */
public class CouponTest extends MineTestBase {

    private DiscountCouponActivity coupons;

    private void openCoupons() {
        logInNewMember();
        Store st = server.store();
        // The store is shared with the server's request handling, so it is changed only while its
        // lock is held.
        synchronized (st) {
            st.bindCoupon(member, st.couponTemplates.get("CASH5"));
            // The coupon bound from this template is marked used, so it must stay out of the
            // usable tab.
            st.bindCoupon(member, st.couponTemplates.get("NEW2024")).used = true;
            st.bindCoupon(member, st.couponTemplates.get("OLD10"));
        }
        openMine();
        tapRow("优惠券");
        coupons = follow(main, DiscountCouponActivity.class);
        // Seeing the cash coupon's title means the first, usable tab has loaded.
        waitUntil(() -> screenText(coupons).contains("5元抵现券"));
    }

    private void bind(String code) {
        ((EditText) coupons.findViewById(R.id.et_couponCode)).setText(code);
        click(coupons.findViewById(R.id.btn_bind));
    }

    @Test
    public void listsTheCouponsOfEachTabAndBindsACode() {
        openCoupons();
        String usable = screenText(coupons);
        // The newline-separated texts check the cash coupon's whole card in order: symbol, amount,
        // kind, title, scope, then validity.
        assertTrue(usable.contains("¥\n5\n抵现\n5元抵现券\n全场通用\n有效期至"));
        // Neither the used coupon nor the third one may appear in the usable tab.
        assertFalse(usable.contains("新人满减券") || usable.contains("过期满减券"));
        click(coupons.findViewById(R.id.rb_can_not_used));
        waitUntil(() -> screenText(coupons).contains("新人满减券"));
        assertFalse(screenText(coupons).contains("5元抵现券"));
        click(coupons.findViewById(R.id.rb_unused));
        waitUntil(() -> screenText(coupons).contains("过期满减券\n满50元可用"));

        // A known code that is not yet bound adds a fourth coupon, and the list then shows it next
        // to the cash coupon.
        bind("freeship");
        waitUntil(() -> "绑定成功".equals(lastToast()));
        assertEquals(4, member.coupons.size());
        waitUntil(() -> screenText(coupons).contains("免运费券") && screenText(coupons).contains("5元抵现券"));
    }

    @Test
    public void refusesAnEmptyUnknownOrRepeatedCode() {
        openCoupons();
        // A blank code is refused on the device: the toast is read at once, with no wait for a
        // server answer.
        bind("  ");
        assertEquals("优惠券号不能为空", lastToast());
        bind("NOSUCH");
        // The unknown code's message is looked for in the screen text, not in a toast.
        waitUntil(() -> screenText(coupons).contains("优惠券码不存在"));
        bind("CASH5");
        waitUntil(() -> "您已领取过该优惠券".equals(lastToast()));
        // None of the three refusals changed the three coupons that openCoupons bound.
        assertEquals(3, member.coupons.size());
    }

    @Test
    public void showsNoCouponsAndOpensTheRules() {
        logInNewMember();
        openMine();
        tapRow("优惠券");
        coupons = follow(main, DiscountCouponActivity.class);
        // A member with no bound coupons sees the empty text.
        waitUntil(() -> screenText(coupons).contains("暂无优惠券"));
        click(coupons.findViewById(R.id.title_bar_right_title));
        Intent rules = shadowOf(coupons).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), rules.getComponent().getClassName());
        // The rules open in a BrowserActivity given type 1.
        assertEquals(1, rules.getIntExtra("type", 0));
    }
}
