/*
 * Fetches update information through UpdateModel and passes the UpdateBean to showUpdateInfo if a
 * view is still attached. Errors fall to OHObserver's default onError.
 */
package com.calvolor.mart.presenter;

import com.calvolor.mart.bean.UpdateBean;
import com.calvolor.mart.contract.UpdateContract;
import com.calvolor.mart.model.UpdateModel;
import com.calvolor.netlibrary.observer.OHObserver;

public class UpdatePresenter extends UpdateContract.Presenter {
    public UpdatePresenter(UpdateContract.View view) {
        super(view);
    }

    @Override
    public UpdateContract.Model initModel() {
        return new UpdateModel();
    }

    @Override
    public void getUpdateInfo() {
        getModel().getUpdateInfo().subscribe(new OHObserver<UpdateBean>() {
            @Override
            public void onResultNext(UpdateBean updateBean) {
                if (getView() != null) {
                    getView().showUpdateInfo(updateBean);
                }
            }
        });
    }
}
