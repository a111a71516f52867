/*
 * Static helpers for the scan screens: QR text is encoded by zxing and rasterized by
 * BarCodeUtil.toBitmap, the layout id reaches ScanCaptureFragment under LAYOUT_ID, and the slide
 * animation and number format stand alone.
 */
package com.calvolor.mart.ui.scavenging.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.calvolor.mart.util.BarCodeUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.QRCodeWriter;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 扫码相关工具：生成二维码图片、给扫码界面传布局、底部弹出/收起动画、距离格式化
 */
public class ScanCodeUtils {

    /**
     * 扫码界面布局id的参数名
     */
    public static final String LAYOUT_ID = "layout_id";

    /**
     * 生成二维码图片
     *
     * @param text   二维码内容
     * @param width  图片宽
     * @param height 图片高
     * @param logo   中间图标(调用方都传null，不绘制)
     */
    public static Bitmap createImage(String text, int width, int height, Bitmap logo) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // Encodes non-ASCII text as UTF-8 bytes in the code.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // The bitmap takes the size of the matrix zxing returns, which is larger than width
            // and height when the code needs more room.
            return BarCodeUtil.toBitmap(new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints));
        } catch (WriterException e) {
            e.printStackTrace();
            // Callers get null when encoding fails, for example when the text is too long for a QR
            // code.
            return null;
        }
    }

    /**
     * 把扫码界面的布局交给扫码Fragment
     */
    public static void setFragmentArgs(ScanCaptureFragment captureFragment, int layoutId) {
        Bundle bundle = new Bundle();
        bundle.putInt(LAYOUT_ID, layoutId);
        captureFragment.setArguments(bundle);
    }

    /**
     * 从底部弹出或收起控件：translationY 由 fromY 动画到 toY；收起结束后隐藏控件并把 translationY 还原为 originY
     */
    public static void ViewShowOrDismissFromBottom(final LinearLayout view, boolean isShow, float fromY, float toY, final float originY) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", fromY, toY);
        animator.setDuration(300);
        // Only the dismiss path hides the view at the end; to show, the caller must already have
        // made the view visible.
        if (!isShow) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.GONE);
                    view.setTranslationY(originY);
                }
            });
        }
        animator.start();
    }

    /**
     * 保留两位小数，如 1.2345 → "1.23"
     */
    public static String formatNum(double num) {
        // DecimalFormat uses the default locale's symbols, so in some locales the separator is a
        // comma.
        return new DecimalFormat("0.00").format(num);
    }
}
