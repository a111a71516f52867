/*
 * Drives checkout through IGoSettleService. Two overloads fetch settlement info, the longer one
 * also sending time, type and coupon id, and creatOrder submits a map to create the order. Every
 * call goes through ModelHelper.
 */
package com.calvolor.mart.model;

import com.calvolor.mart.bean.OrderSuccessBean;
import com.calvolor.mart.bean.SettleInfoBean;
import com.calvolor.mart.contract.GoSettleContract;
import com.calvolor.mart.helper.ModelHelper;
import com.calvolor.mart.net.IGoSettleService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

public class GoSettleModel implements GoSettleContract.Model {


    @Override
    public Observable<SettleInfoBean> getSettleInfo(String carID,String addressId) {
        return ModelHelper.create(IGoSettleService.class, new APIManager.onConvert<IGoSettleService,SettleInfoBean>() {
            @Override
            public Observable<BaseResult<SettleInfoBean>> onRestService(IGoSettleService iGoSettleService) {
                return iGoSettleService.getSettleInfo(carID,addressId);
            }
        });
    }

    @Override
    public Observable<SettleInfoBean> getSettleInfo(String carID, String addressId,String time, String type, String couponID) {
        return ModelHelper.create(IGoSettleService.class, new APIManager.onConvert<IGoSettleService,SettleInfoBean>() {
            @Override
            public Observable<BaseResult<SettleInfoBean>> onRestService(IGoSettleService iGoSettleService) {
                return iGoSettleService.getSettleInfo(carID,addressId,time, type, couponID);
            }
        });
    }

    @Override
    public Observable<OrderSuccessBean> creatOrder(Map<String, String> map) {
        return ModelHelper.create(IGoSettleService.class, new APIManager.onConvert<IGoSettleService, OrderSuccessBean>() {
            @Override
            public Observable<BaseResult<OrderSuccessBean>> onRestService(IGoSettleService iGoSettleService) {
                return iGoSettleService.creatOrder(map);
            }
        });
    }
}
