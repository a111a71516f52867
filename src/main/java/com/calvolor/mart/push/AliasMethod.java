/*
 * Thin static wrappers around the JPush alias calls that set, delete or request the device alias,
 * passing the caller's sequence number through unchanged.
 */
package com.calvolor.mart.push;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

public class AliasMethod {


    //极光推送设置别名
    public static void setAlias(Context context, int sequence, String alias) {
        try {
            JPushInterface.setAlias(context, sequence, alias);//设置alias
        } catch (Exception e) {
            // Any exception stops here once its stack trace is printed, so callers get no sign
            // that the call failed.
            e.printStackTrace();
        }
    }

    //极光推送解除绑定标签或别名
    public static void deleteAlias(Context context, int sequence) {
        try {
            JPushInterface.deleteAlias(context, sequence);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //请求极光推送当前别名
    public static void getAlias(Context context, int sequence) {
        try {
            JPushInterface.getAlias(context, sequence);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
