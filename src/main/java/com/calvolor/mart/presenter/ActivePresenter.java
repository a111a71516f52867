/*
 * Fetches an ActiveBean for a floor id and position id through ActiveModel and hands it to the
 * view's getActive, skipping delivery when no view is attached.
 */
package com.calvolor.mart.presenter;

import com.calvolor.mart.bean.ActiveBean;
import com.calvolor.mart.contract.ActiveContract;
import com.calvolor.mart.model.ActiveModel;
import com.calvolor.netlibrary.observer.OHObserver;

public class ActivePresenter extends ActiveContract.Presenter {

    public ActivePresenter(ActiveContract.View view) {
        super(view);
    }

    @Override
    public ActiveContract.Model initModel() {
        return new ActiveModel();
    }

    @Override
    public void getActive(String floorId, String positionId) {
        getModel().getActive(floorId, positionId)
          .subscribe(new OHObserver<ActiveBean>() {
              // Overrides onError without calling super, so failures go only to the error view
              // manager.
              @Override
              public void onError(Throwable e) {
                  getErrorViewManager().handleException(e);
              }

              @Override
              public void onResultNext(ActiveBean detailBean) {
                  if (getView() != null) {
                      getView().getActive(detailBean);
                  }
              }
          });
    }
}
