/*
 * Item decoration that leaves a 5dp gap before every item except the adapter's first: on the left
 * for horizontal lists, on top otherwise. When drawDivider is set, onDraw fills each gap with the
 * window background color. getItemOffsets reserves the space and onDraw paints exactly that space,
 * so both rely on the same size and the same orientation test.
 */
package com.calvolor.mart.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calvolor.mart.R;
import com.calvolor.mart.util.DensityUtil;

/**
 * 列表条目间隔：orientation 为 LinearLayoutManager.HORIZONTAL / VERTICAL，
 * drawDivider 为 true 时在间隔中画分割线颜色
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final boolean drawDivider;
    private final int size;
    private final Paint paint = new Paint();

    public DividerItemDecoration(Context context, int orientation, boolean drawDivider) {
        this.orientation = orientation;
        this.drawDivider = drawDivider;
        // The gap is fixed at 5dp, converted to pixels once for this context.
        this.size = DensityUtil.dp2px(context, 5);
        paint.setColor(ContextCompat.getColor(context, R.color.bg_window_color));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The first item gets no gap, so spacing appears only between items.
        if (parent.getChildAdapterPosition(view) == 0) {
            return;
        }
        // Any orientation value other than HORIZONTAL is handled as vertical.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.left = size;
        } else {
            outRect.top = size;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!drawDivider) {
            return;
        }
        // Only children currently attached are drawn, each getting a strip in the gap reserved
        // before it.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == 0) {
                continue;
            }
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // Horizontal: a strip size pixels wide just left of the child, as tall as the
                // child; vertical: a strip size pixels tall just above it, as wide as the child.
                c.drawRect(child.getLeft() - size, child.getTop(), child.getLeft(), child.getBottom(), paint);
            } else {
                c.drawRect(child.getLeft(), child.getTop() - size, child.getRight(), child.getTop(), paint);
            }
        }
    }
}
