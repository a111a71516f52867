/*
 * Converts dp to pixels and reads the screen size and status bar height from the context's
 * resources.
 */
package com.calvolor.mart.util;

import android.content.Context;

/**
 * 尺寸转换与屏幕尺寸
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values to nearest: 3 dp at density 1.5 is
        // 4.5, plus 0.5, giving 5 px.
        return (int) (dp * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform dimension is not found.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
