/*
 * Posts a floor id and a position id as form fields to act/index and emits the reply parsed as an
 * ActiveBean result.
 */
package com.calvolor.mart.net;

import com.calvolor.mart.bean.ActiveBean;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IActiveService {
    @FormUrlEncoded
    @POST("act/index")
    Observable<BaseResult<ActiveBean>> getActive(@Field("floorId")String floorId,
                                                 @Field("positionId")String positionId);


}
