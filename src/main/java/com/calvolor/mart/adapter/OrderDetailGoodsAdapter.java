/*
 * Lists the products of one order with image, name, price, quantity and a gift mark. Items arrive
 * through add, which appends, and leave through clear, which empties the list; both refresh the
 * whole list. Every row uses the same layout and holder. onBindViewHolder hands each row to
 * initFinish, which fills it from the bean at that position.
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
import com.calvolor.mart.bean.OrderDetailBean;
import com.calvolor.mart.config.glideutils.ImageLoadUtils;
import com.calvolor.mart.util.TextAssert;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailGoodsAdapter extends RecyclerView.Adapter {
    private List<OrderDetailBean.OrderBean.OpListBean> data = new ArrayList<>();
    private final Context mContext;
    private LayoutInflater mLayoutInflater;
    private OnViewClickListener mListener;

    public OrderDetailGoodsAdapter(Context context) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType gets a ViewHolderFinish, which initFinish relies on when it casts the
        // holder.
        return new ViewHolderFinish(mLayoutInflater.inflate(R.layout.item_order_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        initFinish(holder, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void add(List<OrderDetailBean.OrderBean.OpListBean> list) {
        if (!list.isEmpty()) {
            data.addAll(list);
        }
        // The refresh runs even when the given list is empty, unlike the guarded append above it.
        this.notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        this.notifyDataSetChanged();
    }

    private void initFinish(RecyclerView.ViewHolder holder, int position) {
        ViewHolderFinish viewHolder = (ViewHolderFinish) holder;
        OrderDetailBean.OrderBean.OpListBean opListBean = data.get(position);
        if (opListBean.isIsGift()) {
            viewHolder.tv_give.setVisibility(View.VISIBLE);
        } else if (!opListBean.isIsGift()) {
            viewHolder.tv_give.setVisibility(View.GONE);
        }
        // With no activity price, the regular price is shown alone. With one, the activity price
        // becomes the main price and the regular price appears beside it struck through. For
        // example, price 99 with activity price 79 shows ¥79 next to a struck ¥99.
        if (TextUtils.isEmpty(opListBean.getActivityPrice())) {
            viewHolder.tv_goodsPrice.setText("¥" + opListBean.getPrice());
            viewHolder.tv_goodsActivityPrice.setVisibility(View.GONE);
        } else {
            viewHolder.tv_goodsPrice.setText("¥" + opListBean.getActivityPrice());
            viewHolder.tv_goodsActivityPrice.setText("¥".concat(TextAssert.assertText(opListBean.getPrice())));
            // The strike-through flag is ORed into the existing paint flags so that other flags
            // stay set. It is never removed, but the view is hidden on rows without an activity
            // price.
            viewHolder.tv_goodsActivityPrice.getPaint().setFlags(viewHolder.tv_goodsActivityPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.tv_goodsActivityPrice.setVisibility(View.VISIBLE);
        }
        ImageLoadUtils.loadImage(mContext, opListBean.getProImg(), viewHolder.iv_goodsImage, R.drawable.bg_sku_loading_375_390);
        viewHolder.tv_goodsName.setText(opListBean.getProductName());
        // A quantity of 2 shows as x 2.
        viewHolder.tv_goodsNum.setText("x ".concat(opListBean.getNum() + ""));
        // The divider separates rows, so it is hidden only below the last one. With three items,
        // position 2 hides it and positions 0 and 1 show it.
        if (position == data.size() - 1) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.mListener = listener;
    }

    public class ViewHolderFinish extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_goodsImage)
        ImageView iv_goodsImage;
        @BindView(R.id.tv_goodsName)
        TextView tv_goodsName;
        @BindView(R.id.tv_goodsPrice)
        TextView tv_goodsPrice;
        @BindView(R.id.tv_goodsActivityPrice)
        TextView tv_goodsActivityPrice;
        @BindView(R.id.tv_goodsNum)
        TextView tv_goodsNum;
        @BindView(R.id.tv_give)
        TextView tv_give;
        @BindView(R.id.divider)
        View divider;

        public ViewHolderFinish(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnViewClickListener {
        void onItemClick(int pos, String pro);

        void onOneMoreClick(int pos, String pro);
    }
}
