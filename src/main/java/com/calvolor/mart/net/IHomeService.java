/*
 * Home screen calls: a post with no parameters for the floor list, and a post of coordinates for
 * the nearby shop.
 */
package com.calvolor.mart.net;

import com.calvolor.mart.bean.HomeBean;
import com.calvolor.mart.bean.NearShopBean;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IHomeService {

    @POST("indexFloor")
    Observable<BaseResult<List<HomeBean>>> getHomeInfo();

    /**
     * Both coordinates are strings, longitude first, and are sent unchanged as form fields.
     */
    @FormUrlEncoded
    @POST("nearShop")
    Observable<BaseResult<NearShopBean>> getNearShopInfo(@Field("longitude") String longitude,
                                                         @Field("latitude") String latitude);
}
