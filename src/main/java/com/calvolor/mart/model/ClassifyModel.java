/*
 * Serves categories through IClassifyService: one method loads all categories, and the other loads
 * one page of goods for a category. Both calls are wrapped by ModelHelper.
 */
package com.calvolor.mart.model;

import com.calvolor.mart.bean.ClassifyBean;
import com.calvolor.mart.bean.GoodsListBean;
import com.calvolor.mart.contract.ClassifyContract;
import com.calvolor.mart.helper.ModelHelper;
import com.calvolor.mart.net.IClassifyService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;

public class ClassifyModel implements ClassifyContract.Model {

    @Override
    public Observable<List<ClassifyBean>> getClassify() {
        return ModelHelper.create(IClassifyService.class, new APIManager.onConvert<IClassifyService,List<ClassifyBean>>() {
            @Override
            public Observable<BaseResult<List<ClassifyBean>>> onRestService(IClassifyService iClassifyService) {
                return iClassifyService.getClassify();
            }
        });
    }

    @Override
    public Observable<List<GoodsListBean>> getGoodsList(String proTypeCode, String isComboProduct, String currentPageNum, String pageCount) {
        return ModelHelper.create(IClassifyService.class, new APIManager.onConvert<IClassifyService,List<GoodsListBean>>() {
            @Override
            public Observable<BaseResult<List<GoodsListBean>>> onRestService(IClassifyService iClassifyService) {
                // Argument order matters here because all four are strings; swapping two would
                // still compile.
                return iClassifyService.getGoodsList(proTypeCode,isComboProduct,currentPageNum,pageCount);
            }
        });
    }
}
