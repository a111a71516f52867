/*
 * Provides the main screen's two remote reads, the shopping-cart item count and the bottom-bar
 * entries. Each is one IMainService call, which ModelHelper.create wraps into an observable of the
 * unwrapped payload.
 */
package com.calvolor.mart.model;

import com.calvolor.mart.bean.BottomBarBean;
import com.calvolor.mart.bean.ShopCartNumBean;
import com.calvolor.mart.contract.MainContract;
import com.calvolor.mart.helper.ModelHelper;
import com.calvolor.mart.net.IMainService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;

public class MainModel implements MainContract.Model {
    /**
     * The contract name showCartNum maps onto getShopCartNum on the service; the count arrives
     * inside a ShopCartNumBean rather than as a bare number.
     */
    @Override
    public Observable<ShopCartNumBean> showCartNum() {
        return ModelHelper.create(IMainService.class,
                new APIManager.onConvert<IMainService, ShopCartNumBean>() {
                    @Override
                    public Observable<BaseResult<ShopCartNumBean>> onRestService(IMainService iMainService) {
                        return iMainService.getShopCartNum();
                    }
                });
    }

    /**
     * The bar entries come back as one List, so the caller receives the whole set in a single
     * payload.
     */
    @Override
    public Observable<List<BottomBarBean>> getBottomBarInfo() {
        return ModelHelper.create(IMainService.class,
                new APIManager.onConvert<IMainService, List<BottomBarBean>>() {
                    @Override
                    public Observable<BaseResult<List<BottomBarBean>>> onRestService(IMainService iMainService) {
                        return iMainService.getBottomBarInfo();
                    }
                });
    }
}
