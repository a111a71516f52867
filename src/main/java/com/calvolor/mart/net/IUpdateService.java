/*
 * A single post with no parameters to appVersion, with the reply parsed as an UpdateBean.
 */
package com.calvolor.mart.net;

import com.calvolor.mart.bean.UpdateBean;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface IUpdateService {

    @POST("appVersion")
    Observable<BaseResult<UpdateBean>> getUpdateInfo();
}
