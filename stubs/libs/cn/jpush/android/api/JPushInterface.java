// Stand-in for the not-served JPush SDK: no push service here; keeps the alias and a per-install registration id in SharedPreferences and logs.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_ALIAS = "alias";
    private static boolean sDebug;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void log(String message) {
        if (sDebug) {
            Log.d(TAG, message);
        }
    }

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    public static void init(Context context) {
        log("init, registration id " + getRegistrationID(context));
    }

    public static String getRegistrationID(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
        return id;
    }

    /**
     * The alias is only saved on the device and logged; the real SDK sends it to the push server
     * and reports the result to a JPushMessageReceiver, which this stub never calls.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString(KEY_ALIAS, alias).apply();
        log("setAlias sequence=" + sequence + " alias=" + alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove(KEY_ALIAS).apply();
        log("deleteAlias sequence=" + sequence);
    }

    public static void getAlias(Context context, int sequence) {
        log("getAlias sequence=" + sequence + " alias=" + prefs(context).getString(KEY_ALIAS, null));
    }
}
