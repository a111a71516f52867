/*
 * Order check dialog for scan-and-go, 90% of the screen wide: barcode and QR code images, item
 * count, order number, order time and shop name, plus a close button. Each setter stores its value
 * and calls initData, which rewrites all six views once onCreate has found them, so values can be
 * set before or after show in any order. The close button only calls the listener; it does not
 * dismiss the dialog. Touches outside are ignored, so apart from the back key, closing is left to
 * the listener.
 */
package com.calvolor.mart.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolor.mart.R;

/**
 * 扫码购订单核验对话框：订单号的条形码和二维码、订单信息
 */
public class ScanVerificationDialog extends Dialog {

    private Bitmap barCodeBitmap;
    private Bitmap QRCodeBitmap;
    private String goodsNum;
    private String orderCode;
    private String orderTime;
    private String shopName;
    private onCloseClickListener onCloseClickListener;
    private ImageView ivBarCode;
    private ImageView ivQrCode;
    private TextView tvGoodsNum;
    private TextView tvOrderCode;
    private TextView tvOrderTime;
    private TextView tvShopName;

    public ScanVerificationDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_scan_verification);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        // For example, a 1080 px wide screen gives a 972 px wide dialog.
        lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9f);
        window.setAttributes(lp);
        setCanceledOnTouchOutside(false);

        ivBarCode = (ImageView) findViewById(R.id.iv_bar_code);
        ivQrCode = (ImageView) findViewById(R.id.iv_qr_code);
        tvGoodsNum = (TextView) findViewById(R.id.tv_goodsNum);
        tvOrderCode = (TextView) findViewById(R.id.tv_orderCode);
        tvOrderTime = (TextView) findViewById(R.id.tv_orderTime);
        tvShopName = (TextView) findViewById(R.id.tv_shopName);
        Button btnClose = (Button) findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCloseClickListener != null) {
                    onCloseClickListener.onCloseClick();
                }
            }
        });
        // Applies values that were set before the dialog was first shown.
        initData();
    }

    private void initData() {
        // All views are found together in onCreate, so one check covers them; before onCreate the
        // setters only store values.
        if (ivBarCode == null) {
            return;
        }
        ivBarCode.setImageBitmap(barCodeBitmap);
        ivQrCode.setImageBitmap(QRCodeBitmap);
        // A null count shows an empty line; otherwise the count is placed in the fixed count text,
        // so "3" appears inside that text rather than alone.
        tvGoodsNum.setText(goodsNum == null ? "" : "共" + goodsNum + "件商品");
        tvOrderCode.setText(orderCode);
        tvOrderTime.setText(orderTime);
        // A null time hides the line so no empty row takes space; an empty string still shows it.
        tvOrderTime.setVisibility(orderTime == null ? View.GONE : View.VISIBLE);
        tvShopName.setText(shopName);
    }

    public void setBarCodeBitmap(Bitmap barCodeBitmap) {
        this.barCodeBitmap = barCodeBitmap;
        initData();
    }

    public void setQRCodeBitmap(Bitmap QRCodeBitmap) {
        this.QRCodeBitmap = QRCodeBitmap;
        initData();
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
        initData();
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
        initData();
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
        initData();
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
        initData();
    }

    /**
     * The listener decides what closing means; the button itself keeps the dialog open.
     */
    public void setOnCloseClickListener(ScanVerificationDialog.onCloseClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    public interface onCloseClickListener {
        void onCloseClick();
    }
}
