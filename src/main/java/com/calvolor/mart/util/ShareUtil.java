/*
 * Initialises the Umeng share API through UMShareAPI.get and, if setDebugMod(true) was called
 * beforehand, logs that it did.
 */
package com.calvolor.mart.util;

import android.content.Context;

import com.umeng.socialize.UMShareAPI;

/**
 * 友盟分享初始化
 */
public class ShareUtil {

    private static boolean debug;

    public static void setDebugMod(boolean debugMod) {
        debug = debugMod;
    }

    public static void init(Context context) {
        UMShareAPI.get(context);
        if (debug) {
            LogUtils.e("ShareUtil", "UMShareAPI init");
        }
    }
}
