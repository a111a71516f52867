/*
 * Feeds the home screen with home sections, adding or removing a product, and the nearby shop for
 * a coordinate pair. The Presenter's addProduct also takes an android View that the Model never
 * sees. addShopCarSuccess accepts that same type, so the view can be handed back after the add.
 */
package com.calvolor.mart.contract;

import com.calvolor.mart.base.BaseModel;
import com.calvolor.mart.base.BasePresenter;
import com.calvolor.mart.base.BaseView;
import com.calvolor.mart.bean.HomeBean;
import com.calvolor.mart.bean.NearShopBean;

import io.reactivex.Observable;

import java.util.List;

public interface HomeContract {
    interface View extends BaseView {
        void showHomeInfo(List<HomeBean> homeList);

        void refreshComplete(long currentTime);

        void addShopCarSuccess(android.view.View animView);

        void showAddressInfo(NearShopBean nearShopBean);

    }

    interface Model extends BaseModel {
        Observable<List<HomeBean>> getHomeInfo();

        Observable<Object> addProduct(String productId);

        Observable<Object> subProduct(String productId);

        /**
         * Longitude comes first, then latitude, the same order as the Presenter's
         * getNearShopInfo(lng, lat).
         */
        Observable<NearShopBean> getNearShopInfo(String longitude, String latitude);
    }

    abstract class Presenter extends BasePresenter<HomeContract.View, HomeContract.Model> {

        public Presenter(HomeContract.View rootView) {
            super(rootView);
        }

        public abstract void getHomeInfo();

        public abstract void addProduct(String productId, android.view.View animView);

        public abstract void subProduct(String productId);

        public abstract void getNearShopInfo(String lng, String lat);
    }
}
