/*
 * Implements the scan contract's model by forwarding each method to the IScanService method of the
 * same name, one call per method. Every method passes ModelHelper.create the IScanService class
 * and an anonymous APIManager.onConvert. That callback's onRestService receives a service instance
 * and returns its Observable<BaseResult<T>>. From the signatures, ModelHelper.create yields the
 * Observable<T> the method returns, so callers get the payload type and not the BaseResult
 * wrapper. The class has no fields, so instances share no state and no call order is enforced
 * here.
 */
package com.calvolor.mart.model;

import com.calvolor.mart.bean.OrderSuccessBean;
import com.calvolor.mart.bean.ReSelectStoreBean;
import com.calvolor.mart.bean.ScanCheckOutBean;
import com.calvolor.mart.bean.ScanLocBean;
import com.calvolor.mart.bean.ScanShopBean;
import com.calvolor.mart.bean.ScavengingGoodsBean;
import com.calvolor.mart.bean.ShopCartListBean;
import com.calvolor.mart.contract.ScanContract;
import com.calvolor.mart.helper.ModelHelper;
import com.calvolor.mart.net.IScanService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Each anonymous onConvert reads its method's parameters, and Java requires those parameters to be
 * effectively final, so reassigning one inside a method body would stop the inner class from
 * compiling.
 */
public class ScanModel implements ScanContract.Model{
    @Override
    public Observable<List<ScanLocBean>> findShopList(String shopNameKey, String latitude, String longitude) {
        // The second type argument of onConvert, List<ScanLocBean>, must match both the payload
        // inside BaseResult from onRestService and the element type of the returned Observable, or
        // the code will not compile.
        return ModelHelper.create(IScanService.class, new APIManager.onConvert<IScanService, List<ScanLocBean>>() {
            @Override
            public Observable<BaseResult<List<ScanLocBean>>> onRestService(IScanService service) {
                // The arguments go through in the order shopNameKey, latitude, longitude; all
                // three are Strings, so swapping latitude and longitude would still compile but
                // send the wrong values.
                return service.findShopList(shopNameKey,latitude,longitude);
            }
        });
    }

    @Override
    public Observable<ShopCartListBean> getCartInfo() {
        return ModelHelper.create(IScanService.class, new APIManager.onConvert<IScanService, ShopCartListBean>() {
            @Override
            public Observable<BaseResult<ShopCartListBean>> onRestService(IScanService service) {
                return service.getCartInfo();
            }
        });
    }

    @Override
    public Observable<ScavengingGoodsBean> getProductDetailByUpc(String upc, String shopId) {
        return ModelHelper.create(IScanService.class, new APIManager.onConvert<IScanService, ScavengingGoodsBean>() {
            @Override
            public Observable<BaseResult<ScavengingGoodsBean>> onRestService(IScanService service) {
                // upc and shopId are both Strings passed by position, so the compiler cannot catch
                // them being swapped.
                return service.getProductDetailByUpc(upc,shopId);
            }
        });
    }

    @Override
    public Observable<Object> addProduct(String productId, int productNum) {
        // With Object as the payload type, callers receive whatever the service yields, with no
        // typed fields; subProduct and hotProduct below work the same way.
        return ModelHelper.create(IScanService.class, new APIManager.onConvert<IScanService, Object>() {
            @Override
            public Observable<BaseResult<Object>> onRestService(IScanService service) {
                return service.addProduct(productId,productNum);
            }
        });
    }

    @Override
    public Observable<Object> subProduct(String productId, int productNum) {
        return ModelHelper.create(IScanService.class, new APIManager.onConvert<IScanService, Object>() {
            @Override
            public Observable<BaseResult<Object>> onRestService(IScanService service) {
                // productNum is a primitive int, so it can never be null here, unlike the boxed
                // Integer current in getProductPromotionInfo.
                return service.subProduct(productId,productNum);
            }
        });
    }

    @Override
    public Observable<Object> hotProduct() {
        return ModelHelper.create(IScanService.class, new APIManager.onConvert<IScanService, Object>() {
            @Override
            public Observable<BaseResult<Object>> onRestService(IScanService service) {
                return service.hotProduct();
            }
        });
    }

    @Override
    public Observable<Integer> getCartNum() {
        return ModelHelper.create(IScanService.class, new APIManager.onConvert<IScanService, Integer>() {
            @Override
            public Observable<BaseResult<Integer>> onRestService(IScanService service) {
                // The payload is a boxed Integer, so subscribers receive an Integer object and not
                // a primitive count.
                return service.getCartNum();
            }
        });
    }

    @Override
    public Observable<ScanShopBean> findShopById(String shopId) {
        return ModelHelper.create(IScanService.class, new APIManager.onConvert<IScanService, ScanShopBean>() {
            @Override
            public Observable<BaseResult<ScanShopBean>> onRestService(IScanService service) {
                return service.findShopById(shopId);
            }
        });
    }

    @Override
    public Observable<ScanCheckOutBean> getCheckOutInfo(String bagSize, String bagNumber, String orderRemark) {
        return ModelHelper.create(IScanService.class, new APIManager.onConvert<IScanService, ScanCheckOutBean>() {
            @Override
            public Observable<BaseResult<ScanCheckOutBean>> onRestService(IScanService service) {
                // bagSize and bagNumber arrive as Strings, not numbers, so any numeric checking
                // happens outside this method; all three values are passed straight through in
                // order.
                return service.getCheckOutInfo(bagSize,bagNumber,orderRemark);
            }
        });
    }

    @Override
    public Observable<List<ReSelectStoreBean>> reChooseShop(String storeId) {
        return ModelHelper.create(IScanService.class, new APIManager.onConvert<IScanService, List<ReSelectStoreBean>>() {
            @Override
            public Observable<BaseResult<List<ReSelectStoreBean>>> onRestService(IScanService service) {
                return service.reChooseShop(storeId);
            }
        });
    }

    @Override
    public Observable<ScavengingGoodsBean> getProductPromotionInfo(String productId, Integer current) {
        return ModelHelper.create(IScanService.class, new APIManager.onConvert<IScanService, ScavengingGoodsBean>() {
            @Override
            public Observable<BaseResult<ScavengingGoodsBean>> onRestService(IScanService service) {
                // current is a boxed Integer, so a null value is passed on to the service
                // unchanged; no default is substituted here.
                return service.getProductPromotionInfo(productId,current);
            }
        });
    }

    @Override
    public Observable<OrderSuccessBean> creatOrder(Map<String, String> order) {
        return ModelHelper.create(IScanService.class, new APIManager.onConvert<IScanService, OrderSuccessBean>() {
            @Override
            public Observable<BaseResult<OrderSuccessBean>> onRestService(IScanService service) {
                // The order map is forwarded with no check and no added keys, so whatever entries
                // it holds reach the service as given.
                return service.creatOrder(order);
            }
        });
    }

    @Override
    public Observable<ScanLocBean> nearShop(String lat, String lng) {
        return ModelHelper.create(IScanService.class, new APIManager.onConvert<IScanService, ScanLocBean>() {
            @Override
            public Observable<BaseResult<ScanLocBean>> onRestService(IScanService service) {
                // Unlike findShopList, this takes no name key and yields a single ScanLocBean
                // rather than a list.
                return service.nearShop(lat,lng);
            }
        });
    }
}
