/*
 * Unwraps a BaseResult into its data and turns every non-success envelope into an exception for
 * the error path.
 */
package com.calvolor.netlibrary.observer;

import android.text.TextUtils;

import com.calvolor.netlibrary.base.BaseResult;
import com.calvolor.netlibrary.exception.DataException;
import com.calvolor.netlibrary.exception.NoMessageException;
import com.calvolor.netlibrary.exception.ServerException;

import io.reactivex.functions.Function;

public class ResponseShunt<T> implements Function<BaseResult<T>, T> {
    @Override
    public T apply(BaseResult<T> httpResult) throws Exception {
        if (httpResult == null || TextUtils.isEmpty(httpResult.code)) {
            throw new DataException("数据为空");
        }
        // Only 0000 counts as success. Example: code 1001 with msg "x" throws
        // ServerException("x").
        if (!"0000".equals(httpResult.code)) {
            throw new ServerException(httpResult.msg);
        } else if ("0000".equals(httpResult.code) && httpResult.data == null) {
            throw new NoMessageException();
        }
        return httpResult.data;
    }
}
