// Stand-in for the not-served LRecyclerView library: called when the list is scrolled to its end.
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
