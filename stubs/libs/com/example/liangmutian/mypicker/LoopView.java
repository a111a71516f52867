// Stand-in for the not-served mypicker library: the wheel view that LoopTimerTask, MyTimerTask and MessageHandler drive.
package com.example.liangmutian.mypicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * A wheel of text items. The item at {@code positon} sits in the middle row when {@code totalScrollY} is 0; every
 * {@code l * h} pixels of {@code totalScrollY} move the wheel on by one item. A fling runs a LoopTimerTask, a tap on
 * a row runs a MyTimerTask to that row; both end with message 2000, which settles the wheel on the nearest item and
 * then reports the selection (message 3000).
 */
public class LoopView extends View {
    private static final int ITEMS_VISIBLE = 7;

    Handler handler;
    int totalScrollY;
    boolean isLoop = true;
    int positon;
    float l = 2.0F;
    int h;
    List<String> arrayList = new ArrayList<>();

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private final int mMinFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private Timer mTimer;
    private float mLastY;
    private float mDownY;
    private LoopListener mListener;

    public interface LoopListener {
        void onItemSelect(int item);
    }

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new MessageHandler(this);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        mTextPaint.setTextSize(textSize);
        mTextPaint.setColor(0xFFAFAFAF);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mCenterPaint.setTextSize(textSize);
        mCenterPaint.setColor(0xFF313131);
        mCenterPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(Color.LTGRAY);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        h = (int) Math.ceil(fm.descent - fm.ascent);
        mMinFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public void setArrayList(List<String> items) {
        arrayList = items != null ? items : new ArrayList<String>();
        totalScrollY = 0;
        invalidate();
    }

    public void setInitPosition(int position) {
        positon = position;
        totalScrollY = 0;
        invalidate();
    }

    public void setListener(LoopListener listener) {
        mListener = listener;
    }

    private float itemHeight() {
        return l * h;
    }

    /** The item index in the middle row. */
    static int getSelectItem(LoopView loopView) {
        int size = loopView.arrayList.size();
        if (size == 0) {
            return 0;
        }
        int item = loopView.positon + Math.round(loopView.totalScrollY / loopView.itemHeight());
        if (loopView.isLoop) {
            return ((item % size) + size) % size;
        }
        return Math.max(0, Math.min(size - 1, item));
    }

    /** Scrolling has stopped: settle on the nearest item, then report it. */
    static void b(LoopView loopView) {
        loopView.align();
        loopView.handler.sendEmptyMessage(3000);
    }

    private void align() {
        totalScrollY = Math.round(Math.round(totalScrollY / itemHeight()) * itemHeight());
        invalidate();
    }

    /** Reports the selected item. */
    void c() {
        if (mListener != null && !arrayList.isEmpty()) {
            mListener.onItemSelect(getSelectItem(this));
        }
    }

    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void fling(float velocityY) {
        cancelTimer();
        mTimer = new Timer();
        mTimer.schedule(new LoopTimerTask(this, velocityY, mTimer), 0, 10);
    }

    private void scrollToItem(int item) {
        cancelTimer();
        mTimer = new Timer();
        mTimer.schedule(new MyTimerTask(this, item, mTimer), 0, 10);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (ITEMS_VISIBLE * itemHeight()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = arrayList.size();
        if (size == 0) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        int base = positon + (int) Math.floor(totalScrollY / itemHeight);
        float offset = totalScrollY - (float) Math.floor(totalScrollY / itemHeight) * itemHeight;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        int half = ITEMS_VISIBLE / 2 + 1;
        for (int k = -half; k <= half; k++) {
            int index = base + k;
            if (isLoop) {
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float y = centerY + k * itemHeight - offset;
            boolean centre = Math.abs(y - centerY) < itemHeight / 2f;
            canvas.drawText(String.valueOf(arrayList.get(index)), centerX, y + baselineShift,
                    centre ? mCenterPaint : mTextPaint);
        }
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, mLinePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelTimer();
                mLastY = mDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                totalScrollY += (int) (mLastY - event.getY());
                mLastY = event.getY();
                if (!isLoop) {
                    int min = (int) (-positon * itemHeight());
                    int max = (int) ((arrayList.size() - 1 - positon) * itemHeight());
                    totalScrollY = Math.max(min, Math.min(max, totalScrollY));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocityY = mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (Math.abs(velocityY) > mMinFlingVelocity) {
                    fling(velocityY);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(event.getY() - mDownY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    align();
                    int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight());
                    int target = getSelectItem(this) + rows;
                    if (rows != 0 && (isLoop || (target >= 0 && target < arrayList.size()))) {
                        scrollToItem(target);
                    } else {
                        handler.sendEmptyMessage(3000);
                    }
                } else {
                    b(this);
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelTimer();
        super.onDetachedFromWindow();
    }
}
