/*
 * Dialog that shows a member's code text, balance, points, barcode and QR code bitmaps and avatar.
 * Values are passed through the setters and copied into the views only once, by initData during
 * onCreate, so they must be set before the dialog is first shown; later setter calls do not
 * refresh the views. Clicks on the close button and on either code image are forwarded to a single
 * onCloseClickListener, and the dialog never dismisses itself in this code. The window is made
 * full screen with a transparent background and a fixed 360dp width.
 */
package com.calvolor.mart.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.calvolor.mart.R;
import com.calvolor.mart.config.glideutils.ImageLoadUtils;
import com.calvolor.mart.util.DensityUtil;

/**
 * MemberCodeDialog
 */
public class MemberCodeDialog extends Dialog {

    private Context context;
    private Button btnClose;
    private TextView tv_orderCode;
    private ImageView iv_bar_code;
    private String userCode;
    private onCloseClickListener onCloseClickListener;
    private ImageView iv_qr_code;
    private TextView tv_balanceNum;
    private TextView tv_integralNum;
    private String balanceNum;
    private String integralNum;
    private String headUrl;
    private RoundedImageView iv_head_icon;
    private Bitmap barCodeBitmap;
    private Bitmap QRCodeBitmap;

    /**
     * The context is kept for the dp conversion and avatar loading.
     */
    public MemberCodeDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initWindow must run before setContentView, because Android allows requestWindowFeature
        // only before content is added.
        super.onCreate(savedInstanceState);
        //1.设置Window属性
        initWindow();
        //2.设置布局文件
        setContentView(R.layout.pop_bar_member_code);
        //3.设置属性
        setCanceledOnTouchOutside(false);
        //4.获取控件
        initView();
        //5.填充数据
        initData();
        //6.填充事件
        initEvent();
    }

    private void initEvent() {
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, clicks on the close button are ignored.
                if(onCloseClickListener!=null){
                    onCloseClickListener.onCloseClick();
                }
            }
        });
        // Tapping either the barcode or the QR code calls onRefreshClick.
        iv_bar_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onCloseClickListener!=null){
                    onCloseClickListener.onRefreshClick();
                }
            }
        });

        iv_qr_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onCloseClickListener!=null){
                    onCloseClickListener.onRefreshClick();
                }
            }
        });
    }

    private void initData() {
        // Each field left null keeps the layout's default content.
        if(userCode!=null){
            tv_orderCode.setText(userCode);
        }
        if(balanceNum!=null){
            tv_balanceNum.setText(balanceNum);
        }
        if(integralNum!=null){
            tv_integralNum.setText(integralNum);
        }
        if(headUrl!=null){
        }
        if(barCodeBitmap!=null){
            iv_bar_code.setImageBitmap(barCodeBitmap);
        }
        if(QRCodeBitmap!=null){
            iv_qr_code.setImageBitmap(QRCodeBitmap);
        }

        // The avatar is loaded from headUrl with icon_user_head passed along to ImageLoadUtils.
        if(headUrl!=null){
            ImageLoadUtils.loadImage(context,headUrl,iv_head_icon, R.drawable.icon_user_head);

        }
    }

    private void initView() {
        btnClose = (Button) findViewById(R.id.btn_close);
        tv_orderCode = (TextView) findViewById(R.id.tv_orderCode);
        iv_bar_code = (ImageView) findViewById(R.id.iv_bar_code);
        iv_qr_code = (ImageView) findViewById(R.id.iv_qr_code);
        tv_balanceNum = (TextView) findViewById(R.id.tv_balanceNum);
        tv_integralNum = (TextView) findViewById(R.id.tv_integralNum);
        iv_head_icon = (RoundedImageView) findViewById(R.id.iv_head_icon);
    }

    private void initWindow() {
        //去除Dialog标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = getWindow();
        // Zero decor padding keeps the width set below from being reduced by window insets.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        // FLAG_FULLSCREEN hides the status bar while the dialog is shown.
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        // Keeps the soft keyboard hidden and pans rather than resizes if it appears.
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is a fixed 360dp converted to pixels; the height wraps its content.
        lp.width = DensityUtil.dp2px(context,360f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        dialogWindow.setAttributes(lp);
    }

    public void setOnCloseClickListener(MemberCodeDialog.onCloseClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }
    /**
     * onCloseClick comes from the close button and onRefreshClick from either code image.
     */
    public interface onCloseClickListener{
        void onCloseClick();
        void onRefreshClick();
    }

    public void setUserCode(String message) {
        this.userCode = message;
    }

    public void setBalanceNum(String balanceNum) {
        this.balanceNum = balanceNum;
    }

    public void setIntegralNum(String integralNum) {
        this.integralNum = integralNum;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setBarCodeBitmap(Bitmap barCodeBitmap) {
        this.barCodeBitmap = barCodeBitmap;
    }

    public void setQRCodeBitmap(Bitmap QRCodeBitmap) {
        this.QRCodeBitmap = QRCodeBitmap;
    }
}
