package com.calvolor.mart.account;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import com.calvolor.mart.AppTestBase;
import com.calvolor.shopserver.Store;

import org.robolectric.RuntimeEnvironment;

/** Shared steps of the account tests. */
abstract class AccountTestBase extends AppTestBase {

    /** A phone number no account on the server has yet. */
    static String freePhone() {
        synchronized (server.store()) {
            for (long n = 13900000001L; ; n++) {
                if (server.store().userByPhone(String.valueOf(n)) == null) {
                    return String.valueOf(n);
                }
            }
        }
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static int smsCount() {
        synchronized (server.store()) {
            return server.store().sms.size();
        }
    }

    /** Taps "获取验证码" and reads the code the SMS gateway sent to the phone. */
    static String requestCode(Activity multiFun, String phone) {
        type(multiFun, com.calvolor.mart.R.id.et_name, phone);
        int before = smsCount();
        multiFun.findViewById(com.calvolor.mart.R.id.tv_send_code).performClick();
        waitUntil(() -> smsCount() > before);
        return server.lastSmsCode(phone);
    }

    static Store.User user(String phone) {
        synchronized (server.store()) {
            return server.store().userByPhone(phone);
        }
    }

    /** The alias the app gave the push service (the JPush stand-in keeps it in its preferences). */
    static String pushAlias() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE)
                .getString("alias", null);
    }
}
