/*
 * Implements GuideContract's single model method by calling IShopCartService.addProduct through
 * ModelHelper; the result type is left as Object.
 */
package com.calvolor.mart.model;

import com.calvolor.mart.contract.GuideContract;
import com.calvolor.mart.helper.ModelHelper;
import com.calvolor.mart.net.IShopCartService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

public class GuideModel implements GuideContract.Model {
    @Override
    public Observable<Object> addProduct(String productId) {
        // The captured productId must stay effectively final for the anonymous class.
        return ModelHelper.create(IShopCartService.class, new APIManager.onConvert<IShopCartService,Object>() {
            @Override
            public Observable<BaseResult<Object>> onRestService(IShopCartService iShopCartService) {
                return iShopCartService.addProduct(productId);
            }
        });
    }
}
