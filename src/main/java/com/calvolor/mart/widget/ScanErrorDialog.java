/*
 * Error prompt for scanning, shown as a borderless dialog 80% of the screen wide, with a title
 * bar, a description and one confirm button. Title, description and title-bar visibility may be
 * set before or after show: each setter stores the value, and initData copies all three into the
 * views once onCreate has found them. The confirm button and the back key both call the listener's
 * onSure. The confirm click does not dismiss the dialog, so closing it then is up to the listener.
 */
package com.calvolor.mart.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvolor.mart.R;

/**
 * 扫码错误提示对话框
 */
public class ScanErrorDialog extends Dialog {

    private CharSequence title;
    private String desc;
    /**
     * Takes View.VISIBLE, INVISIBLE or GONE and is passed to the title bar as is.
     */
    private int rlVisible = View.VISIBLE;
    private onCloseClickListener onCloseClickListener;
    private RelativeLayout rlTitle;
    private TextView tvTitle;
    private TextView tvDesc;

    public ScanErrorDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature cannot be requested once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_scan_error);
        Window window = getWindow();
        // Clears the default dialog frame so only the layout's own background and corners show.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        // For example, a 1080 px wide screen gives a 864 px wide dialog.
        lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
        window.setAttributes(lp);
        // Only the button or the back key can close the dialog.
        setCanceledOnTouchOutside(false);
        // 返回键关闭时与点"确定"相同
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (onCloseClickListener != null) {
                    onCloseClickListener.onSure();
                }
            }
        });

        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        tvTitle = (TextView) findViewById(R.id.tv_title_text_middle);
        tvDesc = (TextView) findViewById(R.id.tv_content);
        Button btnSure = (Button) findViewById(R.id.btn_commit);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCloseClickListener != null) {
                    onCloseClickListener.onSure();
                }
            }
        });
        // Shows any values the setters stored before the dialog was first shown.
        initData();
    }

    private void initData() {
        // Before onCreate the views are not found yet; the setters then only store values, and
        // onCreate applies them later.
        if (tvTitle == null) {
            return;
        }
        tvTitle.setText(title);
        tvDesc.setText(desc);
        rlTitle.setVisibility(rlVisible);
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        initData();
    }

    public void setDesc(String desc) {
        this.desc = desc;
        initData();
    }

    public void setRlVisible(int visibility) {
        this.rlVisible = visibility;
        initData();
    }

    public void setOnCloseClickListener(ScanErrorDialog.onCloseClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    /**
     * The listener receives both the confirm click and a back-key cancel.
     */
    public interface onCloseClickListener {
        void onSure();
    }
}
