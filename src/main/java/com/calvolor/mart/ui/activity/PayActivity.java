/*
 * Shows the amount due for one order and starts payment through the channel the user picks.
 * onCreate reads the order number and asks PayPresenter for payment channels, and the presenter
 * answers through showPayPlatform, which fills the labels and the channel list. The pay button
 * reads the adapter's selected channel and calls one of two presenter requests based on the
 * channel id. The presenter then calls paySuccess or payFalied, which open result screens chosen
 * by fromFlag. The back icon, the back key and onBackPressed all open a confirmation dialog that
 * goes to the order screens.
 */
package com.calvolor.mart.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calvolor.mart.R;
import com.calvolor.mart.adapter.PayChannelAdapter;
import com.calvolor.mart.base.BaseActivity;
import com.calvolor.mart.bean.PayStatusBean;
import com.calvolor.mart.bean.PayWayBean;
import com.calvolor.mart.contract.PayContract;
import com.calvolor.mart.presenter.PayPresenter;
import com.calvolor.mart.ui.scavenging.ScanOrderDetailActivity;
import com.calvolor.mart.ui.scavenging.ScanPayFaileActivity;
import com.calvolor.mart.ui.scavenging.ScanPaySuccessActivity;
import com.calvolor.mart.util.DialogManager;
import com.calvolor.mart.widget.OHMenuDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayActivity extends BaseActivity implements PayContract.View {

    /**
     * Intent extra key for the order number; without it orderSn is null and is still passed to the
     * presenter and the later intents.
     */
    public static final String ORDER_SN = "orderSn";
    /**
     * onActivityResult closes this screen only when the scan success screen returns RESULT_OK
     * under this code.
     */
    public static final int REQUEST_CODE_TOPAYSUCCESS = 10;
    @BindView(R.id.navigation_bar_iv_back)
    ImageView mNavigationBarIvBack;
    @BindView(R.id.navigation_bar_tv_title)
    TextView mNavigationBarTvTitle;
    @BindView(R.id.navigation_bar_right_title)
    TextView mNavigationBarRightTitle;
    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.tv_order_price)
    TextView mTvOrderPrice;
    @BindView(R.id.rv_selected_pay)
    RecyclerView mRvSelectedPay;
    @BindView(R.id.bt_pay)
    Button mBtPay;
    private Unbinder mUnbinder;
    private PayPresenter mPayPresenter;
    private String orderSn;
    private List<PayWayBean.PayChannel> mPclist;
    private PayChannelAdapter mPayChannelAdapter;
    private PayWayBean.PayChannel mPayChannel;
    /**
     * 1 selects the scan-flow screens; any other value, including the default 0 when the extra is
     * absent, uses the regular screens.
     */
    int fromFlag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // Has to follow setContentView so the @BindView ids exist in the window.
        mUnbinder = ButterKnife.bind(this);
        mNavigationBarTvTitle.setText("订单支付");
        orderSn = getIntent().getStringExtra(ORDER_SN);
        mPayPresenter = new PayPresenter(PayActivity.this, this);
        mPayPresenter.getPayPlatform(orderSn);
        fromFlag = getIntent().getIntExtra("fromFlag", 0);
    }

    @OnClick({R.id.bt_pay, R.id.navigation_bar_iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_pay:
                getPayInfo();
                break;
            case R.id.navigation_bar_iv_back:
                goBack();
                break;
        }
    }

    private void goBack() {
        // Only the confirm button navigates. This activity is not finished here, so it stays below
        // the screens started by the dialog.
        new DialogManager.Builder(this).setTitleText("是否继续退出").setOnConfirmClickListener(new OHMenuDialog.OnConfirmClickListener() {

            @Override
            public void onConfirmClick(OHMenuDialog ohMenuDialog) {
                // Home, the order list and the order detail are started in that order, so the
                // detail screen is launched last.
                Intent homeActivity = new Intent(PayActivity.this, MainActivity.class);
                startActivity(homeActivity);
                Intent orders = new Intent(PayActivity.this, AllOrdersActivity.class);
                Bundle bundle = new Bundle();
                // The list opens with type 2 here, while PaySuccessActivity opens the same screen
                // with type 3.
                bundle.putInt("type", 2);
                orders.putExtras(bundle);
                startActivity( orders);
                // A fromFlag of 1 opens the scan order detail and any other value opens the
                // regular detail; both get the order number under "orderSn".
                Intent orderDeail = new Intent(PayActivity.this, fromFlag == 1 ? ScanOrderDetailActivity.class : OrderDetailNoStatusActivity.class);
                orderDeail.putExtra("orderSn", orderSn);
                startActivity(orderDeail);

            }
        }).build().show();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the exit dialog. Every key returns false without calling super, so the base
        // class's own key handling does not run here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }
        return false;
    }
    private void getPayInfo() {
        // Does nothing until showPayPlatform has delivered a non-empty list, which also ensures
        // the adapter exists.
        if (mPclist != null && mPclist.size() > 0) {
            //调取后台接口
            mPayChannel = mPclist.get(mPayChannelAdapter.getSelectedPos());
            // Channel id "1" sends a parameter map with the channel number and order number, and
            // "2" sends only the order number. Any other id does nothing.
            if ("1".equals(mPayChannel.getPayChannelId())) {
                Map<String, String> map = new HashMap<>();
                map.put("channelNo", mPayChannel.getChannelNo());
                map.put("orderId", orderSn);
                map.put("body", "订单支付");
                map.put("spbill_create_ip", "192.168.42.1");
                map.put("trade_type", "APP");
                map.put("device_info", "APP");
                mPayPresenter.getPayInfo(map);
            } else if ("2".equals(mPayChannel.getPayChannelId())) {
                mPayPresenter.getJinFuPayInfo(orderSn);
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Views are unbound and the presenter unsubscribed before the base class tears down.
        mUnbinder.unbind();
        mPayPresenter.unSubscribe();
        super.onDestroy();
    }


    @Override
    public void showPayPlatform(PayWayBean payWayBean) {
        // A null result leaves the screen unchanged.
        if (payWayBean != null) {
            mTvOrderNum.setText(payWayBean.getOrderSn());
            mTvOrderPrice.setText(payWayBean.getAllPrice());
            mBtPay.setText("确认支付" + payWayBean.getAllPrice());

            mRvSelectedPay.setLayoutManager(new LinearLayoutManager(this));
            mPclist = payWayBean.getPclist();
            // The first call creates the adapter and attaches it. Later calls reuse it and only
            // ask it to redraw.
            if (mPayChannelAdapter == null) {
                mPayChannelAdapter = new PayChannelAdapter(getContext(), payWayBean.getPclist(), mRvSelectedPay);
                mRvSelectedPay.setAdapter(mPayChannelAdapter);
            } else {
                mPayChannelAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void paySuccess(PayStatusBean payStatusBean) {
        // The scan flow waits for a result so this screen can close when the success screen
        // returns OK. Other flows start PaySuccessActivity without waiting and leave this screen
        // open.
        if(fromFlag==1) {
            Intent intent = new Intent(this, ScanPaySuccessActivity.class);
            intent.putExtra("orderSn", payStatusBean.getOrderSn());
            intent.putExtra("orderPrice", payStatusBean.getAllPrice());
            startActivityForResult(intent,REQUEST_CODE_TOPAYSUCCESS);
        }else {
            Intent intent = new Intent(this, PaySuccessActivity.class);
            intent.putExtra(PaySuccessActivity.ORDER_SN, payStatusBean.getOrderSn());
            intent.putExtra(PaySuccessActivity.ORDER_PRICE, payStatusBean.getAllPrice());
            startActivity(intent);
        }
    }

    @Override
    public void payFalied() {
        // Only the scan flow reacts: it opens the failure screen with the order number under
        // "orderId" and closes this one. Otherwise nothing happens.
        if(fromFlag==1){
            Intent intent=new Intent(this, ScanPayFaileActivity.class);
            intent.putExtra("orderId",orderSn);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // super is never called, so the back key alone does not close the screen.
        goBack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the code and RESULT_OK must match; a cancelled return keeps this screen open.
        if(resultCode==RESULT_OK&&requestCode==REQUEST_CODE_TOPAYSUCCESS){
            finish();
        }
    }
}
