/*
 * Base fragment that inflates the subclass layout, binds its views with ButterKnife, registers
 * with the event bus and acts as the MVP view for presenters. During onCreate it makes its own
 * OnViewChangedNotifier current, registers itself through OnViewChangedNotifier, runs afterInject
 * and then restores the previous notifier. Once the view exists, onViewCreated fires that
 * notifier, which leads to onViewChanged and then initView. One lazily created LoadingDialog is
 * shared by the show, hide and dismiss methods.
 */
package com.calvolor.mart.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calvolor.mart.event.BaseEvent;
import com.calvolor.mart.ui.fragment.interfaces.HasViews;
import com.calvolor.mart.ui.fragment.interfaces.OnViewChangedListener;
import com.calvolor.mart.ui.fragment.interfaces.OnViewChangedNotifier;
import com.calvolor.mart.util.DensityUtil;
import com.calvolor.mart.util.LoadingViewUtil;
import com.calvolor.mart.util.ToastUtil;
import com.calvolor.mart.widget.LoadingDialog;
import com.calvolor.netlibrary.bus.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment 父类
 */
public abstract class BaseFragment extends Fragment implements HasViews, OnViewChangedListener, BaseView {

    /**
     * Per-fragment notifier: it is current only while onCreate runs, and onViewCreated calls
     * notifyViewChanged on it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Root view set in onCreateView and cleared in onDestroyView; findViewById searches only
     * inside it and returns null while it is null.
     */
    private View contentView;
    protected Activity mActivity;
    private Unbinder mUnbinder;
    protected int statusBarHeight1;
    protected Intent appLinkIntent;
    protected LoadingDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the context is not an Activity.
        this.mActivity = (Activity) context;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Read before initView so subclasses can use statusBarHeight1 while setting up views.
        statusBarHeight1 = DensityUtil.getStatusBarHeight(mActivity);
        initView();
    }

    public abstract void initView();

    @Override
    public View findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Keep the notifier that was current so it can be put back once afterInject has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate but while this fragment's notifier is still current.
        afterInject();
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public abstract void afterInject();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(getLayoutId(), container, false);
        // Binding needs the inflated view; the Unbinder is kept so onDestroyView can release these
        // bindings.
        mUnbinder = ButterKnife.bind(this, contentView);
        // Paired with unRegister in onDestroyView, so events are delivered only while the view
        // exists.
        EventBusHelper.register(this);
        return contentView;
    }


    public abstract int getLayoutId();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired only after the hierarchy exists, so initView can look up views through
        // findViewById.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        contentView = null;
        super.onDestroyView();
        mUnbinder.unbind();
        EventBusHelper.unRegister(this);
    }

    @Override
    public void onDestroy() {
        // Dismissed rather than hidden so the dialog does not outlive the fragment.
        dismissLoadingView();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    protected void shotToast(final CharSequence s) {
        // Posting to the UI thread lets background threads call this, but getActivity() must not
        // be null at that moment.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(getActivity(), s, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Empty main-thread subscriber; subclasses override it to handle BaseEvent posts while
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(BaseEvent event) {

    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public void showToast(String toast) {
        ToastUtil.show(getContext(), toast, Toast.LENGTH_SHORT);
    }

    @Override
    public void finishSelf() {

    }

    @Override
    public LoadingDialog getLoadingView() {
        // Created on first use and then reused; dismissLoadingView does not clear the reference,
        // so a later call returns the same dialog.
        if (loadingDialog == null) {
            loadingDialog = LoadingViewUtil.getLoadingDialog(getContext());
        }
        return loadingDialog;
    }

    @Override
    public void showLoadingView() {
        getLoadingView().show();
    }

    @Override
    public void hideLoadingView() {
        // The null check avoids creating a dialog only to hide it.
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    public void dismissLoadingView() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void setAppLinkIntent(Intent appLinkIntent) {
        this.appLinkIntent = appLinkIntent;
    }

    public Intent getAppLinkIntent(){
        return appLinkIntent;
    }
}
