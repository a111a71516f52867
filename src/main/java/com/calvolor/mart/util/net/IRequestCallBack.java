/*
 * Callback contract for requests: progress with abort option, start, success result and failure.
 */
package com.calvolor.mart.util.net;

/**
 * Description:各种请求回调处理
 */
public interface IRequestCallBack<T> {
    boolean updateProgress(long total, long current);

    void onSuccess(T result);

    void onStart();

    void onFail();
}
