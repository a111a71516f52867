/*
 * Reads the stored feedback with a GET and submits new feedback as a form built from the caller's
 * map.
 */
package com.calvolor.mart.net;

import com.calvolor.mart.bean.FeedBackBean;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface IIdeaService {

    @GET("user/getFeedback")
    Observable<BaseResult<FeedBackBean>> getFeedBack();

    @FormUrlEncoded
    @POST("user/addFeedback")
    Observable<BaseResult<String>> putFeed(@FieldMap Map<String,String> map);
}
