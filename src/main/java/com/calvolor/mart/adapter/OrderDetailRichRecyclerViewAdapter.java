/*
 * Shows the products of an order as a strip of images, each with an optional label that marks a
 * gift or gives the quantity. setData appends product beans and refreshes the list.
 * onBindViewHolder picks the label from the bean at each position and loads the image, passing a
 * placeholder drawable.
 */
package com.calvolor.mart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvolor.mart.R;
import com.calvolor.mart.bean.OrderDetailBean;
import com.calvolor.mart.config.glideutils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailRichRecyclerViewAdapter extends RecyclerView.Adapter<OrderDetailRichRecyclerViewAdapter.ViewItemHolder> {
    private List<OrderDetailBean.OrderBean.OpListBean> data = new ArrayList<>();
    private Context mContext;

    public OrderDetailRichRecyclerViewAdapter(Context context){
        this.mContext=context;
    }

    @Override
    public ViewItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order_rich,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewItemHolder holder, final int position) {
        OrderDetailBean.OrderBean.OpListBean opListBean = data.get(position);
        // Gift items show the fixed gift label whatever their number. Other items show x followed
        // by the number only when it is above 1, so a quantity of 3 reads x3 and a quantity of 1
        // hides the label.
        if (opListBean.isIsGift()) {
            holder.tv_give.setVisibility(View.VISIBLE);
            holder.tv_give.setText("赠品");
        } else if (!opListBean.isIsGift()) {
            holder.tv_give.setVisibility(View.VISIBLE);
            if (opListBean.getNum() > 1) {
                holder.tv_give.setText("x" + opListBean.getNum());
            } else {
                holder.tv_give.setVisibility(View.GONE);
            }
        }
        ImageLoadUtils.loadImage(mContext,opListBean.getProImg(),holder.iv_product,R.drawable.bg_sku_loading_375_390);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public class ViewItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_product)
        ImageView iv_product;
        @BindView(R.id.tv_give)
        TextView tv_give;

        public ViewItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public void setData(List<OrderDetailBean.OrderBean.OpListBean> listBeen){
        // Items are added after any already held. An empty list neither changes the data nor
        // triggers a refresh.
        if(!listBeen.isEmpty()){
            data.addAll(listBeen);
            this.notifyDataSetChanged();
        }
    }
}
