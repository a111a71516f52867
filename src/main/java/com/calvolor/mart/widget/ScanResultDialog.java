/*
 * Bottom sheet for a scanned product: name, price, a quantity with plus and minus, close and
 * add-to-cart. The dialog only forwards clicks: plus, minus and add-to-cart pass the quantity
 * TextView to the listener, which reads and rewrites it itself, and the goodsNum field is not
 * updated by those clicks. Title and quantity setters update the views at once when they exist.
 * setPrice only stores the price; it reaches the screen in onCreate or on a later notifyPrice
 * call.
 */
package com.calvolor.mart.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calvolor.mart.R;

/**
 * 扫码商品结果对话框：商品名、价格、数量加减、加入购物车
 */
public class ScanResultDialog extends Dialog {

    private CharSequence title;
    private String price;
    /**
     * Starts at 0, so without setGoodsNum the quantity shows "0".
     */
    private int goodsNum;
    private onClickListener onClickListener;
    private TextView tvTitle;
    private TextView tvPrice;
    private TextView tvGoodsNum;

    public ScanResultDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_scan_result);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width and anchored to the bottom, so the dialog sits along the bottom edge of the
        // screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        // Only the close button, add-to-cart or the back key can end the dialog.
        setCanceledOnTouchOutside(false);
        // 返回键关闭时与点关闭相同
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (onClickListener != null) {
                    // The back key reports cancel just like the close button; the dialog is
                    // already dismissed by then.
                    onClickListener.cancel();
                }
            }
        });

        tvTitle = (TextView) findViewById(R.id.tv_goodsName);
        tvPrice = (TextView) findViewById(R.id.tv_goodsPrice);
        tvGoodsNum = (TextView) findViewById(R.id.tv_goodsNum);
        findViewById(R.id.tv_goods_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // The listener gets the view itself and must change its text; the dialog keeps
                    // no count of its own here.
                    onClickListener.addNum(tvGoodsNum);
                }
            }
        });
        findViewById(R.id.tv_goods_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.delNum(tvGoodsNum);
                }
            }
        });
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // This button does not dismiss the dialog; the listener must do it.
                    onClickListener.cancel();
                }
            }
        });
        findViewById(R.id.tv_add_shop_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.addShopCart(tvGoodsNum);
                }
            }
        });
        tvTitle.setText(title);
        tvGoodsNum.setText(String.valueOf(goodsNum));
        // Shows a price that was stored before the dialog was shown.
        notifyPrice();
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
        if (tvGoodsNum != null) {
            tvGoodsNum.setText(String.valueOf(goodsNum));
        }
    }

    public void setPrice(String price) {
        // Does not touch the view, so a price set after show stays hidden until notifyPrice is
        // called.
        this.price = price;
    }

    /**
     * 把 setPrice 设置的价格显示出来
     */
    public void notifyPrice() {
        if (tvPrice != null) {
            tvPrice.setText(price);
        }
    }

    /**
     * Must be set before the user taps; with no listener every button does nothing.
     */
    public void setonClickListener(ScanResultDialog.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface onClickListener {
        void addNum(TextView tv_goodsNum);

        void delNum(TextView tv_goodsNum);

        void cancel();

        void addShopCart(TextView tv_goodsNum);
    }
}
