/*
 * Drives payment for an order: it lists available pay platforms, builds payment info, fetches a
 * JinFu-specific payment payload and reads the payment status. Each method is one IPayService call
 * wrapped by ModelHelper.create. All are keyed by orderSn except getPayInfo, which takes a
 * parameter map. The class holds no state, so sequencing these calls is up to the caller.
 */
package com.calvolor.mart.model;

import com.calvolor.mart.bean.JinFuPayInfo;
import com.calvolor.mart.bean.PayInfo;
import com.calvolor.mart.bean.PayStatusBean;
import com.calvolor.mart.bean.PayWayBean;
import com.calvolor.mart.contract.PayContract;
import com.calvolor.mart.helper.ModelHelper;
import com.calvolor.mart.net.IPayService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

public class PayModel implements PayContract.Model {
    @Override
    public Observable<PayWayBean> getPayPlatform(final String orderSn) {
        return ModelHelper.create(IPayService.class,
                new APIManager.onConvert<IPayService, PayWayBean>() {
                    @Override
                    public Observable<BaseResult<PayWayBean>> onRestService(IPayService iPayService) {
                        return iPayService.getPayPlatform(orderSn);
                    }
                });
    }

    /**
     * Requests the status for orderSn once; nothing here repeats or waits for a final state.
     */
    @Override
    public Observable<PayStatusBean> getPayStatus(final String orderSn) {
        return ModelHelper.create(IPayService.class,
                new APIManager.onConvert<IPayService, PayStatusBean>() {
                    @Override
                    public Observable<BaseResult<PayStatusBean>> onRestService(IPayService iPayService) {
                        return iPayService.getPayStatus(orderSn);
                    }
                });
    }

    /**
     * The same map instance is forwarded without being copied or checked, so its keys must already
     * match what IPayService.getPayInfo expects.
     */
    @Override
    public Observable<PayInfo> getPayInfo(final Map<String, String> map) {
        return ModelHelper.create(IPayService.class,
                new APIManager.onConvert<IPayService, PayInfo>() {
                    @Override
                    public Observable<BaseResult<PayInfo>> onRestService(IPayService iPayService) {
                        return iPayService.getPayInfo(map);
                    }
                });
    }

    /**
     * The facade method is getJinFuPayInfo while the service's is getJinfuPayInfo; only orderSn is
     * sent.
     */
    @Override
    public Observable<JinFuPayInfo> getJinFuPayInfo(final String orderSn) {
        return ModelHelper.create(IPayService.class,
                new APIManager.onConvert<IPayService, JinFuPayInfo>() {
                    @Override
                    public Observable<BaseResult<JinFuPayInfo>> onRestService(IPayService iPayService) {
                        return iPayService.getJinfuPayInfo(orderSn);
                    }
                });
    }
}
