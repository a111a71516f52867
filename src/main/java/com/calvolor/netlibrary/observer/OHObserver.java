/*
 * Base RxJava observer for requests: subclasses implement onResultNext, which receives every
 * emitted item, while each error goes to ExceptionEngine.handAPIException. Subscription and
 * completion do nothing.
 */
package com.calvolor.netlibrary.observer;

import com.calvolor.netlibrary.exception.ExceptionEngine;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 网络请求的观察者，结果交给 onResultNext
 */
public abstract class OHObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onResultNext(t);
    }

    public abstract void onResultNext(T t);

    @Override
    public void onError(Throwable e) {
        ExceptionEngine.handAPIException(e);
    }

    @Override
    public void onComplete() {
    }
}
