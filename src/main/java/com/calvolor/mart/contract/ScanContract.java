/*
 * Backs a scan-to-buy flow. It finds a shop by id, by nearness or by name, and looks up a product
 * by UPC within a shop. It also keeps a cart, computes checkout from bag size, bag count and
 * remark, and creates an order whose OrderSuccessBean goes to goPayActivity. Model calls return
 * Observables whose types match the View callbacks. There are separate no-argument callbacks named
 * scanGoodsFail, locFail, findNearShopError and checkOutInfoFail.
 */
package com.calvolor.mart.contract;

import com.calvolor.mart.base.BaseModel;
import com.calvolor.mart.base.BasePresenter;
import com.calvolor.mart.base.BaseView;
import com.calvolor.mart.bean.OrderSuccessBean;
import com.calvolor.mart.bean.ReSelectStoreBean;
import com.calvolor.mart.bean.ScanCheckOutBean;
import com.calvolor.mart.bean.ScanLocBean;
import com.calvolor.mart.bean.ScanShopBean;
import com.calvolor.mart.bean.ScavengingGoodsBean;
import com.calvolor.mart.bean.ShopCartListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Scan界面contract
 */
public interface ScanContract {
    interface View extends BaseView {
        void addProductSuccess();

        void showProductUpc(ScavengingGoodsBean data);

        void findShopShow(ScanShopBean data);

        void nearShop(ScanLocBean data);

        void showShopList(List<ScanLocBean> data);

        void showShopNoGoods(List<ReSelectStoreBean> data);

        void findNearShopError();

        void scanGoodsFail();

        void locFail();

        void showCartNum(Integer data);

        void showCartInfo(ShopCartListBean data);

        void showCheckOutInfo(ScanCheckOutBean data);

        void checkOutInfoFail();

        void goPayActivity(OrderSuccessBean data);

        void showProductPromotionInfo(ScavengingGoodsBean data);
    }

    interface Model extends BaseModel {
        Observable<Object> hotProduct();

        /**
         * Product lookup needs both the UPC and a shop id, so the same barcode is resolved per
         * shop.
         */
        Observable<ScavengingGoodsBean> getProductDetailByUpc(String upc, String shopId);

        Observable<ScanShopBean> findShopById(String shopId);

        /**
         * Latitude comes before longitude here, the reverse of HomeContract's getNearShopInfo.
         */
        Observable<ScanLocBean> nearShop(String latitude, String longitude);

        Observable<List<ScanLocBean>> findShopList(String shopNameKey, String latitude, String longitude);

        Observable<List<ReSelectStoreBean>> reChooseShop(String shopId);

        /**
         * Unlike the home screen's add and sub, these carry a productNum quantity.
         */
        Observable<Object> addProduct(String productId, int productNum);

        Observable<Object> subProduct(String productId, int productNum);

        Observable<Integer> getCartNum();

        Observable<ShopCartListBean> getCartInfo();

        Observable<ScanCheckOutBean> getCheckOutInfo(String bagSize, String bagNumber, String orderRemark);

        Observable<OrderSuccessBean> creatOrder(Map<String, String> params);

        /**
         * Promotion info is fetched for a product and a boxed Integer quantity.
         * showProductPromotionInfo receives the same ScavengingGoodsBean type as the UPC lookup.
         */
        Observable<ScavengingGoodsBean> getProductPromotionInfo(String productId, Integer productNumber);

    }

    abstract class Presenter extends BasePresenter<ScanContract.View, ScanContract.Model> {

        public Presenter(ScanContract.View rootView) {
            super(rootView);
        }

        public abstract void hotProduct();

        public abstract void getProductDetailByUpc(String upcCode, String shopSn);

        public abstract void findShopById(String shopId);

        public abstract void findShopList(String keyWord, String latitude, String longitude);

        public abstract void nearShop(String latitude, String longitude);

        public abstract void reChooseShop(String shopId);

        public abstract void addProduct(String productId, int num);

        public abstract void subProduct(String productId, int num);

        /**
         * delProduct takes only the product id, and no Model method has that name.
         */
        public abstract void delProduct(String productId);

        public abstract void getCartNum();

        public abstract void getCartInfo();

        public abstract void getCheckOutInfo(String bagSize, String bagNumber, String orderRemark);

        public abstract void creatOrder(Map<String, String> params);

        /**
         * reChooseShop is overloaded: this form adds a skuId and a shopIds string to the shop id,
         * while the Model's reChooseShop takes the shop id alone.
         */
        public abstract void reChooseShop(String shopId, String skuId, String shopIds);

        public abstract void getProductPromotionInfo(String productId, Integer productNum);
    }
}
