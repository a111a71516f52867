/*
 * Declares the roles behind a web page screen. The presenter forwards add and subtract product
 * requests to the model, which returns untyped Observables, and the view exposes getActive.
 */
package com.calvolor.mart.contract;

import com.calvolor.mart.base.BaseModel;
import com.calvolor.mart.base.BasePresenter;
import com.calvolor.mart.base.BaseView;

import io.reactivex.Observable;

public interface WebViewContract {

    interface View extends BaseView{

        void getActive();
    }

    interface Model extends BaseModel{

        Observable<Object> addProduct(String id);

        Observable<Object> subProduct(String productId);
    }

    abstract class Presenter extends BasePresenter<View,Model>{
        public Presenter(View mView) {
            super(mView);
        }

        public abstract void addProduct(String productId);

        public abstract void subProduct(String productId);
    }
}
