/*
 * Backs product details with three requests through IDetailService: the detail itself, a
 * cart-count refresh and a recommendation list. Each is wrapped by ModelHelper for io-thread
 * subscription and main-thread delivery.
 */
package com.calvolor.mart.model;

import com.calvolor.mart.bean.DetailBean;
import com.calvolor.mart.bean.DetailRecommendBean;
import com.calvolor.mart.contract.DetailContract;
import com.calvolor.mart.helper.ModelHelper;
import com.calvolor.mart.net.IDetailService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;

public class DetailModel implements DetailContract.Model {

    @Override
    public Observable<DetailBean> getDetail(String productId) {
        return ModelHelper.create(IDetailService.class, new APIManager.onConvert<IDetailService,DetailBean>() {
            @Override
            public Observable<BaseResult<DetailBean>> onRestService(IDetailService iDetailService) {
                return iDetailService.getProductDetail(productId);
            }
        });
    }

    /**
     * Issues exactly the same getProductDetail request as getDetail and emits the same DetailBean
     * type, so the two differ only in which contract method the caller invokes.
     */
    @Override
    public Observable<DetailBean> refreshCartNum(String productId) {
        return ModelHelper.create(IDetailService.class, new APIManager.onConvert<IDetailService,DetailBean>() {
            @Override
            public Observable<BaseResult<DetailBean>> onRestService(IDetailService iDetailService) {
                return iDetailService.getProductDetail(productId);
            }
        });
    }

    @Override
    public Observable<List<DetailRecommendBean>> getRecommendList(String productId) {
        // Recommendations are keyed by the same product id and arrive as a list.
        return ModelHelper.create(IDetailService.class, new APIManager.onConvert<IDetailService,List<DetailRecommendBean>>() {
            @Override
            public Observable<BaseResult<List<DetailRecommendBean>>> onRestService(IDetailService iDetailService) {
                return iDetailService.getRecommendList(productId);
            }
        });
    }
}
