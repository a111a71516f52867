/*
 * Backs the single-order detail screen with both remote calls and local navigation. The Observable
 * methods each issue one IOrderService call keyed by orderSn through ModelHelper.create. The void
 * methods act on Android directly: they start the payment or comment screen with extras, show a
 * pickup barcode dialog, or open the phone dialer with the shop's number. The only shared value is
 * the TYPE constant, which marks comment launches made from here.
 */
package com.calvolor.mart.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.calvolor.mart.bean.OrderDetailBean;
import com.calvolor.mart.contract.OrderDetailContract;
import com.calvolor.mart.helper.ModelHelper;
import com.calvolor.mart.net.IOrderService;
import com.calvolor.mart.util.BarCodeUtil;
import com.calvolor.mart.widget.PickUpDialog;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.Observable;

public class OrderDetailMoel implements OrderDetailContract.Model {
    /**
     * Sent as the "type" extra by comment(); OrderModel sends "orderList" under the same key, so
     * the receiving screen can tell the two entry points apart.
     */
    public static final String TYPE = "typeDetail";


    @Override
    public Observable<OrderDetailBean> getOrderDetail(final String orderSn) {
        return ModelHelper.create(IOrderService.class,
                new APIManager.onConvert<IOrderService, OrderDetailBean>() {
                    @Override
                    public Observable<BaseResult<OrderDetailBean>> onRestService(IOrderService iOrderService) {
                        return iOrderService.getOrderDetail(orderSn);
                    }
                });
    }

    /**
     * next is the activity class to open; only orderSn goes on the intent, unlike
     * OrderModel.goPaid, which also adds fromFlag 1.
     */
    @Override
    public void goPaid(Context current, Class next, String orderSn) {
        // Any exception while building or starting the intent, such as no matching activity, is
        // printed and swallowed, so the caller never learns the launch failed.
        try {
            Intent intent = new Intent(current, next);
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
                        // The service method is spelled cancleOrder; the facade name here is
                        // cancelOrder.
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
            // The dialog variable is final so the close listener below can dismiss this same
            // instance.
            final PickUpDialog dialog = new PickUpDialog(activity);
            // The barcode bitmap encodes orderSn and the same string is set as the visible number,
            // so the code can be either scanned or read off.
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
     * putSerializable requires OrderDetailBean.OrderBean to implement Serializable, so removing
     * that would break compilation. Unlike goPaid, this launch is not wrapped in try/catch, so
     * failures reach the caller.
     */
    @Override
    public void comment(Context current, Class next, OrderDetailBean.OrderBean data) {
        Intent intent = new Intent(current, next);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        intent.putExtras(bundle);
        intent.putExtra("type", TYPE);
        current.startActivity(intent);
    }

    @Override
    public void contact(Activity activity, OrderDetailBean.OrderBean data) {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call;
        // FLAG_ACTIVITY_NEW_TASK starts it as a separate task.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + data.getShopPhone()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * The Object payload means only success or failure matters to the caller.
     */
    @Override
    public Observable<Object> deleteOrder(final String orderSn) {
        return ModelHelper.create(IOrderService.class,
                new APIManager.onConvert<IOrderService, Object>() {
                    @Override
                    public Observable<BaseResult<Object>> onRestService(IOrderService iOrderService) {
                        return iOrderService.deleteOrder(orderSn);
                    }
                });
    }
}
