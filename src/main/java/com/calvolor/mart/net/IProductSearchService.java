/*
 * Searches one shop's products by a name key, one page at a time, and returns the matches as a
 * list.
 */
package com.calvolor.mart.net;

import com.calvolor.mart.bean.ProductSearchResultBean;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IProductSearchService {
    /**
     * The paging ints go out as decimal text; a null shopSn or productNameKey is left out of the
     * form.
     */
    @FormUrlEncoded
    @POST("findProductByMongo")
    Observable<BaseResult<List<ProductSearchResultBean>>> searchProduct(
            @Field("currentPageNum") int currentPageNum,
            @Field("pageCount") int pageCount,
            @Field("shopSn") String shopSn,
            @Field("productNameKey") String productNameKey
            );
}
