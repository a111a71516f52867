/*
 * Lists payment channels, each row showing a checkbox, an icon, a title and a description, and
 * tracks which row is selected. Tapping a row or its checkbox moves the selection there only when
 * that channel is available, then redraws every row. Binding checks the selected row, greys out
 * unavailable channels and hides their checkbox. Callers read the choice through getSelectedPos.
 * The channel list is the one passed in, so the caller and the adapter share it.
 */
package com.calvolor.mart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calvolor.mart.R;
import com.calvolor.mart.bean.PayWayBean;

import java.util.List;

public class PayChannelAdapter extends RecyclerView.Adapter {
    private final LayoutInflater mLayoutInflater;
    private Context mContext;
    private List<PayWayBean.PayChannel> mPayChannels;
    /**
     * Starts at the first row. Binding moves it forward when the selected row's channel is
     * unavailable.
     */
    private int mSelectedPos = 0;
    private RecyclerView mRv;

    public PayChannelAdapter(Context context, List<PayWayBean.PayChannel> payChannels, RecyclerView rvSelectedPay) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mPayChannels = payChannels;
        mRv = rvSelectedPay;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PayViewHolder(mLayoutInflater.inflate(R.layout.pay_channel_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PayViewHolder payViewHolder = (PayViewHolder) holder;
        // Both listeners capture the position given to this bind and run the same availability
        // check, so tapping the row or its checkbox has the same effect.
        payViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPayChannels.get(position).isAvailable()) {
                    mSelectedPos = position;
                    // A full refresh is needed so that the row checked before is rebound and
                    // unchecked.
                    notifyDataSetChanged();
                }
            }
        });
        payViewHolder.mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPayChannels.get(position).isAvailable()) {
                    mSelectedPos = position;
                    notifyDataSetChanged();
                }
            }
        });
        // A selected row whose channel is unavailable passes the selection to the next position
        // instead of being checked. For example, with channel 0 unavailable and channel 1
        // available, binding row 0 sets mSelectedPos to 1, and row 1 is checked when it binds
        // after it.
        if (mSelectedPos == position) {
            if (mPayChannels.get(position).isAvailable()) {
                payViewHolder.mCheckBox.setChecked(true);
            } else {
                mSelectedPos++;
            }

        } else {
            payViewHolder.mCheckBox.setChecked(false);
        }

        payViewHolder.mTvPayName.setText(mPayChannels.get(position).getChannelTitle());
        // A non-empty activity description replaces the channel description. For available
        // channels it is also shown in its own colour further down.
        if (TextUtils.isEmpty(mPayChannels.get(position).getActivityDescribe())) {
            payViewHolder.mTvPayDesc.setText(mPayChannels.get(position).getChannelDescribe());
        } else {
            payViewHolder.mTvPayDesc.setText(mPayChannels.get(position).getActivityDescribe());
        }
        // When the selected row is unavailable, the branch above never calls setChecked.
        // Unchecking here stops a recycled checkbox from staying checked.
        if (!mPayChannels.get(position).isAvailable()) {
            payViewHolder.mCheckBox.setChecked(false);
            payViewHolder.mCheckBox.setVisibility(View.GONE);

            // Channel ids "1" and "2" use bundled drawables, and id "2" switches to a separate
            // drawable when unavailable. Any other id loads the channel's picture through Glide.
            if ("1".equals(mPayChannels.get(position).getPayChannelId())) {
                payViewHolder.mIvPayIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_wx_pay));
            } else if ("2".equals(mPayChannels.get(position).getPayChannelId())) {
                payViewHolder.mIvPayIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_jinfu_not_pay));
            } else {
                Glide.with(mContext).load(mPayChannels.get(position).getChannelPic()).crossFade().into(payViewHolder.mIvPayIcon);
            }

            payViewHolder.mTvPayName.setTextColor(mContext.getResources().getColor(R.color.text_999_color));
            payViewHolder.mTvPayDesc.setTextColor(mContext.getResources().getColor(R.color.text_999_color));
        } else {
            payViewHolder.mCheckBox.setVisibility(View.VISIBLE);
            if ("1".equals(mPayChannels.get(position).getPayChannelId())) {
                payViewHolder.mIvPayIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_wx_pay));
            } else if ("2".equals(mPayChannels.get(position).getPayChannelId())) {
                payViewHolder.mIvPayIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_jinfu_pay));
            } else {
                Glide.with(mContext).load(mPayChannels.get(position).getChannelPic()).crossFade().into(payViewHolder.mIvPayIcon);
            }
            payViewHolder.mTvPayName.setTextColor(mContext.getResources().getColor(R.color.text_222_color));
            if (TextUtils.isEmpty(mPayChannels.get(position).getActivityDescribe())) {
                payViewHolder.mTvPayDesc.setTextColor(mContext.getResources().getColor(R.color.text_666_color));
            } else {
                payViewHolder.mTvPayDesc.setTextColor(mContext.getResources().getColor(R.color.text_ff6706_color));
            }
        }

        // The divider is hidden only under the last row. Setting it VISIBLE everywhere else undoes
        // that hiding on recycled holders.
        if (position == mPayChannels.size()-1){
            payViewHolder.mVLine.setVisibility(View.GONE);
        }else {
            payViewHolder.mVLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mPayChannels.size();
    }

    /**
     * 获取选中支付渠道的位置
     */
    public int getSelectedPos(){
        // Returns a row index, not a channel id. Look it up in the list passed to the constructor.
        return mSelectedPos;
    }

    public class PayViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_check)
        CheckBox mCheckBox;
        @BindView(R.id.iv_pay_icon)
        ImageView mIvPayIcon;
        @BindView(R.id.tv_pay_name)
        TextView mTvPayName;
        @BindView(R.id.tv_pay_desc)
        TextView mTvPayDesc;
        @BindView(R.id.v_line)
        View mVLine;

        public PayViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
