/*
 * Grid cell inflated from list_item_grid2 whose background and text color switch between selected
 * and unselected looks through setSelectedBG. Every constructor calls init, so the cell works when
 * built in code or from XML.
 */
package com.calvolor.mart.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvolor.mart.R;

public class Grid2ItemSelector extends RelativeLayout{
    private View view;
    private TextView textView;

    public Grid2ItemSelector(Context context) {
        super(context);
        init(context);
    }

    public Grid2ItemSelector(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Grid2ItemSelector(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        View.inflate(context, R.layout.list_item_grid2, this);
        textView = (TextView) findViewById(R.id.tv_grid2);
        view = findViewById(R.id.rl_grid2);
    }
    /**
     * Selected shows grid2_selected with green #00D849 text; unselected shows grid2_unselected
     * with grey #666666 text.
     */
    public void setSelectedBG(boolean isSelected){
        view.setBackgroundResource(isSelected?R.drawable.grid2_selected:R.drawable.grid2_unselected);
        textView.setTextColor(isSelected ? Color.parseColor("#00D849"):Color.parseColor("#666666"));
    }
}
