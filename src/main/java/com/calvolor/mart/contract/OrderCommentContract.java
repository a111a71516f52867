/*
 * Submits a rating for an order. It carries three int scores, for product quality, after-sale
 * service and delivery speed, plus a free-text description. The Model emits a String, and the
 * View's commentOrder receives a String message.
 */
package com.calvolor.mart.contract;

import com.calvolor.mart.base.BaseModel;
import com.calvolor.mart.base.BasePresenter;
import com.calvolor.mart.base.BaseView;

import io.reactivex.Observable;

public interface OrderCommentContract {
    interface View extends BaseView {
        void commentOrder(String message);
    }

    interface Model extends BaseModel {
        Observable<String> commentOrder(String orderId, int productQuality, int afterSaleService, int deliverySpeed, String description);
    }

    abstract class Presenter extends BasePresenter<OrderCommentContract.View, OrderCommentContract.Model> {

        public Presenter(OrderCommentContract.View rootView) {
            super(rootView);
        }

        public abstract void commentOrder(String orderId, int productQuality, int afterSaleService, int deliverySpeed, String description);
    }
}
