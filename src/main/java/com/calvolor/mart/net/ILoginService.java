/*
 * Account access calls: requesting a verification code, password, code-based and WeChat login,
 * registration, setting and resetting a password, binding a phone to a WeChat identity, and
 * logout. Each method only builds the request. The call runs when the returned Observable is
 * subscribed, and it runs again for every further subscription.
 */
package com.calvolor.mart.net;

import com.calvolor.mart.bean.PhoneBindBean;
import com.calvolor.mart.bean.RegisterLoginBean;
import com.calvolor.mart.bean.UserInfoBean;
import com.calvolor.mart.bean.WechatAuthBean;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ILoginService {
    @FormUrlEncoded
    @POST("getVerificationCode")
    Observable<BaseResult<String>> getCode(@Field("phoneNumber") String phoneNumber);

    /**
     * Password login; the reply is parsed into the same UserInfoBean type as quickLogin.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<BaseResult<UserInfoBean>> login(@Field("phoneNumber") String phoneNumber,
                                               @Field("password") String password);

    /**
     * Sends the password and the phone code together, and returns a RegisterLoginBean rather than
     * a UserInfoBean.
     */
    @FormUrlEncoded
    @POST("register")
    Observable<BaseResult<RegisterLoginBean>> register(@Field("phoneNumber") String phoneNumber,
                                                       @Field("password") String password,
                                                       @Field("phoneCode") String phoneCode);


    /**
     * Names the account by userId rather than by phone number, and sends no phone code.
     */
    @FormUrlEncoded
    @POST("setPassword")
    Observable<BaseResult<String>> setPassword(@Field("userId") String userId,
                                               @Field("password") String password);

    /**
     * Names the account by phone number and sends the phone code alongside the new password.
     */
    @FormUrlEncoded
    @POST("forgotPassword")
    Observable<BaseResult<String>> forgotPassword(@Field("phoneNumber") String phoneNumber,
                                                               @Field("password") String password,
                                                               @Field("phoneCode") String phoneCode);

    /**
     * Posts the four profile fields as given; a null argument is dropped from the form instead of
     * being sent as empty.
     */
    @FormUrlEncoded
    @POST("wechat/login")
    Observable<BaseResult<WechatAuthBean>> wechatLogin(@Field("openId") String openId,
                                                       @Field("nickName") String nickName,
                                                       @Field("sex") String sex,
                                                       @Field("headImgUrl") String headImgUrl);


    /**
     * Combines the phone fields of register with the four WeChat fields of wechatLogin, plus
     * userId, in one form of eight fields.
     */
    @FormUrlEncoded
    @POST("wechat/bind/phone")
    Observable<BaseResult<PhoneBindBean>> bindPhone(@Field("userId")String userId,
                                                    @Field("phoneNumber") String phone,
                                                    @Field("phoneCode") String phoneCode,
                                                    @Field("password") String password,
                                                    @Field("openId") String openId,
                                                    @Field("nickName") String nickName,
                                                    @Field("sex") String sex,
                                                    @Field("headImgUrl") String headImgUrl);

    /**
     * Code-based login without a password; it returns the same UserInfoBean as login.
     */
    @FormUrlEncoded
    @POST("quickLogin")
    Observable<BaseResult<UserInfoBean>> quickLogin(@Field("phoneNumber") String phoneNumber,
                                                    @Field("phoneCode") String phoneCode);

    @GET("logout")
    Observable<BaseResult<String>> logout();
}
