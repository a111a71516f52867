/*
 * Backs a category screen. The Model emits the category list and pages of goods for a category,
 * and the Presenter mirrors both requests as void methods. The View callbacks accept the same list
 * types the Model emits.
 */
package com.calvolor.mart.contract;

import com.calvolor.mart.base.BaseModel;
import com.calvolor.mart.base.BasePresenter;
import com.calvolor.mart.base.BaseView;
import com.calvolor.mart.bean.ClassifyBean;
import com.calvolor.mart.bean.GoodsListBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * 分类界面contract
 */
public interface ClassifyContract {
    interface View extends BaseView {
        void showClassifyInfo(List<ClassifyBean> classifyList);

        /**
         * The View receives categoryId and currentPageNum together with each page of goods, so a
         * page can be matched to the category and page number that were requested.
         */
        void showGoodsList(String categoryId, String currentPageNum, List<GoodsListBean> goodsList);
    }

    interface Model extends BaseModel {
        Observable<List<ClassifyBean>> getClassify();

        /**
         * The isComboProduct flag and both paging values are passed as Strings, not numbers.
         */
        Observable<List<GoodsListBean>> getGoodsList(String categoryId, String isComboProduct, String currentPageNum, String pageCount);
    }

    abstract class Presenter extends BasePresenter<ClassifyContract.View, ClassifyContract.Model> {
        public Presenter(ClassifyContract.View rootView) {
            super(rootView);
        }

        public abstract void getClassify();

        public abstract void getGoodsList(String categoryId, String isComboProduct, String currentPageNum, String pageCount);
    }
}
