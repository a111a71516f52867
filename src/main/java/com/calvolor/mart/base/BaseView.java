/*
 * Calls a presenter makes on its screen: toasts, active state, closing, context and the loading
 * dialog.
 */
package com.calvolor.mart.base;

import android.content.Context;

import com.calvolor.mart.widget.LoadingDialog;

/**
 * MVP : View
 */
public interface BaseView {

    void showToast(String toast);

    boolean isActive();

    void finishSelf();

    Context getContext();

    LoadingDialog getLoadingView();

    void showLoadingView();

    void hideLoadingView();

    void dismissLoadingView();
}
