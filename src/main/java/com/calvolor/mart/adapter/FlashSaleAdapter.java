/*
 * Supplies a fixed count of rows inflated from flash_sale_item. Each holder looks up a product
 * image and three text views when it is created, and marks tv_price as struck through. The class
 * is package-private, so only code in this package can create it.
 */
package com.calvolor.mart.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolor.mart.R;

class FlashSaleAdapter extends RecyclerView.Adapter {
    /**
     * Used as the inflater's context for every row.
     */
    private Context mContex;

    public FlashSaleAdapter(Context context) {
        this.mContex = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewItemHolder(LayoutInflater.from(mContex).inflate(R.layout.flash_sale_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // A constant count that does not depend on any data.
        return 8;
    }

    private class ViewItemHolder extends RecyclerView.ViewHolder {
        public TextView tv_name, tv_real_price, tv_price;
        public ImageView iv_flash_goods_pic;

        public ViewItemHolder(View itemView) {
            super(itemView);
            iv_flash_goods_pic = (ImageView) itemView.findViewById(R.id.iv_flash_goods_pic);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_real_price = (TextView) itemView.findViewById(R.id.tv_real_price);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            // Adds strike-through to tv_price's paint while keeping its other flags; done once per
            // holder, not per bind.
            tv_price.getPaint().setFlags(tv_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
