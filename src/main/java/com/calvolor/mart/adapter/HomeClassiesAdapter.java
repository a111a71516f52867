/*
 * Binds a list of HomePosition entries to RecyclerView tiles built from adapter_grid_home. Each
 * tile shows the entry's title and its image, which ImageLoadUtils loads against the given
 * fragment. A tap on a tile's image is passed to the shared HomeAdapter.OnHomeItemClickListener
 * through onItemIsActivityClick, with that tile's entry.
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
import com.calvolor.mart.base.BaseFragment;
import com.calvolor.mart.bean.HomeBean;
import com.calvolor.mart.config.glideutils.ImageLoadUtils;

import java.util.List;

class HomeClassiesAdapter extends RecyclerView.Adapter<HomeClassiesAdapter.MyViewHolder> {

    private Context mContext;

    private List<HomeBean.HomePosition> mHomePositionList;

    private BaseFragment mFragment;

    private HomeAdapter.OnHomeItemClickListener mOnHomeItemClickListener;

    public HomeClassiesAdapter(Context context, List<HomeBean.HomePosition> homePositionList,
                               BaseFragment fragment, HomeAdapter.OnHomeItemClickListener onHomeItemClickListener) {
        mContext = context;
        mHomePositionList = homePositionList;
        mFragment = fragment;
        mOnHomeItemClickListener = onHomeItemClickListener;
    }

    /**
     * Only swaps the list reference; the RecyclerView shows the new data after the caller issues a
     * notify call.
     */
    public void setHomePositionList(List<HomeBean.HomePosition> homePositionList) {
        mHomePositionList = homePositionList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The int argument is the view type, not a position. Inflating with attachToRoot false
        // lets the RecyclerView attach the view itself while the parent's layout params still
        // apply.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_grid_home, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, int position) {
        final HomeBean.HomePosition homePosition = mHomePositionList.get(position);
        myViewHolder.tv_class_name.setText(homePosition.getTitle());
        ImageLoadUtils.loadImage(mFragment, homePosition.getImg(), myViewHolder.iv_class_pic, R.drawable.bg_home_class_loading, 0);
        // A new listener is set on every bind, so a recycled holder reports the entry it shows
        // now, not the one it was created for.
        myViewHolder.iv_class_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored when no listener was supplied.
                if (mOnHomeItemClickListener != null) {
                    mOnHomeItemClickListener.onItemIsActivityClick(homePosition);
                }
            }
        });
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemCount() {
        return mHomePositionList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_class_pic;
        private TextView tv_class_name;

        public MyViewHolder(View view) {
            super(view);
            iv_class_pic = view.findViewById(R.id.iv_class_pic);
            tv_class_name = view.findViewById(R.id.tv_class_name);
        }
    }
}
