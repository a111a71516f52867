// Stand-in for the not-served CommonPullToRefresh library: a layout whose content can be pulled down to refresh.
package com.chanven.lib.cptr;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.chanven.lib.cptr.indicator.PtrIndicator;

public class PtrFrameLayout extends ViewGroup {
    private static final float RESISTANCE = 1.7f;
    /**
     * One duration serves every move in this stub; the library defaults to 200 ms for closing
     * after a short pull and 1000 ms for closing the header after a refresh, and lets both be set.
     */
    private static final int DURATION = 200;

    private View mHeaderView;
    private View mContent;
    private PtrHandler mPtrHandler;
    private PtrIndicator mPtrIndicator = new PtrIndicator();
    private boolean mRefreshing;
    private boolean mDragging;
    private float mDownY;
    private float mLastY;
    private final int mTouchSlop;
    private ValueAnimator mAnimator;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildAt(0);
    }

    public void setHeaderView(View header) {
        mHeaderView = header;
        addView(header, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    public void setPtrIndicator(PtrIndicator indicator) {
        indicator.setHeaderHeight(mPtrIndicator.getHeaderHeight());
        indicator.setRatioOfHeaderHeightToRefresh(mPtrIndicator.getRatioOfHeaderHeightToRefresh());
        indicator.setCurrentPos(mPtrIndicator.getCurrentPosY());
        mPtrIndicator = indicator;
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        mPtrIndicator.setRatioOfHeaderHeightToRefresh(ratio);
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void refreshComplete() {
        if (!mRefreshing) {
            return;
        }
        mRefreshing = false;
        mPtrIndicator.onUIRefreshComplete();
        animateTo(0);
    }

    private void startRefresh() {
        mRefreshing = true;
        animateTo(mPtrIndicator.getHeaderHeight());
        if (mPtrHandler != null) {
            mPtrHandler.onRefreshBegin(this);
        }
    }

    private boolean canDoRefresh() {
        return mPtrHandler != null && mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // A disabled frame still takes pulls in this stub, and pulls work without a header; the
        // library passes events straight on when the frame is disabled or has no header or
        // content.
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = e.getY();
                mDragging = false;
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - mLastY;
                mLastY = e.getY();
                if (!mDragging) {
                    if (mRefreshing || e.getY() - mDownY <= mTouchSlop || !canDoRefresh()) {
                        return super.dispatchTouchEvent(e);
                    }
                    mDragging = true;
                    cancelAnimation();
                    dy = e.getY() - mDownY - mTouchSlop;
                    sendCancelToChildren(e);
                } else if (dy > 0) {
                    canDoRefresh();   // lets the handler follow the pull
                }
                movePos(mPtrIndicator.getCurrentPosY() + (int) (dy / RESISTANCE));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging) {
                    return super.dispatchTouchEvent(e);
                }
                mDragging = false;
                // A refresh starts only on release in this stub; the library can also be set, with
                // setPullToRefresh, to start it during the pull once the offset is reached.
                mPtrIndicator.onRelease();
                if (mPtrIndicator.isOverOffsetToRefresh()) {
                    startRefresh();
                } else {
                    animateTo(0);
                }
                return true;
            default:
                return super.dispatchTouchEvent(e);
        }
    }

    private void sendCancelToChildren(MotionEvent e) {
        MotionEvent cancel = MotionEvent.obtain(e);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private void movePos(int to) {
        if (to < 0) {
            to = 0;
        }
        int delta = to - mPtrIndicator.getCurrentPosY();
        if (delta == 0) {
            return;
        }
        mPtrIndicator.setCurrentPos(to);
        if (mHeaderView != null) {
            mHeaderView.offsetTopAndBottom(delta);
        }
        mContent.offsetTopAndBottom(delta);
        invalidate();
    }

    private void animateTo(int to) {
        cancelAnimation();
        mAnimator = ValueAnimator.ofInt(mPtrIndicator.getCurrentPosY(), to);
        mAnimator.setDuration(DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                movePos((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private void cancelAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int height = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            if (child == mHeaderView) {
                mPtrIndicator.setHeaderHeight(height);
            } else {
                contentHeight = Math.max(contentHeight, height);
            }
        }
        setMeasuredDimension(
                resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offset = mPtrIndicator.getCurrentPosY();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin + offset;
            if (child == mHeaderView) {
                top -= child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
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
