/*
 * Plain Dialog subclass adding no behaviour; the second constructor applies a theme style
 * resource.
 */
package com.calvolor.mart.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * 通用对话框：内容布局和窗口大小由创建者（DialogUtils.createCommonDialog）设置
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
