/*
 * A base activity that registers each instance with AppManager on create and with the event bus on
 * start, and undoes both on destroy. It also implements the BaseView callbacks: toasts, a
 * finishing check, closing itself, and a single lazily created loading dialog.
 */
package com.calvolor.mart.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.calvolor.mart.util.AppManager;
import com.calvolor.mart.util.LoadingViewUtil;
import com.calvolor.mart.util.ToastUtil;
import com.calvolor.mart.widget.LoadingDialog;
import com.calvolor.netlibrary.bus.EventBusHelper;

/**
 * Activity 父类
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    protected final String TAG = getClass().getSimpleName();

    protected LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 子类在 onCreate 中可能已自行注册
        EventBusHelper.register(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog's window from outliving the activity
        // it is attached to.
        dismissLoadingView();
        EventBusHelper.unRegister(this);
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 设置状态栏颜色
     */
    protected void setStatusBar(int colorRes) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
    }

    @Override
    public void showToast(String toast) {
        ToastUtil.show(this, toast, Toast.LENGTH_SHORT);
    }

    @Override
    public boolean isActive() {
        // This returns false as soon as finish has been called, even before onDestroy, so
        // callbacks that arrive late can skip touching the UI.
        return !isFinishing();
    }

    @Override
    public void finishSelf() {
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public LoadingDialog getLoadingView() {
        // The dialog is created on first use and then reused, so show, hide and dismiss all act on
        // the same instance.
        if (loadingDialog == null) {
            loadingDialog = LoadingViewUtil.getLoadingDialog(this);
        }
        return loadingDialog;
    }

    @Override
    public void showLoadingView() {
        getLoadingView().show();
    }

    @Override
    public void hideLoadingView() {
        // hide keeps the dialog for the next showLoadingView; dismissLoadingView is the one that
        // tears it down.
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    @Override
    public void dismissLoadingView() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
