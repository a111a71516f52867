/*
 * Checkout calls: two overloads that fetch settlement info from the same orderSettle/settle path,
 * and the post that creates the order from a field map.
 */
package com.calvolor.mart.net;

import com.calvolor.mart.bean.OrderSuccessBean;
import com.calvolor.mart.bean.SettleInfoBean;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IGoSettleService {
    /**
     * Sends only cartId and addressId, so the server gets no delivery or coupon fields, unlike the
     * five-argument overload.
     */
    @FormUrlEncoded
    @POST("orderSettle/settle")
    Observable<BaseResult<SettleInfoBean>> getSettleInfo(@Field("cartId") String cartId,
                                                         @Field("addressId") String addressId);

    /**
     * Posts to the same path as the two-argument form; passing null for deliveryTime, deliveryType
     * or couponId leaves that field out of the form.
     */
    @FormUrlEncoded

    @POST("orderSettle/settle")
    Observable<BaseResult<SettleInfoBean>> getSettleInfo(@Field("cartId") String cartId,
                                                         @Field("addressId") String addressId,
                                                         @Field("deliveryTime") String deliveryTime,
                                                         @Field("deliveryType") String deliveryType,
                                                         @Field("couponId") String couponId);

    @FormUrlEncoded
    @POST("orderSettle/create")
    Observable<BaseResult<OrderSuccessBean>> creatOrder(@FieldMap Map<String, String> params);
}
