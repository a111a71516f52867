/*
 * Drives the home screen: it loads the home item list, finds the nearest shop from coordinates,
 * and adds or removes cart products, each through a HomeModel observable subscribed with an
 * OHObserver. When a shop is found, its id and name go into static fields, two EventBus events are
 * posted, and the home list is reloaded, so a location lookup ends in a home load. Each callback
 * that touches the view first checks that it is non-null.
 */
package com.calvolor.mart.presenter;

import android.text.TextUtils;
import android.view.View;

import com.calvolor.mart.bean.HomeBean;
import com.calvolor.mart.bean.NearShopBean;
import com.calvolor.mart.content.Values;
import com.calvolor.mart.contract.HomeContract;
import com.calvolor.mart.event.OnSelectAddressEvent;
import com.calvolor.mart.event.RefreshShopCartNumEvent;
import com.calvolor.mart.model.HomeModel;
import com.calvolor.mart.util.LogUtils;
import com.calvolor.netlibrary.content.HeaderValues;
import com.calvolor.netlibrary.exception.ApiException;
import com.calvolor.netlibrary.observer.OHObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomePresenter extends HomeContract.Presenter {

    public HomePresenter(HomeContract.View view) {
        super(view);
    }

    @Override
    public HomeContract.Model initModel() {
        return new HomeModel();
    }

    @Override
    public void getHomeInfo() {
        // Taken once before subscribing and passed to refreshComplete on both success and error,
        // so the view gets the time the request started, not the time it ended.
        final long requestTime = System.currentTimeMillis();
        getModel().getHomeInfo().subscribe(new OHObserver<List<HomeBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onResultNext(List<HomeBean> homeBeanList) {
                long currentTime = System.currentTimeMillis();

                if (getView() != null) {
                    getView().hideLoadingView();
                    getView().showHomeInfo(homeBeanList);
                    getView().refreshComplete(requestTime);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) {
                    getView().hideLoadingView();
                    getErrorViewManager().handleException(e);
                    getView().refreshComplete(requestTime);
                }
            }
        });
    }

    @Override
    public void getNearShopInfo(String lng, String lat) {
        // Logs the coordinates as "lng:lat", for example "120.1:30.2".
        LogUtils.e(lng + ":" + lat);
        getModel().getNearShopInfo(lng, lat).subscribe(new OHObserver<NearShopBean>() {
            @Override
            public void onResultNext(NearShopBean nearShopBean) {
                // These static fields are written before the events are posted and before home
                // info is reloaded, so anything that later reads them sees the newly found shop.
                HeaderValues.SHOP_ID = nearShopBean.shopSn;
                LogUtils.e("SHOP_ID = " + HeaderValues.SHOP_ID);
                Values.SHOP_NAME = nearShopBean.shopName;

                RefreshShopCartNumEvent rEvent = new RefreshShopCartNumEvent();
                EventBus.getDefault().post(rEvent);

                OnSelectAddressEvent onSelectAddressEvent = new OnSelectAddressEvent();
                EventBus.getDefault().post(onSelectAddressEvent);

                // Home info is reloaded only after a shop resolves; if the lookup fails, no home
                // request is made.
                getHomeInfo();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) {
                    // No request time is in scope in this callback, so 0L is passed to
                    // refreshComplete instead.
                    getView().refreshComplete(0L);
                    getErrorViewManager().handleException(e);
                }
            }
        });
    }

    @Override
    public void addProduct(String productSn, View iconImageView) {
        getModel().addProduct(productSn).subscribe(new OHObserver<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if (getView() != null) {
                    getView().showLoadingView();
                }
            }

            @Override
            public void onResultNext(Object s) {
                if (getView() != null) {
                    getView().hideLoadingView();
                    getView().addShopCarSuccess(iconImageView);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) {
                    getView().hideLoadingView();
                    // An ApiException whose message is empty counts as a success. For example, an
                    // ApiException with message "" still calls addShopCarSuccess. One with message
                    // "out of stock", or any other Throwable, only hides the loading view.
                    if (e instanceof ApiException
                            && TextUtils.isEmpty(((ApiException) e).message)) {
                        getView().addShopCarSuccess(iconImageView);
                    }
                }
            }
        });
    }

    @Override
    public void subProduct(String productSn) {
        getModel().subProduct(productSn).subscribe(new OHObserver<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if (getView() != null) {
                    getView().showLoadingView();
                }
            }

            @Override
            public void onResultNext(Object s) {
                if (getView() != null) {
                    // Success does not hide the loading view here. The reloaded home info hides it
                    // in its own success or error callback, and if the view is gone nothing is
                    // reloaded.
                    getHomeInfo();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) {
                    getView().hideLoadingView();
                }
            }
        });
    }
}
