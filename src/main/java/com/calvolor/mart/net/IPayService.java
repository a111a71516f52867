/*
 * Payment calls: building a WeChat unified order from a field map, then three calls keyed by order
 * number that fetch ohepay payment info, list the pay platforms and query the payment status.
 */
package com.calvolor.mart.net;

import com.calvolor.mart.bean.JinFuPayInfo;
import com.calvolor.mart.bean.PayInfo;
import com.calvolor.mart.bean.PayStatusBean;
import com.calvolor.mart.bean.PayWayBean;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IPayService {
    @FormUrlEncoded
    @POST("wechat/unifiedOrder")
    Observable<BaseResult<PayInfo>> getPayInfo(@FieldMap Map<String, String> map);

    /**
     * The Java parameter is named orderId, but its value is sent in the orderSn field, as in the
     * two calls below.
     */
    @FormUrlEncoded
    @POST("ohepay")
    Observable<BaseResult<JinFuPayInfo>> getJinfuPayInfo(@Field("orderSn") String orderId);

    @FormUrlEncoded
    @POST("getPayPlatform")
    Observable<BaseResult<PayWayBean>> getPayPlatform(@Field("orderSn") String orderId);

    @FormUrlEncoded
    @POST("getPayStatus")
    Observable<BaseResult<PayStatusBean>> getPayStatus(@Field("orderSn") String orderId);
}
