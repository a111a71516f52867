/*
 * A single post with no parameters to address/position, with the reply parsed as a LocationBean.
 */
package com.calvolor.mart.net;

import com.calvolor.mart.bean.LocationBean;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface ILocationService {

    @POST("address/position")
    Observable<BaseResult<LocationBean>> getAllAddress();
}
