/*
 * Sends an order rating, made of three integer scores and free text, through the model's request
 * and routes the outcome: a returned string goes to the view's commentOrder callback, and a
 * failure goes to the error view manager.
 */
package com.calvolor.mart.presenter;

import com.calvolor.mart.contract.OrderCommentContract;
import com.calvolor.mart.model.OrderCommentModel;
import com.calvolor.netlibrary.observer.OHObserver;

public class OrderCommentPresenter extends OrderCommentContract.Presenter {

    public OrderCommentPresenter(OrderCommentContract.View view) {
        super(view);
    }

    @Override
    public OrderCommentContract.Model initModel() {
        return new OrderCommentModel();
    }

    @Override
    public void commentOrder(String orderId, int productQuality, int afterSaleService, int deliverySpeed, String content) {
        // Every argument is passed to the model unchanged. The null check on the view lets a
        // result that arrives after the view is gone be dropped instead of dereferenced.
        getModel().commentOrder(orderId, productQuality, afterSaleService, deliverySpeed, content).subscribe(new OHObserver<String>() {
            @Override
            public void onError(Throwable e) {
                getErrorViewManager().handleException(e);
            }

            @Override
            public void onResultNext(String s) {
                if (getView() != null) {
                    getView().commentOrder(s);
                }
            }
        });
    }

}
