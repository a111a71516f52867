/*
 * Loads data for the user screen through UserInfoModel. getUserInfo fetches the profile,
 * getUserPage fetches page data, and getMemberCode fetches a member code, each passing its result
 * to a matching view callback. getUserInfo shows the loading view on subscribe, and both it and
 * getUserPage hide it when the request ends.
 */
package com.calvolor.mart.presenter;

import com.calvolor.mart.bean.UserInfoBean;
import com.calvolor.mart.bean.UserPageBean;
import com.calvolor.mart.contract.UserInfoContract;
import com.calvolor.mart.model.UserInfoModel;
import com.calvolor.netlibrary.observer.OHObserver;

import io.reactivex.disposables.Disposable;

public class UserInfoPresenter extends UserInfoContract.Presenter {
    public UserInfoPresenter(UserInfoContract.View view) {
        super(view);
    }

    @Override
    public UserInfoContract.Model initModel() {
        return new UserInfoModel();
    }

    @Override
    public void getUserInfo() {
        getModel().getUserInfo().subscribe(new OHObserver<UserInfoBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if (getView() != null)
                    getView().showLoadingView();
            }

            @Override
            public void onResultNext(UserInfoBean userInfoBean) {
                if (getView() != null) {
                    // The profile is shown before the loader is hidden, so the view is populated
                    // by the time the loading state clears.
                    getView().showUserInfo(userInfoBean);
                    getView().hideLoadingView();
                }
            }

            // A failed profile load still calls showUserInfo, passing null, so the view's
            // showUserInfo must accept null. super.onError is not called, so the base error
            // handling is skipped.
            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().showUserInfo(null);
                    getView().hideLoadingView();
                }
            }
        });
    }

    @Override
    public void getUserPage() {
        // No loading view is shown on subscribe here, yet it is hidden on both outcomes, matching
        // a loader that the caller or getUserInfo put up.
        getModel().getUserPage().subscribe(new OHObserver<UserPageBean>() {
            @Override
            public void onResultNext(UserPageBean userPageBean) {
                if (getView() != null) {
                    getView().showUserPage(userPageBean);
                    getView().hideLoadingView();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) {
                    getView().hideLoadingView();
                }
                // handleException goes through the error view manager, so it runs even when the
                // view is detached.
                getErrorViewManager().handleException(e);
            }
        });
    }

    @Override
    public void getMemberCode() {
        // The member code arrives as an untyped Object and reaches getMemberCodeSuccess unchanged.
        // Failures are only logged.
        getModel().getMemberCode().subscribe(new OHObserver<Object>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
            }

            @Override
            public void onResultNext(Object result) {
                if (getView() != null) {
                    if (getView() != null) {
                        getView().getMemberCodeSuccess(result);
                    }
                }
            }
        });
    }


}
