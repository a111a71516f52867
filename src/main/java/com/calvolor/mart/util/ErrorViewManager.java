/*
 * Adds one EmptyView overlay to a page on first use and switches it between loading, empty,
 * page-error and network-error states; hideView only hides it. The Builder collects options into
 * an ErrorViewParams, and create fills in the context, activity and back visibility from the
 * BaseView. The first show call computes the overlay's layout params, builds the EmptyView from
 * the params and attaches it to the page's container, and later calls reuse that view.
 */
package com.calvolor.mart.util;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.calvolor.mart.R;
import com.calvolor.mart.base.BaseView;
import com.calvolor.mart.widget.EmptyView;
import com.calvolor.netlibrary.exception.ApiException;

import java.io.IOException;

/**
 * 页面上的加载/空/错误视图。Activity 盖在 content 上，Fragment 盖在自己的根布局上
 * （根布局需为 FrameLayout/RelativeLayout）；isBelowTitleBar 时让出标题栏的高度。
 */
public class ErrorViewManager {

    private final BaseView baseView;
    private final ErrorViewParams params;
    /**
     * Null until the first show call; once created it stays attached to the container.
     */
    private EmptyView emptyView;

    private ErrorViewManager(BaseView baseView, ErrorViewParams params) {
        this.baseView = baseView;
        this.params = params;
    }

    public void showLoadingView() {
        getEmptyView().setLoadingView();
    }

    public void showEmptyView() {
        getEmptyView().setEmptyView();
    }

    public void showPageErrorView(String msg) {
        getEmptyView().setPageErrorView(msg);
    }

    /**
     * Does nothing before the first show call, since no overlay exists yet.
     */
    public void hideView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    public void handleException(Throwable e) {
        // An ApiException is unwrapped to its throwable for the type check, and its message field
        // is shown; other throwables use getMessage, which may be null.
        Throwable cause = e instanceof ApiException ? ((ApiException) e).throwable : e;
        String msg = e instanceof ApiException ? ((ApiException) e).message : e.getMessage();
        // Any IOException cause gives the network view; for example an ApiException wrapping a
        // SocketTimeoutException shows the network error, and an IllegalStateException shows the
        // page error.
        if (cause instanceof IOException) {
            getEmptyView().setNetErrorView(msg);
        } else {
            getEmptyView().setPageErrorView(msg);
        }
    }

    private EmptyView getEmptyView() {
        if (emptyView == null) {
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The top margin leaves a strip of the title-bar height uncovered, so the title bar
            // stays visible above the overlay.
            if (params.isBelowTitle) {
                layoutParams.topMargin = params.context.getResources().getDimensionPixelSize(R.dimen.error_view_title_height);
            }
            // Set on the params before the EmptyView is built from them.
            params.layoutParams = layoutParams;
            emptyView = new EmptyView(params);
            // Clickable so the overlay consumes touches and they do not reach the content
            // underneath.
            emptyView.setClickable(true);
            ViewGroup container;
            // The fragment's root view is the container, so show calls must come after
            // onCreateView has returned it.
            if (baseView instanceof Fragment) {
                container = (ViewGroup) ((Fragment) baseView).getView();
            } else {
                container = (ViewGroup) params.activity.findViewById(android.R.id.content);
            }
            container.addView(emptyView);
        }
        // Each show call makes the overlay visible again after hideView.
        emptyView.setVisibility(View.VISIBLE);
        return emptyView;
    }

    public static class ErrorViewParams {
        public Context context;
        public Activity activity;
        public ViewGroup.LayoutParams layoutParams;
        public boolean isBelowTitle;
        public boolean isBackVisible;
        public String toolName;
        public int toolMulResId;
        public String mulText;
        public View.OnClickListener onMulListener;
        public int viewEmptyResId;
        public String emptyDescription;
        public String retryText;
        public int emptyBackGround;
        public int emptyTextColor;
        public EmptyView.OnRetryClickListener onRetryListener;
        public EmptyView.OnEmptyClickListener onEmptyClickListener;
    }

    public static class Builder {
        private final BaseView baseView;
        private final ErrorViewParams params = new ErrorViewParams();

        public Builder(BaseView baseView) {
            this.baseView = baseView;
        }

        public Builder isBelowTitleBar(boolean isBelowTitle) {
            params.isBelowTitle = isBelowTitle;
            return this;
        }

        public Builder setEmptyViewRes(int resId) {
            params.viewEmptyResId = resId;
            return this;
        }

        public Builder setDescription(String description) {
            params.emptyDescription = description;
            return this;
        }

        public Builder setRetryText(String retryText) {
            params.retryText = retryText;
            return this;
        }

        public Builder setRetryTextColor(int colorRes) {
            params.emptyTextColor = colorRes;
            return this;
        }

        public Builder setRetryTextBg(int drawableRes) {
            params.emptyBackGround = drawableRes;
            return this;
        }

        public Builder setOnRetryListener(EmptyView.OnRetryClickListener listener) {
            params.onRetryListener = listener;
            return this;
        }

        public Builder setOnEmptyListener(EmptyView.OnEmptyClickListener listener) {
            params.onEmptyClickListener = listener;
            return this;
        }

        public ErrorViewManager create() {
            params.context = baseView.getContext();
            // BaseView must be a Fragment or an Activity, otherwise the cast throws.
            params.activity = baseView instanceof Fragment ? ((Fragment) baseView).getActivity() : (Activity) baseView;
            // True only when the page is an Activity.
            params.isBackVisible = baseView instanceof Activity;
            return new ErrorViewManager(baseView, params);
        }
    }
}
