/*
 * Binds a category's products to grid cells. Each cell shows the image, trimmed name and original
 * price, plus either an add-to-cart button or an out-of-stock label. ButterKnife looks the views
 * up in ViewHolderFinish. Taps on the image and on the add button go to OnViewClickListener with
 * the position and the product; the add tap also passes the cell's quantity views so the caller
 * can change them. setItemData lets the caller write a cart number back onto a product and, at
 * zero, show the add button again.
 */
package com.calvolor.mart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvolor.mart.R;
import com.calvolor.mart.bean.ActiveBean;
import com.calvolor.mart.config.glideutils.ImageLoadUtils;

import java.util.List;

public class LifePreferenceGridAdapter extends RecyclerView.Adapter {

    private OnViewClickListener mListener;

    private final Context mContext;

    /**
     * Held by reference; setItemData writes cart numbers into these beans.
     */
    private List<ActiveBean.CategoryListBean.ProductListBean> products;
    private LayoutInflater mLayoutInflater;
    private String color;

    public LifePreferenceGridAdapter(Context context, List<ActiveBean.CategoryListBean.ProductListBean> products, String cateColor) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        this.products = products;
        color = cateColor;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return new ViewHolderFinish(mLayoutInflater.inflate(R.layout.item_life_preference_grid, viewGroup, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder myViewHolder, int position) {
        initFinish(myViewHolder, position);
    }

    /**
     * 初始化完结数据
     *
     * @param holder
     * @param position
     */
    private void initFinish(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolderFinish viewHolder = (ViewHolderFinish) holder;
        ImageLoadUtils.loadImage(mContext, products.get(position).getProductImg(), viewHolder.iv_goods_img, R.drawable.bg_loading_left_scorll);
        // getProductName must not return null, since trim is called on the result.
        viewHolder.tv_goods_name.setText(products.get(position).getProductName().trim());
        // The price is the original price after a full-width ￥ sign, so "9.9" shows as "￥9.9".
        viewHolder.tv_price.setText("￥" + products.get(position).getOriginalPrice());
        // Stock of zero or below, such as 0 or -1, hides the add button and shows the out-of-stock
        // label. Both views are set in each branch, so recycled cells reset.
        if (products.get(position).getStock() <= 0) {
            viewHolder.iv_add_shop_cart.setVisibility(View.GONE);
            viewHolder.tv_stock_unable.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_add_shop_cart.setVisibility(View.VISIBLE);
            viewHolder.tv_stock_unable.setVisibility(View.GONE);
        }

        // Listeners capture the bind-time position and are replaced on each bind. mListener has no
        // null check, so setOnViewClickListener must be called before any tap.
        viewHolder.iv_goods_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onItemClick(position, products.get(position));
            }
        });
        viewHolder.iv_add_shop_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onIvAddClick(position, products.get(position), viewHolder.iv_add_shop_cart, viewHolder.ll_search_result_control, viewHolder.iv_productAdd, viewHolder.iv_productDel, viewHolder.tv_productNum, viewHolder.iv_goods_img);
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * 添加商品中心点击监听
     *
     * @param listener
     */
    public void setOnViewClickListener(OnViewClickListener listener) {
        mListener = listener;
    }

    public interface OnViewClickListener {
        void onItemClick(int position, ActiveBean.CategoryListBean.ProductListBean data);

        void onIvAddClick(int position, ActiveBean.CategoryListBean.ProductListBean data, ImageView iv_add_shop_cart, RelativeLayout ll_search_result_control, ImageView iv_productAdd, ImageView iv_productDel, TextView tv_productNum, ImageView iv_good_imag);

    }

    /**
     * 完结特卖数据
     */
    public class ViewHolderFinish extends RecyclerView.ViewHolder {
        /**
         * These fields stay non-private so the ViewHolderFinish_ViewBinding class can assign them.
         */
        @BindView(R.id.iv_goods_img)
        ImageView iv_goods_img;
        @BindView(R.id.tv_goods_name)
        TextView tv_goods_name;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.iv_add_shop_cart)
        ImageView iv_add_shop_cart;
        @BindView(R.id.iv_productAdd)
        ImageView iv_productAdd;
        @BindView(R.id.iv_productDel)
        ImageView iv_productDel;
        @BindView(R.id.tv_productNum)
        TextView tv_productNum;
        @BindView(R.id.tv_stock_unable)
        TextView tv_stock_unable;
        @BindView(R.id.ll_search_result_control)
        RelativeLayout ll_search_result_control;

        public ViewHolderFinish(View view) {
            super(view);
            // Fills the annotated fields through ViewHolderFinish_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * num 0 shows the add button and hides the quantity control; any other value leaves visibility
     * alone. position must be a valid index into products.
     */
    public void setItemData(int position, int num, ImageView iv_add_shop_cart, RelativeLayout ll_search_result_control, TextView tv_productNum) {
        if (num == 0) {
            iv_add_shop_cart.setVisibility(View.VISIBLE);
            ll_search_result_control.setVisibility(View.GONE);
        }
        // The count is stored on the bean at position in every case.
        products.get(position).setCartNumber(num);
    }

}
