/*
 * Reuses the order-detail cost rows and fills them once in the constructor; the list comes before
 * the context here, unlike in the parent.
 */
package com.calvolor.mart.adapter;

import android.content.Context;

import com.calvolor.mart.bean.OrderDetailBean;

import java.util.List;

/**
 * 扫码购订单详情的费用明细(名称 + 金额)
 */
public class ScanOrderDetailCostAdapter extends OrderDetailPriceAdapter {

    public ScanOrderDetailCostAdapter(List<OrderDetailBean.OrderBean.CostListBean> costList, Context context) {
        super(context);
        setData(costList);
    }
}
