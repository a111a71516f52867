/*
 * Lists a user's addresses in a RecyclerView, each row showing name with phone, and area with
 * street address, inside a SwipeMenuView whose swiping is turned off. Taps on the row content pass
 * the AddressBean to an OnClickListener, while the delete button and edit icon report through
 * onSwipeListener. The holder's button handlers cannot see the bind arguments, so onBindViewHolder
 * stores the position in the item view's tag and the handlers read it back to look up the bean in
 * mAddressBeanList.
 */
package com.calvolor.mart.adapter;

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
import com.calvolor.mart.bean.LocationBean;
import com.calvolor.mart.util.TextAssert;
import com.calvolor.mart.widget.custom.SwipeMenuView;

import java.util.List;

public class LocationAdapter extends RecyclerView.Adapter {

    private List<AddressBean> mAddressBeanList;

    private onSwipeListener mOnSwipeListener;
    private OnClickListener onClickListener;

    /**
     * Takes the address list straight from the LocationBean, sharing that list object.
     */
    public LocationAdapter(LocationBean addressBeen) {
        mAddressBeanList = addressBeen.addressList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.address_item, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AddressHolder mAddressHolder = (AddressHolder) holder;
        mAddressHolder.itemView.setTag(position);
        final AddressBean addressBean = mAddressBeanList.get(position);
        // Area and address are joined with no separator, and name and mobile with a run of spaces.
        mAddressHolder.mTvAddress.setText(TextAssert.assertText(addressBean.getSignArea()).concat(TextAssert.assertText(addressBean.getAddress())));
        mAddressHolder.mTvNameAndPhone.setText(TextAssert.assertText(addressBean.getName()) + "       " + TextAssert.assertText(addressBean.getMobile()));
        mAddressHolder.divider.setVisibility(View.INVISIBLE);
        mAddressHolder.contentView.setOnClickListener(new View.OnClickListener() {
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
        return mAddressBeanList == null ? 0 : mAddressBeanList.size();
    }

    /**
     * Replaces the list without notifying; callers must refresh the adapter afterwards.
     */
    public void setAddressBeanList(List<AddressBean> addressBeanList) {
        this.mAddressBeanList = addressBeanList;
    }

    public List<AddressBean> getAddressBeanList() {
        return mAddressBeanList;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    //监听回调
    public interface onSwipeListener {
        void onDel(int pos,String addressId);

        void onUpdate(int pos,AddressBean addressEntity);
    }

    class AddressHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name_phone)
        TextView mTvNameAndPhone;
        @BindView(R.id.tv_address)
        TextView mTvAddress;

        @BindView(R.id.iv_address_edit)
        ImageView mIvAddressEdit;
        @BindView(R.id.v_divider_red)
        View divider;
        @BindView(R.id.swipe_content)
        View contentView;
        @BindView(R.id.btnDelete)
        Button mBtnDekete;
        @BindView(R.id.smv_layout)
        SwipeMenuView swipeMenuView;



        AddressHolder(View itemView) {
            super(itemView);
            // Binding must come first: ButterKnife.bind fills the @BindView fields, and
            // swipeMenuView and the buttons below are still null before it.
            ButterKnife.bind(this, itemView);
            swipeMenuView.setSwipeEnable(false);
            //行为绑定
            mBtnDekete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSwipeListener != null) {
                        // The tag holds the position from the latest bind, so a recycled holder
                        // deletes the address it currently shows; onDel gets that position and the
                        // address id.
                        int pos = (int) itemView.getTag();
                        mOnSwipeListener.onDel(pos,mAddressBeanList.get(pos).getId());
                    }
                }
            });

            mIvAddressEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSwipeListener != null) {
                        // Same tag lookup as delete, handing over the whole AddressBean with its
                        // position.
                        int pos = (int) itemView.getTag();
                        mOnSwipeListener.onUpdate(pos,mAddressBeanList.get(pos));
                    }
                }
            });
        }

    }
    public interface OnClickListener {
        void onClick(AddressBean addressBean);
    }
}
