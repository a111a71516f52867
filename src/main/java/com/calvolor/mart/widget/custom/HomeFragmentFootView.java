/*
 * Supplies the pull-up load-more footer: madeLoadMoreView hands out a helper whose init inflates
 * foot_view through the given adder and shows it, while the state callbacks leave the footer as it
 * is.
 */
package com.calvolor.mart.widget.custom;

import android.view.View;

import com.chanven.lib.cptr.loadmore.ILoadMoreViewFactory;
import com.calvolor.mart.R;

/**
 * 上拉加载自定义foot
 */
public class HomeFragmentFootView implements ILoadMoreViewFactory {
    @Override
    public ILoadMoreView madeLoadMoreView() {
        // Each call returns a new helper with its own footer view.
        return new LoadMoreHelper();
    }

    private class LoadMoreHelper implements ILoadMoreView {

        protected View footerView;

        @Override
        public void init(FootViewAdder footViewHolder, View.OnClickListener onClickRefreshListener) {
            // The click listener passed in is not kept, so tapping the footer triggers nothing
            // here.
            this.footerView = footViewHolder.addFootView(R.layout.foot_view);
            setFooterVisibility(true);
        }

        @Override
        public void showNormal() {
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void showFail(Exception exception) {
        }

        @Override
        public void showNomore() {
        }

        @Override
        public void setFooterVisibility(boolean visibility) {
            int visible = visibility ? View.VISIBLE : View.GONE;
            // init must run first, since footerView is null until then; true maps to VISIBLE and
            // false to GONE, so a hidden footer takes no space.
            footerView.setVisibility(visible);
        }
    }
}
