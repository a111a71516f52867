/*
 * Declares the update-check roles: the presenter's getUpdateInfo asks the model for an Observable
 * of update data, which ends up at the view's showUpdateInfo.
 */
package com.calvolor.mart.contract;

import com.calvolor.mart.base.BaseModel;
import com.calvolor.mart.base.BasePresenter;
import com.calvolor.mart.base.BaseView;
import com.calvolor.mart.bean.UpdateBean;

import io.reactivex.Observable;

public interface UpdateContract {


    interface View extends BaseView{
         void showUpdateInfo(UpdateBean bean);
    }

    interface Model extends BaseModel{
        Observable<UpdateBean> getUpdateInfo();
    }

    abstract class Presenter extends BasePresenter<View,Model>{
        public Presenter(View mView) {
            super(mView);
        }

        public abstract void getUpdateInfo();
    }
}
