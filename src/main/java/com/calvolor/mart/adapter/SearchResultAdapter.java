/*
 * Shows product search results as RecyclerView rows, each bound into a ViewHolderFinish. Rows come
 * from the data list: setData appends to it and clearData empties it, both trigger a full refresh,
 * and getItemCount follows the list size. During binding, the row, add and delete views get the
 * row position as their tag. The holder's click handlers read that tag back, look up the product
 * and pass it, with the row's views, to the OnViewClickListener. setOnViewClickListener must be
 * called before any row is clicked, because the handlers call the listener directly.
 */
package com.calvolor.mart.adapter;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvolor.mart.R;
import com.calvolor.mart.bean.ProductSearchResultBean;
import com.calvolor.mart.config.glideutils.ImageLoadUtils;
import com.calvolor.mart.util.TextAssert;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter {

    /**
     * Built once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater mLayoutInflater;

    /**
     * Backing rows in display order; the positions stored as view tags index into this list.
     */
    private List<ProductSearchResultBean> data = new ArrayList<>();

    /**
     * Receives row, add and delete clicks; it stays null until setOnViewClickListener is called.
     */
    private OnViewClickListener mListener;

    /**
     * Used to inflate promotion tags and to load product images.
     */
    private final Context mContext;

    public SearchResultAdapter(Context context) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // There is only one row layout, so viewType is ignored and every row is a
        // ViewHolderFinish.
        return new ViewHolderFinish(mLayoutInflater.inflate(R.layout.item_product_search_result, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            initFinish(holder, position);
    }


    /**
     * Fills one row from the entry at position in data. Any exception during binding is printed,
     * which leaves the row partly filled rather than stopping the list.
     */
    private void initFinish(RecyclerView.ViewHolder holder, int position) {
        try {
            ViewHolderFinish viewHolder = (ViewHolderFinish) holder;

            // Tags are refreshed on every bind because recycled holders move between positions,
            // and the click handlers read the position from these tags.
            viewHolder.itemView.setTag(position);
            viewHolder.iv_productAdd.setTag(position);
            viewHolder.iv_productDel.setTag(position);

            ProductSearchResultBean datasBean = data.get(position);
            viewHolder.tv_productName.setText(datasBean.getProductName());
            // With an activity price, that price is shown as the current one and the regular price
            // is shown struck through, e.g. activity 8.8 and price 10 give ¥8.8 and ¥10. Without
            // an activity price, only the regular price is shown.
            if (!TextUtils.isEmpty(datasBean.getActivityPrice())) {
                viewHolder.tv_productNowPrice.setText("¥".concat(TextAssert.assertText(datasBean.getActivityPrice())));
                viewHolder.tv_productProvePrice.setVisibility(View.VISIBLE);
                viewHolder.tv_productProvePrice.setText("¥".concat(TextAssert.assertText(datasBean.getPrice())));
            } else {
                viewHolder.tv_productNowPrice.setText("¥".concat(TextAssert.assertText(datasBean.getPrice())));
                viewHolder.tv_productProvePrice.setVisibility(View.GONE);
            }

            // The promotion strip is hidden when the list is null or empty. Otherwise a fresh tag
            // adapter is built for this row's promotions.
            if (datasBean.getPromotionList() == null || datasBean.getPromotionList().size() == 0) {
                viewHolder.actLayout.setVisibility(View.GONE);
            } else {
                viewHolder.actLayout.setVisibility(View.VISIBLE);
                TagAdapter<ProductSearchResultBean.PromotionList> tagAdapter = new TagAdapter<ProductSearchResultBean.PromotionList>(datasBean.getPromotionList()) {

                    @Override
                    public View getView(FlowLayout parent, int position, ProductSearchResultBean.PromotionList o) {


                        // Each promotion becomes one inflated TextView that shows its tag text.
                        TextView tv = (TextView) View.inflate(mContext, R.layout.list_item_act, null);
                        tv.setText(TextAssert.assertText(o.promotionTag));
                        // A color value gives the tag a background with 6px rounded corners, a
                        // fill in that color and a 1px stroke in the same color. A value without a
                        // leading # gets one prepended, so "FF0000" and "#FF0000" give the same
                        // color. Color.parseColor throws on a value it cannot parse, and the catch
                        // leaves the tag with its default background.
                        if (!TextUtils.isEmpty(o.color)) {
                            try {
                                int strokeWidth = 1; // 边框宽度
                                int roundRadius = 6; // 圆角半径
                                int strokeColor;//边框颜色
                                int fillColor;//内部填充颜色
                                GradientDrawable gd = new GradientDrawable();//创建drawable
                                if(o.color.startsWith("#")){
                                    strokeColor = Color.parseColor(o.color);
                                    fillColor = Color.parseColor(o.color);
                                }else {
                                    strokeColor = Color.parseColor("#" + o.color);
                                    fillColor = Color.parseColor("#" + o.color);
                                }
                                gd.setColor(fillColor);
                                gd.setCornerRadius(roundRadius);
                                gd.setStroke(strokeWidth, strokeColor);
                                tv.setBackgroundDrawable(gd);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        return tv;
                    }
                };
                viewHolder.actGV.setAdapter(tagAdapter);
            }

            // With a cart count of zero, the count and the delete button are made INVISIBLE, not
            // GONE, so they keep their space in the layout.
            viewHolder.tv_productNum.setText(String.valueOf(datasBean.getCartNumber()));
            if (datasBean.getCartNumber() == 0) {
                viewHolder.iv_productDel.setVisibility(View.INVISIBLE);
                viewHolder.tv_productNum.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.tv_productNum.setVisibility(View.VISIBLE);
                viewHolder.iv_productDel.setVisibility(View.VISIBLE);
            }

            int stock = datasBean.getStock();
            // Zero or negative stock replaces the add/delete controls with the out-of-stock label.
            if (stock <= 0) {
                viewHolder.controlLayout.setVisibility(View.GONE);
                viewHolder.stockUnable.setVisibility(View.VISIBLE);
            }else {
                viewHolder.controlLayout.setVisibility(View.VISIBLE);
                viewHolder.stockUnable.setVisibility(View.GONE);
            }

            // Only the first image is loaded, with the loading drawable as placeholder. An empty
            // image list shows that drawable directly.
            if (!datasBean.getProImg().isEmpty()) {
                ImageLoadUtils.loadImage(mContext,
                        datasBean.getProImg().get(0),
                        viewHolder.iv_productImg,
                        R.drawable.bg_sku_loading_375_390);
            } else {
                viewHolder.iv_productImg.setImageResource(R.drawable.bg_sku_loading_375_390);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Appends rather than replaces, so clearData must be called first to replace the results. An
     * empty list adds nothing but still refreshes the list.
     */
    public void setData(List<ProductSearchResultBean> list) {
        if (!list.isEmpty()) {
            this.data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Records a new cart count for the product at index. When the count reaches zero, it hides the
     * two given views at once with GONE. The adapter is not notified, so the rest of the row
     * changes only at the next bind, which then uses INVISIBLE.
     */
    public void setItemData(int index,int num,ImageButton itemView,TextView itemView2){
        if(num == 0) {
            itemView.setVisibility(View.GONE);
            itemView2.setVisibility(View.GONE);
        }
        data.get(index).setCartNumber(num);
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Declared as an inner (non-static) class so its click handlers can reach the adapter's data
     * and mListener.
     */
    public class ViewHolderFinish extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_productImg)
        ImageView iv_productImg;
        @BindView(R.id.tv_productName)
        TextView tv_productName;
        @BindView(R.id.tv_productNowPrice)
        TextView tv_productNowPrice;
        @BindView(R.id.tv_productProvePrice)
        TextView tv_productProvePrice;
        @BindView(R.id.iv_productAdd)
        ImageButton iv_productAdd;
        @BindView(R.id.tv_productNum)
        TextView tv_productNum;
        @BindView(R.id.iv_productDel)
        ImageButton iv_productDel;
        @BindView(R.id.ll_search_result_control)//添加修改删除
        View controlLayout;

        @BindView(R.id.tv_stock_unable)
        TextView stockUnable;
        @BindView(R.id.ll_classify_active)//大促标签
                LinearLayout actLayout;
        @BindView(R.id.gv_act)       //大促标签
                TagFlowLayout actGV;

        public ViewHolderFinish(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            // Strike-through is added once here, so the original-price text stays crossed out on
            // every bind.
            this.tv_productProvePrice.getPaint().setFlags(this.tv_productProvePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is the position stored at the last bind, unboxed from Integer.
                    int index = (int) (v.getTag());
                    mListener.onItemClick(index,data.get(index));
                }
            });

            iv_productAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) (v.getTag());
                    // Passes the row's own delete button, count label and image so the listener
                    // can change them directly.
                    mListener.onAddClick(index,
                            data.get(index),
                            iv_productDel,
                            tv_productNum,
                            data.get(index).getStock(),
                            iv_productImg);
                }
            });

            iv_productDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) (v.getTag());
                    // The listener gets the delete button and the count label, the same pair that
                    // setItemData hides when the count reaches zero.
                    mListener.onDelClick(index, data.get(index), iv_productDel, tv_productNum);
                }
            });
        }
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        mListener = listener;
    }


    /**
     * Callbacks for row taps and cart buttons. index is the row position and the bean is the same
     * object held in data.
     */
    public interface OnViewClickListener {
        void onItemClick(int index,ProductSearchResultBean mProductCartBean);

        void onAddClick(int index, ProductSearchResultBean mProductCartBean, ImageButton addView, TextView productNumView, int stock, ImageView productImgView);

        void onDelClick(int index, ProductSearchResultBean mProductCartBean, ImageButton addView, TextView productNumView);

    }

}
