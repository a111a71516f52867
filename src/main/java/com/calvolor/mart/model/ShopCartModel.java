/*
 * Backs the shopping-cart contract with five calls to IShopCartService: loading the cart list,
 * adding or subtracting a product, choosing products and deleting them. Each method wraps its
 * service call in an APIManager.onConvert and returns the Observable that ModelHelper.create
 * builds from it. The list call is typed to ShopCartListBean and the other four calls to Object.
 * The class keeps no state, so reloading the list after a change is left to callers.
 */
package com.calvolor.mart.model;

import com.calvolor.mart.bean.ShopCartListBean;
import com.calvolor.mart.contract.ShopCartContract;
import com.calvolor.mart.helper.ModelHelper;
import com.calvolor.mart.net.IShopCartService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

/**
 * 购物车
 */

public class ShopCartModel implements ShopCartContract.Model {

    @Override
    public Observable<ShopCartListBean> getCartList() {
        return ModelHelper.create(IShopCartService.class,
                new APIManager.onConvert<IShopCartService, ShopCartListBean>() {
                    @Override
                    public Observable<BaseResult<ShopCartListBean>> onRestService(IShopCartService service) {
                        // The names differ: the contract method is getCartList, but the service
                        // method is getShopCartList.
                        return service.getShopCartList();
                    }
                });
    }

    @Override
    public Observable<Object> addProduct(String productId) {
        return ModelHelper.create(IShopCartService.class,
                new APIManager.onConvert<IShopCartService, Object>() {
                    @Override
                    public Observable<BaseResult<Object>> onRestService(IShopCartService service) {
                        // Unlike ScanModel.addProduct, this sends no quantity, only the productId.
                        return service.addProduct(productId);
                    }
                });
    }

    @Override
    public Observable<Object> subProduct(String productId) {
        return ModelHelper.create(IShopCartService.class,
                new APIManager.onConvert<IShopCartService, Object>() {
                    @Override
                    public Observable<BaseResult<Object>> onRestService(IShopCartService service) {
                        return service.subProduct(productId);
                    }
                });
    }

    @Override
    public Observable<Object> chooseProduct(String chooseAll, String productIds) {
        return ModelHelper.create(IShopCartService.class,
                new APIManager.onConvert<IShopCartService, Object>() {
                    @Override
                    public Observable<BaseResult<Object>> onRestService(IShopCartService service) {
                        // chooseAll and productIds are plain Strings sent by position, so the
                        // compiler will not flag a swap; their format is set by the caller and is
                        // not checked here.
                        return service.chooseProduct(chooseAll, productIds);
                    }
                });
    }

    @Override
    public Observable<Object> deleteProduct(String productIds) {
        return ModelHelper.create(IShopCartService.class,
                new APIManager.onConvert<IShopCartService, Object>() {
                    @Override
                    public Observable<BaseResult<Object>> onRestService(IShopCartService service) {
                        // This takes the same single productIds String as chooseProduct and
                        // forwards it unchanged.
                        return service.deleteProduct(productIds);
                    }
                });
    }
}
