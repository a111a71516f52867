/*
 * RxJava error function: for any error it returns an Observable that fails with what
 * ExceptionEngine.receiveException makes of it, so downstream onError sees the converted
 * exception.
 */
package com.calvolor.netlibrary.observer;

import com.calvolor.netlibrary.exception.ExceptionEngine;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * 把任何异常转换成 ApiException
 */
public class ExceptionWrapper<T> implements Function<Throwable, ObservableSource<T>> {
    @Override
    public ObservableSource<T> apply(Throwable throwable) throws Exception {
        return Observable.error(ExceptionEngine.receiveException(throwable));
    }
}
