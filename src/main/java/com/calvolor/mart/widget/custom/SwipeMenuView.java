/*
 * Row container that lays its first child (the content) at full width and every later child to its
 * right as a menu, then reveals the menu by scrolling the whole view left. Measuring sizes the
 * view to the content and gives menus the content's height; layout adds the menu widths up into
 * menuWidth, which bounds all scrolling. Touch handling takes over a horizontal drag once it
 * passes the touch slop, follows the finger, and on release snaps open or shut with an
 * OverScroller whose steps computeScroll applies each frame. Children need MarginLayoutParams,
 * which the generate methods supply.
 */
package com.calvolor.mart.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

/**
 * 左滑显示菜单的条目容器：第一个子 View 是内容，其后的子 View 是排在内容右侧的菜单（如删除按钮）
 */
public class SwipeMenuView extends ViewGroup {

    /**
     * Minimum finger travel in pixels before a move counts as a drag, taken from the platform
     * configuration.
     */
    private final int touchSlop;
    private final OverScroller scroller;
    /**
     * When false, touches get default handling and the menu is held closed.
     */
    private boolean swipeEnable = true;
    /**
     * True from the move that passed the slop until the finger lifts or the gesture is cancelled;
     * reset on each ACTION_DOWN.
     */
    private boolean dragging;
    /**
     * downX and downY mark where the gesture began, for comparing horizontal and vertical travel;
     * lastX is the previous move's x, so each move scrolls by the change since then.
     */
    private float downX;
    private float downY;
    private float lastX;
    /**
     * Total width of the visible menu children including margins, rebuilt in each layout; scrollX
     * is kept within 0..menuWidth.
     */
    private int menuWidth;

    public SwipeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new OverScroller(context);
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        // Disabling also stops any snap animation and closes the menu at once, so no row stays
        // half open.
        if (!swipeEnable) {
            scroller.abortAnimation();
            scrollTo(0, 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        // With no children or a GONE content, the content size stays 0 and menus get height 0.
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            width = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        // Menus get the content's height exactly, e.g. a 120px-tall content makes every menu 120px
        // tall; their width comes from their own layout width, with no limit from this view.
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) menu.getLayoutParams();
            int menuWidthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    lp.leftMargin + lp.rightMargin, lp.width);
            menu.measure(menuWidthSpec, menuHeightSpec);
        }
        // The view's own size counts only the content and padding; menus lie past the right edge
        // and are reached by scrolling.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children go in one row from left to right, each starting after the previous one's right
        // margin, so the first menu begins just past the content.
        int left = getPaddingLeft();
        int top = getPaddingTop();
        // menuWidth is rebuilt here, so a menu's visibility change affects scrolling only after
        // the next layout.
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childLeft = left + lp.leftMargin;
            child.layout(childLeft, top + lp.topMargin, childLeft + child.getMeasuredWidth(),
                    top + lp.topMargin + child.getMeasuredHeight());
            left = childLeft + child.getMeasuredWidth() + lp.rightMargin;
            // Index 0 is the content; only later children add to the menu width, e.g. an 80px menu
            // and an 80px menu with a 10px left margin give 170.
            if (i > 0) {
                menuWidth += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Disabled rows never intercept, so children get touches unchanged.
        if (!swipeEnable) {
            return false;
        }
        switch (ev.getActionMasked()) {
            // A tap counts as on the content when x is left of getWidth() - scrollX, the menu's
            // left edge in view coordinates: width 400 and scrollX 150 makes x below 250 a content
            // tap, and once intercepted, onTouchEvent's ACTION_UP closes the menu since no drag
            // started.
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // 菜单打开时点在内容上：收起菜单
                return getScrollX() > 0 && ev.getX() < getWidth() - getScrollX();
            case MotionEvent.ACTION_MOVE:
                // Moves are taken from children only once they form a horizontal drag past the
                // slop.
                return startDragIfNeeded(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Disabled rows fall back to plain ViewGroup touch handling.
        if (!swipeEnable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // Claiming ACTION_DOWN keeps the rest of the gesture coming here even when no
                // child took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startDragIfNeeded(ev)) {
                    // A finger moving left (x falling) raises scrollX and opens the menu; e.g.
                    // scrollX 100, lastX 300 and x 260 give 140, clamped to 0..menuWidth.
                    int to = getScrollX() + (int) (lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth, to)), 0);
                    lastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release, a drag past half the menu snaps open and anything else closes; a tap
                // without a drag always closes. With menuWidth 170, scrollX 90 opens and 85
                // closes.
                smoothScrollTo(dragging && getScrollX() > menuWidth / 2 ? menuWidth : 0);
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    /**
     * Starts a drag when horizontal travel from the down point exceeds the slop and outweighs
     * vertical travel. lastX is reset so scrolling starts from this point rather than the down
     * point, and the parent is told not to intercept, so an enclosing vertical list keeps out of
     * the gesture.
     */
    private boolean startDragIfNeeded(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            dragging = true;
            lastX = ev.getX();
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    /**
     * Animates scrollX to x over 200 ms; invalidate brings a redraw, which calls computeScroll to
     * apply each step.
     */
    private void smoothScrollTo(int x) {
        scroller.abortAnimation();
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // While the scroller runs, each frame moves to its current x and asks for another frame;
        // it stops once the animation ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A detached row comes back closed with no animation still running, which matters when a
        // list reuses the view.
        scroller.abortAnimation();
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }

    /**
     * Only MarginLayoutParams pass, because measure and layout cast every child's params to that
     * type; other params are converted by the generate methods.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without params fill the width and wrap their height.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
