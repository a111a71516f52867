/*
 * Backs the shopping cart screen by sending each cart action through ShopCartModel and telling
 * ShopCartContract.View what to do next. getCartList loads the cart into showCartList. Adding,
 * subtracting, selecting and deleting all end in refreshShopCart, whether the request succeeds or
 * fails, so the view redraws in both cases. addProduct passes the tapped View along to
 * refreshShopCart, while the other actions pass null. deleteProduct shows a loading view on
 * subscribe and hides it on either outcome.
 */
package com.calvolor.mart.presenter;

import android.view.View;

import com.calvolor.mart.bean.ShopCartListBean;
import com.calvolor.mart.contract.ShopCartContract;
import com.calvolor.mart.model.ShopCartModel;
import com.calvolor.netlibrary.observer.OHObserver;

import io.reactivex.disposables.Disposable;

public class ShopCartPresenter extends ShopCartContract.Presenter {
    public ShopCartPresenter(ShopCartContract.View view) {
        super(view);
    }

    @Override
    public ShopCartContract.Model initModel() {
        return new ShopCartModel();
    }

    @Override
    public void getCartList() {
        getModel().getCartList().subscribe(new OHObserver<ShopCartListBean>() {
            @Override
            public void onResultNext(ShopCartListBean shopCartListBean) {
                // Hiding the loader here assumes the caller showed it, since this method never
                // calls showLoadingView.
                if (getView() != null) {
                    getView().hideLoadingView();
                    getView().showCartList(shopCartListBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) {
                    getView().hideLoadingView();
                }
                // handleException goes through the error view manager rather than getView(), so it
                // runs even when the view is no longer attached.
                getErrorViewManager().handleException(e);
            }
        });
    }

    @Override
    public void addProduct(String productId, View view1) {
        // view1 is carried unchanged to refreshShopCart on both paths, so the view gets back the
        // control it passed in. subProduct, chooseProduct and deleteProduct pass null instead.
        getModel().addProduct(productId).subscribe(new OHObserver<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onResultNext(Object result) {
                if (getView() != null) {
                    getView().refreshShopCart(view1);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) {
                    getView().refreshShopCart(view1);
                }
            }
        });
    }

    @Override
    public void subProduct(String productId) {
        // Removes one unit of productId. Both success and failure lead to refreshShopCart(null),
        // so the displayed count is re-read either way.
        getModel().subProduct(productId).subscribe(new OHObserver<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onResultNext(Object result) {
                if (getView() != null) {
                    getView().refreshShopCart(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) {
                    getView().refreshShopCart(null);
                }
            }
        });
    }

    @Override
    public void chooseProduct(String all, String skuIds) {
        // all and skuIds are passed to the model as given. The outcome, success or error, ends in
        // refreshShopCart(null).
        getModel().chooseProduct(all, skuIds).subscribe(new OHObserver<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if (getView() != null) {
                    getView().showLoadingView();
                }
            }

            @Override
            public void onResultNext(Object result) {
                if (getView() != null) {
                    getView().refreshShopCart(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) {
                    getView().refreshShopCart(null);
                }
            }
        });
    }

    @Override
    public void deleteProduct(String productIds) {
        // productIds is a single string handed to the model as is. On both paths, hideLoadingView
        // comes before refreshShopCart.
        getModel().deleteProduct(productIds).subscribe(new OHObserver<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if (getView() != null) {
                    getView().showLoadingView();
                }
            }

            @Override
            public void onResultNext(Object result) {
                if (getView() != null) {
                    getView().hideLoadingView();
                    getView().refreshShopCart(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) {
                    getView().hideLoadingView();
                    getView().refreshShopCart(null);
                }
            }
        });
    }
}
