// Stand-in for the not-served LRecyclerView library: a RecyclerView with pull-to-refresh, load-more and an empty view.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.ILoadMoreFooter;
import com.github.jdsjlzx.interfaces.IRefreshHeader;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

/**
 * Pulling here only resizes a row at adapter position 0, and the header is told only onRefreshing
 * and refreshComplete; in the LRecyclerView library the header also follows the pull and its
 * release through its own move and release callbacks.
 */
public class LRecyclerView extends RecyclerView {
    private static final float DRAG_RATE = 2f;

    private final FrameLayout mRefreshContainer;
    private IRefreshHeader mRefreshHeader;
    private ILoadMoreFooter mLoadMoreFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private View mEmptyView;
    private LRecyclerViewAdapter mWrapAdapter;
    private boolean mPullRefreshEnabled = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMore;
    private int mHeaderHeight;
    private float mLastY = -1;
    private float mPullHeight;

    private final AdapterDataObserver mEmptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkEmpty();
        }
    };

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshContainer = new FrameLayout(context);
        mRefreshContainer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mHeaderHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
    }

    public void setRefreshHeader(IRefreshHeader refreshHeader) {
        mRefreshHeader = refreshHeader;
        View view = refreshHeader.getHeaderView();
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        if (view.getMeasuredHeight() > 0) {
            mHeaderHeight = view.getMeasuredHeight();
        }
        mRefreshContainer.removeAllViews();
        mRefreshContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                mHeaderHeight, Gravity.BOTTOM));
    }

    public void setLoadMoreFooter(ILoadMoreFooter loadMoreFooter) {
        mLoadMoreFooter = loadMoreFooter;
        attachFooter();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        attachFooter();
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        checkEmpty();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mWrapAdapter != null) {
            mWrapAdapter.unregisterAdapterDataObserver(mEmptyObserver);
        }
        mWrapAdapter = adapter instanceof LRecyclerViewAdapter ? (LRecyclerViewAdapter) adapter : null;
        if (mWrapAdapter != null) {
            mWrapAdapter.setRefreshHeaderView(mRefreshContainer);
            attachFooter();
            mWrapAdapter.registerAdapterDataObserver(mEmptyObserver);
        }
        super.setAdapter(adapter);
        checkEmpty();
    }

    private void attachFooter() {
        if (mLoadMoreListener == null || mWrapAdapter == null) {
            return;
        }
        if (mLoadMoreFooter == null) {
            mLoadMoreFooter = new DefaultFooter(getContext());
        }
        mWrapAdapter.setFooterView(mLoadMoreFooter.getFootView());
    }

    private void checkEmpty() {
        if (mEmptyView == null || mWrapAdapter == null) {
            return;
        }
        boolean empty = mWrapAdapter.getInnerAdapter().getItemCount() == 0;
        mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }

    /** Starts a refresh as a pull would: shows the header and calls OnRefreshListener.onRefresh(). */
    public void refresh() {
        scrollToPosition(0);
        startRefresh();
    }

    public void forceToRefresh() {
        refresh();
    }

    private void startRefresh() {
        mRefreshing = true;
        setRefreshRowHeight(mHeaderHeight);
        if (mRefreshHeader != null) {
            mRefreshHeader.onRefreshing();
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    /** Ends a running refresh or load-more. */
    public void refreshComplete(int pageSize) {
        // pageSize is ignored in this stub, while the library keeps it and, after a refresh that
        // returned fewer items than a page, hides the load-more footer.
        if (mRefreshing) {
            mRefreshing = false;
            if (mRefreshHeader != null) {
                mRefreshHeader.refreshComplete();
            }
            setRefreshRowHeight(0);
        }
        if (mLoading) {
            mLoading = false;
            showFooterState();
        }
    }

    public void setNoMore(boolean noMore) {
        mLoading = false;
        mNoMore = noMore;
        showFooterState();
    }

    private void showFooterState() {
        if (mLoadMoreFooter == null) {
            return;
        }
        if (mNoMore) {
            mLoadMoreFooter.setNoMore();
        } else {
            mLoadMoreFooter.onComplete();
        }
    }

    private void setRefreshRowHeight(int height) {
        ViewGroup.LayoutParams lp = mRefreshContainer.getLayoutParams();
        lp.height = height;
        mRefreshContainer.setLayoutParams(lp);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastY = e.getRawY();
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!mPullRefreshEnabled || mRefreshing || mWrapAdapter == null) {
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mLastY == -1) {
                    mLastY = e.getRawY();
                }
                float dy = e.getRawY() - mLastY;
                mLastY = e.getRawY();
                if (isOnTop() && (dy > 0 || mPullHeight > 0)) {
                    mPullHeight = Math.max(0, mPullHeight + dy / DRAG_RATE);
                    setRefreshRowHeight((int) mPullHeight);
                    if (mPullHeight > 0) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                if (mPullHeight > 0) {
                    boolean pulledEnough = mPullHeight >= mHeaderHeight && e.getActionMasked() == MotionEvent.ACTION_UP;
                    mPullHeight = 0;
                    if (pulledEnough) {
                        startRefresh();
                    } else {
                        setRefreshRowHeight(0);
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    /** The list shows its first row at the top (the 0-high refresh row makes canScrollVertically(-1) unreliable). */
    private boolean isOnTop() {
        if (getChildCount() == 0) {
            return true;
        }
        View first = getChildAt(0);
        return getChildAdapterPosition(first) <= 1 && first.getTop() >= getPaddingTop();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0) {
            checkLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    private void checkLoadMore() {
        if (mLoadMoreListener == null || mWrapAdapter == null || mLoading || mRefreshing || mNoMore) {
            return;
        }
        LayoutManager manager = getLayoutManager();
        // Load-more only fires under a LinearLayoutManager or a subclass such as GridLayoutManager
        // in this stub; the library also handles StaggeredGridLayoutManager.
        if (!(manager instanceof LinearLayoutManager)) {
            return;
        }
        // the last inner item is visible (the footer row after it may still have no height)
        int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        if (last >= mWrapAdapter.getItemCount() - 2 && mWrapAdapter.getInnerAdapter().getItemCount() > 0) {
            mLoading = true;
            mLoadMoreFooter.onLoading();
            mLoadMoreListener.onLoadMore();
        }
    }

    /** The footer shown when no ILoadMoreFooter was given. */
    private static class DefaultFooter extends TextView implements ILoadMoreFooter {
        DefaultFooter(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }

        private void show(String text) {
            setText(text);
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.height = text.isEmpty() ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
            setLayoutParams(lp);
        }

        @Override
        public View getFootView() {
            return this;
        }

        @Override
        public void onLoading() {
            show("正在加载...");
        }

        @Override
        public void onComplete() {
            show("");
        }

        @Override
        public void setNoMore() {
            show("已经全部加载完毕");
        }
    }
}
