/*
 * Wraps APIManager.create so that every model request subscribes on the RxJava io scheduler and
 * delivers its results on the Android main thread.
 */
package com.calvolor.mart.helper;

import com.calvolor.netlibrary.api.APIManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ModelHelper {

    public static <T, M> Observable<M> create(Class<T> serviceClass, APIManager.onConvert<T, M> onConvertCallBack) {
        return APIManager
                .create(serviceClass, onConvertCallBack)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
