/*
 * createCommonDialog builds, sizes and shows a CustomDialog. showCheckDialog uses it at four
 * fifths of the screen width, then fills two image views with the order number as a CODE_128
 * barcode and as a QR code.
 */
package com.calvolor.mart.util;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.ImageView;

import com.calvolor.mart.R;
import com.calvolor.mart.bean.OrderDetailBean;
import com.calvolor.mart.ui.scavenging.util.ScanCodeUtils;
import com.calvolor.mart.widget.CustomDialog;

/**
 * 常用对话框
 */
public class DialogUtils {

    /**
     * 以布局创建并显示对话框，width/height 为 0 时自适应内容
     */
    public static CustomDialog createCommonDialog(int layoutId, Context context, int width, int height) {
        CustomDialog dialog = new CustomDialog(context);
        dialog.setContentView(layoutId);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // A width or height of 0 or less falls back to WRAP_CONTENT.
        lp.width = width > 0 ? width : WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = height > 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        // The dialog is already showing when it is returned, so callers fill its views after it
        // appears.
        dialog.show();
        return dialog;
    }

    /**
     * 提货凭据：订单号的条形码和二维码
     */
    public static void showCheckDialog(String orderSn, OrderDetailBean.OrderBean orderBean, Activity activity) {
        // Multiplies before dividing in integer math: a 1080 px screen gives 864 px.
        int width = DensityUtil.getScreenWidth(activity) * 4 / 5;
        CustomDialog dialog = createCommonDialog(R.layout.check_order_dialog_layout, activity, width, 0);
        ImageView barImage = (ImageView) dialog.findViewById(R.id.img_barImage);
        ImageView qrImage = (ImageView) dialog.findViewById(R.id.img_QRImage);
        barImage.setImageBitmap(BarCodeUtil.createBarcode(orderSn));
        // An image stays empty if its encoder returns null.
        qrImage.setImageBitmap(ScanCodeUtils.createImage(orderSn, 360, 360, null));
    }
}
