/*
 * Confirm/cancel dialog whose texts, flags and listeners all come from the
 * DialogManager.DialogParams given at construction. Cancel behaviour is applied in the
 * constructor. The layout, the transparent 80%-wide window and the text binding happen in
 * onCreate, which runs when the dialog is first shown. Either button dismisses the dialog and then
 * calls its listener with this dialog.
 */
package com.calvolor.mart.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calvolor.mart.R;
import com.calvolor.mart.util.DialogManager;

/**
 * 确认/取消对话框，由 DialogManager.Builder 创建
 */
public class OHMenuDialog extends Dialog {

    private final DialogManager.DialogParams params;

    public OHMenuDialog(DialogManager.DialogParams params) {
        super(params.context);
        this.params = params;
        setCancelable(params.cancelable);
        setCanceledOnTouchOutside(params.canceledOnTouchOutside);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_oh_menu);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 80% of the screen width in pixels, for example 1080 becomes 864.
        lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
        window.setAttributes(lp);

        TextView tvTitle = (TextView) findViewById(R.id.tv_dialog_title);
        TextView tvDes = (TextView) findViewById(R.id.tv_dialog_des);
        TextView tvCancel = (TextView) findViewById(R.id.tv_dialog_cancel);
        TextView tvConfirm = (TextView) findViewById(R.id.tv_dialog_confirm);
        View divider = findViewById(R.id.v_dialog_divider);

        tvTitle.setText(params.titleText);
        // An empty or null title or description hides its view rather than leaving a blank line.
        tvTitle.setVisibility(TextUtils.isEmpty(params.titleText) ? View.GONE : View.VISIBLE);
        tvDes.setText(params.desText);
        tvDes.setVisibility(TextUtils.isEmpty(params.desText) ? View.GONE : View.VISIBLE);
        // Empty button texts keep whatever text the layout defines.
        if (!TextUtils.isEmpty(params.cancelText)) {
            tvCancel.setText(params.cancelText);
        }
        if (!TextUtils.isEmpty(params.confirmText)) {
            tvConfirm.setText(params.confirmText);
        }
        // With only the confirm button shown, the divider between the buttons is hidden too.
        if (params.onlyShowConfirm) {
            tvCancel.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means a listener that opens another dialog or finishes the
                // activity sees this one already closing. With a null listener the button just
                // closes the dialog.
                dismiss();
                if (params.onCancelClickListener != null) {
                    params.onCancelClickListener.onCancelClick(OHMenuDialog.this);
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (params.onConfirmClickListener != null) {
                    params.onConfirmClickListener.onConfirmClick(OHMenuDialog.this);
                }
            }
        });
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(OHMenuDialog dialog);
    }

    public interface OnCancelClickListener {
        void onCancelClick(OHMenuDialog dialog);
    }
}
