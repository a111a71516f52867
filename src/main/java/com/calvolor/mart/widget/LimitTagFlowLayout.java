/*
 * Caps the tag layout at three rows. After the base TagFlowLayout measures, it replays the row
 * wrapping over visible children. If a fourth row would start, it cuts the measured height to the
 * first three rows plus vertical padding; otherwise the base height stands.
 */
package com.calvolor.mart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 最多显示 MAX_LINES 行标签的 TagFlowLayout（搜索历史），超出的行不显示
 */
public class LimitTagFlowLayout extends TagFlowLayout {

    private static final int MAX_LINES = 3;

    public LimitTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Rows wrap against the inner width. For example, with inner width 300 and tags 120 wide
        // including margins, the third tag does not fit (240 + 120 > 300) and starts row 2.
        int maxLineWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int lines = 1;
        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The cast needs each child's layout params to be MarginLayoutParams.
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 check lets a tag wider than the row still occupy a row by itself.
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                if (lines == MAX_LINES) {
                    // 后面还有行：高度只保留前 MAX_LINES 行
                    setMeasuredDimension(getMeasuredWidth(), height + lineHeight + getPaddingTop() + getPaddingBottom());
                    return;
                }
                lines++;
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
