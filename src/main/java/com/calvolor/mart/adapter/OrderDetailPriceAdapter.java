/*
 * Shows an order's cost breakdown as rows of a name and an amount, with "¥" in front of the
 * amount. Rows come from an internal list that setData only appends to, and there is no clear
 * method. Every call therefore adds its items after the existing rows, so calling it twice with
 * the same list shows each cost twice.
 */
package com.calvolor.mart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvolor.mart.R;
import com.calvolor.mart.bean.OrderDetailBean;
import com.calvolor.mart.util.TextAssert;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情的费用明细(名称 + 金额)
 */
public class OrderDetailPriceAdapter extends RecyclerView.Adapter<OrderDetailPriceAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Owned by the adapter and never null, so getItemCount needs no null check.
     */
    private List<OrderDetailBean.OrderBean.CostListBean> data = new ArrayList<>();

    public OrderDetailPriceAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_cost_line, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderDetailBean.OrderBean.CostListBean cost = data.get(position);
        holder.tvName.setText(TextAssert.assertText(cost.getName()));
        holder.tvValue.setText("¥".concat(TextAssert.assertText(cost.getValue())));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The list must not be null, because ArrayList.addAll throws on null; notifyDataSetChanged
     * then redraws every row.
     */
    public void setData(List<OrderDetailBean.OrderBean.CostListBean> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvValue;

        ViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_cost_name);
            tvValue = (TextView) view.findViewById(R.id.tv_cost_value);
        }
    }
}
