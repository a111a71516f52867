/*
 * Turns each search history string into a text tag view for a FlowLayout.
 */
package com.calvolor.mart.adapter;

import android.view.View;
import android.widget.TextView;

import com.calvolor.mart.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class SearchHistoryAdapter extends TagAdapter<String> {
    public SearchHistoryAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // A new view is inflated for every call, with no parent, and shows the string unchanged.
        final TextView textView = (TextView) View.inflate(parent.getContext(), R.layout.search_item_hot_text, null);
        textView.setText(s);
        return textView;
    }


}
