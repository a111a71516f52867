/*
 * Backs a ListView of places, each row showing a name above an address. The caller's list is kept
 * by reference, so later changes to it show only after notifyDataSetChanged is called; a null list
 * yields zero rows. getView reuses recycled rows through a ViewHolder kept in the view's tag and
 * inflates only when no view is passed in.
 */
package com.calvolor.mart.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvolor.mart.R;
import com.calvolor.mart.bean.LocationSearchBean;
import com.calvolor.mart.util.TextAssert;

import java.util.List;

/**
 * 选择位置页面的地点列表(名称 + 地址)，列表为null时不显示任何行
 */
public class LocationSearchAdapter extends BaseAdapter {
    private List<LocationSearchBean> list;

    public LocationSearchAdapter(List<LocationSearchBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * The row id is simply the position, so ids do not stay with an item when the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location_search, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LocationSearchBean bean = list.get(position);
        holder.name.setText(TextAssert.assertText(bean.getName()));
        holder.address.setText(TextAssert.assertText(bean.getAddress()));
        return convertView;
    }

    private static class ViewHolder {
        TextView name;
        TextView address;

        private ViewHolder(View itemView) {
            name = (TextView) itemView.findViewById(R.id.tv_location_search_name);
            address = (TextView) itemView.findViewById(R.id.tv_location_search_address);
        }
    }
}
