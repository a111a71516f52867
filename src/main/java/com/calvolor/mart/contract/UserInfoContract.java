/*
 * Declares the user-info roles as three parallel request paths: user info, user page data and
 * member code. Each path has a presenter method, a model Observable and a matching view callback.
 */
package com.calvolor.mart.contract;

import com.calvolor.mart.base.BaseModel;
import com.calvolor.mart.base.BasePresenter;
import com.calvolor.mart.base.BaseView;
import com.calvolor.mart.bean.UserInfoBean;
import com.calvolor.mart.bean.UserPageBean;

import io.reactivex.Observable;

public interface UserInfoContract {
    interface View extends BaseView {
        void showUserInfo(UserInfoBean value);

        void showUserPage(UserPageBean value);

        void getMemberCodeSuccess(Object value);
    }

    interface Model extends BaseModel {
        Observable<UserInfoBean> getUserInfo();

        Observable<UserPageBean> getUserPage();

        /**
         * The member code result is untyped, so the view's getMemberCodeSuccess receives a plain
         * Object to cast as needed.
         */
        Observable<Object> getMemberCode();
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public Presenter(View mView) {
            super(mView);
        }

        public abstract void getUserInfo();

        public abstract void getUserPage();

        public abstract void getMemberCode();
    }
}
