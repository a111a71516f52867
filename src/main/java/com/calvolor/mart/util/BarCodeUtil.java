/*
 * Encodes text as a CODE_128 barcode and turns any zxing bit matrix, including the QR matrices
 * from ScanCodeUtils, into an opaque black-and-white bitmap.
 */
package com.calvolor.mart.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * 条形码生成
 */
public class BarCodeUtil {

    /**
     * Requested size in pixels; the writer returns a wider matrix if the content needs it.
     */
    private static final int WIDTH = 800;
    private static final int HEIGHT = 200;

    /**
     * 生成一维码 (CODE_128)
     */
    public static Bitmap createBarcode(String content) {
        try {
            return toBitmap(new MultiFormatWriter().encode(content, BarcodeFormat.CODE_128, WIDTH, HEIGHT));
        } catch (WriterException e) {
            e.printStackTrace();
            // Null when zxing cannot encode the content as CODE_128.
            return null;
        }
    }

    /**
     * 黑白点阵转成图片
     */
    public static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Set bits become opaque black and unset bits opaque white; at width 800, module
                // (5, 2) lands at index 2*800+5 = 1605.
                pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
