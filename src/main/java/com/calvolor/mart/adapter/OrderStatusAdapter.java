/*
 * Shows an order's status log as a list. The first entry, the last entry and the entries between
 * them use three different row layouts. getItemViewType picks the kind from the position alone.
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder hands the row
 * to one of three fill methods that copy the log name, date and remark. Rows come from an internal
 * list: setData appends to it, clearData empties it, and each call is followed by a full refresh.
 */
package com.calvolor.mart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvolor.mart.R;
import com.calvolor.mart.bean.OrderDetailBean;

import java.util.ArrayList;

/**
 * description:  订单详情里面的订单状态
 */
public class OrderStatusAdapter extends RecyclerView.Adapter {
    private LayoutInflater mLayoutInflater;
    private static final int top = 0;
    private static final int other = 1;
    private static final int bottom = 2;
    /**
     * Written by getItemViewType each time it runs, and read nowhere else in this class.
     */
    private int currentType = -1;
    private final Context mContext;

    /**
     * Owned by the adapter and never replaced. Callers change it only through setData, which
     * appends, and clearData, which empties it.
     */
    private ArrayList<OrderDetailBean.OrderLogBean> data = new ArrayList<>();

    public OrderStatusAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any viewType other than the three constants. getItemViewType returns only
        // those three.
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == top) {
            View view = mLayoutInflater.inflate(R.layout.item_order_status_top, parent, false);
            viewHolder = new ViewHolderTop(view);
        } else if (viewType == other) {
            View view = mLayoutInflater.inflate(R.layout.item_order_status, parent, false);
            viewHolder = new ViewHolderOther(view);
        } else if (viewType == bottom) {
            View view = mLayoutInflater.inflate(R.layout.item_order_status_bottom, parent, false);
            viewHolder = new ViewHolderBottom(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position, so it matches the holder's type only if data
        // has not changed since the holder was created.
        switch (getItemViewType(position)) {
            case top:
                initTop(holder, position);
                break;

            case other:
                initOther(holder, position);
                break;

            case bottom:
                initBottom(holder, position);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is tested first, so a one-entry log shows only the top layout. With two
        // entries the rows are top then bottom. Middle rows appear only from three entries up; for
        // example, size 4 gives top, other, other, bottom.
        if (position == 0) {
            currentType = top;
        } else if (position == data.size() - 1) {
            currentType = bottom;
        } else {
            currentType = other;
        }
        return currentType;
    }

    /**
     * The three fill methods set the same fields and differ only in the holder class they cast to.
     * That class must match the layout chosen for this position.
     */
    private void initTop(RecyclerView.ViewHolder holder, int position) {
        ViewHolderTop viewHolder = (ViewHolderTop) holder;
        viewHolder.tv_orderStatus.setText(data.get(position).getLogName());
        viewHolder.tv_orderTime.setText(data.get(position).getLogDate());
        viewHolder.tv_statusDesc.setText(data.get(position).getRemark());
    }

    private void initOther(RecyclerView.ViewHolder holder, int position) {
        ViewHolderOther viewHolder = (ViewHolderOther) holder;
        viewHolder.tv_orderStatus.setText(data.get(position).getLogName());
        viewHolder.tv_orderTime.setText(data.get(position).getLogDate());
        viewHolder.tv_statusDesc.setText(data.get(position).getRemark());
    }

    private void initBottom(RecyclerView.ViewHolder holder, int position) {
        ViewHolderBottom viewHolder = (ViewHolderBottom) holder;
        viewHolder.tv_orderStatus.setText(data.get(position).getLogName());
        viewHolder.tv_orderTime.setText(data.get(position).getLogDate());
        viewHolder.tv_statusDesc.setText(data.get(position).getRemark());
    }

    public void setData(ArrayList<OrderDetailBean.OrderLogBean> list) {
        // An empty list adds nothing but still triggers a refresh. A non-empty list is appended
        // after earlier entries rather than replacing them, so call clearData first to show a
        // fresh log.
        if (!list.isEmpty()) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (data != null)
            return data.size();
        return 0;
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Each holder binds the same three ids from its own layout through ButterKnife.bind, which
     * fills the annotated fields by way of the matching ViewBinding class.
     */
    public class ViewHolderTop extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_orderStatus)
        TextView tv_orderStatus;
        @BindView(R.id.tv_orderTime)
        TextView tv_orderTime;
        @BindView(R.id.tv_statusDesc)
        TextView tv_statusDesc;

        public ViewHolderTop(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ViewHolderOther extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_orderStatus)
        TextView tv_orderStatus;
        @BindView(R.id.tv_orderTime)
        TextView tv_orderTime;
        @BindView(R.id.tv_statusDesc)
        TextView tv_statusDesc;

        public ViewHolderOther(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ViewHolderBottom extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_orderStatus)
        TextView tv_orderStatus;
        @BindView(R.id.tv_orderTime)
        TextView tv_orderTime;
        @BindView(R.id.tv_statusDesc)
        TextView tv_statusDesc;

        public ViewHolderBottom(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
