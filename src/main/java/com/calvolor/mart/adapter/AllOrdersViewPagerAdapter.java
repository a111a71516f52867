/*
 * Supplies five order-list pages to a ViewPager, with one fragment class for each position from
 * VIEW_FIRST to VIEW_FIVE. getItem creates each fragment the first time its position is requested
 * and caches it in a field. Later requests for that position return the same instance. Positions
 * outside 0 to 4 yield null, and getCount always reports VIEW_SIZE.
 */
package com.calvolor.mart.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calvolor.mart.ui.fragment.AllOrdersFragment;
import com.calvolor.mart.ui.fragment.FinishOrdersFragment;
import com.calvolor.mart.ui.fragment.ReturnOrdersFragment;
import com.calvolor.mart.ui.fragment.UnPaidOrdersFragment;
import com.calvolor.mart.ui.fragment.WaitOrdersFragment;

public class AllOrdersViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Must match the number of cases in getItem; valid positions run from 0 to VIEW_SIZE - 1.
     */
    public static final int VIEW_SIZE = 5;
    private Context context;

    public AllOrdersViewPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    /**
     * Page positions; for example, VIEW_FOURTH = 3 selects ReturnOrdersFragment.
     */
    public static final int VIEW_FIRST = 0;

    public static final int VIEW_SECOND = 1;

    public static final int VIEW_THIRD = 2;

    public static final int VIEW_FOURTH = 3;

    public static final int VIEW_FIVE = 4;

    //创建碎片
    private AllOrdersFragment allOrdersFragment = null;
    /**
     * Each field stays null until getItem first asks for its position.
     */
    private UnPaidOrdersFragment unPaidOrdersFragment = null;
    private WaitOrdersFragment waitOrdersFragment = null;
    private ReturnOrdersFragment returnOrdersFragment = null;
    private FinishOrdersFragment finishOrdersFragment = null;

    @Override
    public Fragment getItem(int position) {

        // Out-of-range positions return null before the switch is reached.
        if (position < 0 || position >= VIEW_SIZE) {
            return null;
        }

        Fragment fragment = null;

        switch (position) {
            case VIEW_FIRST:
                // If FragmentStatePagerAdapter asks again for position 0 after dropping the page,
                // the cached instance is returned rather than a new one.
                if (null == allOrdersFragment) {
                    allOrdersFragment = AllOrdersFragment.newInstance();
                }
                fragment = allOrdersFragment;
                break;
            case VIEW_SECOND:
                if (null == unPaidOrdersFragment) {
                    unPaidOrdersFragment = UnPaidOrdersFragment.newInstance();
                }
                fragment = unPaidOrdersFragment;
                break;
            case VIEW_THIRD:
                if (null == waitOrdersFragment) {
                    waitOrdersFragment = WaitOrdersFragment.newInstance();
                }
                fragment = waitOrdersFragment;
                break;
            case VIEW_FOURTH:
                if (null == returnOrdersFragment) {
                    returnOrdersFragment = ReturnOrdersFragment.newInstance();
                }
                fragment = returnOrdersFragment;
                break;

            case VIEW_FIVE:
                if (null == finishOrdersFragment) {
                    finishOrdersFragment = FinishOrdersFragment.newInstance();
                }
                fragment = finishOrdersFragment;
                break;

        }

        return fragment;
    }

    @Override
    public int getCount() {
        // A fixed count that does not depend on how many fragments have been created so far.
        return AllOrdersViewPagerAdapter.VIEW_SIZE;
    }
}
