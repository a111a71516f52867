/*
 * BridgeWebView that sorts each scroll change into one of three listener calls: at the top, at the
 * bottom, or in between. Nothing is reported until a listener is set.
 */
package com.calvolor.mart.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * 报告滚动位置（到顶、到底、中间）的 BridgeWebView
 */
public class ScrollBridgeWebView extends BridgeWebView {

    private OnScrollChangeListener onScrollChangeListener;

    public ScrollBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(ScrollBridgeWebView.OnScrollChangeListener onScrollChangeListener) {
        this.onScrollChangeListener = onScrollChangeListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangeListener == null) {
            return;
        }
        // Top is tested first, so a page too short to scroll always reports onPageTop; t can also
        // go below 0 during overscroll.
        if (t <= 0) {
            onScrollChangeListener.onPageTop(l, t, oldl, oldt);
        } else if (!canScrollVertically(1)) {
            onScrollChangeListener.onPageEnd(l, t, oldl, oldt);
        } else {
            onScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangeListener {
        void onPageEnd(int l, int t, int oldl, int oldt);

        void onPageTop(int l, int t, int oldl, int oldt);

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
