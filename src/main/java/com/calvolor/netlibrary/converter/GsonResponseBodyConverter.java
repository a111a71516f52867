/*
 * Turns a response body into the declared type while tolerating replies whose data field changes
 * shape. It first parses with Gson as usual. Only when that fails does it read code and msg with
 * org.json, raising ServerException for any code other than 0000. Otherwise it retries through
 * gsonWrapper, which swaps data for an empty string, then an array, then an object until Gson
 * accepts it. The body is read once as a string and closed in the finally block.
 */
package com.calvolor.netlibrary.converter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.calvolor.netlibrary.exception.ServerException;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() consumes the body, so this one text is reused for every parse attempt below.
        String response = value.string();
        try {
            //成功，使用默认的解析方式
            return adapter.fromJson(response);
        } catch (JsonParseException e) {
            //失败,使用自己的解析方式
            try {
                // If the text is not JSON at all, the JSONException is dropped and the original
                // Gson error is rethrown.
                JSONObject jsonObject = new JSONObject(response);
                String code = jsonObject.optString("code");
                String msg = jsonObject.optString("msg");
                // Example: a reply with code 1001 and msg "out of stock" that Gson rejected
                // becomes ServerException("out of stock").
                if (!"0000".equals(code))
                    throw new ServerException(msg);
                return gsonWrapper(response);
            } catch (JSONException e1) {
                //json解析失败,直接将错误抛出
                throw e;
            }
        } finally {
            value.close();
        }
    }

    //处理data 字段一会儿是null 一会儿是 /[]/{} 的情况
    private T gsonWrapper(String json) throws IOException, JSONException {
        JSONObject jsonObject = new JSONObject(json);
        String data = jsonObject.optString("data");
        if (TextUtils.isEmpty(data))
            jsonObject.put("data", "");
        try {
            return adapter.fromJson(jsonObject.toString());
        } catch (JsonParseException e) {
            // Example: data is missing, so it becomes "". That fails for a list type, but []
            // succeeds. For an object type, the third try with {} succeeds.
            JSONArray dataArray = new JSONArray();
            jsonObject.put("data", dataArray);
            try {
                return adapter.fromJson(jsonObject.toString());
            } catch (JsonParseException e2) {
                JSONObject dataObject = new JSONObject();
                jsonObject.put("data", dataObject);
                try {
                    return adapter.fromJson(jsonObject.toString());
                } catch (JsonParseException e3) {
                    throw e3;
                }
            }
        }
    }
}
