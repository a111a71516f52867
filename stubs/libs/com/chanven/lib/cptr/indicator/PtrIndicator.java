// Stand-in for the not-served CommonPullToRefresh library: keeps the pull offset and the offset that starts a refresh.
package com.chanven.lib.cptr.indicator;

public class PtrIndicator {
    private int mCurrentPos;
    private int mHeaderHeight;
    private float mRatioOfHeaderHeightToRefresh = 1.2f;

    public void setHeaderHeight(int height) {
        mHeaderHeight = height;
    }

    public int getHeaderHeight() {
        return mHeaderHeight;
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        mRatioOfHeaderHeightToRefresh = ratio;
    }

    public float getRatioOfHeaderHeightToRefresh() {
        return mRatioOfHeaderHeightToRefresh;
    }

    public int getOffsetToRefresh() {
        return (int) (mHeaderHeight * mRatioOfHeaderHeightToRefresh);
    }

    public void setCurrentPos(int pos) {
        mCurrentPos = pos;
    }

    public int getCurrentPosY() {
        return mCurrentPos;
    }

    public boolean isOverOffsetToRefresh() {
        return mCurrentPos > 0 && mCurrentPos >= getOffsetToRefresh();
    }

    /**
     * Empty in this stub; the library's indicator records touch and refresh-complete state in
     * these calls.
     */
    public void onRelease() {
    }

    public void onUIRefreshComplete() {
    }
}
