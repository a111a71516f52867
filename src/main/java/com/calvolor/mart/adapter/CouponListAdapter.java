/*
 * Lists coupons from CouponBean.DatasBean items that setData appends and clearData empties. Each
 * bind fills the amount labels according to the coupon type and colours the row according to the
 * mode stored by setItemColor. No row is ever marked as selected. Each row's view carries its
 * position as a tag, which the click handler uses to pass the position and coupon to the listener
 * from setOnViewClickListener.
 */
package com.calvolor.mart.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvolor.mart.R;
import com.calvolor.mart.bean.CouponBean;

import java.util.ArrayList;
import java.util.List;

public class CouponListAdapter extends RecyclerView.Adapter {
    private LayoutInflater mLayoutInflater;
    private final Context mContext;

    /**
     * Backing list, only appended to or cleared; positions index straight into it.
     */
    private List<CouponBean.DatasBean> data = new ArrayList<>();
    /**
     * Overwritten on every bind, so it refers only to the most recently bound row.
     */
    ViewHolderFinish viewHolder;
    /**
     * Colour mode: 0 is the usable look, 1 and 2 share the greyed look. Other values leave the
     * background and colours from the recycled row. Defaults to 0.
     */
    private int type;

    public CouponListAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout for all rows; viewType is ignored.
        return new ViewHolderFinish(mLayoutInflater.inflate(R.layout.adapter_coupon_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        initFinish(holder, position);
    }

    /**
     * Declares API 16 for setBackground, which the method calls.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initFinish(final RecyclerView.ViewHolder holder, int position) {

        viewHolder = (ViewHolderFinish) holder;
        // Refreshed on every bind because holders move between positions; the click handler reads
        // it back.
        viewHolder.itemView.setTag(position);
        CouponBean.DatasBean datasBean = data.get(position);
        // Type "0" shows "满<limitAmount>减" with the amount and unit, "1" a fixed label with the
        // amount, and "2" a fixed label with the amount and unit hidden. Unknown types keep the
        // previous labels and visibility.
        switch (datasBean.getCouponType()) {
            case "0":
                viewHolder.tv_limitAmount.setText("满" + datasBean.getLimitAmount() + "减");
                // Appending to "" makes the amount a String, so the text overload of setText is
                // used.
                viewHolder.tv_offsetAmount.setText("" + datasBean.getOffsetAmount());
                viewHolder.tv_offsetAmount.setVisibility(View.VISIBLE);
                viewHolder.tv_unit.setVisibility(View.VISIBLE);
                break;
            case "1":
                viewHolder.tv_limitAmount.setText("抵现");
                viewHolder.tv_offsetAmount.setText("" + datasBean.getOffsetAmount());
                viewHolder.tv_offsetAmount.setVisibility(View.VISIBLE);
                viewHolder.tv_unit.setVisibility(View.VISIBLE);
                break;
            case "2":
                viewHolder.tv_limitAmount.setText("免运费");
                // Types "0" and "1" restore VISIBLE, which a recycled type "2" row would otherwise
                // lack.
                viewHolder.tv_offsetAmount.setVisibility(View.GONE);
                viewHolder.tv_unit.setVisibility(View.GONE);
                break;
        }
        // Each known mode sets the background and all four colours together. Example: mode 0 gives
        // bg_can_use_coupon with mainColor amounts, and mode 1 gives bg_can_not_use_coupon with
        // every text in text_999_color.
        if (type == 0) {
            viewHolder.rl_coupon.setBackground(mContext.getResources().getDrawable(R.drawable.bg_can_use_coupon));
            viewHolder.tv_couponName.setTextColor(mContext.getResources().getColor(R.color.text_222_color));
            viewHolder.tv_unit.setTextColor(mContext.getResources().getColor(R.color.mainColor));
            viewHolder.tv_offsetAmount.setTextColor(mContext.getResources().getColor(R.color.mainColor));
            viewHolder.tv_limitAmount.setTextColor(mContext.getResources().getColor(R.color.text_222_color));

        } else if (type == 1) {
            viewHolder.rl_coupon.setBackground(mContext.getResources().getDrawable(R.drawable.bg_can_not_use_coupon));
            viewHolder.tv_couponName.setTextColor(mContext.getResources().getColor(R.color.text_999_color));
            viewHolder.tv_unit.setTextColor(mContext.getResources().getColor(R.color.text_999_color));
            viewHolder.tv_offsetAmount.setTextColor(mContext.getResources().getColor(R.color.text_999_color));
            viewHolder.tv_limitAmount.setTextColor(mContext.getResources().getColor(R.color.text_999_color));
        } else if (type == 2) {
            viewHolder.rl_coupon.setBackground(mContext.getResources().getDrawable(R.drawable.bg_can_not_use_coupon));
            viewHolder.tv_couponName.setTextColor(mContext.getResources().getColor(R.color.text_999_color));
            viewHolder.tv_unit.setTextColor(mContext.getResources().getColor(R.color.text_999_color));
            viewHolder.tv_offsetAmount.setTextColor(mContext.getResources().getColor(R.color.text_999_color));
            viewHolder.tv_limitAmount.setTextColor(mContext.getResources().getColor(R.color.text_999_color));

        }
        // These three texts are filled for every coupon regardless of type or mode.
        viewHolder.tv_couponName.setText(datasBean.getCouponName());
        viewHolder.tv_couponDescribe.setText(datasBean.getCouponDescribe());
        viewHolder.tv_vaildDate.setText(datasBean.getVaildDate());


    }

    public void setData(List<CouponBean.DatasBean> list) {
        // An empty list adds nothing but still refreshes. Items are appended, so call clearData
        // first to replace the list.
        if (!list.isEmpty()) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();

    }


    public class ViewHolderFinish extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_coupon)
        LinearLayout rl_coupon;
        @BindView(R.id.tv_limitAmount)
        TextView tv_limitAmount;
        @BindView(R.id.tv_unit)
        TextView tv_unit;
        @BindView(R.id.tv_offsetAmount)
        TextView tv_offsetAmount;
        @BindView(R.id.tv_couponName)
        TextView tv_couponName;
        @BindView(R.id.tv_couponDescribe)
        TextView tv_couponDescribe;
        @BindView(R.id.tv_vaildDate)
        TextView tv_vaildDate;

        public ViewHolderFinish(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag from the latest bind gives the position, which indexes data at click
                    // time.
                    int position = (int) v.getTag();
                    mListener.onItemClick(position, data.get(position));
                }
            });

        }
    }

    /**
     * Called on every row click without a null check; set it before rows can be clicked.
     */
    private OnViewClickListener mListener;

    public interface OnViewClickListener {
        void onItemClick(int position, CouponBean.DatasBean datasBean);

    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Only stores the mode. Visible rows change when next bound, for example after setData or
     * clearData.
     */
    public void setItemColor(int type) {
        this.type = type;
    }

}
