/*
 * Pull-to-refresh layout whose header is a centered frame-by-frame loading animation, installed by
 * one of two init methods before use. After initOHHeader the caller drives the animation through
 * startHeaderAnimation and stopHeaderAnimation. After initOHHomeHeader the autoAnimation flag
 * makes dispatchTouchEvent start it once a refresh is running and makes refreshComplete stop it.
 * The header's launchMan ends a refresh with a fly-out: the icon rises by the header height, then
 * the frame's refreshComplete runs, which for a home header also stops the animation.
 */
package com.calvolor.mart.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calvolor.mart.R;
import com.calvolor.mart.util.AnimationUtil;
import com.calvolor.mart.util.DensityUtil;
import com.chanven.lib.cptr.PtrFrameLayout;

/**
 * 带本应用下拉头（oh_loading 帧动画）的 PtrFrameLayout。
 * initOHHeader：动画由调用者 startHeaderAnimation / stopHeaderAnimation 控制；
 * initOHHomeHeader：首页头，开始刷新时自动播放，数据回来后由 getMyHeaderView().launchMan(frame) 收起并结束刷新。
 */
public class RichPtrFrameLayout extends PtrFrameLayout {

    /**
     * Null until an init method runs; the start and stop methods check for that, so they do
     * nothing before init.
     */
    private OHHeaderView headerView;
    /**
     * True only after initOHHomeHeader; it gates the automatic start in dispatchTouchEvent and the
     * automatic stop in refreshComplete.
     */
    private boolean autoAnimation;

    public RichPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initOHHeader() {
        headerView = new OHHeaderView(getContext());
        autoAnimation = false;
        setHeaderView(headerView);
    }

    /**
     * Same header as initOHHeader, but with the primary color behind it and automatic animation;
     * calling either init again replaces the header.
     */
    public void initOHHomeHeader() {
        headerView = new OHHeaderView(getContext());
        headerView.setBackgroundResource(R.color.colorPrimary);
        autoAnimation = true;
        setHeaderView(headerView);
    }

    public OHHeaderView getMyHeaderView() {
        return headerView;
    }

    public void startHeaderAnimation() {
        if (headerView != null) {
            headerView.startLoading();
        }
    }

    public void stopHeaderAnimation() {
        if (headerView != null) {
            headerView.stopLoading();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // The superclass handles the gesture first, so the check below sees the state after this
        // event, such as the release that begins a refresh.
        boolean handled = super.dispatchTouchEvent(e);
        // 首页头：松手开始刷新后播放动画
        if (autoAnimation && isRefreshing()) {
            // Runs on every touch event while a refresh is running, which is why startLoading
            // skips an animation that is already running.
            startHeaderAnimation();
        }
        return handled;
    }

    @Override
    public void refreshComplete() {
        super.refreshComplete();
        if (autoAnimation) {
            stopHeaderAnimation();
        }
    }

    /**
     * 下拉头：居中的加载帧动画
     */
    public static class OHHeaderView extends FrameLayout {

        private final ImageView ivLoading;
        private final AnimationDrawable loadingAnimation;

        public OHHeaderView(Context context) {
            super(context);
            // 15 dp above and below a 40 dp icon, so the header's content needs 70 dp of height.
            int padding = DensityUtil.dp2px(context, 15);
            setPadding(0, padding, 0, padding);
            ivLoading = new ImageView(context);
            loadingAnimation = AnimationUtil.getLoadingAnimation(context);
            ivLoading.setImageDrawable(loadingAnimation);
            addView(ivLoading, new LayoutParams(DensityUtil.dp2px(context, 40), DensityUtil.dp2px(context, 40), Gravity.CENTER));
        }

        void startLoading() {
            if (!loadingAnimation.isRunning()) {
                loadingAnimation.start();
            }
        }

        void stopLoading() {
            loadingAnimation.stop();
        }

        /**
         * 图标向上飞出后结束 frame 的刷新，并把图标放回原处
         */
        public void launchMan(final PtrFrameLayout frame) {
            // Drops a fly-out still in progress before a new one starts on the same icon.
            ivLoading.animate().cancel();
            ivLoading.animate()
                    .translationY(-getHeight())
                    .setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // A listener stays on the view's animator after it finishes, so it is
                            // cleared first; otherwise any later animate() on this icon would end
                            // a refresh again.
                            ivLoading.animate().setListener(null);
                            frame.refreshComplete();
                            // The icon is put back only after the refresh ends, so it is in place
                            // for the next pull.
                            ivLoading.setTranslationY(0);
                        }
                    })
                    .start();
        }
    }
}
