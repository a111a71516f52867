/*
 * LRecyclerView subclass with no added behavior; its one constructor hands context and attributes
 * to LRecyclerView so XML can inflate it.
 */
package com.calvolor.mart.widget.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

/**
 * 分类页商品列表使用的 LRecyclerView
 */
public class RichLRecycleView extends LRecyclerView {

    public RichLRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
