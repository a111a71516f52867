/*
 * Supplies the two pages of a scan screen to a ViewPager. Position 0 is the oden fragment and
 * position 1 is the hot foods fragment. Each fragment is created on the first getItem call for its
 * position and returned again on later calls.
 */
package com.calvolor.mart.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calvolor.mart.ui.scavenging.ScanHotFoodsFragment;
import com.calvolor.mart.ui.scavenging.ScanOdenFragment;

public class ScanViewPagerAdapter extends FragmentStatePagerAdapter {
    public static final int VIEW_FIRST = 0;
    public static final int VIEW_SECOND = 1;
    public static final int VIEW_SIZE = 2;
    /**
     * Cached after creation, so repeated getItem calls for a page return the same instance.
     */
    private ScanOdenFragment scanOdenFragment = null;
    private ScanHotFoodsFragment scanHotFoodsFragment = null;


    private Context context;

    public ScanViewPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }


    @Override
    public Fragment getItem(int position) {
        // Any position outside 0 and 1 falls through and returns null.
        if (position >= 0 && position < VIEW_SIZE) {
            switch (position) {
                case VIEW_FIRST:
                    if (scanOdenFragment == null) {
                        scanOdenFragment = ScanOdenFragment.newInstance();
                    }
                    return scanOdenFragment;
                case VIEW_SECOND:
                    if (scanHotFoodsFragment == null) {
                        scanHotFoodsFragment = ScanHotFoodsFragment.newInstance();
                    }
                    return scanHotFoodsFragment;
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        // Fixed at two pages, matching the two cases in getItem.
        return VIEW_SIZE;
    }

}
