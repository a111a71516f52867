/*
 * Supplies the main screen's bottom bar entries and the cart item count. Each Model method emits
 * the type its View callback accepts: a List of BottomBarBean and a ShopCartNumBean. The Presenter
 * triggers both without arguments.
 */
package com.calvolor.mart.contract;

import com.calvolor.mart.base.BaseModel;
import com.calvolor.mart.base.BasePresenter;
import com.calvolor.mart.base.BaseView;
import com.calvolor.mart.bean.BottomBarBean;
import com.calvolor.mart.bean.ShopCartNumBean;

import io.reactivex.Observable;

import java.util.List;

public interface MainContract {
    interface View extends BaseView {
        void showBottomBarInfo(List<BottomBarBean> bottomBarList);

        void showCartNum(ShopCartNumBean data);
    }

    interface Model extends BaseModel {
        Observable<List<BottomBarBean>> getBottomBarInfo();

        Observable<ShopCartNumBean> showCartNum();
    }

    abstract class Presenter extends BasePresenter<MainContract.View, MainContract.Model> {

        public Presenter(MainContract.View rootView) {
            super(rootView);
        }

        public abstract void getBottomBarInfo();

        public abstract void showCartNum();
    }
}
