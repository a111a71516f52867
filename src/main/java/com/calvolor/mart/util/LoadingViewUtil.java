/*
 * Returns a new cancelable LoadingDialog on each call; showing and dismissing it is up to the
 * caller.
 */
package com.calvolor.mart.util;

import android.content.Context;

import com.calvolor.mart.widget.LoadingDialog;

/**
 * 加载框
 */
public class LoadingViewUtil {

    public static LoadingDialog getLoadingDialog(Context context) {
        return new LoadingDialog.Build(context).setCancelable(true).create();
    }
}
