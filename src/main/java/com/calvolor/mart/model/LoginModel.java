/*
 * Wraps each account operation as one ILoginService call: password login, code request,
 * registration, password reset, code login, logout, phone binding, WeChat login and password
 * setting. Every method follows the same pattern. Its final parameters are captured by an
 * anonymous APIManager.onConvert, whose onRestService forwards them in order to the matching
 * service method, and ModelHelper.create returns an observable of the unwrapped payload. The class
 * keeps no fields, so calls are independent and any ordering between them is up to the caller.
 */
package com.calvolor.mart.model;

import com.calvolor.mart.bean.PhoneBindBean;
import com.calvolor.mart.bean.RegisterLoginBean;
import com.calvolor.mart.bean.UserInfoBean;
import com.calvolor.mart.bean.WechatAuthBean;
import com.calvolor.mart.contract.LoginContract;
import com.calvolor.mart.helper.ModelHelper;
import com.calvolor.mart.net.ILoginService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

public class LoginModel implements LoginContract.Model {
    /**
     * phone and password are forwarded as given; no trimming, hashing or validation happens here.
     */
    @Override
    public Observable<UserInfoBean> login(final String phone, final String password) {
        return ModelHelper.create(ILoginService.class,
                new APIManager.onConvert<ILoginService, UserInfoBean>() {
                    @Override
                    public Observable<BaseResult<UserInfoBean>> onRestService(ILoginService iLoginService) {
                        return iLoginService.login(phone, password);
                    }
                });
    }

    /**
     * The payload is a plain String, so callers receive whatever text the server puts in the
     * result body rather than a structured bean.
     */
    @Override
    public Observable<String> getCode(final String phone) {
        return ModelHelper.create(ILoginService.class,
                new APIManager.onConvert<ILoginService, String>() {
                    @Override
                    public Observable<BaseResult<String>> onRestService(ILoginService iLoginService) {
                        return iLoginService.getCode(phone);
                    }
                });
    }

    /**
     * The code argument is passed through untouched. The reply type RegisterLoginBean differs from
     * the UserInfoBean returned by login and quickLogin, so callers must handle registration
     * results separately.
     */
    @Override
    public Observable<RegisterLoginBean> register(final String phone, final String password, final String code) {
        return ModelHelper.create(ILoginService.class,
                new APIManager.onConvert<ILoginService, RegisterLoginBean>() {
                    @Override
                    public Observable<BaseResult<RegisterLoginBean>> onRestService(ILoginService iLoginService) {
                        return iLoginService.register(phone, password, code);
                    }
                });
    }

    /**
     * Same three arguments as register, in the same order, but the result is only a String.
     */
    @Override
    public Observable<String> forgotPassword(final String phone, final String password, final String code) {
        return ModelHelper.create(ILoginService.class,
                new APIManager.onConvert<ILoginService, String>() {
                    @Override
                    public Observable<BaseResult<String>> onRestService(ILoginService iLoginService) {
                        return iLoginService.forgotPassword(phone, password, code);
                    }
                });
    }

    /**
     * Logs in with phone plus code instead of a password and yields the same UserInfoBean as
     * login.
     */
    @Override
    public Observable<UserInfoBean> quickLogin(final String phone, final String code) {
        return ModelHelper.create(ILoginService.class,
                new APIManager.onConvert<ILoginService, UserInfoBean>() {
                    @Override
                    public Observable<BaseResult<UserInfoBean>> onRestService(ILoginService iLoginService) {
                        return iLoginService.quickLogin(phone, code);
                    }
                });
    }

    /**
     * Takes no arguments; the String result is passed through like getCode's.
     */
    @Override
    public Observable<String> logout() {
        return ModelHelper.create(ILoginService.class,
                new APIManager.onConvert<ILoginService, String>() {
                    @Override
                    public Observable<BaseResult<String>> onRestService(ILoginService iLoginService) {
                        return iLoginService.logout();
                    }
                });
    }

    /**
     * Eight strings travel positionally into bindPhone, so the order must stay identical to the
     * service interface: userId, phone, code, password, openId, nickName, sex, headImgUrl.
     * Swapping two would still compile and send the wrong field.
     */
    @Override
    public Observable<PhoneBindBean> bindPhone(final String userId, final String phone, final String code,
                                               final String password, final String openId, final String nickName,
                                               final String sex, final String headImgUrl) {
        return ModelHelper.create(ILoginService.class,
                new APIManager.onConvert<ILoginService, PhoneBindBean>() {
                    @Override
                    public Observable<BaseResult<PhoneBindBean>> onRestService(ILoginService iLoginService) {
                        return iLoginService.bindPhone(userId, phone, code, password, openId, nickName,
                                sex, headImgUrl);
                    }
                });
    }

    /**
     * sex is a String, not a number or enum, and is forwarded with openId, nickName and headImgUrl
     * exactly as received.
     */
    @Override
    public Observable<WechatAuthBean> wechatLogin(final String openId, final String nickName, final String sex, final String headImgUrl) {
        return ModelHelper.create(ILoginService.class,
                new APIManager.onConvert<ILoginService, WechatAuthBean>() {
                    @Override
                    public Observable<BaseResult<WechatAuthBean>> onRestService(ILoginService iLoginService) {
                        return iLoginService.wechatLogin(openId, nickName, sex, headImgUrl);
                    }
                });
    }

    /**
     * Takes a userId rather than a phone, unlike forgotPassword, and sends only the new password
     * with no code.
     */
    @Override
    public Observable<String> setPassword(final String userId, final String password) {
        return ModelHelper.create(ILoginService.class, new APIManager.onConvert<ILoginService, String>() {
            @Override
            public Observable<BaseResult<String>> onRestService(ILoginService iLoginService) {
                return iLoginService.setPassword(userId, password);
            }
        });
    }
}
