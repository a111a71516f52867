/*
 * Supports checkout: settlement info is fetched for a cart, and then an order is created. Model
 * and Presenter both overload getSettleInfo. One form takes only the cart and address ids; the
 * other also passes delivery time, delivery type and coupon id. Both forms emit a SettleInfoBean
 * for showSettleInfo. creatOrder takes a parameter map, and goPayActivity accepts the
 * OrderSuccessBean it emits.
 */
package com.calvolor.mart.contract;

import com.calvolor.mart.base.BaseModel;
import com.calvolor.mart.base.BasePresenter;
import com.calvolor.mart.base.BaseView;
import com.calvolor.mart.bean.OrderSuccessBean;
import com.calvolor.mart.bean.SettleInfoBean;

import io.reactivex.Observable;

import java.util.Map;

public interface GoSettleContract {
    interface View extends BaseView {
        void showSettleInfo(SettleInfoBean settleInfoBean);

        void goPayActivity(OrderSuccessBean payMoney);
    }

    interface Model extends BaseModel {
        Observable<SettleInfoBean> getSettleInfo(String cartId, String memberReceiveAddressId);

        Observable<SettleInfoBean> getSettleInfo(String cartId, String addressId, String deliveryTime, String deliveryType, String couponId);

        Observable<OrderSuccessBean> creatOrder(Map<String, String> params);
    }

    abstract class Presenter extends BasePresenter<GoSettleContract.View, GoSettleContract.Model> {

        public Presenter(GoSettleContract.View rootView) {
            super(rootView);
        }

        public abstract void getSettleInfo(String cartId, String memberReceiveAddressId);

        public abstract void getSettleInfo(String cartId, String addressId, String deliveryTime, String deliveryType, String couponId);

        public abstract void creatOrder(Map<String, String> params);
    }

}
