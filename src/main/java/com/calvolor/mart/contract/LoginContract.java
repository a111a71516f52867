/*
 * Covers account access: password login and code login, logout, registration, setting or resetting
 * a password, sending a code, and WeChat login with phone binding. Model calls emit UserInfoBean,
 * RegisterLoginBean, PhoneBindBean, WechatAuthBean or a String. The View declares only three
 * callbacks, and their types are a token String, UserInfoBean and RegisterLoginBean.
 */
package com.calvolor.mart.contract;

import com.calvolor.mart.base.BaseModel;
import com.calvolor.mart.base.BasePresenter;
import com.calvolor.mart.base.BaseView;
import com.calvolor.mart.bean.PhoneBindBean;
import com.calvolor.mart.bean.RegisterLoginBean;
import com.calvolor.mart.bean.UserInfoBean;
import com.calvolor.mart.bean.WechatAuthBean;

import io.reactivex.Observable;

public interface LoginContract {
    interface View extends BaseView {
        /**
         * showLogin is overloaded: one form takes a bare token String, the other a UserInfoBean.
         */
        void showLogin(String token);

        void showLogin(UserInfoBean userInfoBean);

        void showRegisterLogin(RegisterLoginBean userInfoBean);

    }

    interface Model extends BaseModel {
        Observable<UserInfoBean> login(String username, String password);

        Observable<UserInfoBean> quickLogin(String phone, String code);

        Observable<String> logout();

        Observable<String> setPassword(String userId, String password);

        Observable<RegisterLoginBean> register(String phone, String password, String code);

        Observable<String> getCode(String phone);

        Observable<String> forgotPassword(String phone, String password, String code);

        Observable<PhoneBindBean> bindPhone(String userId, String phone, String code, String password, String openId, String nickName, String sex, String headImgUrl);

        /**
         * wechatLogin and bindPhone share openId, nickName, sex and headImgUrl in the same order,
         * so the profile values from a WeChat login can be passed unchanged when binding a phone.
         */
        Observable<WechatAuthBean> wechatLogin(String openId, String nickName, String sex, String headImgUrl);
    }

    abstract class Presenter extends BasePresenter<LoginContract.View, LoginContract.Model> {

        public Presenter(LoginContract.View rootView) {
            super(rootView);
        }

        public abstract void login(String username, String password);

        public abstract void quickLogin(String phone, String code);

        public abstract void logout();

        public abstract void register(String phone, String password, String code);

        public abstract void setPassword(String userId, String password);

        /**
         * Unlike register, registerLogin takes no verification code, and no Model method carries
         * that name.
         */
        public abstract void registerLogin(String phone, String password);

        public abstract void getCode(String phone);

        public abstract void forgotPassword(String phone, String password, String code);

        public abstract void bindPhone(String userId, String phone, String code, String password, String openId, String nickName, String sex, String headImgUrl);

        public abstract void wechatLogin(String openId, String nickName, String sex, String headImgUrl);
    }
}
