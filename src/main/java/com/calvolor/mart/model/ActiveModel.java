/*
 * Fetches active data for a floor and position by handing ModelHelper a callback that calls
 * IActiveService. The returned Observable emits an ActiveBean.
 */
package com.calvolor.mart.model;

import com.calvolor.mart.bean.ActiveBean;
import com.calvolor.mart.contract.ActiveContract;
import com.calvolor.mart.helper.ModelHelper;
import com.calvolor.mart.net.IActiveService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

public class ActiveModel implements ActiveContract.Model {


    @Override
    public Observable<ActiveBean> getActive(String floorId,String positionId) {
        // The anonymous onConvert captures floorId and positionId, so both parameters must remain
        // effectively final.
        return ModelHelper.create(IActiveService.class, new APIManager.onConvert<IActiveService,ActiveBean>() {
            @Override
            public Observable<BaseResult<ActiveBean>> onRestService(IActiveService iActiveService) {
                return iActiveService.getActive(floorId,positionId);
            }
        });
    }
}
