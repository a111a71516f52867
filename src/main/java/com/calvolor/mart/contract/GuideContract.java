/*
 * Adds one product by id. The Model emits a plain Object, and its contents are not passed on,
 * because the View's addSuccess takes no arguments.
 */
package com.calvolor.mart.contract;

import com.calvolor.mart.base.BaseModel;
import com.calvolor.mart.base.BasePresenter;
import com.calvolor.mart.base.BaseView;

import io.reactivex.Observable;

public interface GuideContract {
    interface View extends BaseView {
        void addSuccess();
    }

    interface Model extends BaseModel {
        Observable<Object> addProduct(String productId);
    }

    abstract class Presenter extends BasePresenter<GuideContract.View, GuideContract.Model> {

        public Presenter(GuideContract.View rootView) {
            super(rootView);
        }

        public abstract void addProduct(String productId);
    }
}
