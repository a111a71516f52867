/*
 * Binds product entries to RecyclerView rows showing image, name, price, promotion tags and a cart
 * counter with add and remove buttons. onCreateViewHolder keeps the parent's Context in a field
 * that onBindViewHolder and the promotion tag views use for image loading and inflation. Each bind
 * reads one GoodsListBean, decides what to show from its string fields, then wires click listeners
 * that hand the product id, or the bound position, to listeners set through the three setters.
 * loadMore, clear and update change the data but notify nothing, so callers must call a notify
 * method afterwards.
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
import android.widget.TextView;

import com.calvolor.mart.R;
import com.calvolor.mart.bean.GoodsListBean;
import com.calvolor.mart.config.glideutils.ImageLoadUtils;
import com.calvolor.mart.util.TextAssert;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class List3Adapter extends RecyclerView.Adapter<List3Adapter.ViewHolder> {
    private List<GoodsListBean> goodsListBeen;
    private Context context;
    // 购物车加号按钮点击事件
    private OnAddClickListener onAddClickListener;
    // 购物车减号按钮点击事件
    private OnSubClickListener onSubClickListener;

    private OnItemClickListener onItemClickListener;

    /**
     * Appends into the list held now, which is the same list object the constructor or update
     * received; a null argument is ignored.
     */
    public void loadMore(List<GoodsListBean> goodsListBeen) {
        if (goodsListBeen != null) {
            this.goodsListBeen.addAll(goodsListBeen);
        }
    }

    public void clear() {
        if (goodsListBeen != null) {
            goodsListBeen.clear();
        }
    }

    public List3Adapter(List<GoodsListBean> goodsListBeen) {
        this.goodsListBeen = goodsListBeen;
    }

    /**
     * Swaps the whole list reference; the old list is left as it was.
     */
    public void update(List<GoodsListBean> goodsListBeen) {
        this.goodsListBeen = goodsListBeen;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored for onBindViewHolder, which only runs after a holder was created, and for the
        // promotion TagAdapter's getView.
        context = parent.getContext();
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_list3, parent, false);

        return new ViewHolder(inflate);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final GoodsListBean goodsListBean = goodsListBeen.get(position);
        holder.des.setText(TextAssert.assertText(goodsListBean.productName));
        // Only the first image URL is loaded; with none, the loading placeholder is set directly.
        if (goodsListBean.proImg != null && goodsListBean.proImg.size() > 0) {
            ImageLoadUtils.loadImage(context, goodsListBean.proImg.get(0),
                    holder.image, R.drawable.bg_home_class_loading);
        } else {
            holder.image.setImageResource(R.drawable.bg_home_class_loading);
        }
        // 价格处理
        if (!TextUtils.isEmpty(goodsListBean.activityPrice)) {
            // With a non-empty activity price, the main label shows it and the struck-through
            // label shows the regular price: activityPrice "9.9" and price "12" give "¥9.9" over a
            // crossed-out "¥12". Without it, only the regular price shows.
            holder.price.setText("¥".concat(TextAssert.assertText(goodsListBean.activityPrice)));
            holder.deprecated.setVisibility(View.VISIBLE);
            holder.deprecated.setText("¥".concat(TextAssert.assertText(goodsListBean.price)));
        } else {
            holder.price.setText("¥".concat(TextAssert.assertText(goodsListBean.price)));
            holder.deprecated.setVisibility(View.GONE);
        }
        // 促销
        if (goodsListBean.promotionList == null || goodsListBean.promotionList.size() == 0) {
            holder.actLayout.setVisibility(View.GONE);
        } else {
            holder.actLayout.setVisibility(View.VISIBLE);

            // A new TagAdapter is built on every bind, giving one TextView per promotion with its
            // promotionTag as text.
            TagAdapter<GoodsListBean.PromotionList> promotionListTagAdapter = new TagAdapter<GoodsListBean.PromotionList>(goodsListBean.promotionList) {
                @Override
                public View getView(FlowLayout parent, int position, GoodsListBean.PromotionList promotionList) {
                    TextView textView = (TextView) View.inflate(context, R.layout.list_item_act, null);
                    textView.setText(TextAssert.assertText(promotionList.promotionTag));
                    // Fill and 1 px border use the same parsed colour, with a '#' added when
                    // absent; GradientDrawable takes these sizes in pixels. A colour that fails to
                    // parse is caught, leaving the tag with its layout background.
                    if (!TextUtils.isEmpty(promotionList.color)) {
                        try {
                            GradientDrawable gd = new GradientDrawable();
                            int color;
                            int bgColor;
                            if (promotionList.color.startsWith("#")) {
                                color = Color.parseColor(promotionList.color);
                                bgColor = Color.parseColor(promotionList.color);
                            } else {
                                color = Color.parseColor("#" + promotionList.color);
                                bgColor = Color.parseColor("#" + promotionList.color);
                            }
                            gd.setColor(bgColor);
                            gd.setCornerRadius(6);
                            gd.setStroke(1, color);
                            textView.setBackgroundDrawable(gd);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return textView;
                }
            };
            holder.actGV.setAdapter(promotionListTagAdapter);
        }


        // A cart count of 0 hides the minus button and the count with INVISIBLE, which keeps their
        // space so the plus button stays in place, and switches the plus icon to its normal
        // variant; any other count shows all three.
        if (!TextUtils.isEmpty(goodsListBean.cartNumber)) {
            int number = Integer.parseInt(goodsListBean.cartNumber);
            if (number == 0) {
                holder.shopcartSub.setVisibility(View.INVISIBLE);
                holder.shopcartNum.setVisibility(View.INVISIBLE);
                holder.shopcartAdd.setImageResource(R.drawable.icon_shop_cart_add_normal);
            } else {
                holder.shopcartAdd.setImageResource(R.drawable.icon_shop_cart_add);
                holder.shopcartNum.setVisibility(View.VISIBLE);
                holder.shopcartSub.setVisibility(View.VISIBLE);
            }
        }
        // 库存控制处理 购物车

        if (!TextUtils.isEmpty(goodsListBean.stock)) {
            // Stock of zero or less hides the whole cart control and shows the out-of-stock label
            // instead.
            int stock = Integer.parseInt(goodsListBean.stock);
            if (stock <= 0) {
                holder.controlLayout.setVisibility(View.GONE);
                holder.stockUnable.setVisibility(View.VISIBLE);
            } else {
                holder.controlLayout.setVisibility(View.VISIBLE);
                holder.stockUnable.setVisibility(View.GONE);
            }
        }
        holder.shopcartNum.setText(TextAssert.assertText(goodsListBean.cartNumber));
        holder.shopcartSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSubClickListener != null){
                    onSubClickListener.sub(goodsListBean.productId);
                }
            }
        });
        holder.shopcartAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddClickListener != null) {
                    // The row's image view goes to the listener together with the product id.
                    onAddClickListener.add(goodsListBean.productId,holder.image);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Reports the position this row had when it was last bound.
                    onItemClickListener.onItemClickListener(position);
                }
            }
        });
        // An empty listener makes the control area clickable, so taps on it between the buttons
        // are consumed there instead of reaching the item view's listener.
        holder.controlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClickListener(int pos);
    }

    public interface OnAddClickListener {
        void add(String productId, View img);
    }

    public interface OnSubClickListener {
        void sub(String productId);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnAddClickListener(OnAddClickListener onAddClickListener) {
        this.onAddClickListener = onAddClickListener;
    }

    public void setOnSubClickListener(OnSubClickListener onSubClickListener) {
        this.onSubClickListener = onSubClickListener;
    }


    @Override
    public int getItemCount() {
        return goodsListBeen == null ? 0 : goodsListBeen.size();
    }

    /**
     * Holds the views of one list_item_list3 row; fields are found once here and their contents
     * rewritten on each bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView des;
        TextView price;
        TextView deprecated;
        ImageButton shopcartAdd;
        TextView shopcartNum;
        ImageButton shopcartSub;
        View divider;
        View itemView;
        // 促销活动
        View actLayout;
        TagFlowLayout actGV;
        // 库存处理
        TextView stockUnable;
        View controlLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            image = (ImageView) itemView.findViewById(R.id.iv_list3);
            des = (TextView) itemView.findViewById(R.id.tv_list3_des);
            price = (TextView) itemView.findViewById(R.id.tv_list3_price);
            shopcartNum = (TextView) itemView.findViewById(R.id.tv_list3_cart_number);
            // 商品原价打折
            deprecated = (TextView) itemView.findViewById(R.id.tv_list3_deprecated);
            // Strike-through is set once on the paint here, so every bind of the original price
            // label shows it crossed out.
            deprecated.getPaint().setFlags(deprecated.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            shopcartAdd = (ImageButton) itemView.findViewById(R.id.ib_list_cart_add);
            shopcartSub = (ImageButton) itemView.findViewById(R.id.ib_list_cart_sub);
            divider = itemView.findViewById(R.id.v_divider);
            // 促销活动布局
            actLayout = itemView.findViewById(R.id.ll_classify_active);
            actGV = (TagFlowLayout) itemView.findViewById(R.id.gv_act);
            stockUnable = (TextView) itemView.findViewById(R.id.tv_stock_unable);
            controlLayout = itemView.findViewById(R.id.ll_classify_control);
        }
    }
}
