/*
 * Converts any failure into an ApiException with a short Chinese user message, then shows that
 * message as a toast event. receiveException picks the text by exception type and prints the stack
 * trace. handAPIException posts the resulting message unless it is empty.
 */
package com.calvolor.netlibrary.exception;

import android.net.ParseException;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.calvolor.netlibrary.bus.EventBusHelper;
import com.calvolor.netlibrary.event.ToastEvent;
import com.calvolor.netlibrary.util.HttpErrCode;

import java.io.IOException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionEngine {

    /**
     * Branches are tested in order and the first match wins. An HttpException gets its text from
     * HttpErrCode by status code, and any remaining IOException becomes a connection failure.
     */
    public static ApiException receiveException(Throwable throwable) {
        ApiException apiException = new ApiException(throwable);
        if (throwable instanceof DataException) {
            apiException.message = ((DataException) throwable).message;
        } else if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            String message = HttpErrCode.catchCode(httpException.code());
            apiException.message = message;
        } else if (throwable instanceof ServerException) {
            ServerException resultException = (ServerException) throwable;
            apiException.message = resultException.message;
        } else if (throwable instanceof JsonParseException || throwable instanceof JSONException || throwable instanceof ParseException) {
            apiException.message = "解析错误";            //均视为解析错误
        } else if (throwable instanceof IOException) {
            apiException.message = "连接失败";
        } else if (throwable instanceof NoMessageException) {
            // An empty message here makes handAPIException post no toast.
            apiException.message = "";
        } else {
            apiException.message = "未知错误";          //未知错误
        }
        throwable.printStackTrace();
        return apiException;
    }

    public static void handAPIException(Throwable e) {
        String error;
        if (e instanceof ApiException) {
            error = ((ApiException) e).message;
        } else {
            // Throwables that are not ApiException fall back to their own getMessage().
            error = e.getMessage();
        }
        if (!TextUtils.isEmpty(error)) {
            EventBusHelper.post(new ToastEvent(error));
        }
    }
}
