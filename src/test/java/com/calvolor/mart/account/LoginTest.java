/*
 * Exercises LoginActivity and SettingActivity against the server's demo account. A login must
 * store the phone, user id, user code and token through SharedPreferencesUtil and hand the user id
 * to the push service as its alias; a wrong password must leave both unset. The login button is
 * enabled only for an eleven-character phone and a password of at least six characters. Logging
 * out must clear the local session, drop the alias and remove the token from the server's store.
 */
package com.calvolor.mart.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.calvolor.mart.R;
import com.calvolor.mart.ui.activity.LoginActivity;
import com.calvolor.mart.ui.activity.MainActivity;
import com.calvolor.mart.ui.activity.SettingActivity;
import com.calvolor.mart.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Logging in with phone and password, logging out from Settings, and the push alias of the account. */
public class LoginTest extends AccountTestBase {

    @Test
    public void logsInWithPhoneAndPasswordAndSetsThePushAlias() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_name, DEMO_PHONE);
        type(login, R.id.et_password, DEMO_PASSWORD);
        login.findViewById(R.id.bt_login_button).performClick();
        // The request is asynchronous, so the test waits for the stored login flag before reading
        // the saved fields.
        waitUntil(() -> SharedPreferencesUtil.isLogin(login));
        assertEquals("登录成功", lastToast());
        assertEquals(DEMO_PHONE, SharedPreferencesUtil.getLoginPhone(login));
        // The demo account carries user id 20001 and user code 8800000001; the alias is the user
        // id, not the phone.
        assertEquals("20001", SharedPreferencesUtil.getUserId(login));
        assertEquals("8800000001", SharedPreferencesUtil.getUserCode(login));
        assertEquals("20001", pushAlias());
        started(login, MainActivity.class);
    }

    @Test
    public void loginButtonWaitsForElevenCharactersAndSixForThePasswordAndTheEyeShowsIt() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View button = login.findViewById(R.id.bt_login_button);
        // Ten digits keep the button disabled; the eleventh enables it, and a five-character
        // password disables it again.
        type(login, R.id.et_name, "1380013800");
        type(login, R.id.et_password, DEMO_PASSWORD);
        assertFalse(button.isEnabled());
        type(login, R.id.et_name, DEMO_PHONE);
        assertTrue(button.isEnabled());
        type(login, R.id.et_password, "abc12");
        assertFalse(button.isEnabled());
        EditText password = (EditText) login.findViewById(R.id.et_password);
        // The eye switches the password field to a transformation that shows the text.
        login.findViewById(R.id.iv_eye).performClick();
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        settle(50);
        // The clear icon empties the phone field and hides itself as INVISIBLE, which keeps its
        // space in the layout.
        login.findViewById(R.id.iv_x).performClick();
        assertEquals("", ((EditText) login.findViewById(R.id.et_name)).getText().toString());
        assertEquals(View.INVISIBLE, login.findViewById(R.id.iv_x).getVisibility());
    }

    @Test
    public void wrongPasswordShowsTheServersAnswerAndStaysLoggedOut() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_name, DEMO_PHONE);
        type(login, R.id.et_password, "wrong123");
        login.findViewById(R.id.bt_login_button).performClick();
        // The toast carries the server's own error message.
        waitUntil(() -> "手机号或密码错误".equals(lastToast()));
        assertFalse(SharedPreferencesUtil.isLogin(login));
        assertNull(pushAlias());
    }

    @Test
    public void logsOutFromSettingsAndRemovesThePushAlias() {
        // Opened while logged out, the screen hides the logout button entirely.
        SettingActivity loggedOut = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, loggedOut.findViewById(R.id.bt_logout_button).getVisibility());

        logIn(DEMO_PHONE, DEMO_PASSWORD);
        // The token is read before logout so the server's token table can be checked for it
        // afterwards.
        String token = SharedPreferencesUtil.getToken(loggedOut);
        assertEquals("20001", pushAlias());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View logout = settings.findViewById(R.id.bt_logout_button);
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        // Logout finishes the screen; the wait covers the asynchronous logout request.
        waitUntil(settings::isFinishing);
        assertFalse(SharedPreferencesUtil.isLogin(settings));
        assertNull(SharedPreferencesUtil.getLoginPhone(settings));
        // The user code reads back as an empty string, while the phone reads back as null.
        assertEquals("", SharedPreferencesUtil.getUserCode(settings));
        assertNull(pushAlias());
        synchronized (server.store()) {
            assertFalse(server.store().tokens.containsKey(token));
        }
    }
}
