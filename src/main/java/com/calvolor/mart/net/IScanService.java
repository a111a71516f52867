/*
 * Scan-and-go shopping calls: finding a shop by id, by name and position, or nearest to a
 * coordinate; changing shop; managing the scan cart; checking out; creating the order; and looking
 * products up by UPC. Some paths are declared twice with different response types, so the same
 * server reply is parsed into whichever type the chosen method names.
 */
package com.calvolor.mart.net;

import com.calvolor.mart.bean.OrderSuccessBean;
import com.calvolor.mart.bean.ReSelectStoreBean;
import com.calvolor.mart.bean.ScanCheckOutBean;
import com.calvolor.mart.bean.ScanLocBean;
import com.calvolor.mart.bean.ScanShopBean;
import com.calvolor.mart.bean.ScavengingGoodsBean;
import com.calvolor.mart.bean.ShopCartListBean;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IScanService {

    @FormUrlEncoded
    @POST("findShopById")
    Observable<BaseResult<ScanShopBean>> findShopById(@Field("shopId") String shopId);

    /**
     * Takes shopName first, then latitude and longitude, whereas nearShop below takes only
     * latitude and longitude.
     */
    @FormUrlEncoded
    @POST("findShopList")
    Observable<BaseResult<List<ScanLocBean>>> findShopList(@Field("shopName") String shopName,
                                                           @Field("latitude") String latitude,
                                                           @Field("longitude") String longitude);

    @FormUrlEncoded
    @POST("scan/nearShop")
    Observable<BaseResult<ScanLocBean>> nearShop(@Field("latitude") String latitude,
                                                 @Field("longitude") String longitude);

    @FormUrlEncoded
    @POST("scan/reChooseShop")
    Observable<BaseResult<List<ReSelectStoreBean>>> reChooseShop(@Field("storeId") String storeId);

    /**
     * Uses the same scan/cartNumber path as getCartNum. This form parses the payload as a list of
     * ScanLocBean and the other as a single Integer, so the reply must fit the type chosen.
     */
    @POST("scan/cartNumber")
    Observable<BaseResult<List<ScanLocBean>>> cartNumber();

    @POST("scan/cartNumber")
    Observable<BaseResult<Integer>> getCartNum();


    @FormUrlEncoded
    @POST("scan/delProduct")
    Observable<BaseResult<List<ScanLocBean>>> delProduct(@Field("productId") String productId);


    /**
     * Uses the same scan/checkout path as getCheckOutInfo, but sends no bagNumber field and parses
     * the reply as a list of ScanLocBean.
     */
    @FormUrlEncoded
    @POST("scan/checkout")
    Observable<BaseResult<List<ScanLocBean>>> checkout(@Field("bagSize") String bagSize,
                                                       @Field("orderRemark") String orderRemark);

    @FormUrlEncoded
    @POST("scan/checkout")
    Observable<BaseResult<ScanCheckOutBean>> getCheckOutInfo(@Field("bagSize") String bagSize,
                                                             @Field("bagNumber") String bagNumber,
                                                             @Field("orderRemark") String orderRemark);

    /**
     * productNum is an int sent as decimal text; the reply is typed only as Object.
     */
    @FormUrlEncoded
    @POST("scan/subProduct")
    Observable<BaseResult<Object>> subProduct(@Field("productId") String productId,
                                              @Field("productNum") int productNum);

    @FormUrlEncoded
    @POST("scan/addProduct")
    Observable<BaseResult<Object>> addProduct(@Field("productId") String productId,
                                              @Field("productNum") int productNum);

    @POST("hotProduct")
    Observable<BaseResult<Object>> hotProduct();


    @POST("scan/getCartInfo")
    Observable<BaseResult<ShopCartListBean>> getCartInfo();


    /**
     * Posts to the same orderSettle/create path as the settlement service's creatOrder. Each map
     * entry becomes one form field, and a null key or value is rejected.
     */
    @FormUrlEncoded
    @POST("orderSettle/create")
    Observable<BaseResult<OrderSuccessBean>> creatOrder(@FieldMap Map<String, String> params);

    /**
     * Looks a product up by its UPC code within one shop and returns a ScavengingGoodsBean.
     */
    @FormUrlEncoded
    @POST("getProductDetailByUpc")
    Observable<BaseResult<ScavengingGoodsBean>> getProductDetailByUpc(@Field("upc") String upc,
                                                                      @Field("shopId") String shopId);


    /**
     * Returns the same ScavengingGoodsBean type as the UPC lookup; productNumber is a boxed
     * Integer, so null leaves the field out of the form.
     */
    @FormUrlEncoded
    @POST("getProductPromotionInfo")
    Observable<BaseResult<ScavengingGoodsBean>> getProductPromotionInfo(@Field("productId") String productId,
                                                                        @Field("productNumber") Integer productNumber );

}
