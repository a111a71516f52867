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
        Observable<CouponBean> getCoupon(String userId, int status, String page, int pageSize, int orderAmount);

        Observable<CouponBindBean> bindCoupon(String memberId);

    }

    abstract class Presenter extends BasePresenter<CouponContract.View, CouponContract.Model> {

        public Presenter(CouponContract.View rootView) {
            super(rootView);
        }

        public abstract void getCoupon(String userId, int status, String page, int pageSize, int orderAmount);

        public abstract void bindCoupon(String memberId);
    }
}
