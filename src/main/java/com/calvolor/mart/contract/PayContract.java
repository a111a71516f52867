/*
 * Handles paying for an order. The Model fetches the payment platforms for an order, payment info
 * built from a parameter map, the payment status, and a JinFuPayInfo for an order. Only the
 * platforms and the status have matching View callbacks, showPayPlatform and paySuccess, and
 * payFalied takes no data.
 */
package com.calvolor.mart.contract;

import com.calvolor.mart.base.BaseModel;
import com.calvolor.mart.base.BasePresenter;
import com.calvolor.mart.base.BaseView;
import com.calvolor.mart.bean.JinFuPayInfo;
import com.calvolor.mart.bean.PayInfo;
import com.calvolor.mart.bean.PayStatusBean;
import com.calvolor.mart.bean.PayWayBean;

import io.reactivex.Observable;

import java.util.Map;

public interface PayContract {
    interface View extends BaseView {
        void showPayPlatform(PayWayBean data);

        void paySuccess(PayStatusBean data);

        void payFalied();
    }

    interface Model extends BaseModel {
        Observable<PayWayBean> getPayPlatform(String orderId);

        /**
         * The only pay call keyed by a String-to-String map instead of an order id.
         */
        Observable<PayInfo> getPayInfo(Map<String, String> params);

        Observable<PayStatusBean> getPayStatus(String orderId);

        Observable<JinFuPayInfo> getJinFuPayInfo(String orderId);
    }

    abstract class Presenter extends BasePresenter<PayContract.View, PayContract.Model> {

        public Presenter(PayContract.View rootView) {
            super(rootView);
        }

        public abstract void getPayPlatform(String orderId);

        public abstract void getPayInfo(Map<String, String> params);

        public abstract void getPayStatus(String orderId);

        public abstract void getJinFuPayInfo(String orderId);
    }
}
