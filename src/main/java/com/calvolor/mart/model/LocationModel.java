/*
 * Fetches the saved address list through ILocationService.getAllAddress, with ModelHelper.create
 * turning the BaseResult-wrapped reply into an observable of LocationBean.
 */
package com.calvolor.mart.model;

import com.calvolor.mart.bean.LocationBean;
import com.calvolor.mart.contract.LocationContract;
import com.calvolor.mart.helper.ModelHelper;
import com.calvolor.mart.net.ILocationService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

public class LocationModel implements LocationContract.Model {

    /**
     * Takes no arguments, so every call asks for the same full list; any filtering is left to the
     * caller.
     */
    @Override
    public Observable<LocationBean> getAddressList() {
        return ModelHelper.create(ILocationService.class,
                new APIManager.onConvert<ILocationService, LocationBean>() {
                    @Override
                    public Observable<BaseResult<LocationBean>> onRestService(ILocationService iLocationService) {
                        return iLocationService.getAllAddress();
                    }
                });
    }
}
