/*
 * Loads feedback page data and submits feedback through FeedBackModel, with a loading view around
 * each request.
 */
package com.calvolor.mart.presenter;

import com.calvolor.mart.bean.FeedBackBean;
import com.calvolor.mart.contract.FeedBackContract;
import com.calvolor.mart.model.FeedBackModel;
import com.calvolor.netlibrary.observer.OHObserver;

import java.util.Map;

public class FeedbackPresenter extends FeedBackContract.Presenter {
  public FeedbackPresenter(FeedBackContract.View view) {
    super(view);
  }

  @Override
  public void getPageInfo() {
    // The loading view is shown before the model call rather than in onSubscribe, and each
    // callback below hides it.
    getView().showLoadingView();
    getModel()
      .getPageInfo()
      .subscribe(new OHObserver<FeedBackBean>() {
          @Override
          public void onResultNext(FeedBackBean feedBackBean) {
              getView().initViewDataa(feedBackBean);
              getView().hideLoadingView();
          }

          @Override
          public void onError(Throwable e) {
              super.onError(e);
              getView().hideLoadingView();
          }
      });
  }

  @Override
  public void addFeedBack(Map<String, String> map) {
    getView().showLoadingView();
    getModel()
      .addFeedBack(map)
      .subscribe(new OHObserver<String>() {
          @Override
          public void onResultNext(String s) {
              getView().hideLoadingView();
              getView().showToast("感谢您的反馈");
              getView().finishSelf();
          }

          @Override
          public void onError(Throwable e) {
              super.onError(e);
              getView().hideLoadingView();
          }
      });
  }


  @Override
  public FeedBackContract.Model initModel() {
    return new FeedBackModel();
  }
}
