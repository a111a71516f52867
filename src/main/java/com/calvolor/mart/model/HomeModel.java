/*
 * Supplies the home screen's remote data and cart-quantity changes as RxJava observables. Each
 * method hands ModelHelper.create a service interface and an APIManager.onConvert callback. That
 * callback makes one call on the service instance it receives and returns the server's
 * BaseResult-wrapped reply, while the observable handed back is typed to the bare payload. The
 * methods share no request state.
 */
package com.calvolor.mart.model;

import com.calvolor.mart.bean.HomeBean;
import com.calvolor.mart.bean.NearShopBean;
import com.calvolor.mart.cache.HomeCacheProvider;
import com.calvolor.mart.content.Values;
import com.calvolor.mart.contract.HomeContract;
import com.calvolor.mart.helper.ModelHelper;
import com.calvolor.mart.net.IHomeService;
import com.calvolor.mart.net.IShopCartService;
import com.calvolor.mart.util.LogUtils;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;
import io.rx_cache2.internal.RxCache;
import io.victoralbertos.jolyglot.GsonSpeaker;

import java.util.List;

public class HomeModel implements HomeContract.Model {

    /**
     * Instance initializer: each HomeModel builds its own RxCache proxy of HomeCacheProvider,
     * persisting entries under Values.file and serialising them with Gson through the GsonSpeaker
     * adapter.
     */
    private final
    HomeCacheProvider cacheProvider = new RxCache.Builder()
            .persistence(Values.file, new GsonSpeaker())
            .using(HomeCacheProvider.class);

    @Override
    public Observable<List<HomeBean>> getHomeInfo() {
        // The List<HomeBean> type appears in the onConvert generics, the service's BaseResult and
        // the returned observable, so changing the payload type means changing all three together.
        return ModelHelper.create(IHomeService.class, new APIManager.onConvert<IHomeService, List<HomeBean>>() {
            @Override
            public Observable<BaseResult<List<HomeBean>>> onRestService(IHomeService iHomeService) {
                return iHomeService.getHomeInfo();
            }
        });
    }


    @Override
    public Observable<NearShopBean> getNearShopInfo(final String longitude, final String latitude) {
        // Logs at error level on every call, before the request observable is built.
        LogUtils.e("HomeModel    getNearShopInfo ");
        // longitude and latitude are final so the anonymous callback can capture them; they are
        // forwarded as strings, unparsed and unchecked.
        Observable<NearShopBean> locationBeanObservable = ModelHelper.create(IHomeService.class,
                new APIManager.onConvert<IHomeService, NearShopBean>() {
                    @Override
                    public Observable<BaseResult<NearShopBean>> onRestService(IHomeService iHomeService) {
                        return iHomeService.getNearShopInfo(longitude, latitude);
                    }
                });
        return locationBeanObservable;
    }

    @Override
    public Observable<Object> addProduct(final String productId) {
        // Cart add and subtract go through IShopCartService rather than IHomeService; the Object
        // payload means callers get only success or failure, not a typed body.
        return ModelHelper.create(IShopCartService.class,
                new APIManager.onConvert<IShopCartService, Object>() {
                    @Override
                    public Observable<BaseResult<Object>> onRestService(IShopCartService iShopCartService) {
                        return iShopCartService.addProduct(productId);
                    }
                });
    }

    @Override
    public Observable<Object> subProduct(final String productId) {
        // Mirror of addProduct, differing only in the service method called.
        return ModelHelper.create(IShopCartService.class,
                new APIManager.onConvert<IShopCartService, Object>() {
                    @Override
                    public Observable<BaseResult<Object>> onRestService(IShopCartService iShopCartService) {
                        return iShopCartService.subProduct(productId);
                    }
                });
    }
}
