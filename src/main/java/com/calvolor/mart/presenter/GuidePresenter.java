/*
 * Adds a product by id through GuideModel and tells the view when the add has succeeded. Besides a
 * normal result, a failure can also end in addSuccess, depending on its exception type and
 * message.
 */
package com.calvolor.mart.presenter;

import android.text.TextUtils;

import com.calvolor.mart.contract.GuideContract;
import com.calvolor.mart.model.GuideModel;
import com.calvolor.netlibrary.exception.ApiException;
import com.calvolor.netlibrary.observer.OHObserver;

import io.reactivex.disposables.Disposable;

public class GuidePresenter extends GuideContract.Presenter {
  public GuidePresenter(GuideContract.View view) {
    super(view);
  }

  @Override
  public GuideContract.Model initModel() {
    return new GuideModel();
  }

  @Override
  public void addProduct(String productId) {
    getModel()
      .addProduct(productId)
      .subscribe(new OHObserver<Object>() {
          @Override
          public void onSubscribe(Disposable d) {
              super.onSubscribe(d);
              if (getView() != null) {
                  getView().showLoadingView();
              }
          }

          @Override
          public void onResultNext(Object s) {
              if (getView() != null) {
                  getView().hideLoadingView();
                  getView().addSuccess();
              }
          }

          @Override
          public void onError(Throwable e) {
              // super.onError runs first for every failure. Then, if a view is attached, the
              // loading view is hidden. An ApiException whose message field is null or empty goes
              // on to addSuccess; one with text, or any other exception type, leads to nothing
              // more.
              super.onError(e);
              if (getView() != null) {
                  getView().hideLoadingView();
                  // 接口返回无消息的ApiException时视为添加成功
                  if (e instanceof ApiException){
                      if (TextUtils.isEmpty(((ApiException) e).message)){
                          getView().addSuccess();
                      }
                  }
              }
          }
      });
  }
}
