/*
 * Placeholder page inflated from page_empty that switches between a running loading animation and
 * a control panel showing a network error, page error or empty state, each with an icon, a message
 * and a button. All settings come from an ErrorViewManager.ErrorViewParams passed to the
 * one-argument constructor; the two Context constructors do not call init, so their views and
 * params stay unset. isEmptyShow records which state the panel shows and decides whether the
 * button calls the retry listener or the empty-click listener.
 */
package com.calvolor.mart.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvolor.mart.R;
import com.calvolor.mart.util.AnimationUtil;
import com.calvolor.mart.util.ErrorViewManager;

/**
 * Description:空页面和错误页面
 */
public class EmptyView extends LinearLayout {
    private View controlView;
    private ViewGroup rootView;
    private ImageView loadingView;
    private TextView emptyTextView;
    private ImageView emptyView;
    private TextView descView;
    private Button retryView;
    private View toolView;
    private TextView toolNameView;
    private ImageView backView;
    private TextView mulView;
    private ErrorViewManager.ErrorViewParams params;
    private boolean isEmptyShow = false;

    public EmptyView(Context context) {
        super(context);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyView(ErrorViewManager.ErrorViewParams params) {
        super(params.context);
        init(params);
    }

    private void init(ErrorViewManager.ErrorViewParams params) {
        this.params = params;
        // Inflating with this as root attaches the layout and returns this view itself, so
        // rootView is the EmptyView.
        rootView = (ViewGroup) View.inflate(params.context, R.layout.page_empty, this);
        rootView.setLayoutParams(params.layoutParams);
        controlView = rootView.findViewById(R.id.ll_empty_control);

        loadingView = (ImageView) rootView.findViewById(R.id.iv_empty_loading);
        AnimationDrawable loadingAnimation = AnimationUtil.getLoadingAnimation(params.context);
        loadingView.setImageDrawable(loadingAnimation);
        // The animation is started once and keeps running; the state methods only hide or show its
        // view.
        loadingAnimation.start();

        emptyTextView = (TextView) rootView.findViewById(R.id.tv_empty_loading_text);

        //头部
        toolView = rootView.findViewById(R.id.empty_rl_tool);
        // When the page sits below an existing title, this view's own toolbar is hidden.
        toolView.setVisibility(params.isBelowTitle?GONE:VISIBLE);

        toolNameView = (TextView) rootView.findViewById(R.id.empty_tv_tool_name);
        toolNameView.setText(params.toolName);
        backView = (ImageView) rootView.findViewById(R.id.empty_iv_tool_back);
        backView.setVisibility(params.isBackVisible?VISIBLE:GONE);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow finishes the activity held in params.
                params.activity.finish();
            }
        });
        mulView = (TextView) rootView.findViewById(R.id.empty_iv_tool_mul);
        // The extra toolbar button is configured only when a listener is given; a zero resource id
        // or empty text keeps the layout defaults.
        if (params.onMulListener != null){
            if (params.toolMulResId != 0) {
                mulView.setBackgroundResource(params.toolMulResId);
            }
            if (!TextUtils.isEmpty(params.mulText)){
                mulView.setText(params.mulText);
            }
            mulView.setOnClickListener(params.onMulListener);
        }
        // 控制部分
        emptyView = (ImageView) rootView.findViewById(R.id.empty_iv_icon);
        descView = (TextView) rootView.findViewById(R.id.empty_tv_des);
        retryView = (Button) rootView.findViewById(R.id.empty_bt_button);
        // The button is shown if either the retry listener or the empty-click listener is set.
        retryView.setVisibility(params.onRetryListener != null || params.onEmptyClickListener != null?VISIBLE:GONE);
        if (params.emptyBackGround != 0) {
            retryView.setBackgroundResource(params.emptyBackGround);
        }
        if (params.emptyTextColor != 0) {
            retryView.setTextColor(ContextCompat.getColor(getContext(),params.emptyTextColor));
        }
        retryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In an error state the view first switches to loading and then calls the retry
                // listener; in the empty state it calls the empty-click listener without
                // switching.
                if (!isEmptyShow) {
                    setLoadingView();//显示加载动画
                    params.onRetryListener.onClick(EmptyView.this);
                }else{
                    params.onEmptyClickListener.onClick(EmptyView.this);
                }

            }
        });
    }

    /**
     * 显示加载动画
     */
    public void setLoadingView() {
        // Showing loading hides the control panel but leaves rootView's own visibility as it is.
        loadingView.setVisibility(VISIBLE);
        emptyTextView.setVisibility(VISIBLE);
        controlView.setVisibility(GONE);
    }

    /**
     * 显示网络错误界面
     */
    public void setNetErrorView(String msg) {
        setControlView();
        emptyView.setImageResource(R.drawable.icon_empty_net_err);
        retryView.setText("重试");
        // A null or empty msg falls back to the default network-error text.
        descView.setText(TextUtils.isEmpty(msg)?"网络连接异常，请检查网络":msg);
        isEmptyShow = false;
    }

    /**
     * 显示页面异常界面
     */
    public void setPageErrorView(String msg) {
        setControlView();
        emptyView.setImageResource(R.drawable.icon_empty_net_err);
        // Uses the same icon as the network error, with a different default message.
        descView.setText(TextUtils.isEmpty(msg)?"好像哪里出错了，请重试":msg);
        retryView.setText("重试");
        isEmptyShow = false;
    }

    /**
     * 显示空界面
     */
    public void setEmptyView() {
        setControlView();
        // The empty state takes its icon, description and button text from params rather than from
        // fixed values.
        emptyView.setImageResource(params.viewEmptyResId);
        descView.setText(params.emptyDescription);
        retryView.setText(params.retryText);
        isEmptyShow = true;
    }

    /**
     * 显示控制界面
     */
    public void setControlView() {
        // rootView is made visible here, so any state method also reveals a hidden page.
        rootView.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        emptyTextView.setVisibility(GONE);
        controlView.setVisibility(VISIBLE);
    }

    /**
     * 重试点击事件
     */
    public interface OnRetryClickListener {
        /**
         * Called with this view when the button is pressed in an error state.
         */
        void onClick(EmptyView errorView);
    }

    /**
     * 点击空界面事件
     */
    public interface OnEmptyClickListener {
        /**
         * Called with this view when the button is pressed in the empty state.
         */
        void onClick(EmptyView errorView);
    }
}
