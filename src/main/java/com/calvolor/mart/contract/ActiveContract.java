/*
 * Defines the MVP contract for loading an ActiveBean by floor id and position id. The Model emits
 * the bean through an RxJava Observable, the Presenter exposes a void trigger with the same two
 * ids, and the View's getActive callback accepts that same ActiveBean type.
 */
package com.calvolor.mart.contract;

import com.calvolor.mart.base.BaseModel;
import com.calvolor.mart.base.BasePresenter;
import com.calvolor.mart.base.BaseView;
import com.calvolor.mart.bean.ActiveBean;

import io.reactivex.Observable;

public interface ActiveContract {
    interface View extends BaseView {
        void getActive(ActiveBean activeBean);
    }

    interface Model extends BaseModel {
        Observable<ActiveBean> getActive(String floorId, String positionId);
    }

    abstract class Presenter extends BasePresenter<ActiveContract.View, ActiveContract.Model> {

        public Presenter(ActiveContract.View rootView) {
            super(rootView);
        }

        public abstract void getActive(String floorId, String positionId);
    }
}
