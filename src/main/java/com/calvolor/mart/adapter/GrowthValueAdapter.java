/*
 * Lists growth-value change records, each row showing a name, a time and a value, from an internal
 * list the adapter owns. setData appends to that list rather than replacing it, so paged loading
 * adds pages in order and a refresh needs clearData first. Both methods redraw the whole list.
 */
package com.calvolor.mart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvolor.mart.R;
import com.calvolor.mart.bean.GrowthValue;
import com.calvolor.mart.util.TextAssert;

import java.util.ArrayList;
import java.util.List;

/**
 * 成长值（及积分）变动记录列表
 */
public class GrowthValueAdapter extends RecyclerView.Adapter<GrowthValueAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Owned by the adapter and never null, so getItemCount needs no null check.
     */
    private List<GrowthValue> data = new ArrayList<>();

    public GrowthValueAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_member_value, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GrowthValue value = data.get(position);
        holder.tvName.setText(TextAssert.assertText(value.getName()));
        holder.tvTime.setText(TextAssert.assertText(value.getTime()));
        holder.tvValue.setText(TextAssert.assertText(value.getValue()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Accepts a list of any GrowthValue subtype, such as ScoreValue, which lets the score adapter
     * reuse this one. The argument must not be null, since ArrayList.addAll throws on null.
     */
    public void setData(List<? extends GrowthValue> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvTime;
        TextView tvValue;

        ViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_member_value_name);
            tvTime = (TextView) view.findViewById(R.id.tv_member_value_time);
            tvValue = (TextView) view.findViewById(R.id.tv_member_value_value);
        }
    }
}
