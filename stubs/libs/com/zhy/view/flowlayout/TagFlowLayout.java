// Stand-in for the not-served FlowLayout library: a FlowLayout of adapter tags that can be clicked and selected.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter mTagAdapter;
    private int mSelectedMax;
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // max_select: -1 = any number of tags, 0 = no selection, n = at most n tags
        mSelectedMax = attrs == null ? -1
                : attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "max_select", -1);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelectedView);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        adapter.setLayout(this);
        mSelectedView.clear();
        onDataChanged();
    }

    @SuppressWarnings("unchecked")
    void onDataChanged() {
        removeAllViews();
        mSelectedView.retainAll(positions(mTagAdapter.getCount()));
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tag = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            final TagView tagView = new TagView(getContext());
            ViewGroup.LayoutParams lp = tag.getLayoutParams();
            MarginLayoutParams frameLp = lp instanceof MarginLayoutParams
                    ? new MarginLayoutParams((MarginLayoutParams) lp)
                    : new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tag.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            tag.setDuplicateParentStateEnabled(true);
            tagView.addView(tag);
            tagView.setChecked(mSelectedView.contains(i));
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClicked(tagView, position);
                }
            });
            addView(tagView, frameLp);
        }
    }

    private static Set<Integer> positions(int count) {
        Set<Integer> set = new HashSet<>();
        for (int i = 0; i < count; i++) {
            set.add(i);
        }
        return set;
    }

    private void onTagClicked(TagView tagView, int position) {
        if (mSelectedMax != 0) {
            if (tagView.isChecked()) {
                tagView.setChecked(false);
                mSelectedView.remove(position);
            } else if (mSelectedMax == 1 && mSelectedView.size() == 1) {
                int old = mSelectedView.iterator().next();
                ((TagView) getChildAt(old)).setChecked(false);
                mSelectedView.clear();
                tagView.setChecked(true);
                mSelectedView.add(position);
            } else if (mSelectedMax < 0 || mSelectedView.size() < mSelectedMax) {
                tagView.setChecked(true);
                mSelectedView.add(position);
            }
            if (mOnSelectListener != null) {
                mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
            }
        }
        if (mOnTagClickListener != null) {
            mOnTagClickListener.onTagClick(tagView.getChildAt(0), position, this);
        }
    }
}
