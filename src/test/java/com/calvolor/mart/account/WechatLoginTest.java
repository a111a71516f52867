/*
 * Tests the WeChat login paths. Each test first taps the WeChat button once, so the server records
 * a new WeChat user and the app asks for a phone binding. It then either edits that user in the
 * server's store and taps again, or follows the binding screen. A user with phone and password is
 * logged in at once and the login screen finishes. A user with a phone but no password is sent to
 * SetPasswordActivity and logged in only after saving one. A user with neither binds a phone
 * through MultiFunActivity opened with type 2.
 */
package com.calvolor.mart.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.calvolor.mart.R;
import com.calvolor.mart.ui.activity.LoginActivity;
import com.calvolor.mart.ui.activity.MainActivity;
import com.calvolor.mart.ui.activity.MultiFunActivity;
import com.calvolor.mart.ui.activity.SetPasswordActivity;
import com.calvolor.mart.util.SharedPreferencesUtil;
import com.calvolor.shopserver.Store;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * WeChat sign-in (the Umeng stand-in plays WeChat and answers with this install's WeChat user), setting a
 * password after it, binding a phone to the WeChat account.
 */
public class WechatLoginTest extends AccountTestBase {

    /** Taps the WeChat button; the server doesn't know the WeChat user yet and asks for a phone ("0002"). */
    private static Intent firstWechatLogin(LoginActivity login) {
        // The tap runs the WeChat authorization and a server call, so the test waits until an
        // activity start is recorded.
        login.findViewById(R.id.ib_login_wechat).performClick();
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals("微信登录成功，请绑定手机号", lastToast());
        // peek leaves the intent queued, so callers can still follow it or consume it with
        // getNextStartedActivity.
        Intent bind = shadowOf(login).peekNextStartedActivity();
        assertEquals(MultiFunActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals(2, bind.getIntExtra("type", -1));
        return bind;
    }

    /**
     * Looks up the account the server created for the openId passed to the binding screen.
     */
    private static Store.User wechatUser(Intent bind) {
        synchronized (server.store()) {
            return server.store().userByOpenId(bind.getStringExtra("openId"));
        }
    }

    @Test
    public void wechatUserWithPhoneAndPasswordIsLoggedIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Store.User u = wechatUser(firstWechatLogin(login));
        // Consumes the binding intent so the next recorded start belongs to the second tap.
        shadowOf(login).getNextStartedActivity();
        synchronized (server.store()) {   // bound to a phone with a password before
            u.phone = freePhone();
            u.password = "abc123";
        }
        login.findViewById(R.id.ib_login_wechat).performClick();
        // With phone and password on record, the second tap logs in and finishes the login screen.
        waitUntil(login::isFinishing);
        assertEquals("登录成功", lastToast());
        assertTrue(SharedPreferencesUtil.isLogin(login));
        assertEquals(u.userId, SharedPreferencesUtil.getUserId(login));
        assertEquals(u.userId, pushAlias());
    }

    @Test
    public void wechatUserWithoutPasswordSetsOne() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Store.User u = wechatUser(firstWechatLogin(login));
        shadowOf(login).getNextStartedActivity();
        synchronized (server.store()) {   // has a phone (from a quick login) but never set a password
            u.phone = freePhone();
        }
        login.findViewById(R.id.ib_login_wechat).performClick();
        // Without a password the second tap opens SetPasswordActivity, and the user is not yet
        // logged in there.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        SetPasswordActivity set = follow(login, SetPasswordActivity.class);
        assertFalse(SharedPreferencesUtil.isLogin(set));
        assertEquals("设置密码", ((TextView) set.findViewById(R.id.navigation_bar_tv_title)).getText().toString());
        type(set, R.id.et_password, "pass99");
        set.findViewById(R.id.bt_save).performClick();
        // Saving the password completes the login.
        waitUntil(() -> SharedPreferencesUtil.isLogin(set));
        assertEquals("登录成功", lastToast());
        started(set, MainActivity.class);
        synchronized (server.store()) {
            assertEquals("pass99", u.password);
            // The token the app stored maps to this user's id on the server.
            assertEquals(u.userId, server.store().tokens.get(SharedPreferencesUtil.getToken(set)));
        }
    }

    @Test
    public void newWechatUserBindsAPhone() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The openId in the binding intent identifies the WeChat user through the whole flow.
        Intent intent = firstWechatLogin(login);
        Store.User u = wechatUser(intent);
        MultiFunActivity bind = follow(login, MultiFunActivity.class);
        // Binding mode relabels both the title and the submit button.
        assertEquals("绑定手机号", ((TextView) bind.findViewById(R.id.tv_tool_name)).getText().toString());
        assertEquals("确认", ((TextView) bind.findViewById(R.id.bt_login_button)).getText().toString());
        String phone = freePhone();
        type(bind, R.id.et_code_verify, requestCode(bind, phone));
        type(bind, R.id.et_password, "wx1234");
        bind.findViewById(R.id.bt_login_button).performClick();
        waitUntil(() -> SharedPreferencesUtil.isLogin(bind));
        assertEquals("绑定成功", lastToast());
        started(bind, MainActivity.class);
        // The server's record gains the phone and password while keeping the same openId.
        synchronized (server.store()) {
            assertEquals(phone, u.phone);
            assertEquals("wx1234", u.password);
            assertEquals(intent.getStringExtra("openId"), u.openId);
        }
    }
}
