/*
 * Lists the goods of a settlement as read-only RecyclerView rows showing name, quantity, price and
 * image. The list passed to the constructor is kept as given and read on every bind; a null list
 * counts as zero rows.
 */
package com.calvolor.mart.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvolor.mart.R;
import com.calvolor.mart.bean.SettleInfoBean;
import com.calvolor.mart.config.glideutils.ImageLoadUtils;
import com.calvolor.mart.util.TextAssert;

import java.util.ArrayList;

public class SettleGoodsListAdapter extends RecyclerView.Adapter<SettleGoodsListAdapter.ViewHolder>{

    private ArrayList<SettleInfoBean.GoodsBean> opList;
    /**
     * Captured from the parent in onCreateViewHolder, which runs before any holder is bound, and
     * then used for image loading.
     */
    private Context context;

    public SettleGoodsListAdapter(ArrayList<SettleInfoBean.GoodsBean> opList) {
        this.opList = opList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_settle_goods, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SettleInfoBean.GoodsBean goodsBean = opList.get(position);
        holder.tvList3Des.setText(TextAssert.assertText(goodsBean.getProductName()));
        // Quantity is shown as "x " plus the count, e.g. "x 3".
        holder.tvStockCount.setText("x ".concat(TextAssert.assertText(goodsBean.getNum())));
        // An activity price becomes the shown price and the regular price is shown struck through.
        // Otherwise only the regular price is shown.
        if (!TextUtils.isEmpty(goodsBean.getActivityPrice())) {
            holder.tvList3Price.setText("¥".concat(TextAssert.assertText(goodsBean.getActivityPrice())));
            holder.tvList3Deprecated.setVisibility(View.VISIBLE);
            holder.tvList3Deprecated.setText("¥".concat(TextAssert.assertText(goodsBean.getPrice())));
        } else {
            holder.tvList3Price.setText("¥".concat(TextAssert.assertText(goodsBean.getPrice())));
            holder.tvList3Deprecated.setVisibility(View.GONE);
        }

        // getProImg is passed whole to the loader, with no placeholder argument.
        ImageLoadUtils.loadImage(context,goodsBean.getProImg(),holder.ivList3);
    }

    @Override
    public int getItemCount() {
        if (opList == null) {
            return 0;
        }
        return opList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_list3)
        ImageView ivList3;
        @BindView(R.id.tv_list3_price)
        TextView tvList3Price;
        @BindView(R.id.tv_list3_deprecated)
        TextView tvList3Deprecated;
        @BindView(R.id.tv_stock_count)
        TextView tvStockCount;
        @BindView(R.id.tv_list3_des)
        TextView tvList3Des;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Strike-through is set once per holder so it persists across rebinds.
            this.tvList3Deprecated.getPaint().setFlags(this.tvList3Deprecated.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

}
