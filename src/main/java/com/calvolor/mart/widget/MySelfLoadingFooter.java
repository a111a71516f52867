/*
 * Load-more footer for LRecyclerView, built in code as a centered row with a loading image and a
 * status text. It is shown and hidden by height, not by View visibility. It starts at height 0,
 * onLoading and setNoMore expand it to wrap its content, and onComplete collapses it again.
 * onLoading shows the image and starts the animation; setNoMore stops it, removes the image and
 * shows the end message.
 */
package com.calvolor.mart.widget;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvolor.mart.R;
import com.calvolor.mart.util.AnimationUtil;
import com.calvolor.mart.util.DensityUtil;
import com.github.jdsjlzx.interfaces.ILoadMoreFooter;

/**
 * LRecyclerView 的加载更多底部：加载中显示动画和文字，没有更多时显示提示，其余时候收起
 */
public class MySelfLoadingFooter extends RelativeLayout implements ILoadMoreFooter {

    private final AnimationDrawable loadingAnimation;
    private final ImageView ivLoading;
    private final TextView tvStatus;

    public MySelfLoadingFooter(Activity activity) {
        super(activity);
        // RecyclerView.LayoutParams because the footer sits in the list as an item; height 0 keeps
        // it hidden until the first state call.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        // The same 10dp serves as top and bottom padding and as the gap between image and text.
        int padding = DensityUtil.dp2px(activity, 10);
        content.setPadding(0, padding, 0, padding);

        ivLoading = new ImageView(activity);
        loadingAnimation = AnimationUtil.getLoadingAnimation(activity);
        ivLoading.setImageDrawable(loadingAnimation);
        LinearLayout.LayoutParams ivLp = new LinearLayout.LayoutParams(DensityUtil.dp2px(activity, 30), DensityUtil.dp2px(activity, 30));
        ivLp.rightMargin = padding;
        content.addView(ivLoading, ivLp);

        tvStatus = new TextView(activity);
        tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.text_999_color));
        content.addView(tvStatus);

        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(content, lp);
    }

    private void setShown(boolean shown) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Setting the params again is what requests a new layout; changing lp.height alone would
        // not.
        lp.height = shown ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        setLayoutParams(lp);
    }

    @Override
    public View getFootView() {
        return this;
    }

    @Override
    public void onLoading() {
        // The image is made visible again because setNoMore may have set it to GONE.
        ivLoading.setVisibility(VISIBLE);
        tvStatus.setText("正在加载...");
        loadingAnimation.start();
        setShown(true);
    }

    @Override
    public void onComplete() {
        loadingAnimation.stop();
        setShown(false);
    }

    @Override
    public void setNoMore() {
        loadingAnimation.stop();
        ivLoading.setVisibility(GONE);
        tvStatus.setText("已经全部加载完毕");
        setShown(true);
    }
}
