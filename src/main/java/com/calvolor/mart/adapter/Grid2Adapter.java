/*
 * Lists the children of the first ClassifyBean whose isSelected flag is set, one Grid2ItemSelector
 * cell per child, and draws a cell highlighted when that child's own isSelected is true. The
 * constructor and updateAdapter find that parent, cache its children and mark the first child
 * selected. getCount redoes the parent search on the stored list on every call, while getItem and
 * getView index into the cached children.
 */
package com.calvolor.mart.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvolor.mart.R;
import com.calvolor.mart.bean.ClassifyBean;
import com.calvolor.mart.util.TextAssert;
import com.calvolor.mart.widget.Grid2ItemSelector;

import java.util.List;

public class Grid2Adapter extends BaseAdapter {

    /**
     * Children of the selected parent found by the last constructor or updateAdapter call, or null
     * when the constructor finds no selected parent. Flags set on these beans change the caller's
     * data in place.
     */
    private List<ClassifyBean.Children> childrens;
    private List<ClassifyBean> classifyBeen;

    public Grid2Adapter(List<ClassifyBean> classifyBeen) {
        this.classifyBeen = classifyBeen;
        // Stops at the first selected parent, so if several are flagged only the earliest is used.
        for (int i = 0; i < classifyBeen.size(); i++) {
            if (classifyBeen.get(i).isSelected) {
                childrens = classifyBeen.get(i).childrens;
                break;
            }
        }

        // Only the first child is switched on here; the other children keep the flags they arrived
        // with.
        if (childrens != null && childrens.size() > 0) {
            childrens.get(0).isSelected = true;
        }
    }

    public void updateAdapter(List<ClassifyBean> classifyBeen) {
        this.classifyBeen = classifyBeen;
        // If no parent is selected, childrens keeps the list from the earlier call.
        for (int i = 0; i < classifyBeen.size(); i++) {
            if (classifyBeen.get(i).isSelected) {
                childrens = classifyBeen.get(i).childrens;
                break;
            }
        }
        if (childrens != null && childrens.size() > 0) {
            // Every child is cleared before the first is selected, so one cell is highlighted
            // afterwards: A(on), B(on), C(off) end as A on, B off, C off.
            for (ClassifyBean.Children children : childrens) {
                children.isSelected = false;
            }
            childrens.get(0).isSelected = true;
        }
    }

    @Override
    public int getCount() {
        // Returns 0 when classifyBeen is empty or no parent is flagged.
        int i = 0;
        List<ClassifyBean.Children> childrens = null;
        for (; i < classifyBeen.size(); i++) {
            if (classifyBeen.get(i).isSelected) {
                childrens = classifyBeen.get(i).childrens;
                break;
            }
        }
        return childrens == null ? 0 : childrens.size();
    }

    @Override
    public Object getItem(int i) {
        return childrens.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ClassifyBean.Children children = childrens.get(i);
        ViewHolder viewHolder;
        if (view == null) {
            view = new Grid2ItemSelector(viewGroup.getContext());
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        ((Grid2ItemSelector) view).setSelectedBG(children.isSelected);
        viewHolder.textView.setText(TextAssert.assertText(children.typeName));
        return view;
    }

    private static class ViewHolder {
        TextView textView;

        private ViewHolder(View view) {
            textView = view.findViewById(R.id.tv_grid2);
        }
    }
}
