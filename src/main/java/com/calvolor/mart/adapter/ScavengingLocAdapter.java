/*
 * Lists nearby stores for scan shopping in a RecyclerView and reports row taps to a listener. The
 * adapter owns its list: setData appends to it and clearData empties it, and both refresh the
 * view. Binding compares each store's id with HeaderValues.SCAN_SHOP_ID. The matching store gets a
 * check icon and a highlighted background, and its distance is hidden. Each bind stores the row's
 * position as the view tag, and the click handler reads that tag back to look up the store.
 */
package com.calvolor.mart.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvolor.mart.R;
import com.calvolor.mart.bean.ScanLocBean;
import com.calvolor.mart.ui.scavenging.util.ScanCodeUtils;
import com.calvolor.mart.util.LogUtils;
import com.calvolor.netlibrary.content.HeaderValues;

import java.util.ArrayList;
import java.util.List;

public class ScavengingLocAdapter extends RecyclerView.Adapter {
    ViewHolderFinish viewHolder;
    private LayoutInflater mLayoutInflater;
    private final Context mContext;
    private OnViewClickListener mListener;
    /**
     * Created empty, so getItemCount is 0 until setData adds stores.
     */
    private List<ScanLocBean> data = new ArrayList<>();
    private int type;

    public ScavengingLocAdapter(Context context) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderFinish(mLayoutInflater.inflate(R.layout.adapter_scavening_loc, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        initFinish(holder, position);
    }

    @TargetApi(16)
    private void initFinish(RecyclerView.ViewHolder holder, final int position) {
        viewHolder = (ViewHolderFinish) holder;
        // The click listener set up in the holder reads this tag to find the tapped store, so it
        // must be set on every bind.
        viewHolder.itemView.setTag(position);


        viewHolder.tv_loc_name.setText(data.get(position).getShopName());//店铺名称
        LogUtils.e("ScanAdapter", ScanCodeUtils.formatNum(data.get(position).getDistance() / 1000.0) + "km<----------");
        // The distance is divided by 1000.0 and shown with a "km" suffix. For example, 2500 is
        // passed to formatNum as 2.5.
        viewHolder.tv_loc_length.setText(ScanCodeUtils.formatNum(data.get(position).getDistance() / 1000.0) + "km");
        viewHolder.tv_loc_address.setText(data.get(position).getAddress());//地址
        // The shop id is turned into a string so it can be compared with the string in
        // HeaderValues.SCAN_SHOP_ID.
        String selected = String.valueOf(data.get(position).getShopId());



        Drawable selected0 = mContext.getResources().getDrawable(R.drawable.icon_shop_cart_selected);
        // setCompoundDrawables draws using the drawable's own bounds. Without these bounds the
        // icon would have zero size and not appear.
        selected0.setBounds(0, 0, selected0.getMinimumWidth(), selected0.getMinimumHeight());


        if (TextUtils.equals(HeaderValues.SCAN_SHOP_ID, selected)) {
            viewHolder.tv_loc_name.setCompoundDrawables(null, null, selected0, null);
        } else {
            viewHolder.tv_loc_name.setCompoundDrawables(null, null, null, null);

        }
        // Hides the distance and switches to the selected background only for the currently chosen
        // store.
        viewHolder.tv_loc_length.setVisibility(TextUtils.equals(HeaderValues.SCAN_SHOP_ID, selected) ? View.GONE : View.VISIBLE);
        viewHolder.tv_loc_layout.setBackgroundResource(TextUtils.equals(HeaderValues.SCAN_SHOP_ID, selected) ? R.drawable.background_shop_search_item_select : R.drawable.background_shop_search_item);


    }


    /**
     * Appends rather than replaces, so call clearData first to show a fresh list. An empty list
     * leaves the data as it is but still refreshes the view.
     */
    public void setData(List<ScanLocBean> list) {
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

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.mListener = listener;
    }

    public interface OnViewClickListener {
        void onItemClick(int position, ScanLocBean data);
    }

    public void setItemColor(int type) {
        this.type = type;
    }

    public class ViewHolderFinish extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_loc_name)
        TextView tv_loc_name;
        @BindView(R.id.tv_loc_length)
        TextView tv_loc_length;
        @BindView(R.id.tv_loc_address)
        TextView tv_loc_address;
        @BindView(R.id.tv_loc_layout)
        RelativeLayout tv_loc_layout;


        /**
         * Registers the row click once per holder. The listener takes its position from the tag
         * set during the latest bind.
         */
        public ViewHolderFinish(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    // A listener must be registered before any row is tapped.
                    mListener.onItemClick(position, data.get(position));
                }
            });
        }

    }
}
