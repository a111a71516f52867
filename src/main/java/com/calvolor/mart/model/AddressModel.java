/*
 * Loads the full address list and deletes single addresses through IAddressService. Each request
 * is wrapped by ModelHelper, so the Observable is subscribed on io and observed on the main
 * thread.
 */
package com.calvolor.mart.model;

import com.calvolor.mart.bean.AddressBean;
import com.calvolor.mart.contract.AddressContract;
import com.calvolor.mart.helper.ModelHelper;
import com.calvolor.mart.net.IAddressService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;

public class AddressModel implements AddressContract.Model {

    @Override
    public Observable<List<AddressBean>> getAllAddress() {
        // The onConvert type arguments fix the result type: the service side returns a BaseResult
        // of the list, while the Observable handed back is typed as the bare list of AddressBean.
        return ModelHelper.create(IAddressService.class, new APIManager.onConvert<IAddressService,List<AddressBean>>() {
            @Override
            public Observable<BaseResult<List<AddressBean>>> onRestService(IAddressService iAddressService) {
                return iAddressService.getAllAddress();
            }
        });
    }

    @Override
    public Observable<String> deleteAddress(String id) {
        return ModelHelper.create(IAddressService.class, new APIManager.onConvert<IAddressService,String>() {
            @Override
            public Observable<BaseResult<String>> onRestService(IAddressService iAddressService) {
                return iAddressService.deleteAddress(id);
            }
        });
    }


}
