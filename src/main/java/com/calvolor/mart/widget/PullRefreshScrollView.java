/*
 * ScrollView with pull-down refresh, done by translating its single child rather than scrolling.
 * dispatchTouchEvent watches every gesture. When the view is at the top, not already refreshing,
 * and the finger has moved down past the touch slop, it takes the gesture over and moves the child
 * at half the finger's speed. Releasing at or beyond the refresh distance sets refreshing, settles
 * the child at that distance and calls the pull listener; releasing earlier animates back. No new
 * pull can start until refreshCompleted is called.
 */
package com.calvolor.mart.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * 可下拉刷新的 ScrollView：在顶部下拉时内容随手指下移，超过刷新距离松手即开始刷新，
 * 刷新结束时调用 refreshCompleted() 收回
 */
public class PullRefreshScrollView extends ScrollView {

    private static final float RESISTANCE = 2f;
    private static final int REFRESH_DISTANCE_DP = 60;

    private final int touchSlop;
    private final int refreshDistance;
    private onPullToRefreshListener onPullToRefreshListener;
    private onRefreshAbleStatusChangedListener onRefreshAbleStatusChangedListener;
    private float downY;
    private float lastY;
    private float offset;
    private boolean pulling;
    private boolean refreshing;
    private boolean refreshAble;
    private ValueAnimator animator;

    public PullRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // This is 60dp in pixels, for example 180px at density 3. Because of RESISTANCE, the
        // finger must travel twice that, 360px, beyond the slop.
        refreshDistance = (int) (REFRESH_DISTANCE_DP * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Without a child there is nothing to translate, so touches pass straight through.
        if (getChildCount() == 0) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                if (!pulling && !refreshing && getScrollY() == 0 && ev.getY() - downY > touchSlop) {
                    pulling = true;
                    cancelAnimation();
                    // The first step uses only the distance past the slop, so the child does not
                    // jump by the slop itself.
                    dy = ev.getY() - downY - touchSlop;
                    // A copied ACTION_CANCEL is sent down so the ScrollView and its children drop
                    // the gesture, such as pressed states or their own scrolling, before this view
                    // consumes the rest of it.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (pulling) {
                    // Returning true keeps later moves away from the ScrollView. A finger moving
                    // 100px down gives a 50px offset; moving back up shrinks it, and moveTo clamps
                    // it at 0.
                    moveTo(offset + dy / RESISTANCE);
                    setRefreshAble(offset >= refreshDistance);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    // refreshAble reflects the last move, so the release position decides: at or
                    // past refreshDistance the refresh starts.
                    if (refreshAble) {
                        refreshing = true;
                        animateTo(refreshDistance);
                        if (onPullToRefreshListener != null) {
                            onPullToRefreshListener.onPullToRefresh();
                        }
                    } else {
                        animateTo(0);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 刷新结束：收回内容
     */
    public void refreshCompleted() {
        // Clearing refreshing first lets a new pull start while the child is still animating back.
        refreshing = false;
        setRefreshAble(false);
        animateTo(0);
    }

    private void setRefreshAble(boolean able) {
        // The listener hears only changes, not every move.
        if (refreshAble != able) {
            refreshAble = able;
            if (onRefreshAbleStatusChangedListener != null) {
                onRefreshAbleStatusChangedListener.onRefreshAble(able);
            }
        }
    }

    private void moveTo(float to) {
        offset = Math.max(0, to);
        View content = getChildAt(0);
        content.setTranslationY(offset);
    }

    private void animateTo(float to) {
        cancelAnimation();
        // Any running animation is cancelled first so two never fight over the translation;
        // nothing animates when the child is already at the target.
        if (getChildCount() == 0 || offset == to) {
            return;
        }
        animator = ValueAnimator.ofFloat(offset, to);
        animator.setDuration(200);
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
        // Stops a running animation so it does not keep moving a detached child.
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    public void setOnPullToRefreshListener(PullRefreshScrollView.onPullToRefreshListener onPullToRefreshListener) {
        this.onPullToRefreshListener = onPullToRefreshListener;
    }

    public void setOnRefreshAbleStatusChangedListener(PullRefreshScrollView.onRefreshAbleStatusChangedListener listener) {
        this.onRefreshAbleStatusChangedListener = listener;
    }

    public interface onPullToRefreshListener {
        void onPullToRefresh();
    }

    public interface onRefreshAbleStatusChangedListener {
        void onRefreshAble(boolean refreshAble);
    }
}
