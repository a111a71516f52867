/*
 * Mirrors the order list contract for a single order. It loads an OrderDetailBean by id and offers
 * cancel, confirm, order again, pay, contact, comment and pick-up, plus deleteOrder. Entries use
 * the nested OrderDetailBean.OrderBean type instead of the list contract's DatasBean.
 */
package com.calvolor.mart.contract;

import android.app.Activity;
import android.content.Context;

import com.calvolor.mart.base.BaseModel;
import com.calvolor.mart.base.BasePresenter;
import com.calvolor.mart.base.BaseView;
import com.calvolor.mart.bean.OrderDetailBean;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.Observable;

public interface OrderDetailContract {
    interface View extends BaseView {
        void getOrderDetail(OrderDetailBean orderBean);

        void cancelOrder(String message);

        void confirmOrder(String message);

        void oneMore(Object message);

        /**
         * Delete has a success callback and a failed callback, both without arguments. Cancel and
         * confirm, by contrast, receive a String message.
         */
        void onDeleteSucess();

        void onDeleteFailed();

    }


    interface Model extends BaseModel {
        Observable<OrderDetailBean> getOrderDetail(String orderId);

        Observable<String> cancelOrder(String orderId);

        Observable<String> confirmOrder(String orderId);

        Observable<Object> oneMore(String orderId);

        void goPaid(Context context, Class payActivityClass, String orderId);

        void contact(Activity activity, OrderDetailBean.OrderBean datasBean);

        /**
         * deleteOrder emits a plain Object, the same as oneMore.
         */
        Observable<Object> deleteOrder(String orderId);
        void comment(Context context, Class orderCommentActivityClass, OrderDetailBean.OrderBean datasBean);

        void pickUp(Activity activity, String orderId, AutoRelativeLayout autoRelativeLayout);
    }

    abstract class Presenter extends BasePresenter<OrderDetailContract.View, OrderDetailContract.Model> {

        public Presenter(OrderDetailContract.View rootView) {
            super(rootView);
        }

        public abstract void getOrderDetail(String orderId);

        public abstract void cancelOrder(String orderId);

        public abstract void confirmOrder(String orderId);

        public abstract void oneMore(String orderId);

        public abstract void goPaid(Context context, Class payActivityClass, String orderId);

        public abstract void contact(Activity activity, OrderDetailBean.OrderBean datasBean);

        public abstract void deleteOrder(String orderId);
        /**
         * As in the list contract, the Presenter's commentOrder corresponds to the Model's comment
         * and takes the same arguments.
         */
        public abstract void commentOrder(Context context, Class orderCommentActivityClass, OrderDetailBean.OrderBean datasBean);
        public abstract void pickUp(Activity activity, String orderId, AutoRelativeLayout autoRelativeLayout);

    }
}
