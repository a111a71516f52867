/*
 * Loads product detail and recommendations through DetailModel. getDetail and refreshCartNum use
 * the same model call for a product id. They differ in which view method receives the DetailBean
 * and in error handling: only getDetail overrides onError to also notify the error view manager.
 */
package com.calvolor.mart.presenter;

import com.calvolor.mart.bean.DetailBean;
import com.calvolor.mart.bean.DetailRecommendBean;
import com.calvolor.mart.contract.DetailContract;
import com.calvolor.mart.model.DetailModel;
import com.calvolor.netlibrary.observer.OHObserver;

import java.util.List;

public class DetailPresenter extends DetailContract.Presenter {

    public DetailPresenter(DetailContract.View view) {
        super(view);
    }

    @Override
    public DetailContract.Model initModel() {
        return new DetailModel();
    }

    @Override
    public void getDetail(String productId) {
        getModel().getDetail(productId)
          .subscribe(new OHObserver<DetailBean>() {
              @Override
              public void onError(Throwable e) {
                  super.onError(e);
                  getErrorViewManager().handleException(e);

              }

              @Override
              public void onResultNext(DetailBean detailBean) {
                  if (getView() != null) {
                      getView().showDetail(detailBean);
                  }
              }
          });
    }

    @Override
    public void refreshCartNum(String productId) {
        getModel().getDetail(productId)
          .subscribe(new OHObserver<DetailBean>() {
              @Override
              public void onResultNext(DetailBean detailBean) {
                  if (getView() != null) {
                      getView().refreshCartNum(detailBean);
                  }
              }

          });
    }

    @Override
    public void getRecommendList(String productId) {
        getModel().getRecommendList(productId)
          .subscribe(new OHObserver<List<DetailRecommendBean>>() {
              @Override
              public void onResultNext(List<DetailRecommendBean> detailRecommendBean) {
                  if (getView() != null) {
                      getView().showRecommend(detailRecommendBean);
                  }
              }
          });
    }
}
