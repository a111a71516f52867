/*
 * User profile calls: GETs for the profile page, the user details and a dynamic member code, a
 * form post that updates fields from a map, and a multipart upload of the head image.
 */
package com.calvolor.mart.net;

import com.calvolor.mart.bean.UserInfoBean;
import com.calvolor.mart.bean.UserPageBean;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface IUserInfoService {
    @GET("user/main")
    Observable<BaseResult<UserPageBean>> getUserPage();

    @GET("user/detail")
    Observable<BaseResult<UserInfoBean>> getUserInfo();

    @FormUrlEncoded
    @POST("user/update")
    Observable<BaseResult<String>> updateUserInfo(@FieldMap Map<String, String> params);


    @GET("user/dynamicCode")
    Observable<BaseResult<Object>> getMemberCode();

    /**
     * Sends a part named description plus one file part; the file part takes its name and headers
     * from the MultipartBody.Part itself.
     */
    @Multipart
    @POST("headImg/upload")
    Observable<BaseResult<String>> upload(@Part("description") RequestBody description, @Part MultipartBody.Part file);


}
