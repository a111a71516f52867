/*
 * Bottom sheet for choosing a shopping bag: small or large bag, a count with plus and minus, do
 * not use, and confirm. The dialog only wires clicks: each one goes to the listener, with the two
 * bag views or the count view passed along so the listener changes selection and text itself. The
 * small bag starts selected each time the content is created. No button dismisses the dialog, so
 * the listener must close it.
 */
package com.calvolor.mart.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calvolor.mart.R;

/**
 * 选择购物袋对话框：小袋/大袋、数量加减、不使用购物袋、确定
 */
public class SelectReticuleDialog extends Dialog {

    /**
     * With no listener set, every button in the dialog does nothing.
     */
    private onCloseClickListener onCloseClickListener;

    public SelectReticuleDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_select_reticule);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width and anchored to the bottom, so the dialog sits along the bottom edge of the
        // screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        final TextView tvSmall = (TextView) findViewById(R.id.tv_reticule_small);
        final TextView tvBig = (TextView) findViewById(R.id.tv_reticule_big);
        final TextView tvNum = (TextView) findViewById(R.id.tv_goodsNum);
        // Starts with the small bag chosen; switching selection is left to onSmall and onBig.
        tvSmall.setSelected(true);
        tvSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCloseClickListener != null) {
                    // Both bag views are passed, so the listener can select one and clear the
                    // other.
                    onCloseClickListener.onSmall(tvSmall, tvBig);
                }
            }
        });
        tvBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCloseClickListener != null) {
                    onCloseClickListener.onBig(tvSmall, tvBig);
                }
            }
        });
        findViewById(R.id.tv_reticule_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCloseClickListener != null) {
                    // The listener reads and rewrites the count shown in this view; the dialog
                    // keeps no count itself.
                    onCloseClickListener.onAdd(tvNum);
                }
            }
        });
        findViewById(R.id.tv_reticule_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCloseClickListener != null) {
                    onCloseClickListener.onDel(tvNum);
                }
            }
        });
        findViewById(R.id.btn_notUse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCloseClickListener != null) {
                    // Reported apart from onSure, so the listener can tell skipping a bag from
                    // confirming one.
                    onCloseClickListener.onUnUse();
                }
            }
        });
        findViewById(R.id.btn_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCloseClickListener != null) {
                    onCloseClickListener.onSure();
                }
            }
        });
    }

    public void setOnCloseClickListener(SelectReticuleDialog.onCloseClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    /**
     * The listener receives every click in the dialog.
     */
    public interface onCloseClickListener {
        void onSmall(TextView tvSmall, TextView tvBig);

        void onBig(TextView tvSmall, TextView tvBig);

        void onUnUse();

        void onSure();

        void onAdd(TextView textView);

        void onDel(TextView textView);
    }
}
