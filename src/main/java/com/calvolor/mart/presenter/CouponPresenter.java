/*
 * Fetches a page of coupons and binds a coupon code through CouponModel, passing each result bean
 * to the view method of the same name when a view is attached.
 */
package com.calvolor.mart.presenter;

import com.calvolor.mart.bean.CouponBean;
import com.calvolor.mart.bean.CouponBindBean;
import com.calvolor.mart.contract.CouponContract;
import com.calvolor.mart.model.CouponModel;
import com.calvolor.netlibrary.observer.OHObserver;

public class CouponPresenter extends CouponContract.Presenter {

    public CouponPresenter(CouponContract.View view) {
        super(view);
    }

    @Override
    public CouponContract.Model initModel() {
        return new CouponModel();
    }

    @Override
    public void getCoupon(String platform, int isUsed, String channelNo, int currentPageNum, int pageCount) {
        getModel().getCoupon(platform,isUsed,channelNo, currentPageNum, pageCount)
                .subscribe(new OHObserver<CouponBean>() {
            // Neither observer in this class calls super.onError, so the error view manager alone
            // handles failures of both requests.
            @Override
            public void onError(Throwable e) {
                getErrorViewManager().handleException(e);
            }

            @Override
            public void onResultNext(CouponBean detailBean) {
                if (getView() != null) {
                    getView().getCoupon(detailBean);
                }
            }
        });
    }

    @Override
    public void bindCoupon(String couponCode) {
        getModel().bindCoupon(couponCode).subscribe(new OHObserver<CouponBindBean>() {
            @Override
            public void onError(Throwable e) {
                getErrorViewManager().handleException(e);
            }

            @Override
            public void onResultNext(CouponBindBean detailBean) {
                if (getView() != null){
                    getView().bindCoupon(detailBean);
                }
            }
        });
    }
}
