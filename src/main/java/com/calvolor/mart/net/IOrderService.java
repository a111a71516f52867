/*
 * Order calls: a paged list filtered by status, then detail, cancel, reorder, pickup, delete,
 * confirm and rating for a single order. Most of them name the order by orderSn, but deleteOrder
 * and commentOrder send orderId instead, so callers must pass the matching identifier.
 */
package com.calvolor.mart.net;

import com.calvolor.mart.bean.OrderBean;
import com.calvolor.mart.bean.OrderDetailBean;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IOrderService {
    /**
     * The status and paging ints are sent as their decimal text.
     */
    @FormUrlEncoded
    @POST("order/list")
    Observable<BaseResult<OrderBean>> getOrderList(@Field("orderSearchStatus") int orderSearchStatus,
                                                   @Field("currentPageNum") int currentPageNum,
                                                   @Field("pageCount") int pageCount);

    @FormUrlEncoded
    @POST("order/detail")
    Observable<BaseResult<OrderDetailBean>> getOrderDetail(@Field("orderSn") String orderSn);

    @FormUrlEncoded
    @POST("order/cancel")
    Observable<BaseResult<String>> cancleOrder(@Field("orderSn") String orderSn);

    /**
     * The reply payload is typed only as Object, so callers get no typed fields from it.
     */
    @FormUrlEncoded
    @POST("order/again")
    Observable<BaseResult<Object>> oneMoreOrder(@Field("orderSn") String orderSn);

    /**
     * Besides orderSn, sends four string fields (width, dpi, fontSize and fileType), each left out
     * of the form when null.
     */
    @FormUrlEncoded
    @POST("order/pickup")
    Observable<BaseResult<Object>> pickUpOrder(@Field("orderSn") String orderSn
            , @Field("width") String width, @Field("dpi") String dpi
            , @Field("fontSize") String fontSize, @Field("fileType") String fileType);

    @FormUrlEncoded
    @POST("order/delete")
    Observable<BaseResult<Object>> deleteOrder(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("order/confirm")
    Observable<BaseResult<String>> confirmOrder(@Field("orderSn") String orderSn);

    /**
     * The three ratings are ints sent as decimal text, alongside the free-text content.
     */
    @FormUrlEncoded
    @POST("commentOrder")
    Observable<BaseResult<String>> commentOrder(@Field("orderId") String orderId,
                                                   @Field("productQuality") int productQuality,
                                                   @Field("afterSaleService") int afterSaleService,
                                                   @Field("deliverySpeed") int deliverySpeed,
                                                   @Field("content") String content);
}
