// Stand-in for the not-served lib_zxing library: the callback that receives a scan's result.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;

public class CodeUtils {

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }
}
