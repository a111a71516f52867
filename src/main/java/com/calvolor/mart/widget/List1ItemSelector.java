/*
 * List row inflated from list_item_list1 whose background, name color and indicator line change
 * with the selection state through setSelectedBG. Every constructor calls init, so the row works
 * when built in code or from XML.
 */
package com.calvolor.mart.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvolor.mart.R;

public class List1ItemSelector extends LinearLayout {

    private View background;
    private View line;
    private TextView name;

    public List1ItemSelector(Context context) {
        super(context);
        init(context);
    }

    public List1ItemSelector(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public List1ItemSelector(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        View.inflate(context, R.layout.list_item_list1, this);
        background = findViewById(R.id.ll_background);
        line = findViewById(R.id.v_line);
        name = (TextView) findViewById(R.id.tv_list1_name);
    }

    public void setSelectedBG(boolean isSelected){
        // Selected rows use a white background, unselected rows a light grey #F5F5F5.
        background.setBackgroundColor(isSelected ? Color.parseColor( "#ffffff"):Color.parseColor("#F5F5F5"));
        name.setTextColor(isSelected ? Color.parseColor("#00D849"):Color.parseColor("#222222"));
        // INVISIBLE keeps the line's space, so the row layout does not shift when selection
        // changes.
        line.setVisibility(isSelected ? VISIBLE:INVISIBLE);
    }
}
