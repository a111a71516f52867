/*
 * Lists coupons and binds a coupon code through ICouponService. Both methods wrap one service call
 * in an onConvert callback and return ModelHelper's scheduled Observable.
 */
package com.calvolor.mart.model;

import com.calvolor.mart.bean.CouponBean;
import com.calvolor.mart.bean.CouponBindBean;
import com.calvolor.mart.contract.CouponContract;
import com.calvolor.mart.helper.ModelHelper;
import com.calvolor.mart.net.ICouponService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

public class CouponModel implements CouponContract.Model {

    @Override
    public Observable<CouponBean> getCoupon(String platform, int isUsed, String channelNo, int currentPageNum, int pageCount) {
        return ModelHelper.create(ICouponService.class, new APIManager.onConvert<ICouponService,CouponBean>() {
            @Override
            public Observable<BaseResult<CouponBean>> onRestService(ICouponService iCouponService) {
                return iCouponService.getCouponList(platform,isUsed,channelNo,currentPageNum,pageCount);
            }
        });
    }

    /**
     * Takes one coupon code and emits the bind result as a CouponBindBean.
     */
    @Override
    public Observable<CouponBindBean> bindCoupon(String couponCode) {
        return ModelHelper.create(ICouponService.class, new APIManager.onConvert<ICouponService,CouponBindBean>() {
            @Override
            public Observable<BaseResult<CouponBindBean>> onRestService(ICouponService iCouponService) {
                return iCouponService.bindCoupon(couponCode);
            }
        });
    }
}
