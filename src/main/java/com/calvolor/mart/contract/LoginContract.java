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
        void showLogin(String code);

        void showLogin(UserInfoBean userInfoBean);

        void showRegisterLogin(RegisterLoginBean userInfoBean);

    }

    interface Model extends BaseModel {
        Observable<UserInfoBean> login(String username, String password);

        Observable<UserInfoBean> quickLogin(String username, String password);

        Observable<String> logout();

        Observable<String> setPassword(String newPassword, String oldPassword);

        Observable<RegisterLoginBean> register(String phone, String code, String password);

        Observable<String> getCode(String phone);

        Observable<String> forgotPassword(String phone, String code, String newPassword);

        Observable<PhoneBindBean> bindPhone(String openId, String phoneNo, String authCode, String password, String nickName, String headImg, String unionId, String gender);

        Observable<WechatAuthBean> wechatLogin(String openId, String nickName, String headImg, String unionId);
    }

    abstract class Presenter extends BasePresenter<LoginContract.View, LoginContract.Model> {

        public Presenter(LoginContract.View rootView) {
            super(rootView);
        }

        public abstract void login(String username, String password);

        public abstract void quickLogin(String username, String password);

        public abstract void logout();

        public abstract void register(String phone, String code, String password);

        public abstract void setPassword(String phone, String address);

        public abstract void registerLogin(String phone, String password);

        public abstract void getCode(String phone);

        public abstract void forgotPassword(String phone, String code, String newPassword);

        public abstract void bindPhone(String openId, String phoneNo, String authCode, String password, String nickName, String headImg, String unionId, String gender);

        public abstract void wechatLogin(String openId, String nickName, String headImg, String unionid);
    }
}
