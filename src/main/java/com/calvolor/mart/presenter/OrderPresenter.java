/*
 * Drives an order list screen: fetches a page of orders for a status filter, and cancels, confirms
 * or reorders a single order by its order number, passing each result to the view. Navigation to
 * comment, detail and payment screens, pick-up and contact are delegated to the model without a
 * subscription. List loading sorts its failures by cause into a network failure or a general
 * failure on the view. Cancel, confirm and reorder failures go to the error view manager.
 */
package com.calvolor.mart.presenter;

import android.app.Activity;
import android.content.Context;

import com.calvolor.mart.bean.OrderBean;
import com.calvolor.mart.contract.OrderContract;
import com.calvolor.mart.model.OrderModel;
import com.calvolor.netlibrary.exception.NoMessageException;
import com.calvolor.netlibrary.exception.ServerException;
import com.calvolor.netlibrary.observer.OHObserver;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.EOFException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class OrderPresenter extends OrderContract.Presenter {

    public OrderPresenter(OrderContract.View view) {
        super(view);
    }

    @Override
    public OrderContract.Model initModel() {
        return new OrderModel();
    }

    @Override
    public void getOrderList(int orderSearchStatus, int currentPageNum, int pageCount) {
        // The status filter, page number and page size go to the model unchanged; the presenter
        // keeps no paging state, so the caller tracks which page comes next.
        getModel().getOrderList(orderSearchStatus, currentPageNum, pageCount).subscribe(new OHObserver<OrderBean>() {
            @Override
            public void onError(Throwable e) {
                // This override does not call super.onError, so only the classification below
                // reacts to list errors.
                System.out.println(e.getCause());
                // Errors are sorted by their cause. A timeout or an unknown host means the network
                // could not be reached and gets orderNetFail. Every other cause ends in orderFail,
                // including server, no-message and EOF exceptions and a null cause, which fails
                // each instanceof test.
                if (e.getCause() instanceof SocketTimeoutException || e.getCause() instanceof UnknownHostException) {
                    if (getView() != null) {
                        getView().orderNetFail();
                    }
                } else if (e.getCause() instanceof ServerException || e.getCause() instanceof NoMessageException || e.getCause() instanceof EOFException) {
                    if (getView() != null) {
                        getView().orderFail();
                    }
                } else if (getView() != null) {
                    getView().orderFail();
                }
            }

            @Override
            public void onResultNext(OrderBean orderBean) {

                if (getView() != null) {
                    if (getView() != null) {
                        // The whole OrderBean page is handed to the view, which decides how to
                        // merge it with pages already shown.
                        getView().getOrderList(orderBean);
                    }
                }
            }
        });
    }

    @Override
    public void cancelOrder(String orderSn) {
        // Cancel and confirm pass the server's string reply to the view; failures run the base
        // observer's handling and then the error view manager.
        getModel().cancelOrder(orderSn).subscribe(new OHObserver<String>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getErrorViewManager().handleException(e);
            }

            @Override
            public void onResultNext(String s) {
                if (getView() != null) {
                    if (getView() != null) {
                        getView().cancelOrder(s);
                    }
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
                    if (getView() != null) {
                        getView().confirmOrder(s);
                    }
                }
            }
        });
    }

    @Override
    public void commentOrder(Context current, Class next, OrderBean.ListBean.DatasBean data) {
        getModel().comment(current, next, data);
    }

    @Override
    public void goOrderDetail(Context current, Class noStatus, Class haveStatus, Class scanActivity, int typeTo, OrderBean.ListBean.DatasBean data) {
        // Three candidate target classes and typeTo are forwarded together; the choice of which
        // screen to open for this order is made in the model.
        getModel().goOrderDetail( current,  noStatus,  haveStatus,  scanActivity,  typeTo,  data);
    }

    @Override
    public void pickUp(Activity activity, String orderSn, AutoRelativeLayout ll_window) {
        // The layout is forwarded to the model for the pick-up step and nothing is returned.
        getModel().pickUp(activity,orderSn,ll_window);
    }

    @Override
    public void contact(Activity activity, OrderBean.ListBean.DatasBean data) {
        getModel().contact(activity,data);
    }

    @Override
    public void goPaid(Context current, Class next, String orderSn) {
        getModel().goPaid(current,next,orderSn);
    }

    @Override
    public void oneMore(String orderSn) {
        // The reorder response is typed as Object and reaches the view unchanged.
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
}
