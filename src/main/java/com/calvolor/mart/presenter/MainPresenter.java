/*
 * Loads the cart count and the bottom bar entries from MainModel and passes each result to the
 * view.
 */
package com.calvolor.mart.presenter;

import com.calvolor.mart.bean.BottomBarBean;
import com.calvolor.mart.bean.ShopCartNumBean;
import com.calvolor.mart.contract.MainContract;
import com.calvolor.mart.model.MainModel;
import com.calvolor.netlibrary.observer.OHObserver;

import java.util.List;

public class MainPresenter extends MainContract.Presenter {
    public MainPresenter(MainContract.View view) {
        super(view);
    }

    @Override
    public MainContract.Model initModel() {
        return new MainModel();
    }

    @Override
    public void showCartNum() {
        // Only success is handled, so on failure the view keeps its last count.
        getModel().showCartNum().subscribe(new OHObserver<ShopCartNumBean>() {
            @Override
            public void onResultNext(ShopCartNumBean s) {
                if (getView() != null) {
                    getView().showCartNum(s);
                }
            }
        });
    }

    @Override
    public void getBottomBarInfo() {
        // safeSubscribe wraps the observer so that exceptions thrown from its callbacks are routed
        // by RxJava instead of breaking the stream. showCartNum uses plain subscribe.
        getModel().getBottomBarInfo().safeSubscribe(new OHObserver<List<BottomBarBean>>() {
            @Override
            public void onResultNext(List<BottomBarBean> bottomBarBeen) {
                if (getView() != null) {
                    getView().showBottomBarInfo(bottomBarBeen);
                }
            }
        });
    }
}
