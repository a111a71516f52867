/*
 * A fragment that only gives BaseFragment the fragment_scan_oden layout; its view setup and
 * post-injection hooks do nothing.
 */
package com.calvolor.mart.ui.scavenging;

import com.calvolor.mart.R;
import com.calvolor.mart.base.BaseFragment;

public class ScanOdenFragment extends BaseFragment{


    public static ScanOdenFragment newInstance(){
        ScanOdenFragment fragment=new ScanOdenFragment();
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
