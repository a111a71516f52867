/*
 * ListView that measures tall enough to show every row, so an outer ScrollView does the scrolling
 * instead.
 */
package com.calvolor.mart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不滚动的 ListView：高度撑开显示全部条目，用于 ScrollView 中
 */
public class NoScrollListView extends ListView {

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is shifted right by 2 so that it stays clear of the two high bits where a
        // MeasureSpec keeps its mode. AT_MOST with that bound lets the list report the full height
        // of all rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
