/*
 * Renders category names as RecyclerView rows, tinting each name with an optional hex colour and
 * marking one row as selected. The selected index lives in selectedPos; a row tap or updateSelect
 * moves it and rebinds the old and new rows so initItem redraws both. Each bind stores the row's
 * position in the item view's tag, which the click handlers read back before passing the position
 * and its name to the OnViewClickListener.
 */
package com.calvolor.mart.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolor.mart.R;
import com.calvolor.mart.widget.decoration.GridItemDecoration;

import java.util.ArrayList;

public class LifePreferenceScrollAdapter extends RecyclerView.Adapter {
    private static final int bottom = 1;
    private static final int item = 2;

    private LayoutInflater mLayoutInflater;

    private final Context mContext;
    private String color;
    private ArrayList<String> categoryNames;
    GridItemDecoration gridItemDecoration;
    /**
     * Starts at 0, so the first category shows as selected before any tap or updateSelect call.
     */
    private int selectedPos = 0;
    private OnViewClickListener mListener;


    // item class
    public class ViewHolderItem extends RecyclerView.ViewHolder {
        // 分类名称
        public TextView tv_item_name;
        public ImageView iv_item_bottom;

        public ViewHolderItem(View itemView) {
            super(itemView);
            tv_item_name = (TextView) itemView.findViewById(R.id.tv_item_name);
            iv_item_bottom = (ImageView) itemView.findViewById(R.id.iv_item_bottom);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This listener only lasts until the first bind, where initItem replaces it
                    // with its own.
                    int position = (int) v.getTag();
                    if (mListener != null) {
                        mListener.onItemClick(position, categoryNames.get(position));
                    }
                }
            });
        }
    }

    public interface OnViewClickListener {
        void onItemClick(int position, String activeName);
    }

    public LifePreferenceScrollAdapter(Context context, ArrayList<String> categoryNames, String color) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        this.categoryNames = categoryNames;
        this.color = color;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderItem(mLayoutInflater.inflate(R.layout.item_life_preference_scroll, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        initItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return categoryNames.size();
    }

    private class ViewFootHolder extends RecyclerView.ViewHolder {
        public ViewFootHolder(View view) {
            super(view);
        }
    }

    private void initFootView(RecyclerView.ViewHolder holder, int position) {
        ViewFootHolder viewHolder = (ViewFootHolder) holder;
    }

    private void initItem(RecyclerView.ViewHolder holder, final int position) {
        try {
            ViewHolderItem viewHolder = (ViewHolderItem) holder;
            viewHolder.itemView.setTag(position);
            viewHolder.tv_item_name.setText(categoryNames.get(position));
            // A valid colour gets a leading '#' when absent, e.g. "ff6600" is parsed as "#ff6600";
            // otherwise the default text colour resource applies.
            if (hasValidColor()) {
                if (color.startsWith("#")) {
                    viewHolder.tv_item_name.setTextColor(Color.parseColor(color));
                } else {
                    viewHolder.tv_item_name.setTextColor(Color.parseColor("#" + color));
                }
            } else {
                viewHolder.tv_item_name.setTextColor(mContext.getResources().getColor(R.color.text_333_color));
            }
            viewHolder.itemView.setSelected(selectedPos == position);
            // Only the selected row's bottom indicator is filled with the custom colour; other
            // rows, and the selected one without a valid colour, use the selector drawable.
            if (selectedPos == position) {
                if (hasValidColor()) {
                    if (color.startsWith("#")) {
                        viewHolder.iv_item_bottom.setBackgroundColor(Color.parseColor(color));
                    } else {
                        viewHolder.iv_item_bottom.setBackgroundColor(Color.parseColor("#" + color));
                    }
                } else {
                    viewHolder.iv_item_bottom.setBackgroundResource(R.drawable.life_adapter_selector);
                }
            } else {
                viewHolder.iv_item_bottom.setBackgroundResource(R.drawable.life_adapter_selector);
            }
            // Rebinds the old selected row, stores this one and rebinds it, then reports the index
            // from the tag, which equals the captured position since both come from this bind.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyItemChanged(selectedPos);
                    selectedPos = position;
                    notifyItemChanged(selectedPos);
                    int position = (int) v.getTag();
                    mListener.onItemClick(position, categoryNames.get(position));
                }
            });
        } catch (Exception e) {
            // A failure while binding, such as a holder of another type, is printed and leaves the
            // row partly bound.
            e.printStackTrace();
        }
    }

    /**
     * Returns false for null and for the literal text "null"; otherwise it tries the same
     * '#'-prefixed parse used for drawing, turning Color.parseColor's IllegalArgumentException
     * into false.
     */
    private boolean hasValidColor() {
        if (color == null || "null".equals(color)) {
            return false;
        }
        try {
            Color.parseColor(color.startsWith("#") ? color : "#" + color);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }


    /**
     * Moves the highlight without calling the listener: with selectedPos 0, updateSelect(3)
     * rebinds row 0 as unselected and row 3 as selected.
     */
    public void updateSelect(int selPos) {
        notifyItemChanged(selectedPos);
        selectedPos = selPos;
        notifyItemChanged(selectedPos);
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        mListener = listener;
    }
}
