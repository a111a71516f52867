/*
 * Shows a list of order action buttons built from ButtonListBean items. setData adds items and
 * refreshes the list. Each bind styles a button by its btnCode and stores the row position in the
 * button's tag. The single click handler created per holder reads that tag and reports the
 * position, the item and its code to OnViewClickListener.
 */
package com.calvolor.mart.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvolor.mart.R;
import com.calvolor.mart.bean.OrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单状态列表的适配器
 */
public class OrderButtonAdapter extends RecyclerView.Adapter<OrderButtonAdapter.ViewItemHolder> {
    /**
     * Starts empty and only grows through setData, which adds to it and never clears it.
     */
    private List<OrderBean.ListBean.DatasBean.ButtonListBean> data = new ArrayList<>();
    private Context mContext;
    private OnViewClickListener mListener;

    public OrderButtonAdapter(Context context) {
        mContext = context;
    }

    @Override
    public OrderButtonAdapter.ViewItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_order_button_list,
                parent, false);
        return new ViewItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewItemHolder holder, int position) {
        // The click handler is created once per holder while holders are reused, so it finds the
        // current row through this tag, which is rewritten on every bind.
        holder.btn_handleOrder.setTag(position);// 设置点击的tag
        OrderBean.ListBean.DatasBean.ButtonListBean button = data.get(position);
        // Code 3 gets the gray shape and a fixed text color. Any other code gets the green shape
        // and the color text in btnColor, which Color.parseColor must be able to read or it throws
        // IllegalArgumentException.
        if (button.getBtnCode() == 3) {
            holder.btn_handleOrder.setBackgroundResource(R.drawable.btn_shape_gray_order);
            holder.btn_handleOrder.setTextColor(mContext.getResources().getColor(R.color.text_999_color));
        } else {
            holder.btn_handleOrder.setBackgroundResource(R.drawable.btn_shape_green_order);
            holder.btn_handleOrder.setTextColor(Color.parseColor(button.getBtnColor()));
        }
        holder.btn_handleOrder.setText(button.getBtnName());

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<OrderBean.ListBean.DatasBean.ButtonListBean> listBeen) {
        // A null or empty list changes nothing. Otherwise the items are added to what is already
        // held, so two calls with [A, B] give [A, B, A, B].
        if (listBeen == null || listBeen.isEmpty()) {
            return;
        }
        data.addAll(listBeen);
        this.notifyDataSetChanged();
    }

    public class ViewItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_handleOrder)
        Button btn_handleOrder;

        public ViewItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            btn_handleOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener must be set before the first click, since it is called here
                    // without a null check.
                    int position = (int) v.getTag();
                    mListener.onBtnClick(position, data.get(position),
                            data.get(position).getBtnCode());

                }
            });
        }
    }

    /**
     * 设置点击监听
     */
    public void setOnViewClickListener(OnViewClickListener listener) {
        this.mListener = listener;
    }

    public interface OnViewClickListener {
        void onBtnClick(int position, OrderBean.ListBean.DatasBean.ButtonListBean btnData,
                        int viewCode);
    }
}
