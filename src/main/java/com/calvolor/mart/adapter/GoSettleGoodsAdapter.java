/*
 * Shows the settle page's goods as a RecyclerView of images, each with a quantity label, and
 * reports two events to one optional listener. A tap on any item passes the whole goods list, not
 * the tapped item. Binding the last position reports the item count. The listener is read at the
 * moment each event happens, so it can be set after construction, but onComplete reaches it only
 * if it is set before the last item binds.
 */
package com.calvolor.mart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolor.mart.R;
import com.calvolor.mart.bean.SettleInfoBean;
import com.calvolor.mart.config.glideutils.ImageLoadUtils;
import com.calvolor.mart.util.TextAssert;

import java.util.ArrayList;

/**
 * 去结算页横向商品图片列表，点击任一商品查看全部商品
 */
public class GoSettleGoodsAdapter extends RecyclerView.Adapter<GoSettleGoodsAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<SettleInfoBean.GoodsBean> opList;
    private OnItemClickListener mListener;

    public GoSettleGoodsAdapter(Context context, ArrayList<SettleInfoBean.GoodsBean> opList) {
        this.mContext = context;
        this.opList = opList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_go_settle_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SettleInfoBean.GoodsBean goodsBean = opList.get(position);
        ImageLoadUtils.loadImage(mContext, goodsBean.getProImg(), holder.ivGoods, R.drawable.bg_sku_loading_375_390);
        // The label is "x" followed by the text that TextAssert.assertText returns for the count.
        holder.tvNum.setText("x".concat(TextAssert.assertText(goodsBean.getNum())));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(opList);
                }
            }
        });
        // 最后一个商品绑定完成时回报商品数
        if (position == getItemCount() - 1 && mListener != null) {
            // This fires every time the last position is bound, not once, for example again when
            // it scrolls back into view after being recycled; with 3 goods, binding position 2
            // calls onComplete(3).
            mListener.onComplete(getItemCount());
        }
    }

    @Override
    public int getItemCount() {
        return opList == null ? 0 : opList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivGoods;
        TextView tvNum;

        ViewHolder(View view) {
            super(view);
            ivGoods = (ImageView) view.findViewById(R.id.iv_settle_goods);
            tvNum = (TextView) view.findViewById(R.id.tv_settle_goods_num);
        }
    }

    public interface OnItemClickListener {
        void onClick(ArrayList<SettleInfoBean.GoodsBean> opList);

        void onComplete(int num);
    }
}
