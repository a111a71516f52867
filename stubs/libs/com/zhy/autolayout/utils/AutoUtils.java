// Stand-in for the not-served AutoLayout library: size scaling helper; sizes stay as declared in the layouts.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {

    public static void autoSize(View view) {
    }
}
