/*
 * Runs a paged product search within one store. pageNum, pageSize, shopSn and keyword go unchanged
 * to SearchGoodsModel, and the resulting list of ProductSearchResultBean reaches the view's
 * getGoodsList.
 */
package com.calvolor.mart.presenter;

import com.calvolor.mart.bean.ProductSearchResultBean;
import com.calvolor.mart.contract.SearchGoodsContract;
import com.calvolor.mart.model.SearchGoodsModel;
import com.calvolor.netlibrary.observer.OHObserver;

import java.util.List;

public class SearchGoodsPresenter extends SearchGoodsContract.Presenter {
    public SearchGoodsPresenter(SearchGoodsContract.View view) {
        super(view);
    }

    @Override
    public SearchGoodsContract.Model initModel() {
        return new SearchGoodsModel();
    }

    @Override
    public void searchProduct(int pageNum, int pageSize, String shopSn, String keyword) {
        // No page state is kept here, so the caller decides which pageNum to request next.
        getModel().searchProduct(pageNum, pageSize, shopSn, keyword).subscribe(new OHObserver<List<ProductSearchResultBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After the base handling, errors go to the error view manager, and the
                        // view's current list is left untouched.
                        getErrorViewManager().handleException(e);
                    }

                    @Override
                    public void onResultNext(List<ProductSearchResultBean> productSearchResultBeen) {
                        if (getView() != null) {
                            getView().getGoodsList(productSearchResultBeen);
                        }
                    }
                }
        );
    }
}
