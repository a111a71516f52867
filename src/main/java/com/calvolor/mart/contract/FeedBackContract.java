/*
 * Loads feedback page info and submits feedback. getPageInfo emits a FeedBackBean, and the View's
 * initViewDataa accepts that type. addFeedBack sends the fields as a String-to-String map, and its
 * Model emits a String.
 */
package com.calvolor.mart.contract;

import com.calvolor.mart.base.BaseModel;
import com.calvolor.mart.base.BasePresenter;
import com.calvolor.mart.base.BaseView;
import com.calvolor.mart.bean.FeedBackBean;

import io.reactivex.Observable;

import java.util.Map;

public interface FeedBackContract {
    interface View extends BaseView {
        void initViewDataa(FeedBackBean feedBackBean);
    }

    interface Model extends BaseModel {
        Observable<FeedBackBean> getPageInfo();

        Observable<String> addFeedBack(Map<String, String> feedBackMap);
    }

    abstract class Presenter extends BasePresenter<FeedBackContract.View, FeedBackContract.Model> {

        public Presenter(FeedBackContract.View rootView) {
            super(rootView);
        }

        public abstract void getPageInfo();

        public abstract void addFeedBack(Map<String, String> feedBackMap);

    }
}
