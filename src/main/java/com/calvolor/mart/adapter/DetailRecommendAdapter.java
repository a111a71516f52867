/*
 * Shows recommended products from a list given at construction, each row with the product's first
 * image, its name and its price. If an activity price is present, it shows as the price and the
 * regular price shows struck through. Otherwise the regular price shows and the struck-through
 * view is hidden. Clicks report the product id, but only for rows bound after
 * setOnItemClickListener has been called.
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

import com.calvolor.mart.R;
import com.calvolor.mart.bean.DetailRecommendBean;
import com.calvolor.mart.config.glideutils.ImageLoadUtils;
import com.calvolor.mart.util.TextAssert;

import java.util.List;

public class DetailRecommendAdapter extends RecyclerView.Adapter<DetailRecommendAdapter.ViewHolder> {

    /**
     * Shared with the caller; the adapter neither copies nor modifies it.
     */
    private List<DetailRecommendBean> detailRecommendBean;
    private Context mContext;

    public DetailRecommendAdapter(List<DetailRecommendBean> detailRecommendBean) {
        this.detailRecommendBean = detailRecommendBean;
    }

    @Override
    public DetailRecommendAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Kept for image loading in onBindViewHolder; holders are always created before they are
        // bound.
        mContext = parent.getContext();
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_detail_recommend, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DetailRecommendBean detailRecommendBean = this.detailRecommendBean.get(position);
        holder.name.setText(TextAssert.assertText(detailRecommendBean.productName));

        // Example: activityPrice "89" and price "99" show "¥89" with a struck-through "¥99". An
        // empty or null activityPrice shows "¥99" alone.
        if (!TextUtils.isEmpty(detailRecommendBean.activityPrice)) {
            holder.price.setText("¥".concat(TextAssert.assertText(detailRecommendBean.activityPrice)));
            holder.deprecated.setVisibility(View.VISIBLE);
            holder.deprecated.setText("¥".concat(TextAssert.assertText(detailRecommendBean.price)));
        } else {
            holder.price.setText("¥".concat(TextAssert.assertText(detailRecommendBean.price)));
            // INVISIBLE, unlike GONE, keeps the view's space in the layout.
            holder.deprecated.setVisibility(View.INVISIBLE);
        }
        // Only the first image is used; a null or empty image list shows the placeholder drawable
        // directly.
        if (detailRecommendBean.proImg != null && detailRecommendBean.proImg.size() > 0) {
            ImageLoadUtils.loadImage(mContext, detailRecommendBean.proImg.get(0), holder.image, R.drawable.bg_sku_loading_375_390);
        } else {
            holder.image.setImageResource(R.drawable.bg_sku_loading_375_390);
        }
        // Checked at bind time: with no listener, no click handler is attached, and a recycled
        // view keeps whatever handler an earlier bind attached.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(detailRecommendBean.productId);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return detailRecommendBean == null ? 0 : detailRecommendBean.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name, price, deprecated;
        /**
         * Holds the same view passed to super, under the same name as the base class field.
         */
        View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            image = (ImageView) itemView.findViewById(R.id.iv_detail_recommend);
            name = (TextView) itemView.findViewById(R.id.tv_detail_recommend_name);
            price = (TextView) itemView.findViewById(R.id.tv_detail_recommend_price);
            deprecated = (TextView) itemView.findViewById(R.id.tv_detail_recommend_dep);
            // ORs the strike-through flag into the paint's existing flags, so other flags stay
            // set; done once per holder.
            deprecated.getPaint().setFlags(deprecated.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String id);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
