/*
 * Builds one shared Retrofit instance when the class loads and turns service calls into
 * observables that yield only the payload. Each request passes through an interceptor that adds
 * headers, then a basic logger. The header values are read from HeaderValues each time a request
 * is sent. create() hands the generated service to the caller's onConvert and maps the enveloped
 * reply through ResponseShunt. Any error then goes to ExceptionWrapper. The base URL comes from
 * the mart.api.url system property and is read only once, at class initialization.
 */
package com.calvolor.netlibrary.api;

import android.text.TextUtils;

import com.calvolor.netlibrary.base.BaseResult;
import com.calvolor.netlibrary.content.HeaderValues;
import com.calvolor.netlibrary.converter.ServerFailConverterFactory;
import com.calvolor.netlibrary.observer.ExceptionWrapper;
import com.calvolor.netlibrary.observer.ResponseShunt;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class APIManager {
    private APIManager() {
    }
    /**
     * Lets the caller pick the call: it receives the Retrofit-generated service T and returns that
     * call's observable of BaseResult<M>.
     */
    public interface onConvert<T, M>{
        Observable<BaseResult<M>> onRestService(T t);
    }
    /**
     * 30 * 1000 = 30000 ms, used for the connect, read and write timeouts alike.
     */
    private static final long TIMEOUT_MS = 30 * 1000;
    /**
     * Built during class initialization. The default URL ends in a slash, which Retrofit requires
     * of a base URL that has a path.
     */
    private static final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(System.getProperty("mart.api.url", "https://api.shop.example/api/"))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(ServerFailConverterFactory.create())
            .client(getOkHttpClient())
            .build();

    private static OkHttpClient getOkHttpClient() {
        return new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        // header() replaces any same-named header that a service method declared,
                        // so these values override it. currentTime is taken fresh for each
                        // request.
                        Request.Builder builder = original.newBuilder()
                                .header("platform", HeaderValues.PLATFORM)
                                .header("device", HeaderValues.DEVICES)
                                .header("networkType", HeaderValues.NET_WORK_TYPE)
                                .header("smartLoading", HeaderValues.SMART_LOADING)
                                .header("screen", HeaderValues.SCREEN)
                                .header("uuid", HeaderValues.UUID)
                                .header("currentTime", String.valueOf(System.currentTimeMillis()))
                                .header("installTime", HeaderValues.INSTALL_TIME)
                                .header("channelId", HeaderValues.CHANNEL_ID)
                                .header("version", HeaderValues.VERSION)
                                .header("apiVersion", HeaderValues.API_VERSION)
                                .header("vendorId", HeaderValues.VENDORID);
                        // addHeader appends. These checks leave token, storeId and scanShopId off
                        // the request entirely while their values are empty.
                        if(!TextUtils.isEmpty(HeaderValues.TOKEN)){
                            builder.addHeader("token", HeaderValues.TOKEN);
                        }
                        if(!TextUtils.isEmpty(HeaderValues.SHOP_ID)){
                            builder.addHeader("storeId", HeaderValues.SHOP_ID);
                        }
                        if(!TextUtils.isEmpty(HeaderValues.SCAN_SHOP_ID)) {
                            builder.addHeader("scanShopId", HeaderValues.SCAN_SHOP_ID);
                        }
                        // Keeps the original HTTP method and body; only the headers change.
                        Request request = builder.method(original.method(), original.body()).build();
                        return chain.proceed(request);
                    }
                })
                .addInterceptor(new HttpLoggingInterceptor()
                        .setLevel(HttpLoggingInterceptor.Level.BASIC))
                .connectTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .readTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .writeTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .build();
    }
    //第一个泛型T是service
    //第二个泛型M是data的泛型
    public static <T, M> Observable<M> create(Class<T> clazz, onConvert<T, M> convert) {
        // Errors thrown by ResponseShunt, such as a non-0000 code, reach onErrorResumeNext along
        // with network and conversion failures.
        return convert.onRestService(retrofit.create(clazz))
                .map(new ResponseShunt<M>())
                .onErrorResumeNext(new ExceptionWrapper());
    }

}
