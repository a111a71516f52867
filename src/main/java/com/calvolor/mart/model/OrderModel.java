/*
 * Backs the order list screen with a paged list fetch plus per-order actions. The Observable
 * methods each make one IOrderService call via ModelHelper.create. The void methods launch Android
 * screens with extras, show the pickup barcode dialog, or place a call to the shop. goOrderDetail
 * picks one of three target screens from typeTo, and TYPE tags comment launches made from the
 * list.
 */
package com.calvolor.mart.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.calvolor.mart.bean.OrderBean;
import com.calvolor.mart.contract.OrderContract;
import com.calvolor.mart.helper.ModelHelper;
import com.calvolor.mart.net.IOrderService;
import com.calvolor.mart.util.BarCodeUtil;
import com.calvolor.mart.widget.PickUpDialog;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.Observable;

public class OrderModel implements OrderContract.Model {
    /**
     * Sent as the "type" extra by comment(); OrderDetailMoel sends "typeDetail" under the same
     * key.
     */
    public static final String TYPE = "orderList";

    /**
     * All three ints are passed straight to the service; neither the page numbering base nor the
     * meaning of each orderSearchStatus value is interpreted here.
     */
    @Override
    public Observable<OrderBean> getOrderList(final int orderSearchStatus,
                                              final int currentPageNum,
                                              final int pageCount) {
        return ModelHelper.create(IOrderService.class,
                new APIManager.onConvert<IOrderService, OrderBean>() {
                    @Override
                    public Observable<BaseResult<OrderBean>> onRestService(IOrderService iOrderService) {
                        return iOrderService.getOrderList(orderSearchStatus, currentPageNum, pageCount);
                    }
                });
    }

    @Override
    public void goPaid(Context current, Class next, String orderSn) {
        try {
            Intent intent = new Intent(current, next);
            // fromFlag 1 is the extra that sets this launch apart from OrderDetailMoel.goPaid,
            // which sends only orderSn.
            intent.putExtra("fromFlag", 1);
            intent.putExtra("orderSn", orderSn);
            current.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Observable<String> cancelOrder(final String orderSn) {
        return ModelHelper.create(IOrderService.class,
                new APIManager.onConvert<IOrderService, String>() {
                    @Override
                    public Observable<BaseResult<String>> onRestService(IOrderService iOrderService) {
                        return iOrderService.cancleOrder(orderSn);
                    }
                });
    }

    @Override
    public Observable<String> confirmOrder(final String orderSn) {
        return ModelHelper.create(IOrderService.class,
                new APIManager.onConvert<IOrderService, String>() {
                    @Override
                    public Observable<BaseResult<String>> onRestService(IOrderService iOrderService) {
                        return iOrderService.confirmOrder(orderSn);
                    }
                });
    }

    @Override
    public void pickUp(Activity activity, final String orderSn, AutoRelativeLayout ll_window) {
        try {
            // Final so the close listener can dismiss this same dialog instance.
            final PickUpDialog dialog = new PickUpDialog(activity);
            // Barcode and visible number both come from orderSn, as in the detail model.
            dialog.setBitmap(BarCodeUtil.createBarcode(orderSn));
            dialog.setNum(orderSn);
            dialog.setTitle("自提时，请向店员出示条形码");
            dialog.setOnCloseClickListener(new PickUpDialog.onCloseClickListener() {
                @Override
                public void onCloseClick() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Observable<Object> oneMore(final String orderSn) {
        return ModelHelper.create(IOrderService.class,
                new APIManager.onConvert<IOrderService, Object>() {
                    @Override
                    public Observable<BaseResult<Object>> onRestService(IOrderService iOrderService) {
                        return iOrderService.oneMoreOrder(orderSn);
                    }
                });
    }

    /**
     * putSerializable requires DatasBean to implement Serializable; the list item is sent whole
     * under "data", together with TYPE under "type".
     */
    @Override
    public void comment(Context current, Class next, OrderBean.ListBean.DatasBean data) {
        Intent intent = new Intent(current, next);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        intent.putExtras(bundle);
        intent.putExtra("type", TYPE);
        current.startActivity(intent);
    }

    @Override
    public void contact(Activity activity, OrderBean.ListBean.DatasBean data) {
        // ACTION_CALL starts the call directly rather than opening the dialer, which Android
        // allows only when the app holds the CALL_PHONE permission. No NEW_TASK flag is set,
        // unlike the detail model's contact.
        Intent intent = new Intent(Intent.ACTION_CALL,
                Uri.parse("tel:" + data.getShopPhone()));
        activity.startActivity(intent);
    }

    @Override
    public void goOrderDetail(Context current, Class noStatus, Class haveStatus, Class scanActivity,
                              int typeTo, OrderBean.ListBean.DatasBean data) {
        // typeTo 0 opens noStatus with only orderSn in the bundle.
        if (typeTo == 0) {
            Bundle bundle = new Bundle();
            bundle.putString("orderSn", data.getOrderSn());
            Intent intent = new Intent(current, noStatus);
            intent.putExtras(bundle);
            current.startActivity(intent);
        } else if (typeTo == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 0);
            bundle.putLong("orderId", data.getOrderId());
            bundle.putString("orderSn", data.getOrderSn());
            Intent intent = new Intent(current, haveStatus);
            intent.putExtras(bundle);
            current.startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("orderSn", data.getOrderSn());
            Intent intent = new Intent(current, scanActivity);
            intent.putExtras(bundle);
            current.startActivity(intent);
        }
    }
}
