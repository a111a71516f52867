/*
 * Shows an order's action buttons as a list of styled Buttons and reports taps to one listener.
 * setData appends button beans and refreshes the list. onBindViewHolder styles each row by its
 * button code and stores the row position as the Button's tag. The click handler, set up once per
 * holder, reads that tag back and passes the position, bean and code to the listener set through
 * setOnViewClickListener.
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
import com.calvolor.mart.bean.OrderDetailBean;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailButtonAdapter extends RecyclerView.Adapter<OrderDetailButtonAdapter.ViewItemHolder> {
    private List<OrderDetailBean.OrderBean.ButtonListBean> data = new ArrayList<>();
    private Context mContext;
    private OnViewClickListener mListener;

    public OrderDetailButtonAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order_button_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewItemHolder holder, final int position) {
        // The tag holds the current position, so the one click handler built in the holder
        // constructor reports the row the view is bound to now, not the row it was first created
        // for.
        holder.btn_handleOrder.setTag(position);
        OrderDetailBean.OrderBean.ButtonListBean button = data.get(position);
        // Codes 3, 8 and 10 pick the gray, red and green drawables, and code 10 parses its text
        // color from the bean's color string. Any other code keeps whatever background and color
        // the view already has.
        if (button.getBtnCode() == 3) {
            holder.btn_handleOrder.setBackgroundResource(R.drawable.btn_shape_gray_order);
            holder.btn_handleOrder.setTextColor(mContext.getResources().getColor(R.color.text_999_color));
        } else if (button.getBtnCode() == 8) {
            holder.btn_handleOrder.setBackgroundResource(R.drawable.btn_shape_red_order);
            holder.btn_handleOrder.setTextColor(mContext.getResources().getColor(R.color.text_f44305_color));
        } else if (button.getBtnCode() == 10) {
            holder.btn_handleOrder.setBackgroundResource(R.drawable.btn_shape_green_order);
            holder.btn_handleOrder.setTextColor(Color.parseColor(button.getBtnColor()));
        }
        holder.btn_handleOrder.setText(button.getBtnName());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<OrderDetailBean.OrderBean.ButtonListBean> listBeen) {
        // An empty list changes nothing and sends no refresh. A non-empty one is appended after
        // the current buttons rather than replacing them.
        if (!listBeen.isEmpty()) {
            data.addAll(listBeen);
            notifyDataSetChanged();
        }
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
                    int position = (int) v.getTag();
                    mListener.onBtnClick(position, data.get(position), data.get(position).getBtnCode());
                }
            });
        }
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.mListener = listener;
    }

    public interface OnViewClickListener {
        void onBtnClick(int pos, OrderDetailBean.OrderBean.ButtonListBean button, int btn);
    }
}
