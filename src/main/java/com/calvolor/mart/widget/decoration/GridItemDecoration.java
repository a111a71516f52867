/*
 * Item decoration that splits a pixel spacing evenly among a grid's columns and puts it above
 * every row but the first, with none at the outer edges.
 */
package com.calvolor.mart.widget.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格条目间距（像素），只加在条目之间
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public GridItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views with no adapter position, such as ones being removed, get no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Other layout managers count as one column: no side offsets, and a gap above every item
        // but the first.
        int spanCount = 1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        // The column assumes every item spans one cell. Left plus right comes to space -
        // space/spanCount for each item, so cells stay equal: space 12 and 3 columns give
        // left/right 0/8, 4/4 and 8/0.
        int column = position % spanCount;
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        // Items in the first row, positions 0..spanCount-1, get no top offset.
        if (position >= spanCount) {
            outRect.top = space;
        }
    }
}
