/*
 * Drives an order detail screen for one order number. Detail loading, cancel, confirm, reorder and
 * delete are model requests; each is subscribed here, and its result is passed to the matching
 * view callback once the view is checked for null. Commenting, pick-up, contact and payment
 * navigation are handed straight to the model with no subscription and no result back to the view.
 * Most failures go to the error view manager, but delete reports both outcomes through its own
 * view callbacks.
 */
package com.calvolor.mart.presenter;

import android.app.Activity;
import android.content.Context;

import com.calvolor.mart.bean.OrderDetailBean;
import com.calvolor.mart.contract.OrderDetailContract;
import com.calvolor.mart.model.OrderDetailMoel;
import com.calvolor.netlibrary.observer.OHObserver;
import com.zhy.autolayout.AutoRelativeLayout;

public class OrderDetailPresenter extends OrderDetailContract.Presenter {

    public OrderDetailPresenter(OrderDetailContract.View view) {
        super(view);
    }

    @Override
    public OrderDetailContract.Model initModel() {
        return new OrderDetailMoel();
    }

    @Override
    public void getOrderDetail(String orderSn) {
        // On error this request checks the error view manager for null before passing it the
        // exception, unlike the cancel, confirm and reorder requests below.
        getModel().getOrderDetail(orderSn).subscribe(new OHObserver<OrderDetailBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getErrorViewManager() != null) {
                    getErrorViewManager().handleException(e);
                }
            }

            @Override
            public void onResultNext(OrderDetailBean orderDetailBean) {
                if (getView() != null) {
                    getView().getOrderDetail(orderDetailBean);
                }
            }
        });
    }

    @Override
    public void cancelOrder(String orderSn) {
        // Cancel and confirm return a string that the view receives unchanged; their errors go to
        // the error view manager after the base observer's handling.
        getModel().cancelOrder(orderSn).subscribe(new OHObserver<String>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getErrorViewManager().handleException(e);
            }

            @Override
            public void onResultNext(String s) {
                if (getView() != null) {
                    getView().cancelOrder(s);
                }
            }
        });
    }

    @Override
    public void confirmOrder(String orderSn) {
        getModel().confirmOrder(orderSn).subscribe(new OHObserver<String>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getErrorViewManager().handleException(e);
            }

            @Override
            public void onResultNext(String s) {
                if (getView() != null) {
                    getView().confirmOrder(s);
                }
            }
        });
    }

    /**
     * The model gets the current context, the target screen class and the order data, so the way
     * the comment screen is opened is decided in the model.
     */
    @Override
    public void commentOrder(Context current, Class next, OrderDetailBean.OrderBean data) {
        getModel().comment(current, next, data);
    }

    /**
     * The layout is passed through to the model for the pick-up step; nothing comes back to the
     * view from this call.
     */
    @Override
    public void pickUp(Activity activity, String orderSn, AutoRelativeLayout ll_window) {
        getModel().pickUp(activity,orderSn,ll_window);
    }

    @Override
    public void contact(Activity activity, OrderDetailBean.OrderBean data) {
        getModel().contact(activity,data);
    }

    /**
     * Navigation to payment is delegated with the order number only; the presenter keeps no state
     * about it.
     */
    @Override
    public void goPaid(Context current, Class next, String orderSn) {
        getModel().goPaid(current,next,orderSn);
    }

    @Override
    public void oneMore(String orderSn) {
        // The reorder response is typed as Object and handed to the view as is.
        getModel().oneMore(orderSn).subscribe(new OHObserver<Object>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getErrorViewManager().handleException(e);
            }

            @Override
            public void onResultNext(Object s) {
                if (getView() != null) {
                    if (getView() != null) {
                        getView().oneMore(s);
                    }
                }
            }
        });
    }

    @Override
    public void deleteOrder(String orderSn) {
        // Delete discards its response body and reports through dedicated success and failure
        // callbacks on the view rather than the error view manager.
        getModel().deleteOrder(orderSn).subscribe(new OHObserver<Object>() {
            @Override
            public void onResultNext(Object o) {
                if (getView() != null) {
                    getView().onDeleteSucess();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base observer's error handling runs first, then the view is told the delete
                // failed if it is still present.
                super.onError(e);
                if (getView() != null) {
                    getView().onDeleteFailed();
                }
            }
        });
    }
}
