/*
 * Loads settlement information and creates orders through GoSettleModel. Each request shows the
 * loading view in onSubscribe and hides it in onResultNext or onError, checking first that the
 * view is still attached. A settlement load fills the view with a SettleInfoBean, and a created
 * order's OrderSuccessBean is handed to goPayActivity.
 */
package com.calvolor.mart.presenter;

import com.calvolor.mart.bean.OrderSuccessBean;
import com.calvolor.mart.bean.SettleInfoBean;
import com.calvolor.mart.contract.GoSettleContract;
import com.calvolor.mart.model.GoSettleModel;
import com.calvolor.netlibrary.observer.OHObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class GoSettlePresenter extends GoSettleContract.Presenter {
  public GoSettlePresenter(GoSettleContract.View view) {
    super(view);
  }


  @Override
  public void getSettleInfo(String carID, String addressId) {
    getModel()
      .getSettleInfo(carID, addressId)
      .subscribe(new OHObserver<SettleInfoBean>() {
          @Override
          public void onSubscribe(Disposable d) {
              super.onSubscribe(d);
              if (getView() != null) {
                getView().showLoadingView();
              }
          }

          @Override
          public void onResultNext(SettleInfoBean settleInfoBean) {
              if (getView() != null) {
                getView().showSettleInfo(settleInfoBean);
                getView().hideLoadingView();
              }
          }

          @Override
          public void onError(Throwable e) {
              super.onError(e);
              if (getView() != null) {
                getView().hideLoadingView();
              }

          }
      });
  }

    @Override
    public void getSettleInfo(String carID, String addressId, String time, String type, String couponID) {
        getModel()
        .getSettleInfo(carID, addressId, time, type, couponID)
        .subscribe(new OHObserver<SettleInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if (getView() != null) {
                    getView().showLoadingView();
                }
            }

            @Override
            public void onResultNext(SettleInfoBean settleInfoBean) {
                if (getView() != null) {
                    getView().showSettleInfo(settleInfoBean);
                    getView().hideLoadingView();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) {
                    getView().hideLoadingView();
                }

            }
        });
    }

    @Override
  public void creatOrder(Map<String, String> map) {
    getModel()
      .creatOrder(map)
      .subscribe(new OHObserver<OrderSuccessBean>() {
          @Override
          public void onError(Throwable e) {
              super.onError(e);
              if (getView() != null) {
                  getView().hideLoadingView();
              }
          }

          @Override
          public void onResultNext(OrderSuccessBean orderSuccessBean) {
              if (getView() != null) {
                  // goPayActivity runs before hideLoadingView, so the view receives the order
                  // while the loading view is still shown.
                  getView().goPayActivity(orderSuccessBean);
                  getView().hideLoadingView();
              }
          }

          @Override
          public void onSubscribe(Disposable d) {
              super.onSubscribe(d);
              if (getView() != null) {
                  getView().showLoadingView();
              }
          }
      });

  }

  @Override
  public GoSettleContract.Model initModel() {
    return new GoSettleModel();
  }
}
