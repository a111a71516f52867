/*
 * Fetches update information by forwarding getUpdateInfo to IUpdateService through
 * ModelHelper.create. From the signatures, that call delivers the UpdateBean payload rather than
 * its BaseResult wrapper.
 */
package com.calvolor.mart.model;

import com.calvolor.mart.bean.UpdateBean;
import com.calvolor.mart.contract.UpdateContract;
import com.calvolor.mart.helper.ModelHelper;
import com.calvolor.mart.net.IUpdateService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

public class UpdateModel implements UpdateContract.Model {
    @Override
    public Observable<UpdateBean> getUpdateInfo() {
        return ModelHelper.create(IUpdateService.class, new APIManager.onConvert<IUpdateService, UpdateBean>() {
            @Override
            public Observable<BaseResult<UpdateBean>> onRestService(IUpdateService service) {
                return service.getUpdateInfo();
            }
        });
    }
}
