/*
 * Builds a fragment on the fragment_scan_oden layout with empty setup hooks; newInstance only
 * calls the constructor and passes no arguments.
 */
package com.calvolor.mart.ui.scavenging;

import com.calvolor.mart.R;
import com.calvolor.mart.base.BaseFragment;

public class ScanHotFoodsFragment extends BaseFragment {
    public static ScanHotFoodsFragment newInstance() {
        ScanHotFoodsFragment fragment = new ScanHotFoodsFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scan_oden;
    }

    @Override
    public void initView() {

    }

    @Override
    public void afterInject() {

    }
}
