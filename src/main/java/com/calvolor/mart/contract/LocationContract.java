/*
 * Loads a LocationBean of addresses with no arguments. The Model emits it, the Presenter triggers
 * the request, and showAddressList on the View receives it.
 */
package com.calvolor.mart.contract;

import com.calvolor.mart.base.BaseModel;
import com.calvolor.mart.base.BasePresenter;
import com.calvolor.mart.base.BaseView;
import com.calvolor.mart.bean.LocationBean;

import io.reactivex.Observable;

public interface LocationContract {
    interface View extends BaseView {
        void showAddressList(LocationBean locationBean);
    }

    interface Model extends BaseModel {
        Observable<LocationBean> getAddressList();
    }

    abstract class Presenter extends BasePresenter<LocationContract.View, LocationContract.Model> {

        public Presenter(LocationContract.View rootView) {
            super(rootView);
        }

        public abstract void getAddressList();
    }
}
