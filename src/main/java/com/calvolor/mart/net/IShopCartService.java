/*
 * Regular shopping cart calls: reading the cart, stepping one product up or down, deleting
 * products and choosing products.
 */
package com.calvolor.mart.net;

import com.calvolor.mart.bean.ShopCartListBean;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IShopCartService {

    @POST("cart/info")
    Observable<BaseResult<ShopCartListBean>> getShopCartList();

    @FormUrlEncoded
    @POST("cart/subtractProduct")
    Observable<BaseResult<Object>> subProduct(@Field("productId") String productId);

    @FormUrlEncoded
    @POST("cart/addProduct")
    Observable<BaseResult<Object>> addProduct(@Field("productId") String productId);

    /**
     * productIds is a single string field, so several ids must be joined by the caller in the form
     * the server expects.
     */
    @FormUrlEncoded
    @POST("cart/deleteProduct")
    Observable<BaseResult<Object>> deleteProduct(@Field("productIds") String productIds);

    @FormUrlEncoded
    @POST("cart/chooseProduct")
    Observable<BaseResult<Object>> chooseProduct(@Field("chooseType") String chooseType,@Field("productIds") String productIds);


}
