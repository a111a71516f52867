/*
 * Subclass of RichRecyclerView, so nested scrolling is off, with stop() added to halt a scroll
 * already in progress.
 */
package com.calvolor.mart.widget.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.calvolor.mart.widget.RichRecyclerView;

/**
 * 首页横向滚动的商品条（与 RichRecyclerView 共用 rrv_flash_sale 的绑定）
 */
public class AutoPollRecyclerView extends RichRecyclerView {

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 停止正在进行的滚动
     */
    public void stop() {
        // Stops a fling or smooth scroll; the list stays where it is.
        stopScroll();
    }
}
