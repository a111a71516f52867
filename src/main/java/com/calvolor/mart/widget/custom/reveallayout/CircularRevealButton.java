/*
 * Radio button with an icon above its text that switches between an unchecked and a checked
 * drawable. Becoming checked starts a 300 ms reveal: while revealFraction is below 1, updateIcon
 * keeps the unchecked icon as the compound drawable and onDraw paints the checked icon over it,
 * clipped to a circle growing from the icon's center. When the fraction reaches 1, updateIcon puts
 * the checked icon in as the compound drawable. Both drawables must be set before checking has any
 * visible effect.
 */
package com.calvolor.mart.widget.custom.reveallayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * 底部导航按钮：图标在上、文字在下；选中时选中图标从中心以圆形展开覆盖未选中图标
 */
public class CircularRevealButton extends RadioButton {

    private static final int DURATION = 300;

    /**
     * Icons for the checked and unchecked states; until both are set, updateIcon does nothing and
     * setChecked only changes the state.
     */
    private Drawable focusDrawable;
    private Drawable deFocusDrawable;
    /**
     * Reveal progress from 0 to 1; 1, the starting value, means no reveal is under way.
     */
    private float revealFraction = 1f;
    private ValueAnimator revealAnimator;
    private final Path clipPath = new Path();

    public CircularRevealButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFocusDrawable(Drawable focusDrawable) {
        this.focusDrawable = focusDrawable;
        updateIcon();
    }

    public void setDeFocusDrawable(Drawable deFocusDrawable) {
        this.deFocusDrawable = deFocusDrawable;
        updateIcon();
    }

    @Override
    public void setChecked(boolean checked) {
        // Taken before super changes the state, so only a real unchecked-to-checked change
        // animates; re-checking or unchecking just refreshes the icon.
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        // RadioButton 的构造函数里也会调用 setChecked，此时图标尚未设置
        if (focusDrawable == null || deFocusDrawable == null) {
            return;
        }
        if (changed && checked) {
            startReveal();
        } else {
            updateIcon();
        }
    }

    private void startReveal() {
        // A reveal started while another runs cancels the old one and starts again from 0.
        if (revealAnimator != null) {
            revealAnimator.cancel();
        }
        // Setting 0 before updateIcon puts the unchecked icon in place under the growing circle.
        revealFraction = 0f;
        updateIcon();
        revealAnimator = ValueAnimator.ofFloat(0f, 1f);
        revealAnimator.setDuration(DURATION);
        revealAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                revealFraction = (Float) animation.getAnimatedValue();
                // The final frame makes the checked icon the compound drawable; earlier frames
                // only redraw so onDraw can grow the circle.
                if (revealFraction >= 1f) {
                    updateIcon();
                } else {
                    invalidate();
                }
            }
        });
        revealAnimator.start();
    }

    /**
     * 展开动画进行中显示未选中图标（选中图标在 onDraw 中裁剪绘制），其余时候按选中状态显示
     */
    private void updateIcon() {
        if (focusDrawable == null || deFocusDrawable == null) {
            return;
        }
        // Unchecking in the middle of a reveal shows the unchecked icon at once, since isChecked
        // is already false.
        Drawable icon = isChecked() && revealFraction >= 1f ? focusDrawable : deFocusDrawable;
        setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Outside a reveal nothing is drawn over the compound drawable.
        if (!isChecked() || revealFraction >= 1f) {
            return;
        }
        // The overlay takes the unchecked icon's intrinsic size and is centered horizontally
        // between the compound paddings at the top padding, where the top icon sits.
        int w = deFocusDrawable.getIntrinsicWidth();
        int h = deFocusDrawable.getIntrinsicHeight();
        int left = getCompoundPaddingLeft()
                + (getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight() - w) / 2;
        int top = getPaddingTop();
        // Half the icon's diagonal is the radius that covers the whole icon: a 48×48 icon ends
        // near 33.9px and is near 17px halfway through.
        float radius = (float) Math.sqrt(w * w + h * h) / 2f * revealFraction;
        canvas.save();
        // Adding the scroll offset keeps the overlay over the icon when the view's content is
        // scrolled.
        canvas.translate(getScrollX() + left, getScrollY() + top);
        clipPath.reset();
        clipPath.addCircle(w / 2f, h / 2f, radius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        focusDrawable.setBounds(0, 0, w, h);
        focusDrawable.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling a reveal on detach leaves the final icon in place, so a reattached button
        // never shows a half-drawn circle.
        if (revealAnimator != null) {
            revealAnimator.cancel();
            revealFraction = 1f;
            updateIcon();
        }
        super.onDetachedFromWindow();
    }
}
