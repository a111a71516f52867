/*
 * Serves an order list and the actions on each entry. Network actions return Observables: listing
 * by status with paging, cancel, confirm and order again. goPaid, contact, goOrderDetail, comment
 * and pickUp are void Model methods that take an Android Context or Activity. Target screens are
 * passed in as Class objects rather than referenced here.
 */
package com.calvolor.mart.contract;

import android.app.Activity;
import android.content.Context;

import com.calvolor.mart.base.BaseModel;
import com.calvolor.mart.base.BasePresenter;
import com.calvolor.mart.base.BaseView;
import com.calvolor.mart.bean.OrderBean;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.Observable;

public interface OrderContract {
    interface View extends BaseView {
        void getOrderList(OrderBean orderBean);

        void cancelOrder(String message);

        void confirmOrder(String message);

        void oneMore(Object message);

        void orderFail();

        void orderNetFail();
    }

    interface Model extends BaseModel {
        Observable<OrderBean> getOrderList(int orderSearchStatus, int page, int pageCount);

        Observable<String> cancelOrder(String orderId);

        Observable<String> confirmOrder(String orderId);

        Observable<Object> oneMore(String orderId);

        void goPaid(Context context, Class payActivityClass, String orderId);

        void contact(Activity activity, OrderBean.ListBean.DatasBean datasBean);

        /**
         * Receives three Class values and an int typeTo, so a single call can pick between several
         * destination screens for one DatasBean entry.
         */
        void goOrderDetail(Context context, Class noStatus, Class orderDetailActivityClass, Class scanActivity, int typeTo, OrderBean.ListBean.DatasBean datasBean);

        /**
         * The Presenter names this flow commentOrder, while the Model calls it comment; both take
         * the same three arguments.
         */
        void comment(Context context, Class orderCommentActivityClass, OrderBean.ListBean.DatasBean datasBean);

        /**
         * pickUp also takes an AutoRelativeLayout from the AutoLayout library, a layout view
         * supplied by the caller.
         */
        void pickUp(Activity activity, String orderId, AutoRelativeLayout autoRelativeLayout);
    }

    abstract class Presenter extends BasePresenter<OrderContract.View, OrderContract.Model> {

        public Presenter(OrderContract.View rootView) {
            super(rootView);
        }

        public abstract void getOrderList(int orderSearchStatus, int page, int pageCount);

        public abstract void cancelOrder(String orderId);

        public abstract void confirmOrder(String orderId);

        public abstract void oneMore(String orderId);

        public abstract void goPaid(Context context, Class payActivityClass, String orderId);

        public abstract void contact(Activity activity, OrderBean.ListBean.DatasBean datasBean);

        public abstract void goOrderDetail(Context context, Class noStatus, Class orderDetailActivityClass, Class scanActivity, int typeTo, OrderBean.ListBean.DatasBean datasBean);

        public abstract void commentOrder(Context context, Class orderCommentActivityClass, OrderBean.ListBean.DatasBean datasBean);

        public abstract void pickUp(Activity activity, String orderId, AutoRelativeLayout autoRelativeLayout);

    }
}
