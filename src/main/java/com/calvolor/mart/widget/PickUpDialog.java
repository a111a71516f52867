/*
 * Dialog showing a pickup barcode image, its number and a title. Title, bitmap and number are
 * stored in fields and pushed into the views by initData, so the setters can be called before or
 * after the dialog is shown. Before onCreate the setters only store; onCreate applies the stored
 * values once the views exist.
 */
package com.calvolor.mart.widget;

import android.app.Activity;
import android.app.Dialog;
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
 * 自提码对话框：显示订单号的条形码
 */
public class PickUpDialog extends Dialog {

    private CharSequence title;
    private Bitmap bitmap;
    private String num;
    private onCloseClickListener onCloseClickListener;
    private TextView tvTitle;
    private ImageView ivBarCode;
    private TextView tvNum;

    public PickUpDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pick_up);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 90% of the screen width, and touches outside do not close the dialog.
        lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9f);
        window.setAttributes(lp);
        setCanceledOnTouchOutside(false);

        tvTitle = (TextView) findViewById(R.id.tv_title_text_middle);
        ivBarCode = (ImageView) findViewById(R.id.iv_barCode);
        tvNum = (TextView) findViewById(R.id.tv_barCode);
        Button btnClose = (Button) findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button does not dismiss the dialog itself; closing is left to the
                // listener, and with no listener set the button does nothing.
                if (onCloseClickListener != null) {
                    onCloseClickListener.onCloseClick();
                }
            }
        });
        initData();
    }

    private void initData() {
        // tvTitle stays null until onCreate has looked up the views, which marks that there is
        // nothing to update yet.
        if (tvTitle == null) {
            return;
        }
        tvTitle.setText(title);
        ivBarCode.setImageBitmap(bitmap);
        tvNum.setText(num);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Overrides Dialog.setTitle so the text goes into the layout's title view instead of the
        // window title, which FEATURE_NO_TITLE removes.
        this.title = title;
        initData();
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        initData();
    }

    public void setNum(String num) {
        this.num = num;
        initData();
    }

    public void setOnCloseClickListener(PickUpDialog.onCloseClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    public interface onCloseClickListener {
        void onCloseClick();
    }
}
