/*
 * RecyclerView adapter that shows a list of AddressBean as swipeable rows and reports taps to the
 * caller through two listener interfaces. Each bound row stores its adapter position as the
 * itemView tag. The delete button and edit icon are wired once per holder and read that tag to
 * find the current bean in mAddressBeanList. Tapping a row's content area passes its bean to
 * OnClickListener. The row whose id equals Values.ADDRESSBEAN's id shows the red divider. The list
 * is kept by reference, so changes the caller makes to it show up once the adapter is notified.
 */
package com.calvolor.mart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvolor.mart.R;
import com.calvolor.mart.bean.AddressBean;
import com.calvolor.mart.content.Values;
import com.calvolor.mart.widget.custom.SwipeMenuView;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter {

    private OnClickListener onClickListener;
    private onSwipeListener mOnSwipeListener;
    private List<AddressBean> mAddressBeanList;
    private Context mContext;

    public AddressAdapter(Context context, List<AddressBean> addressBeenList) {
        mContext = context;
        mAddressBeanList = addressBeenList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressHolder(LayoutInflater.from(mContext).inflate(R.layout.address_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AddressHolder addressHolder = (AddressHolder) holder;
        // The holder's click listeners are created once in its constructor, so they need this tag
        // to know which position the reused holder currently shows.
        addressHolder.itemView.setTag(position);
        AddressBean addressBean = mAddressBeanList.get(position);
        // If Values.ADDRESSBEAN is null, every row hides the divider. INVISIBLE rather than GONE
        // keeps the divider's space, so rows keep the same layout either way.
        if (Values.ADDRESSBEAN != null) {
            // equals is called on this row's id, so each bean must have a non-null id.
            if (addressBean.getId().equals(Values.ADDRESSBEAN.getId())) {
                addressHolder.mVDividerRed.setVisibility(View.VISIBLE);
            } else {
                addressHolder.mVDividerRed.setVisibility(View.INVISIBLE);
            }
        } else {
            addressHolder.mVDividerRed.setVisibility(View.INVISIBLE);
        }
        addressHolder.mTvAddress.setText(addressBean.getSignArea() + addressBean.getAddress());
        addressHolder.mTvNameAndPhone.setText(addressBean.getName() + "       " + addressBean.getMobile());
        // A new listener is set on each bind and captures that bind's bean, so a recycled row
        // reports the bean it shows now.
        addressHolder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(addressBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAddressBeanList.size();
    }

    /**
     * Only swaps the reference; no notify method is called, so rows on screen change only after
     * the caller notifies the adapter.
     */
    public void setAddressBeanList(List<AddressBean> addressBeanList) {
        this.mAddressBeanList = addressBeanList;
    }

    public List<AddressBean> getAddressBeanList() {
        return mAddressBeanList;
    }

    public class AddressHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name_phone)
        TextView mTvNameAndPhone;
        @BindView(R.id.tv_address)
        TextView mTvAddress;
        @BindView(R.id.v_divider_red)
        View mVDividerRed;
        @BindView(R.id.btnDelete)
        Button mBtnDekete;
        @BindView(R.id.iv_address_edit)
        ImageView mIvAddressEdit;
        @BindView(R.id.swipe_content)
        View contentView;
        @BindView(R.id.smv_layout)
        SwipeMenuView swipeMenuView;

        public AddressHolder(View itemView) {
            super(itemView);
            // The generated binding must fill the @BindView fields here, before the listeners
            // below use mBtnDekete and mIvAddressEdit.
            ButterKnife.bind(this, itemView);
            mBtnDekete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSwipeListener != null) {
                        // The tag is the Integer set in onBindViewHolder and is unboxed here. It
                        // is the position from the last bind of this holder.
                        int position = (int) itemView.getTag();
                        // The adapter removes nothing itself; the listener gets the position and
                        // bean id and must update the list and notify.
                        mOnSwipeListener.onDel(position, mAddressBeanList.get(position).getId());
                    }
                }
            });
            mIvAddressEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSwipeListener != null) {
                        int position = (int) itemView.getTag();
                        mOnSwipeListener.onUpdate(position, mAddressBeanList.get(position));
                    }
                }
            });
        }
    }

    public interface OnClickListener {
        void onClick(AddressBean addressBean);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Holds the two swipe-menu actions, delete and edit; it is registered through
     * setOnDelListener.
     */
    public interface onSwipeListener {
        void onDel(int position, String id);

        void onUpdate(int position, AddressBean addressBean);
    }

    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }
}
