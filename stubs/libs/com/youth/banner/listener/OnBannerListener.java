// Stand-in for the not-served Banner library: told which banner page was clicked.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
