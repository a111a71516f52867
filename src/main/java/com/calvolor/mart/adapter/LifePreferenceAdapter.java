/*
 * Shows one row per category: the category image sits above a nested two-column grid of that
 * category's products. The row background is filled from the colour string passed to the
 * constructor. Every bind builds a fresh LifePreferenceGridAdapter and GridLayoutManager for the
 * row's inner RecyclerView. The nested adapter's item and add-to-cart clicks are relayed to the
 * single OnViewClickListener set here. All binding runs inside initItem, whose catch prints any
 * exception and leaves the row partly bound.
 */
package com.calvolor.mart.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvolor.mart.R;
import com.calvolor.mart.bean.ActiveBean;
import com.calvolor.mart.config.glideutils.ImageLoadUtils;
import com.calvolor.mart.widget.decoration.GridItemDecoration;

import java.util.ArrayList;

public class LifePreferenceAdapter extends RecyclerView.Adapter {

    private OnViewClickListener mListener;

    private final Context mContext;

    /**
     * Held by reference; getItemCount returns its size and rows read it by position.
     */
    private ArrayList<ActiveBean.CategoryListBean> categories;
    private LayoutInflater mLayoutInflater;
    private static final int bottom = 1;
    private static final int item = 2;
    private String color;

    public LifePreferenceAdapter(Context context, ArrayList<ActiveBean.CategoryListBean> categories, String cateColor) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        this.categories = categories;
        color = cateColor;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Every row uses the same layout and ViewHolderItem, which lets initItem cast the holder
        // without checking. The int argument is the view type.
        return new ViewHolderItem(mLayoutInflater.inflate(R.layout.item_life_preference, viewGroup, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder myViewHolder, int position) {
        initItem(myViewHolder, position);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    private void initFootView(RecyclerView.ViewHolder holder, final int position) {
        ViewFootHolder holder1 = (ViewFootHolder) holder;
    }


    /**
     * A single decoration object shared by all rows. It is built on the first bind; on each later
     * bind it is removed from the row's RecyclerView and added again, so a recycled row carries it
     * once instead of stacking copies.
     */
    GridItemDecoration gridItemDecoration;

    private void initItem(RecyclerView.ViewHolder holder, final int position) {
        try {
            ViewHolderItem viewHolder = (ViewHolderItem) holder;
            ImageLoadUtils.loadImage(mContext, categories.get(position).getCategoryImg(), viewHolder.iv_item_top, R.drawable.bg_loading_goods_banner);
            // A null colour, or the literal string "null", gives a white background. Otherwise a
            // missing # is prepended, so "FF8800" becomes "#FF8800". Color.parseColor throws
            // IllegalArgumentException on text it cannot read; the catch below absorbs it after
            // the image load has already started.
            if (color != null && !"null".equals(color)) {
                GradientDrawable gd = new GradientDrawable();
                int fillColor;
                if (color.startsWith("#")) {
                    fillColor = Color.parseColor(color);
                } else {
                    fillColor = Color.parseColor("#" + color);
                }
                gd.setColor(fillColor);
                viewHolder.ll_item_life.setBackgroundDrawable(gd);
            } else {
                viewHolder.ll_item_life.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }

            // A new two-span manager replaces the previous one on each bind.
            viewHolder.item_recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2) {
                //禁止RecycleView滑动
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            });

            if (gridItemDecoration != null) {
                viewHolder.item_recyclerView.removeItemDecoration(gridItemDecoration);
            } else {
                gridItemDecoration = new GridItemDecoration(10);
            }
            viewHolder.item_recyclerView.addItemDecoration(gridItemDecoration);
            // The nested adapter gets the same colour string as the row.
            LifePreferenceGridAdapter lifePreferenceGridAdapter = new LifePreferenceGridAdapter(mContext, categories.get(position).getProductList(), color);
            viewHolder.item_recyclerView.setAdapter(lifePreferenceGridAdapter);
            lifePreferenceGridAdapter.setOnViewClickListener(new LifePreferenceGridAdapter.OnViewClickListener() {
                // Here position is the product's index inside the category grid, not this row's
                // index.
                @Override
                public void onItemClick(int position, ActiveBean.CategoryListBean.ProductListBean data) {
                    // mListener is called without a null check, so setOnViewClickListener must be
                    // called before any product can be tapped.
                    mListener.onItemClick(position, data);
                }

                @Override
                public void onIvAddClick(int position, ActiveBean.CategoryListBean.ProductListBean data, ImageView iv_add_shop_cart, RelativeLayout ll_search_result_control, ImageView iv_productAdd, ImageView iv_productDel, TextView tv_productNum, ImageView iv_good_imag) {
                    mListener.onIvAddClick(position, data, iv_add_shop_cart, ll_search_result_control, iv_productAdd, iv_productDel, tv_productNum, iv_good_imag);
                }
            });
        } catch (Exception e) {
            // Absorbs failures such as a bad colour string; the row keeps whatever was set before
            // the failure.
            e.printStackTrace();
        }
    }

    /**
     * 添加商品中心点击监听
     *
     * @param listener
     */
    public void setOnViewClickListener(OnViewClickListener listener) {
        mListener = listener;
    }

    /**
     * Mirrors LifePreferenceGridAdapter.OnViewClickListener so that one caller handles product
     * clicks from every category.
     */
    public interface OnViewClickListener {
        void onItemClick(int position, ActiveBean.CategoryListBean.ProductListBean data);

        void onIvAddClick(int position, ActiveBean.CategoryListBean.ProductListBean data, ImageView iv_add_shop_cart, RelativeLayout ll_search_result_control, ImageView iv_productAdd, ImageView iv_productDel, TextView tv_productNum, ImageView iv_good_imag);
    }

    /**
     * 完结特卖数据
     */
    public class ViewHolderItem extends RecyclerView.ViewHolder {

        public LinearLayout ll_item_life;
        public RecyclerView item_recyclerView;
        public ImageView iv_item_top;

        public ViewHolderItem(View view) {
            super(view);
            ll_item_life = view.findViewById(R.id.ll_item_life);
            item_recyclerView = view.findViewById(R.id.item_recyclerView);
            iv_item_top = view.findViewById(R.id.iv_item_top);
        }
    }

    /**
     * 添加Item footer
     */
    private class ViewFootHolder extends RecyclerView.ViewHolder {


        public ViewFootHolder(View itemView) {
            super(itemView);
        }
    }
}
