/*
 * Coupon endpoints: a paged coupon list, the coupons available against a given freight amount, and
 * binding a coupon code.
 */
package com.calvolor.mart.net;

import com.calvolor.mart.bean.CouponBean;
import com.calvolor.mart.bean.CouponBindBean;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ICouponService {
    /**
     * The int arguments are sent as their decimal text, and the whole page comes back wrapped in
     * one CouponBean.
     */
    @FormUrlEncoded
    @POST("coupon/getCouponList")
    Observable<BaseResult<CouponBean>> getCouponList(@Field("platform") String platform,
                                                     @Field("isUsed") int isUsed,
                                                     @Field("channelNo") String channelNo,
                                                     @Field("currentPageNum") int currentPageNum,
                                                     @Field("pageCount") int pageCount);

    /**
     * Unlike the list call, the reply here is a bare list of CouponBean.DatasBean items rather
     * than a CouponBean wrapper.
     */
    @FormUrlEncoded
    @POST("coupon/getAvailableCouponList")
    Observable<BaseResult<List<CouponBean.DatasBean>>> useCoupon(@Field("freight") String freight,
                                                                 @Field("availableStatus") int availableStatus);

    @FormUrlEncoded
    @POST("coupon/bindCouponCode")
    Observable<BaseResult<CouponBindBean>> bindCoupon(@Field("couponCode") String couponCode);
}
