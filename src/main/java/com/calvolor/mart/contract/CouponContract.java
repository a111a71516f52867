/*
 * Fetches a page of coupons and binds a coupon by its code. getCoupon takes platform and channelNo
 * as Strings, and status and the paging values as ints. The View receives the whole CouponBean or
 * CouponBindBean, and orderFail is a third callback that takes no data.
 */
package com.calvolor.mart.contract;

import com.calvolor.mart.base.BaseModel;
import com.calvolor.mart.base.BasePresenter;
import com.calvolor.mart.base.BaseView;
import com.calvolor.mart.bean.CouponBean;
import com.calvolor.mart.bean.CouponBindBean;

import io.reactivex.Observable;

public interface CouponContract {
    interface View extends BaseView {
        void getCoupon(CouponBean couponBean);

        void bindCoupon(CouponBindBean couponBindBean);

        void orderFail();
    }

    interface Model extends BaseModel {
        Observable<CouponBean> getCoupon(String platform, int status, String channelNo, int currentPageNum, int pageCount);

        Observable<CouponBindBean> bindCoupon(String couponCode);

    }

    abstract class Presenter extends BasePresenter<CouponContract.View, CouponContract.Model> {

        public Presenter(CouponContract.View rootView) {
            super(rootView);
        }

        public abstract void getCoupon(String platform, int status, String channelNo, int currentPageNum, int pageCount);

        public abstract void bindCoupon(String couponCode);
    }
}
