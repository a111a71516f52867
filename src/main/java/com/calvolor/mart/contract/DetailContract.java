/*
 * Drives a product detail screen with three requests keyed by product id: the detail itself, a
 * recommendation list and a cart-count refresh. refreshCartNum on the Model emits a full
 * DetailBean, and the View's refreshCartNum receives that same type. The cart count is therefore
 * read from a fresh DetailBean rather than from a separate count type.
 */
package com.calvolor.mart.contract;

import com.calvolor.mart.base.BaseModel;
import com.calvolor.mart.base.BasePresenter;
import com.calvolor.mart.base.BaseView;
import com.calvolor.mart.bean.DetailBean;
import com.calvolor.mart.bean.DetailRecommendBean;

import io.reactivex.Observable;

import java.util.List;

public interface DetailContract {
    interface View extends BaseView {
        void showDetail(DetailBean detailBean);

        void showRecommend(List<DetailRecommendBean> recommendList);

        void refreshCartNum(DetailBean detailBean);
    }

    interface Model extends BaseModel {
        Observable<DetailBean> getDetail(String productId);

        Observable<List<DetailRecommendBean>> getRecommendList(String productId);

        Observable<DetailBean> refreshCartNum(String productId);
    }

    abstract class Presenter extends BasePresenter<DetailContract.View, DetailContract.Model> {

        public Presenter(DetailContract.View rootView) {
            super(rootView);
        }

        public abstract void getDetail(String productId);

        public abstract void getRecommendList(String id);

        public abstract void refreshCartNum(String id);
    }
}
