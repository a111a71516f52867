/*
 * Declares the shopping-cart roles. The presenter turns load, add, subtract, choose and delete
 * requests into model calls that each return an Observable. The view receives the loaded cart and
 * refresh requests.
 */
package com.calvolor.mart.contract;

import com.calvolor.mart.base.BaseModel;
import com.calvolor.mart.base.BasePresenter;
import com.calvolor.mart.base.BaseView;
import com.calvolor.mart.bean.ShopCartListBean;

import io.reactivex.Observable;

public interface ShopCartContract {

    interface View extends BaseView{
        void showCartList(ShopCartListBean bean);

        /**
         * The Android view type is written out in full because the nested View interface shadows
         * android.view.View inside this contract.
         */
        void refreshShopCart(android.view.View v);
    }

    interface Model extends BaseModel{
        Observable<ShopCartListBean> getCartList();

        Observable<Object> addProduct(String productId);

        Observable<Object> subProduct(String productId);

        Observable<Object> chooseProduct(String chooseType,String productIds);

        Observable<Object> deleteProduct(String id);
    }

    abstract class Presenter extends BasePresenter<View,Model>{
        public Presenter(View mView) {
            super(mView);
        }

        public abstract void getCartList();

        public abstract void addProduct(String productId, android.view.View v);

        public abstract void subProduct(String productId);

        public abstract void chooseProduct(String chooseType,String productIds);

        public abstract void deleteProduct(String id);
    }
}
