// Stand-in for the not-served lib_zxing library: its start-up call; there is no camera view here to size, so it does nothing.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {

    public static void initDisplayOpinion(Context context) {
    }
}
