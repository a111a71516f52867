/*
 * Pull-to-refresh header for LRecyclerView, built in code as a 40dp loading image beside a status
 * text, centered. onRefreshing switches the text to the refreshing message and starts the
 * animation. refreshComplete stops the animation and restores the pull-down hint, so the two calls
 * pair up for each refresh.
 */
package com.calvolor.mart.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvolor.mart.R;
import com.calvolor.mart.util.AnimationUtil;
import com.calvolor.mart.util.DensityUtil;
import com.github.jdsjlzx.interfaces.IRefreshHeader;

/**
 * LRecyclerView 的下拉刷新头：加载动画 + 状态文字
 */
public class MySelfRefreshHeader extends LinearLayout implements IRefreshHeader {

    private final AnimationDrawable loadingAnimation;
    private final TextView tvStatus;

    public MySelfRefreshHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = DensityUtil.dp2px(context, 10);
        setPadding(0, padding, 0, padding);

        ImageView ivLoading = new ImageView(context);
        // Only the drawable is kept in a field, because the image view itself is not used again
        // after construction.
        loadingAnimation = AnimationUtil.getLoadingAnimation(context);
        ivLoading.setImageDrawable(loadingAnimation);
        addView(ivLoading, new LayoutParams(DensityUtil.dp2px(context, 40), DensityUtil.dp2px(context, 40)));

        tvStatus = new TextView(context);
        tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvStatus.setTextColor(ContextCompat.getColor(context, R.color.text_999_color));
        tvStatus.setText("下拉刷新");
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = padding;
        addView(tvStatus, lp);
    }

    @Override
    public View getHeaderView() {
        return this;
    }

    @Override
    public void onRefreshing() {
        tvStatus.setText("正在刷新...");
        loadingAnimation.start();
    }

    @Override
    public void refreshComplete() {
        loadingAnimation.stop();
        // Resets the text to the same hint the constructor sets, ready for the next pull.
        tvStatus.setText("下拉刷新");
    }
}
