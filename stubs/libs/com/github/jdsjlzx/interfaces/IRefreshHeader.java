// Stand-in for the not-served LRecyclerView library: the pull-to-refresh header a LRecyclerView shows.
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface IRefreshHeader {
    View getHeaderView();

    void onRefreshing();

    void refreshComplete();
}
