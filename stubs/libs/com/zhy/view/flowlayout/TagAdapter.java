// Stand-in for the not-served FlowLayout library: supplies the tag views of a TagFlowLayout.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;
    private TagFlowLayout mLayout;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas != null ? datas : new ArrayList<T>();
    }

    void setLayout(TagFlowLayout layout) {
        mLayout = layout;
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public void notifyDataChanged() {
        if (mLayout != null) {
            mLayout.onDataChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
