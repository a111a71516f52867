/*
 * A RecyclerView built from XML that turns off nested scrolling, so it sends no nested scroll
 * events to a scrolling parent that holds it.
 */
package com.calvolor.mart.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 嵌在列表或 ScrollView 中的 RecyclerView：不参与嵌套滚动，随外层一起滑动
 */
public class RichRecyclerView extends RecyclerView {

    public RichRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }
}
