/*
 * Submits a rating and a text review for one order through IOrderService.commentOrder.
 */
package com.calvolor.mart.model;

import com.calvolor.mart.contract.OrderCommentContract;
import com.calvolor.mart.helper.ModelHelper;
import com.calvolor.mart.net.IOrderService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

public class OrderCommentModel implements OrderCommentContract.Model {
    /**
     * The three int ratings for product quality, after-sale service and delivery speed are
     * forwarded unchecked, so no range is enforced here. Their order must match the service
     * method's parameter order, since all three are ints and a swap would still compile.
     */
    @Override
    public Observable<String> commentOrder(final String orderId, final int productQuality,
                                           final int afterSaleService, final int deliverySpeed, final String content) {
        return ModelHelper.create(IOrderService.class,
                new APIManager.onConvert<IOrderService, String>() {
                    @Override
                    public Observable<BaseResult<String>> onRestService(IOrderService iOrderService) {
                        return iOrderService.commentOrder(orderId, productQuality, afterSaleService, deliverySpeed, content);
                    }
                });
    }
}
