/*
 * Runs the product search for the search-goods contract. searchProduct sends a page number, page
 * size, shopSn and product name to IProductSearchService, and ModelHelper.create exposes the
 * result list as an Observable of ProductSearchResultBean.
 */
package com.calvolor.mart.model;

import com.calvolor.mart.bean.ProductSearchResultBean;
import com.calvolor.mart.contract.SearchGoodsContract;
import com.calvolor.mart.helper.ModelHelper;
import com.calvolor.mart.net.IProductSearchService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;

/**
 * 搜索model
 */

public class SearchGoodsModel implements SearchGoodsContract.Model {

    @Override
    public Observable<List<ProductSearchResultBean>> searchProduct(final int pageNum, final int pageSize, final String shopSn, final String productName) {
        // The parameters are declared final so the anonymous onConvert can read them. pageNum and
        // pageSize are ints and are passed through with no range check.
        return ModelHelper.create(IProductSearchService.class,
                new APIManager.onConvert<IProductSearchService, List<ProductSearchResultBean>>() {
                    @Override
                    public Observable<BaseResult<List<ProductSearchResultBean>>> onRestService(IProductSearchService service) {
                        return service.searchProduct(pageNum, pageSize, shopSn, productName);
                    }
                });
    }
}
