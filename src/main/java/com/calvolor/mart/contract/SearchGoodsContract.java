/*
 * Declares the view, model and presenter roles for a paged product search. The presenter receives
 * the page number, page size, shop identifier and keyword, and asks the model for an Observable of
 * results. The resulting list is handed to the view's getGoodsList.
 */
package com.calvolor.mart.contract;

import com.calvolor.mart.base.BaseModel;
import com.calvolor.mart.base.BasePresenter;
import com.calvolor.mart.base.BaseView;
import com.calvolor.mart.bean.ProductSearchResultBean;

import io.reactivex.Observable;

import java.util.List;

public interface SearchGoodsContract {

    interface View extends BaseView{

        void getGoodsList(List<ProductSearchResultBean> list);
    }

    interface Model extends BaseModel{

        Observable<List<ProductSearchResultBean>> searchProduct(int currentPageNum, int pageSize, String shopSn, String productName);
    }

    abstract class Presenter extends BasePresenter<View,Model>{
        public Presenter(View mView) {
            super(mView);
        }

        public abstract void searchProduct(int currentPageNum, int pageSize, String shopSn, String keyword);
    }
}
