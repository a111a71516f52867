/*
 * Drives the scan-to-buy screen. Each method passes its arguments to the ScanModel from initModel,
 * subscribes an OHObserver to the returned stream, and routes the outcome to ScanContract.View
 * callbacks. The calls cover finding stores by keyword or position, looking up a scanned UPC code
 * in a store, changing cart quantities, and reading cart contents and count. They also fetch
 * promotion and checkout data, and create an order whose result goes to goPayActivity. The
 * presenter declares no fields of its own. Checkout and order creation show the loading view on
 * subscribe and hide it on both success and error.
 */
package com.calvolor.mart.presenter;

import com.calvolor.mart.bean.OrderSuccessBean;
import com.calvolor.mart.bean.ReSelectStoreBean;
import com.calvolor.mart.bean.ScanCheckOutBean;
import com.calvolor.mart.bean.ScanLocBean;
import com.calvolor.mart.bean.ScanShopBean;
import com.calvolor.mart.bean.ScavengingGoodsBean;
import com.calvolor.mart.bean.ShopCartListBean;
import com.calvolor.mart.contract.ScanContract;
import com.calvolor.mart.model.ScanModel;
import com.calvolor.netlibrary.observer.OHObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class ScanPresenter extends ScanContract.Presenter {
    public ScanPresenter(ScanContract.View view) {
        super(view);
    }

    @Override
    public ScanContract.Model initModel() {
        // A new ScanModel is returned on each call; its request methods supply the streams that
        // the methods below subscribe to.
        return new ScanModel();
    }

    @Override
    public void findShopList(String keyWord, String latitude, String longitude) {
        // Keyword and coordinates are passed on as strings unchanged. A failed search ends in
        // locFail after the base handling and a printed stack trace, and a successful one hands
        // the whole ScanLocBean list to showShopList.
        getModel().findShopList(keyWord, latitude, longitude).subscribe(new OHObserver<List<ScanLocBean>>() {
            @Override
            public void onError(Throwable e) {
                // super.onError runs first, so OHObserver's own error handling still happens
                // before the view is told.
                super.onError(e);
                e.printStackTrace();
                if (getView() != null) {
                    getView().locFail();
                }
            }

            @Override
            public void onResultNext(List<ScanLocBean> shopList) {
                if (getView() != null) {
                    if (getView() != null) {
                        getView().showShopList(shopList);
                    }
                }
            }
        });
    }

    @Override
    public void addProduct(String productId, int num) {
        // Adds num units of productId. Success only signals addProductSuccess and passes no data,
        // so the view gets no new cart numbers from this call. A failure is reported through
        // locFail, the same view callback used for a failed shop search.
        getModel().addProduct(productId, num).subscribe(new OHObserver<Object>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                getView().locFail();
            }

            @Override
            public void onResultNext(Object result) {
                if (getView() != null) {
                    if (getView() != null) {
                        getView().addProductSuccess();
                    }
                }
            }
        });
    }

    @Override
    public void subProduct(String productId, int num) {
        // Removing units reuses addProductSuccess as its success signal and then calls
        // getCartInfo. One decrement therefore costs two requests: the change itself, then a fresh
        // cart read whose result reaches showCartInfo. Failures are only logged, and the view is
        // not notified.
        getModel().subProduct(productId, num).subscribe(new OHObserver<Object>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
            }

            @Override
            public void onResultNext(Object result) {
                if (getView() != null) {
                    if (getView() != null) {
                        getView().addProductSuccess();
                        //刷新数量
                        getCartInfo();
                    }
                }
            }
        });
    }

    @Override
    public void delProduct(String productId) {

    }

    @Override
    public void getCartInfo() {
        // Its result feeds showCartInfo. subProduct calls this after every successful decrement,
        // so a change here affects both paths.
        getModel().getCartInfo().subscribe(new OHObserver<ShopCartListBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                // The error view manager hides its current view before it receives the new
                // exception.
                getErrorViewManager().hideView();
                getErrorViewManager().handleException(e);
            }

            @Override
            public void onResultNext(ShopCartListBean result) {
                if (getView() != null) {
                    if (getView() != null) {
                        getView().showCartInfo(result);
                    }
                }
            }
        });
    }

    @Override
    public void getProductDetailByUpc(String upcCode, String shopSn) {
        // Looks up a scanned barcode within the store given by shopSn. This onError does not call
        // super.onError, so the base observer's error handling is skipped and scanGoodsFail is the
        // only reaction.
        getModel().getProductDetailByUpc(upcCode, shopSn).subscribe(new OHObserver<ScavengingGoodsBean>() {
            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    if (getView() != null) {
                        getView().scanGoodsFail();
                    }
                }
            }

            @Override
            public void onResultNext(ScavengingGoodsBean scavengingGoodsBean) {
                if (getView() != null) {
                    if (getView() != null) {
                        getView().showProductUpc(scavengingGoodsBean);
                    }
                }
            }
        });
    }

    @Override
    public void hotProduct() {
        getModel().hotProduct().subscribe(new OHObserver<Object>() {
            @Override
            public void onResultNext(Object result) {

            }
        });
    }

    @Override
    public void getCartNum() {
        // Only the result is handled. onError is not overridden, so failures go to OHObserver's
        // default handling and the view is not told.
        getModel().getCartNum().subscribe(new OHObserver<Integer>() {
            @Override
            public void onResultNext(Integer result) {
                if (getView() != null) {
                    getView().showCartNum(result);
                }
            }
        });
    }

    @Override
    public void findShopById(String shopSin) {
        // Shows the store found for the given id. Like getCartNum, this has no onError override,
        // so errors stay with OHObserver's default handling.
        getModel().findShopById(shopSin).subscribe(new OHObserver<ScanShopBean>() {
            @Override
            public void onResultNext(ScanShopBean scanShopBean) {
                if (getView() != null) {
                    getView().findShopShow(scanShopBean);
                }
            }
        });
    }

    @Override
    public void getCheckOutInfo(String type, String number, String remark) {
        // The loading view appears as soon as the request is subscribed and is hidden on both the
        // success path and the error path. Each outcome must keep its hideLoadingView call, or the
        // indicator stays up. Success passes the ScanCheckOutBean to showCheckOutInfo, and failure
        // calls checkOutInfoFail.
        getModel().getCheckOutInfo(type, number, remark).subscribe(new OHObserver<ScanCheckOutBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                getView().showLoadingView();
            }

            @Override
            public void onResultNext(ScanCheckOutBean result) {
                getView().hideLoadingView();
                if (getView() != null) {
                    getView().showCheckOutInfo(result);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().hideLoadingView();
                getView().checkOutInfoFail();
            }
        });

    }

    @Override
    public void reChooseShop(String shopId) {
        // In this single-argument overload, the list of alternative stores for shopId goes to
        // showShopNoGoods. The onError override only defers to the base.
        getModel().reChooseShop(shopId).subscribe(new OHObserver<List<ReSelectStoreBean>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onResultNext(List<ReSelectStoreBean> reSelectStoreBeans) {
                if (getView() != null) {
                    getView().showShopNoGoods(reSelectStoreBeans);
                }
            }
        });
    }

    @Override
    public void reChooseShop(String shopId, String skuId, String shopIds) {

    }

    @Override
    public void getProductPromotionInfo(String productId, Integer productNum) {
        // Promotion data comes back in the same ScavengingGoodsBean type as a UPC lookup, but it
        // is routed to showProductPromotionInfo rather than showProductUpc.
        getModel().getProductPromotionInfo(productId, productNum).subscribe(new OHObserver<ScavengingGoodsBean>() {
            @Override
            public void onResultNext(ScavengingGoodsBean result) {
                if (getView() != null) {
                    getView().showProductPromotionInfo(result);
                }
            }
        });
    }

    @Override
    public void creatOrder(Map<String, String> map) {
        // The map goes to the model unchanged as the order parameters. The loading view is shown
        // on subscribe and hidden on both paths. On success the OrderSuccessBean goes to
        // goPayActivity, and on failure the view only hides the loader.
        getModel().creatOrder(map).subscribe(new OHObserver<OrderSuccessBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if (getView() != null) {
                    getView().showLoadingView();
                }
            }

            @Override
            public void onResultNext(OrderSuccessBean result) {
                if (getView() != null) {
                    getView().hideLoadingView();
                    getView().goPayActivity(result);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) {
                    getView().hideLoadingView();
                }
            }
        });
    }

    @Override
    public void nearShop(String latitude, String longitude) {
        // Unlike findShopList, this expects a single ScanLocBean for the coordinates. It reports
        // failure through findNearShopError rather than locFail.
        getModel().nearShop(latitude, longitude).subscribe(new OHObserver<ScanLocBean>() {
            @Override
            public void onResultNext(ScanLocBean result) {
                if (getView() != null) {
                    getView().nearShop(result);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                if (getView() != null) {
                    getView().findNearShopError();
                }
            }
        });
    }
}
