// Stand-in for the not-served LRecyclerView library: wraps an adapter with a refresh row, header views and a footer.
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Only one footer row is kept here, and only LRecyclerView sets it; the library's adapter also
 * takes footer views from the app through addFooterView, and item click listeners through
 * setOnItemClickListener.
 */
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    private static final int TYPE_HEADER_BASE = 10002;

    private final RecyclerView.Adapter mInnerAdapter;
    private final List<View> mHeaderViews = new ArrayList<>();
    private View mRefreshHeaderView;
    private View mFooterView;

    private final RecyclerView.AdapterDataObserver mInnerObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + getInnerOffset(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart + getInnerOffset(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + getInnerOffset(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getInnerOffset(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyItemMoved(fromPosition + getInnerOffset(), toPosition + getInnerOffset());
        }
    };

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return mInnerAdapter;
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        notifyDataSetChanged();
    }

    public void removeHeaderView() {
        mHeaderViews.clear();
        notifyDataSetChanged();
    }

    void setRefreshHeaderView(View view) {
        mRefreshHeaderView = view;
    }

    void setFooterView(View view) {
        if (mFooterView != view) {
            mFooterView = view;
            notifyDataSetChanged();
        }
    }

    private int getInnerOffset() {
        return 1 + mHeaderViews.size();
    }

    /** True for the refresh row, the header views and the footer row. */
    public boolean isHeaderOrFooter(int position) {
        return position < getInnerOffset() || (mFooterView != null && position == getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        return getInnerOffset() + mInnerAdapter.getItemCount() + (mFooterView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_REFRESH_HEADER;
        }
        if (position < getInnerOffset()) {
            return TYPE_HEADER_BASE + position - 1;
        }
        if (mFooterView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return mInnerAdapter.getItemViewType(position - getInnerOffset());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == TYPE_REFRESH_HEADER) {
            view = mRefreshHeaderView;
        } else if (viewType == TYPE_FOOTER) {
            view = mFooterView;
        } else if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + mHeaderViews.size()) {
            view = mHeaderViews.get(viewType - TYPE_HEADER_BASE);
        }
        if (view == null) {
            return mInnerAdapter.onCreateViewHolder(parent, viewType);
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isHeaderOrFooter(position)) {
            mInnerAdapter.onBindViewHolder(holder, position - getInnerOffset());
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (!isHeaderOrFooter(position)) {
            mInnerAdapter.onBindViewHolder(holder, position - getInnerOffset(), payloads);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mInnerAdapter.registerAdapterDataObserver(mInnerObserver);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isHeaderOrFooter(position) ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        mInnerAdapter.unregisterAdapterDataObserver(mInnerObserver);
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
