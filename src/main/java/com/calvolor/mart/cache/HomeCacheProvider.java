/*
 * Declares an RxCache provider that keeps the nearby-shop result for ten minutes. An EvictProvider
 * set to evict forces a fresh fetch.
 */
package com.calvolor.mart.cache;

import com.calvolor.mart.bean.NearShopBean;

import io.reactivex.Observable;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.LifeCache;

import java.util.concurrent.TimeUnit;

public interface HomeCacheProvider {
    @LifeCache(duration = 10, timeUnit = TimeUnit.MINUTES)
    Observable<NearShopBean> getNearShopInfoCache(Observable<NearShopBean> shopInfo, EvictProvider evictProvider);
}
