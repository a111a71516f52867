/*
 * Adapts a list of ClassifyBean categories to an adapter view, each row being a List1ItemSelector
 * whose background follows the bean's isSelected flag and whose label is the bean's typeName.
 * Selection state lives on the beans themselves, so changing it means updating isSelected and
 * letting getView run again for the affected rows.
 */
package com.calvolor.mart.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvolor.mart.R;
import com.calvolor.mart.bean.ClassifyBean;
import com.calvolor.mart.util.TextAssert;
import com.calvolor.mart.widget.List1ItemSelector;

import java.util.List;

public class List1Adapter extends BaseAdapter {
    private List<ClassifyBean> classifyBeen;

    public List<ClassifyBean> getClassifyBeen() {
        return classifyBeen;
    }

    /**
     * Marks the first bean selected, writing into the caller's objects, so a fresh non-empty list
     * opens with row 0 highlighted; null or empty lists are left alone.
     */
    public List1Adapter(List<ClassifyBean> classifyBeen) {
        this.classifyBeen = classifyBeen;
        if (classifyBeen != null && classifyBeen.size()>0) {
            classifyBeen.get(0).isSelected = true;
        }
    }

    @Override
    public int getCount() {
        return classifyBeen == null ? 0 : classifyBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return classifyBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClassifyBean classifyBean = classifyBeen.get(position);
        ViewHolder holder;
        // Rows are built in code rather than inflated; the holder is kept in the tag so recycled
        // rows skip the findViewById lookup.
        if (convertView == null) {
            convertView = new List1ItemSelector(parent.getContext());
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder =  (ViewHolder) convertView.getTag();
        }
        ((List1ItemSelector)convertView).setSelectedBG(classifyBean.isSelected);
        holder.name.setText(TextAssert.assertText(classifyBean.typeName));
        return convertView;
    }

    private static class ViewHolder {
       TextView name;
        private ViewHolder(View itemView) {
            name = (TextView) itemView.findViewById(R.id.tv_list1_name);
        }
    }
}
