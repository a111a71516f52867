/*
 * Shows one order as two pages in a pager, with a two-segment control above it to switch pages.
 * onCreate binds the views and then builds everything from the intent extras type, orderId and
 * orderSn. Those values go to OrderDetailViewPagerAdapter, which supplies the pages. Segment taps
 * are mapped to pager pages 0 and 1, and the back arrow finishes the activity.
 */
package com.calvolor.mart.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolor.mart.R;
import com.calvolor.mart.adapter.OrderDetailViewPagerAdapter;
import com.calvolor.mart.base.BaseActivity;
import com.calvolor.mart.widget.custom.MySegmentView;
import com.calvolor.mart.widget.custom.MyViewPager;

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.title_bar_iv_back)
    ImageView titleBarIvBack;
    @BindView(R.id.vp_main)
    MyViewPager vpMain;
    @BindView(R.id.segmentView)
    MySegmentView segmentView;
    private int type = 0;
    OrderDetailViewPagerAdapter orderDetailViewPagerAdapter;
    private long orderId = 0;
    private String orderSn = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        // The activity must be started with extras; getExtras returns null otherwise and the next
        // line throws NullPointerException. Missing keys give 0 for type and orderId, and null for
        // orderSn, replacing its "" default.
        Bundle bundle = intent.getExtras();
        type = bundle.getInt("type");
        orderId = bundle.getLong("orderId");
        orderSn = bundle.getString("orderSn");
        /*******************viewPager********************/
        orderDetailViewPagerAdapter = new OrderDetailViewPagerAdapter(getSupportFragmentManager(), this,
                type, orderId, orderSn);
        vpMain.setAdapter(orderDetailViewPagerAdapter);
        // A limit of 2 keeps both pages retained, so switching segments does not rebuild either
        // page.
        vpMain.setOffscreenPageLimit(2);
        //设置默认选中
        vpMain.setCurrentItem(0);
        orderDetailViewPagerAdapter.notifyDataSetChanged();

        segmentView.setSegmentText("订单状态", 0);
        segmentView.setSegmentText("订单详情", 1);
        // Only positions 0 and 1 move the pager; any other position is ignored.
        segmentView.setOnSegmentViewClickListener(new MySegmentView.onSegmentViewClickListener() {
            @Override
            public void onSegmentViewClick(View v, int position) {
                switch (position) {
                    case 0:
                        vpMain.setCurrentItem(0);
                        break;
                    case 1:
                        vpMain.setCurrentItem(1);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Bound through ButterKnife.bind in onCreate; the handler takes no view because it serves only
     * the back arrow.
     */
    @OnClick(R.id.title_bar_iv_back)
    public void onViewClicked() {
        finish();
    }
}
