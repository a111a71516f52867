// Stand-in for the not-served LRecyclerView library: the load-more footer a LRecyclerView shows.
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface ILoadMoreFooter {
    View getFootView();

    void onLoading();

    void onComplete();

    void setNoMore();
}
