/*
 * Two-page container for a product detail screen: the first child is the upper page and the second
 * the lower page, each measured to the container's full size and stacked one below the other.
 * moveLen, from 0 (upper page shown) down to minus the height (lower page shown), shifts both in
 * onLayout. dispatchTouchEvent takes over a vertical drag when the upper page is at its bottom and
 * the finger moves up, or when the lower page is at its top, pull-down is allowed and the finger
 * moves down. On release the drag snaps to a page by a one-third rule and animates there.
 */
package com.calvolor.mart.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * 商品详情的上下两页容器：第一个子 View 是上页（商品信息），第二个是下页（图文详情）。
 * 上页滑到底后继续上拉切到下页；在下页且允许下拉（setCanPullDown(true)，即详情已在顶部）、下页也已在顶部时下拉回到上页。
 */
public class ScrollViewContainer extends RelativeLayout {

    /**
     * Snap animation length in milliseconds.
     */
    private static final int DURATION = 250;

    /**
     * Minimum finger travel in pixels before a move can count as a page drag, so taps and small
     * jitters still reach the children.
     */
    private final int touchSlop;
    /**
     * Set by the caller; while false the lower page cannot be pulled back to the upper one.
     */
    private boolean canPullDown = true;
    /**
     * 0 for the upper page, 1 for the lower one; changed only when a drag is released.
     */
    private int currentPage;
    /**
     * Vertical offset of the upper page, kept between minus the height and 0 by moveTo.
     */
    private float moveLen;
    private float downY;
    private float lastY;
    /**
     * True from the moment this container claims a gesture until the finger lifts; while true the
     * children get no more events from it.
     */
    private boolean dragging;
    private ValueAnimator animator;

    public ScrollViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCanPullDown(boolean canPullDown) {
        this.canPullDown = canPullDown;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        // Children after the second are not measured or laid out.
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = getMeasuredHeight();
        // With a height of 1000 and moveLen -400, the upper page is laid out from -400 to 600 and
        // the lower page from 600 to 1600.
        int top = (int) moveLen;
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            child.layout(0, top, child.getMeasuredWidth(), top + height);
            top += height;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With fewer than two children there is no second page, so touches pass straight through.
        if (getChildCount() < 2) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // downY decides whether the slop is passed; lastY gives the step of each move.
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                // Direction comes from total travel since the down event, not from the last step.
                if (!dragging && Math.abs(ev.getY() - downY) > touchSlop) {
                    boolean up = ev.getY() < downY;
                    // The upper page may be left only when it cannot scroll further down; the
                    // lower page may be left only when it cannot scroll further up and pull-down
                    // is allowed.
                    if ((currentPage == 0 && up && !getChildAt(0).canScrollVertically(1))
                            || (currentPage == 1 && !up && canPullDown && !getChildAt(1).canScrollVertically(-1))) {
                        dragging = true;
                        // Stops a snap animation still running, so the finger takes over from the
                        // current offset.
                        cancelAnimation();
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        // A copy of the event turned into a cancel tells the children their
                        // gesture is over, so a child list does not keep scrolling or fire a
                        // click.
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (dragging) {
                    // Only the step of this move is applied, so the slop distance travelled before
                    // the drag began does not move the pages.
                    moveTo(moveLen + dy);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    int height = getMeasuredHeight();
                    if (currentPage == 0) {
                        // From the upper page, dragging past a third of the height switches: with
                        // height 900, moveLen -301 moves to page 1 and -299 snaps back.
                        currentPage = moveLen < -height / 3f ? 1 : 0;
                    } else {
                        // From the lower page, pulling down more than a third of the height, i.e.
                        // past -600 for a height of 900, returns to page 0.
                        currentPage = moveLen > -height * 2 / 3f ? 0 : 1;
                    }
                    animateTo(currentPage == 0 ? 0 : -height);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void moveTo(float to) {
        // Clamps so neither page can be pulled past its edge, then relayouts, because the offset
        // is applied in onLayout.
        moveLen = Math.max(-getMeasuredHeight(), Math.min(0, to));
        requestLayout();
    }

    private void animateTo(float to) {
        // Only one snap animation runs at a time; it always starts from the current offset.
        cancelAnimation();
        animator = ValueAnimator.ofFloat(moveLen, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops a running snap so its updates do not relayout a detached view.
        cancelAnimation();
        super.onDetachedFromWindow();
    }
}
