/*
 * Sends address edits, additions and deletions through IAddressService. Each method wraps its
 * single service call in an onConvert callback and passes it to ModelHelper, which adds the io and
 * main-thread scheduling.
 */
package com.calvolor.mart.model;

import com.calvolor.mart.contract.AddOrEditAddressContract;
import com.calvolor.mart.helper.ModelHelper;
import com.calvolor.mart.net.IAddressService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

public class AddOrEditAddressModel implements AddOrEditAddressContract.Model{

    @Override
    public Observable<String> updateAddress(Map<String, String> map) {
        // The map is passed unchanged to updateAddress; the keys it must hold are set by the
        // service interface, not here.
        return ModelHelper.create(IAddressService.class, new APIManager.onConvert<IAddressService,String>() {
            @Override
            public Observable<BaseResult<String>> onRestService(IAddressService iAddressService) {
                return iAddressService.updateAddress(map);
            }
        });
    }

    @Override
    public Observable<String> addAddress(Map<String, String> map) {
        return ModelHelper.create(IAddressService.class, new APIManager.onConvert<IAddressService,String>() {
            @Override
            public Observable<BaseResult<String>> onRestService(IAddressService iAddressService) {
                return iAddressService.addAddress(map);
            }
        });
    }

    @Override
    public Observable<String> deleteAddress(String id) {
        return ModelHelper.create(IAddressService.class, new APIManager.onConvert<IAddressService,String>() {
            @Override
            public Observable<BaseResult<String>> onRestService(IAddressService iAddressService) {
                // Issues the same deleteAddress service call that AddressModel makes, so both
                // models share one request.
                return iAddressService.deleteAddress(id);
            }
        });
    }
}
