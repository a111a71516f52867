// Stand-in for the not-served BadgeView library: draws a number in a round badge over its target's top-right corner.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

public class QBadgeView extends View implements Badge {
    /**
     * Until setShowShadow(true) is called, no shadow is drawn. The library's badge has its shadow
     * on by default.
     */
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private View mTargetView;
    private int mBadgeNumber;
    private float mPadding;
    private float mOffsetX;
    private float mOffsetY;

    public QBadgeView(Context context) {
        super(context);
        mBackgroundPaint.setColor(0xFFE84E40);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(toPx(11, TypedValue.COMPLEX_UNIT_SP));
        mPadding = toPx(5, TypedValue.COMPLEX_UNIT_DIP);
    }

    private float toPx(float value, int unit) {
        return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }

    /** Puts this badge into the overlay of the target's parent, above the target. */
    public Badge bindTarget(View targetView) {
        // Adds the badge to the parent's overlay and leaves the view tree unchanged. The library's
        // QBadgeView instead wraps the target in its own container, which takes the target's place
        // in the parent.
        mTargetView = targetView;
        if (targetView.getParent() instanceof ViewGroup) {
            ((ViewGroup) targetView.getParent()).getOverlay().add(this);
        }
        targetView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                place();
            }
        });
        place();
        return this;
    }

    private String getBadgeText() {
        // A negative number is drawn as its digits here, for example "-1". The library draws a
        // plain dot with no text for negative numbers.
        return mBadgeNumber > 99 ? "99+" : String.valueOf(mBadgeNumber);
    }

    private void place() {
        setVisibility(mBadgeNumber == 0 ? GONE : VISIBLE);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        int height = (int) (fm.descent - fm.ascent + 2 * mPadding);
        int width = Math.max(height, (int) (mTextPaint.measureText(getBadgeText()) + 2 * mPadding));
        int right = (int) (mTargetView.getRight() - mOffsetX);
        int top = (int) (mTargetView.getTop() + mOffsetY);
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        layout(right - width, top, right, top + height);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBadgeNumber == 0) {
            return;
        }
        mRect.set(0, 0, getWidth(), getHeight());
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(mRect, radius, radius, mBackgroundPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(getBadgeText(), getWidth() / 2f, baseline, mTextPaint);
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        mBadgeNumber = badgeNum;
        place();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        mPadding = isDpValue ? toPx(padding, TypedValue.COMPLEX_UNIT_DIP) : padding;
        place();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        if (showShadow) {
            mBackgroundPaint.setShadowLayer(toPx(1, TypedValue.COMPLEX_UNIT_DIP), 0, 0, 0x55000000);
        } else {
            mBackgroundPaint.clearShadowLayer();
        }
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        mTextPaint.setTextSize(isSpValue ? toPx(size, TypedValue.COMPLEX_UNIT_SP) : size);
        place();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mOffsetX = isDpValue ? toPx(offsetX, TypedValue.COMPLEX_UNIT_DIP) : offsetX;
        mOffsetY = isDpValue ? toPx(offsetY, TypedValue.COMPLEX_UNIT_DIP) : offsetY;
        place();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        mBackgroundPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public View getTargetView() {
        return mTargetView;
    }
}
