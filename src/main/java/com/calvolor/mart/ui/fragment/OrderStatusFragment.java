/*
 * Shows an order's status log in a vertical list. initView reads the order serial from the
 * fragment arguments, starts a detail request for it, and sets up the list with an
 * OrderStatusAdapter. When the request emits, setData hands the response's log entries, reversed,
 * to that adapter. Failures in reading arguments, setting up the request or handling the data are
 * only printed, and the list keeps what it had.
 */
package com.calvolor.mart.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.calvolor.mart.R;
import com.calvolor.mart.adapter.OrderStatusAdapter;
import com.calvolor.mart.base.BaseFragment;
import com.calvolor.mart.bean.OrderDetailBean;
import com.calvolor.mart.helper.ModelHelper;
import com.calvolor.mart.net.IOrderService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;
import com.calvolor.netlibrary.observer.OHObserver;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;

public class OrderStatusFragment extends BaseFragment {

    /**
     * Filled from the arguments in initView; if reading them fails, the defaults 0, 0 and the
     * empty string remain.
     */
    private int type=0;
    private long orderId=0;
    private String orderSn="";

    public static OrderStatusFragment newInstance() {
        OrderStatusFragment fragment = new OrderStatusFragment();
        return fragment;
    }

    @BindView(R.id.orderStatus_recyclerView)
    RecyclerView orderStatusRecyclerView;
    OrderStatusAdapter orderStatusAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_status;
    }

    @Override
    public void initView() {
        try {
            Bundle bundle=getArguments();
            // With no arguments this throws, and the catch keeps the defaults, so the request
            // below goes out with an empty serial; with a bundle present but no "orderSn" key,
            // orderSn becomes null instead.
            type = bundle.getInt("type");
            orderId=bundle.getLong("orderId");
            orderSn=bundle.getString("orderSn");
        } catch (Exception e) {
            e.printStackTrace();
        }
        getOrderDetail(orderSn);
        orderStatusAdapter=new OrderStatusAdapter(getContext());
        orderStatusRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        orderStatusRecyclerView.setAdapter(orderStatusAdapter);
    }

    private void getOrderDetail(String orderSn) {
        try {
            ModelHelper.create(IOrderService.class, new APIManager.onConvert<IOrderService, OrderDetailBean>() {
                @Override
                public Observable<BaseResult<OrderDetailBean>> onRestService(IOrderService iOrderService) {
                    // Uses the method parameter, which shadows the field, so the request carries
                    // the serial passed to getOrderDetail.
                    return iOrderService.getOrderDetail(orderSn);
                }
            })
            .subscribe(new OHObserver<OrderDetailBean>() {
                @Override
                public void onResultNext(OrderDetailBean bean) {
                    setData(bean);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setData(OrderDetailBean bean) {
        try {
            ArrayList<OrderDetailBean.OrderLogBean> orderLogBeen = bean.getOrderLog();
            // Reverses the response's list in place, so the adapter gets the entries in the
            // opposite order from the response and the bean itself is changed; a null log throws
            // here and is caught, leaving the adapter's earlier data.
            Collections.reverse(orderLogBeen);
            orderStatusAdapter.setData(orderLogBeen);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void afterInject() {
    }
}
