// Stand-in for the not-served LRecyclerView library: called when the list is pulled to refresh.
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
