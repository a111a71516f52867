/*
 * Covers the address endpoints: add and update post field maps built by the caller, delete posts a
 * single id, and the list is a GET with no parameters.
 */
package com.calvolor.mart.net;

import com.calvolor.mart.bean.AddressBean;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface IAddressService {
    /**
     * Each map entry is sent as one form field; Retrofit rejects a null map, key or value.
     */
    @FormUrlEncoded
    @POST("address/add")
    Observable<BaseResult<String>> addAddress(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("address/delete")
    Observable<BaseResult<String>> deleteAddress(@Field("id") String id);

    @GET("address/list")
    Observable<BaseResult<List<AddressBean>>> getAllAddress();

    @FormUrlEncoded
    @POST("address/update")
    Observable<BaseResult<String>> updateAddress(@FieldMap Map<String, String> params);
}
