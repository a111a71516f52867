/*
 * Covers MultiFunActivity, the one screen LoginActivity opens for quick login, registration and
 * password reset, chosen by the button tapped. The title and the visible sections differ per mode.
 * Each test opens it through open(), types with type() and gets a real code through requestCode(),
 * which waits for a new SMS in the server's store and reads it. freePhone() gives a number with no
 * account, so registrations never collide with the demo user or an earlier test's account. Submit
 * buttons are checked as fields change, and outcomes through SharedPreferencesUtil, the push alias
 * and the store.
 */
package com.calvolor.mart.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.calvolor.mart.R;
import com.calvolor.mart.ui.activity.BrowserActivity;
import com.calvolor.mart.ui.activity.DiscountCouponActivity;
import com.calvolor.mart.ui.activity.LoginActivity;
import com.calvolor.mart.ui.activity.MainActivity;
import com.calvolor.mart.ui.activity.MultiFunActivity;
import com.calvolor.mart.util.MemberCodeUtil;
import com.calvolor.mart.util.SharedPreferencesUtil;
import com.calvolor.mart.widget.MemberCodeDialog;
import com.calvolor.shopserver.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The SMS-code screen from the login page: the code and its countdown, quick login, register,
 * reset a forgotten password, the user agreement and the coupon rules.
 */
public class MultiFunTest extends AccountTestBase {

    /**
     * Builds a fresh LoginActivity, taps the given button and follows the intent it started,
     * reaching each mode the way a user does.
     */
    private static MultiFunActivity open(int fromLoginButton) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(fromLoginButton).performClick();
        return follow(login, MultiFunActivity.class);
    }

    private static String text(MultiFunActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void sendsAnSmsCodeAndCountsDown() {
        MultiFunActivity register = open(R.id.tv_register);
        TextView send = (TextView) register.findViewById(R.id.tv_send_code);
        // Ten digits keep the send button disabled.
        type(register, R.id.et_name, "1390000000");
        assertFalse(send.isEnabled());
        String phone = freePhone();
        // The server's code has six characters.
        assertEquals(6, requestCode(register, phone).length());
        // The button text becomes a countdown in seconds; the pattern matches values such as 59s,
        // so this holds during the first ten seconds.
        waitUntil(() -> text(register, R.id.tv_send_code).matches("5\\ds"));
        assertFalse(send.isEnabled());
        type(register, R.id.et_name, DEMO_PHONE);   // typing doesn't cut the countdown short
        assertFalse(send.isEnabled());
    }

    @Test
    public void quickLoginWithAnSmsCode() {
        MultiFunActivity quick = open(R.id.ib_login_quick);
        assertEquals("快捷登录", text(quick, R.id.tv_tool_name));
        // Quick login hides the password input, leaving only phone and code.
        assertEquals(View.GONE, quick.findViewById(R.id.rl_password_input).getVisibility());
        String code = requestCode(quick, DEMO_PHONE);
        // The code with its first character dropped keeps the login button disabled.
        type(quick, R.id.et_code_verify, code.substring(1));
        assertFalse(quick.findViewById(R.id.bt_login_button).isEnabled());
        type(quick, R.id.et_code_verify, code);
        quick.findViewById(R.id.bt_login_button).performClick();
        waitUntil(() -> SharedPreferencesUtil.isLogin(quick));
        assertEquals("登录成功", lastToast());
        assertEquals(DEMO_PHONE, SharedPreferencesUtil.getLoginPhone(quick));
        assertEquals("20001", pushAlias());
        started(quick, MainActivity.class);
    }

    @Test
    public void registersAndLogsIn() {
        MultiFunActivity register = open(R.id.tv_register);
        assertEquals("注册", text(register, R.id.tv_tool_name));
        String phone = freePhone();
        // The code is typed straight from the SMS the server stored, as a user would copy it.
        type(register, R.id.et_code_verify, requestCode(register, phone));
        type(register, R.id.et_password, "Abc123");
        register.findViewById(R.id.bt_login_button).performClick();
        waitUntil(() -> SharedPreferencesUtil.isLogin(register));
        assertEquals("登录成功", lastToast());
        assertEquals(phone, SharedPreferencesUtil.getLoginPhone(register));
        Store.User u = user(phone);
        // The account the server created holds the chosen password, and its user id becomes the
        // alias.
        assertEquals("Abc123", u.password);
        assertEquals(u.userId, pushAlias());
        // Registration opens MainActivity; the Mine tab loads the member data, including the
        // dynamic salt 7391.
        MainActivity main = follow(register, MainActivity.class);
        main.findViewById(R.id.rb_mine).performClick();
        waitUntil(() -> SharedPreferencesUtil.getDynamicSalt(main) == 7391);   // the Mine page has loaded
        String atTap = MemberCodeUtil.encrypt(7391, u.userCode, main);       // the code of a password login
        main.findViewById(R.id.ll_exclusive_code).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MemberCodeDialog);
        String code = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_orderCode)).getText().toString();
        // The dialog's code passes if it equals the value computed before the tap or one computed
        // after the dialog shows, so a change between the two doesn't fail the test.
        assertTrue(code, code.equals(atTap) || code.equals(MemberCodeUtil.encrypt(7391, u.userCode, main)));
    }

    @Test
    public void registerChecksTheInputAndShowsTheServersAnswer() {
        MultiFunActivity register = open(R.id.tv_register);
        View submit = register.findViewById(R.id.bt_login_button);
        String phone = freePhone();
        String code = requestCode(register, phone);
        type(register, R.id.et_code_verify, code);
        // "abc12" has five characters and is refused; "abc_123" passes the length check and
        // enables submit despite the underscore.
        type(register, R.id.et_password, "abc12");
        assertFalse(submit.isEnabled());
        type(register, R.id.et_password, "abc_123");
        assertTrue(submit.isEnabled());
        // Dropping a digit from the phone, or later from the code, disables submit again.
        type(register, R.id.et_name, phone.substring(1));
        assertFalse(submit.isEnabled());
        type(register, R.id.et_name, phone);
        type(register, R.id.et_code_verify, code.substring(1));
        assertFalse(submit.isEnabled());
        type(register, R.id.et_code_verify, code);

        // The underscore is rejected locally with a toast, and after settle(300) the store must
        // still hold no account for the phone.
        submit.performClick();
        assertEquals("密码只能包含数字大小写字母", lastToast());
        settle(300);
        assertNull(user(phone));

        type(register, R.id.et_password, "abc123");
        // Picks a six-digit code that differs from the real one: 000000, or 111111 when the real
        // code was 000000.
        type(register, R.id.et_code_verify, code.equals("000000") ? "111111" : "000000");
        settle(100);
        submit.performClick();
        // The server refuses the wrong code and no account or session results.
        waitUntil(() -> "验证码错误或已失效".equals(lastToast()));
        assertNull(user(phone));
        assertFalse(SharedPreferencesUtil.isLogin(register));
    }

    @Test
    public void resetsAForgottenPassword() {
        String phone = freePhone();
        // An account with an old password is seeded directly in the store, under its lock.
        synchronized (server.store()) {
            server.store().newUser(phone).password = "old123";
        }
        MultiFunActivity reset = open(R.id.tv_forget_password);
        assertEquals("找回密码", text(reset, R.id.tv_tool_name));
        // Reset mode hides the bottom section.
        assertEquals(View.GONE, reset.findViewById(R.id.ll_multi_bottom).getVisibility());
        type(reset, R.id.et_code_verify, requestCode(reset, phone));
        type(reset, R.id.et_password, "new456");
        reset.findViewById(R.id.bt_login_button).performClick();
        // A successful reset finishes the screen.
        waitUntil(reset::isFinishing);
        assertEquals("修改密码成功", lastToast());
        settle(100);
        // Logging in with the new password proves the server saved it.
        logIn(phone, "new456");
    }

    @Test
    public void showsTheUserAgreementAndTheCouponRules() {
        MultiFunActivity register = open(R.id.tv_register);
        // On the register screen this link opens the user agreement in BrowserActivity.
        register.findViewById(R.id.tv_register).performClick();
        BrowserActivity agreement = follow(register, BrowserActivity.class);
        assertEquals("示例商城用户协议", ((TextView) agreement.findViewById(R.id.title_bar_tv_title)).getText().toString());
        // The shadow records the last URL loaded into the WebView, which must be the agreement
        // page.
        assertEquals("http://m.shop.example/promotion/#/useragreement",
                shadowOf((WebView) agreement.findViewById(R.id.show_web)).getLastLoadedUrl());

        // The coupon screen needs a login; its right title button opens the coupon rules.
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        DiscountCouponActivity coupons = Robolectric.buildActivity(DiscountCouponActivity.class).setup().get();
        settle(100);
        coupons.findViewById(R.id.title_bar_right_title).performClick();
        BrowserActivity rules = follow(coupons, BrowserActivity.class);
        assertEquals("优惠券使用规则", ((TextView) rules.findViewById(R.id.title_bar_tv_title)).getText().toString());
        assertEquals("http://m.shop.example/promotion/#/couponrule",
                shadowOf((WebView) rules.findViewById(R.id.show_web)).getLastLoadedUrl());
    }
}
