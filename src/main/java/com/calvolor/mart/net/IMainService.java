/*
 * Two posts with no parameters and empty bodies: one for the bottom bar entries, one for the cart
 * product count.
 */
package com.calvolor.mart.net;

import com.calvolor.mart.bean.BottomBarBean;
import com.calvolor.mart.bean.ShopCartNumBean;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;

public interface IMainService {

    @POST("bottomBar")
    Observable<BaseResult<List<BottomBarBean>>> getBottomBarInfo();

    @POST("cart/productNum")
    Observable<BaseResult<ShopCartNumBean>> getShopCartNum();
}
