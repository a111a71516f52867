/*
 * Plain ScrollView subclass; its one constructor passes context and XML attributes to ScrollView
 * unchanged.
 */
package com.calvolor.mart.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 结算页的 ScrollView
 */
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
