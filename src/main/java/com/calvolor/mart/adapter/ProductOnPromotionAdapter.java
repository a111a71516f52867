/*
 * Shows a strip of home-page promotion images. Each item is one ImageView whose size is set in
 * code before Glide loads the picture. When the type passed in is 15, items lose their margins and
 * are a third of the screen width less 10dp wide. Otherwise the width from the layout is kept and
 * 5dp vertical margins are added. In both cases the height is the width times 1.11, rounded. A tap
 * passes the item's HomePosition to the HomeAdapter listener, if one is set.
 */
package com.calvolor.mart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvolor.mart.R;
import com.calvolor.mart.base.BaseFragment;
import com.calvolor.mart.bean.HomeBean;
import com.calvolor.mart.config.glideutils.ImageLoadUtils;
import com.calvolor.mart.util.DensityUtil;

import java.util.List;

class ProductOnPromotionAdapter extends RecyclerView.Adapter {

    private List<HomeBean.HomePosition> mPositions;
    private Context mContext;
    private BaseFragment mFragment;
    private HomeAdapter.OnHomeItemClickListener mOnHomeItemClickListener;
    private int mType;
    public ProductOnPromotionAdapter(Context context, List<HomeBean.HomePosition> positions, BaseFragment mfragment, HomeAdapter.OnHomeItemClickListener onHomeItemClickListener,int type) {
        mContext = context;
        mPositions = positions;
        this.mFragment = mfragment;
        this.mOnHomeItemClickListener = onHomeItemClickListener;
        this.mType = type;
    }

    /**
     * Swaps the list without notifying the RecyclerView. Call a notify method afterwards so the
     * rows reflect the new list.
     */
    public void setPositions(List<HomeBean.HomePosition> positions) {
        this.mPositions = positions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewItemHolder(LayoutInflater.from(mContext).inflate(R.layout.product_on_promotion_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is captured as final so that the click listener below reports the entry bound
        // here.
        final HomeBean.HomePosition positionsBean = mPositions.get(position);
        ViewItemHolder itemViewHodler = (ViewItemHolder) holder;

        if (mType == 15){
            // The cast requires the image's parent in product_on_promotion_item to be a
            // LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemViewHodler.iv_image.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            // For a 1080 px screen where dp2px gives 30 for 10dp, the width is 1050 / 3 = 350. The
            // height is (int)(350 * 1.11 + 0.5) = 389, because adding 0.5 before the int cast
            // rounds to the nearest pixel.
            layoutParams.width = (DensityUtil.getScreenWidth(mContext) - DensityUtil.dp2px(mContext, 10)) / 3;
            layoutParams.height = (int) (layoutParams.width * 1.11f + 0.5f);
            itemViewHodler.iv_image.setLayoutParams(layoutParams);

            itemViewHodler.iv_image.setScaleType(ImageView.ScaleType.FIT_XY);
            // Loading through the fragment ties the request to that fragment's lifecycle. override
            // asks Glide to size the image to the computed width and height.
            Glide.with(mFragment)
                    .load(positionsBean.getImg())
                    .override(layoutParams.width, layoutParams.height)
                    .placeholder(R.drawable.bg_loading_left_scorll)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(itemViewHodler.iv_image);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemViewHodler.iv_image.getLayoutParams();
            layoutParams.setMargins(0, DensityUtil.dp2px(mContext, 5), 0, DensityUtil.dp2px(mContext, 5));
            // The height follows the width already set in the layout, not a computed one.
            layoutParams.height = (int) (layoutParams.width * 1.11f + 0.5f);
            itemViewHodler.iv_image.setLayoutParams(layoutParams);

            itemViewHodler.iv_image.setScaleType(ImageView.ScaleType.FIT_XY);
            // Unlike the type 15 branch, the address passes through ImageLoadUtils.initUrl,
            // together with the target view, before loading.
            Glide.with(mFragment)
                    .load(ImageLoadUtils.initUrl(itemViewHodler.iv_image, positionsBean.getImg()))
                    .override(layoutParams.width, layoutParams.height)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.bg_loading_left_scorll)
                    .into(itemViewHodler.iv_image);
        }
        itemViewHodler.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps on the image do nothing.
                if (mOnHomeItemClickListener != null){
                    mOnHomeItemClickListener.onItemIsActivityClick(positionsBean);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mPositions.size();
    }

    private class ViewItemHolder extends RecyclerView.ViewHolder {

        ImageView iv_image;

        public ViewItemHolder(View itemView) {
            super(itemView);
            // The view is looked up by hand here instead of through ButterKnife, so no ViewBinding
            // class is involved for this holder.
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
        }
    }


}
