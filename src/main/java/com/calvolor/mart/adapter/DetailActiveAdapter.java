/*
 * Fills a ListView with one row per promotion, each row showing a tag and a name. getView inflates
 * a row only when no recycled view is passed in. It keeps the row's two text views in a ViewHolder
 * stored as the view's tag, then rebinds the text and the tag background for the current position.
 * The list is held by reference and only read, and getCount reports zero rows while it is null.
 */
package com.calvolor.mart.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvolor.mart.R;
import com.calvolor.mart.bean.DetailBean;
import com.calvolor.mart.util.TextAssert;

import java.util.List;

/**
 * 商品详情页的活动/促销列表
 */
public class DetailActiveAdapter extends BaseAdapter {
    private List<DetailBean.PromotionList> promotionList;

    public DetailActiveAdapter(List<DetailBean.PromotionList> promotionList) {
        this.promotionList = promotionList;
    }

    @Override
    public int getCount() {
        return promotionList == null ? 0 : promotionList.size();
    }

    @Override
    public Object getItem(int position) {
        return promotionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_active, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DetailBean.PromotionList promotion = promotionList.get(position);
        holder.tag.setText(TextAssert.assertText(promotion.promotionTag));
        holder.name.setText(TextAssert.assertText(promotion.name));
        // An empty or null color falls back to the layout's own background, so a recycled row that
        // earlier showed a custom color does not keep it.
        if (!TextUtils.isEmpty(promotion.color)) {
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(Color.parseColor(promotion.color));
            // The radius is in pixels, so the corner size does not scale with screen density.
            gd.setCornerRadius(6);
            holder.tag.setBackgroundDrawable(gd);
        } else {
            holder.tag.setBackgroundDrawable(holder.defaultTagBg);
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView tag;
        TextView name;
        android.graphics.drawable.Drawable defaultTagBg;

        private ViewHolder(View itemView) {
            tag = (TextView) itemView.findViewById(R.id.tv_active_tag);
            // Read right after inflation, before getView ever replaces the background, so it
            // always holds the layout's own drawable for the else branch to restore.
            defaultTagBg = tag.getBackground();
            name = (TextView) itemView.findViewById(R.id.tv_active_name);
        }
    }
}
