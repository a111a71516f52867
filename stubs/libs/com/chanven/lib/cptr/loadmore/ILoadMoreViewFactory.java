// Stand-in for the not-served CommonPullToRefresh library: makes the load-more footer view.
package com.chanven.lib.cptr.loadmore;

import android.view.View;

/**
 * Only declares the load-more footer contract; holds no behaviour.
 */
public interface ILoadMoreViewFactory {
    ILoadMoreView madeLoadMoreView();

    interface ILoadMoreView {
        void init(FootViewAdder footViewHolder, View.OnClickListener onClickRefreshListener);

        void showNormal();

        void showLoading();

        void showFail(Exception exception);

        void showNomore();

        void setFooterVisibility(boolean visibility);
    }

    interface FootViewAdder {
        View addFootView(int layoutId);
    }
}
