/*
 * Fetches the category list and the paged product list of one category, each wrapped in a
 * BaseResult.
 */
package com.calvolor.mart.net;

import com.calvolor.mart.bean.ClassifyBean;
import com.calvolor.mart.bean.GoodsListBean;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IClassifyService {

    /**
     * Takes no parameters, so the request goes out with an empty body.
     */
    @POST("listCategoryByShopSn")
    Observable<BaseResult<List<ClassifyBean>>> getClassify();

    /**
     * All four values travel as strings, page number and page size included; a null argument
     * leaves that field out of the form.
     */
    @FormUrlEncoded
    @POST("listProductByCategory")
    Observable<BaseResult<List<GoodsListBean>>> getGoodsList(@Field("proTypeCode") String proTypeCode,
                                                             @Field("isComboProduct") String isComboProduct,
                                                             @Field("currentPageNum") String currentPageNum,
                                                             @Field("pageCount") String pageCount);
}
