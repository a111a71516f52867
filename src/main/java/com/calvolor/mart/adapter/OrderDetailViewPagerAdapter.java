/*
 * Supplies the two pages of an order screen to a FragmentStatePagerAdapter: a status page at
 * position 0 and a detail page at position 1. The order's type, id and sn given to the constructor
 * are copied into a fresh argument Bundle on each getItem call. Each page's fragment is created
 * once and kept in a field, so later calls return the same instance with new arguments.
 */
package com.calvolor.mart.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calvolor.mart.ui.fragment.OrderDetailFragment;
import com.calvolor.mart.ui.fragment.OrderStatusFragment;

public class OrderDetailViewPagerAdapter extends FragmentStatePagerAdapter {
    public static final int VIEW_FIRST = 0;
    public static final int VIEW_SECOND = 1;
    public static final int VIEW_SIZE = 2;
    public int type = 0;
    public long orderId = 0;
    public String orderSn = "";
    private Context context;
    private OrderStatusFragment orderStatusFragment = null;
    private OrderDetailFragment orderDetailFragment = null;

    public OrderDetailViewPagerAdapter(FragmentManager fm, Context context, int type, long orderId, String orderSn) {
        super(fm);
        this.context = context;
        this.type = type;
        this.orderId = orderId;
        this.orderSn = orderSn;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle order = new Bundle();
        order.putInt("type", type);
        order.putLong("orderId", orderId);
        order.putString("orderSn", orderSn);
        // Positions outside 0 to VIEW_SIZE minus 1 return null before any fragment is created.
        if (position < 0 || position >= VIEW_SIZE) return null;
        switch (position) {
            case VIEW_FIRST:
                if (orderStatusFragment == null) {
                    orderStatusFragment = OrderStatusFragment.newInstance();
                }
                orderStatusFragment.setArguments(order);
                return orderStatusFragment;
            case VIEW_SECOND:
                if (orderDetailFragment == null) {
                    orderDetailFragment = OrderDetailFragment.newInstance();
                }
                orderDetailFragment.setArguments(order);
                return orderDetailFragment;
        }
        return null;
    }

    @Override
    public int getCount() {
        // Fixed at two, matching the two cases handled in getItem.
        return VIEW_SIZE;
    }
}
