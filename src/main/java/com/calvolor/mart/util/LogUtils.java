/*
 * Error logging gated by build config: a message is written only when Log.ERROR is at or above
 * BuildConfig.LOG_DEBUG. The one-argument form uses the fixed tag.
 */
package com.calvolor.mart.util;

import android.util.Log;

import com.calvolor.mart.BuildConfig;

/**
 * 日志工具，输出级别由 BuildConfig.LOG_DEBUG 控制
 */
public class LogUtils {

    private static final String TAG = "CalvoLor";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (Log.ERROR >= BuildConfig.LOG_DEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
