// Stand-in for the not-served AutoLayout library: a RelativeLayout that keeps its children's sizes as declared.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AutoRelativeLayout extends RelativeLayout {

    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
