/*
 * Shows the products of a scan-to-buy cart in a RecyclerView and passes quantity button taps to a
 * listener. The constructor keeps the caller's list; getItemCount and each bind read it directly.
 * Binding chooses a background by row position and shows either a plain price or an activity price
 * with the old price struck through. It also loads the first product image and wires the minus and
 * plus buttons. A listener must be registered before any button is tapped.
 */
package com.calvolor.mart.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvolor.mart.R;
import com.calvolor.mart.bean.CouponBean;
import com.calvolor.mart.bean.ShopCartListBean;
import com.calvolor.mart.config.glideutils.ImageLoadUtils;
import com.calvolor.mart.util.DensityUtil;
import com.calvolor.mart.util.TextAssert;

import java.util.List;

public class ScanShopCartAdapter extends RecyclerView.Adapter {
    /**
     * Overwritten on every bind, so it only ever refers to the holder bound most recently.
     */
    ViewHolderFinish viewHolder;
    private LayoutInflater mLayoutInflater;
    private final Context mContext;
    private OnViewClickListener mListener;
    /**
     * This is the caller's list, stored as-is, so changes the caller makes appear after the next
     * notify.
     */
    private List<ShopCartListBean.CartProductList> data;
    private int type;

    public ScanShopCartAdapter(Context context, List<ShopCartListBean.CartProductList> data) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderFinish(mLayoutInflater.inflate(R.layout.adapter_scan_shopcart, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        initFinish(holder, position);
    }

    /**
     * Rounds the list as one card. Row 0 gets a top-rounded background and a visible spacer, the
     * last row gets a bottom-rounded background, and the rows between are plain white. With a
     * single item, row 0 takes the first branch, so the bottom-rounded style is not applied.
     */
    @TargetApi(16)
    private void initFinish(RecyclerView.ViewHolder holder, final int position) {
        viewHolder = (ViewHolderFinish) holder;
        viewHolder.itemView.setTag(position);
        if (position == 0) {
            viewHolder.rlRoot.setBackgroundResource(R.drawable.common_white_bg_top_5);
            viewHolder.vSpace.setVisibility(View.VISIBLE);
        } else if (position == data.size() - 1) {
            viewHolder.vSpace.setVisibility(View.GONE);
            viewHolder.rlRoot.setBackgroundResource(R.drawable.common_white_bg_bottom_5);
        } else {
            viewHolder.vSpace.setVisibility(View.GONE);
            viewHolder.rlRoot.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        final ShopCartListBean.CartProductList bean = data.get(position);
        final String productId = bean.productId;
        viewHolder.tvGoodsName.setText(bean.productName);
        boolean isGift = bean.isGift;
        // An empty or null activityPrice means there is no promotion. Only the normal price shows,
        // prefixed by "¥" and a tab, and both the badge and the old price are hidden.
        if (TextUtils.isEmpty(bean.activityPrice)) {
            viewHolder.tvPrice.setText("¥\t" + TextAssert.assertText(bean.price));
            viewHolder.tvOldPrice.setVisibility(View.GONE);
            viewHolder.tvDiscount.setVisibility(View.GONE);
        } else {
            List<ShopCartListBean.CartProductList.PromotionList> promotionList = bean.promotionList;
            // The badge uses only the first promotion. Its colour string goes through
            // Color.parseColor, which throws on a value it cannot parse.
            if (promotionList != null && promotionList.size() > 0) {
                GradientDrawable badge = new GradientDrawable();
                // The corner radius is converted from 2 dp to pixels, so it looks the same on any
                // screen density.
                badge.setCornerRadius(DensityUtil.dp2px(mContext, 2));
                badge.setColor(Color.parseColor(promotionList.get(0).color));
                viewHolder.tvDiscount.setText(promotionList.get(0).promotionTag);
                viewHolder.tvDiscount.setBackground(badge);
                viewHolder.tvDiscount.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvDiscount.setVisibility(View.GONE);
            }

            // With an activity price, the main price shows that price and the old price shows
            // bean.price. For example, activityPrice "8" and price "10" display "¥8" and a
            // struck-through "¥10".
            viewHolder.tvPrice.setText("¥".concat(TextAssert.assertText(bean.activityPrice)));
            viewHolder.tvOldPrice.setText("¥".concat(TextAssert.assertText(bean.price)));
            viewHolder.tvOldPrice.setVisibility(View.VISIBLE);
        }

        List<String> proImg = bean.proImg;
        if (proImg != null && proImg.size() > 0) {
            // Only the first image URL is loaded, with the loading drawable as placeholder. With
            // no images, that drawable is set directly.
            ImageLoadUtils.loadImage(mContext, proImg.get(0), viewHolder.ivGoodsImage, R.drawable.bg_sku_loading_1000_1000);
        } else {
            viewHolder.ivGoodsImage.setImageResource(R.drawable.bg_sku_loading_1000_1000);
        }

        // cartNumber must be an integer string, or parseInt throws while the row is bound. The
        // count captured here is what both buttons report until the row is bound again.
        final int num = Integer.parseInt(bean.cartNumber);
        viewHolder.tvGoodsNum.setText(bean.cartNumber);
        viewHolder.ivGoodsDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports a decrease for this product together with the count as it was at bind
                // time. The listener decides what the new quantity is.
                mListener.addOrDelClick(false, productId, num + "");
            }
        });
        viewHolder.ivGoodsAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the minus button, but with add set to true.
                mListener.addOrDelClick(true, productId, num + "");
            }
        });
    }


    public void setData(List<CouponBean.DatasBean> list) {
        if (!list.isEmpty()) {

        }
        notifyDataSetChanged();
    }



    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.mListener = listener;
    }

    public interface OnViewClickListener {
        /**
         * add is true for the plus button and false for the minus button. productNum is the
         * current count as a decimal string.
         */
        void addOrDelClick(boolean add, String productId, String productNum);
    }

    public void setItemColor(int type) {
        this.type = type;
    }

    /**
     * Holds the views of one cart row. ButterKnife fills the annotated fields when the holder is
     * constructed.
     */
    public class ViewHolderFinish extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_goodsImage)
        ImageView ivGoodsImage;
        @BindView(R.id.tv_discount)
        TextView tvDiscount;
        @BindView(R.id.tv_goodsName)
        TextView tvGoodsName;
        @BindView(R.id.tv_give)
        TextView tvGive;
        @BindView(R.id.tv_give_goods_name)
        TextView tvGiveGoodsName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_old_price)
        TextView tvOldPrice;
        @BindView(R.id.iv_goodsDel)
        ImageButton ivGoodsDel;
        @BindView(R.id.tv_goodsNum)
        TextView tvGoodsNum;
        @BindView(R.id.iv_goodsAdd)
        ImageButton ivGoodsAdd;
        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;
        @BindView(R.id.view_space)
        View vSpace;

        public ViewHolderFinish(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // OR-ing the flag keeps the paint's existing flags and adds the strike-through line.
            tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        }

    }
}
