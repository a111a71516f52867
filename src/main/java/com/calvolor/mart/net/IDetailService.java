/*
 * Two posts keyed by the same productId field: one returns the product detail, the other a list of
 * recommended products.
 */
package com.calvolor.mart.net;

import com.calvolor.mart.bean.DetailBean;
import com.calvolor.mart.bean.DetailRecommendBean;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IDetailService {
    @FormUrlEncoded
    @POST("getProductDetail")
    Observable<BaseResult<DetailBean>> getProductDetail(@Field("productId") String productId);

    @FormUrlEncoded
    @POST("recommendProduct")
    Observable<BaseResult<List<DetailRecommendBean>>> getRecommendList(@Field("productId") String productId);
}
