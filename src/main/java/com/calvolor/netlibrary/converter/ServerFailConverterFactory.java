/*
 * Retrofit converter factory that builds one response converter per response type: a Gson adapter
 * for that type wrapped in GsonResponseBodyConverter. It offers no request body converter, so
 * Retrofit looks for one among other factories.
 */
package com.calvolor.netlibrary.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson 转换，响应交给 GsonResponseBodyConverter 处理服务器失败的情况
 */
public class ServerFailConverterFactory extends Converter.Factory {
    private final Gson gson;

    private ServerFailConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static ServerFailConverterFactory create() {
        // The only way to get an instance; it uses a default Gson with no custom settings.
        return new ServerFailConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Adapters come from the one shared Gson, which caches them per type.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }
}
