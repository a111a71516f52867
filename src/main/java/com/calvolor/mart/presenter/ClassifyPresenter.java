/*
 * Fetches a list of ClassifyBean and paged GoodsListBean results through ClassifyModel and passes
 * each to the view. Both requests send failures to OHObserver's onError and then to the error view
 * manager. For goods requests this presenter hides the loading view but never shows it.
 */
package com.calvolor.mart.presenter;

import com.calvolor.mart.bean.ClassifyBean;
import com.calvolor.mart.bean.GoodsListBean;
import com.calvolor.mart.contract.ClassifyContract;
import com.calvolor.mart.model.ClassifyModel;
import com.calvolor.netlibrary.observer.OHObserver;

import java.util.List;

public class ClassifyPresenter extends ClassifyContract.Presenter {

    public ClassifyPresenter(ClassifyContract.View view) {
        super(view);
    }

    @Override
    public ClassifyContract.Model initModel() {
        return new ClassifyModel();
    }


    @Override
    public void getClassify() {
        getModel().getClassify()
          .subscribe(new OHObserver<List<ClassifyBean>>() {
              @Override
              public void onResultNext(List<ClassifyBean> classifyBeen) {
                  if (getView() != null) {
                      getView().showClassifyInfo(classifyBeen);
                  }
              }

              @Override
              public void onError(Throwable e) {
                  super.onError(e);
                  getErrorViewManager().handleException(e);
              }
          });
    }


    @Override
    public void getGoodsList(final String proTypeCode, final String isComboProduct,
                             final String currentPageNum, final String pageCount) {
        getModel().getGoodsList(proTypeCode, isComboProduct, currentPageNum, pageCount)
          .subscribe(new OHObserver<List<GoodsListBean>>() {
              @Override
              public void onResultNext(List<GoodsListBean> goodsListBeen) {
                  if (getView() != null) {
                      getView().hideLoadingView();
                      // Handing back proTypeCode and currentPageNum lets the view tell which
                      // category and page this response was requested for.
                      getView().showGoodsList(proTypeCode, currentPageNum, goodsListBeen);
                  }
              }

              @Override
              public void onError(Throwable e) {
                  super.onError(e);
                  if (getView() != null) {
                      getView().hideLoadingView();
                  }
                  getErrorViewManager().handleException(e);
              }
          });
    }
}
