/*
 * Confirms a paid order, showing the order number and price read from the intent, and sends the
 * user on. The look-order button starts home, the order list and that order's detail in turn. The
 * shop button starts home with WHERE set to 1, and the back icon or back key returns home with
 * WHERE set to 0. The activity never finishes itself except through the default back behaviour.
 */
package com.calvolor.mart.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calvolor.mart.R;
import com.calvolor.mart.base.BaseActivity;

public class PaySuccessActivity extends BaseActivity {
    /**
     * PayActivity sets these extras through these constants.
     */
    public static final String ORDER_SN = "orderSn";
    public static final String ORDER_PRICE = "orderPrice";
    @BindView(R.id.navigation_bar_iv_back)
    ImageView mNavigationBarIvBack;
    @BindView(R.id.navigation_bar_tv_title)
    TextView mNavigationBarTvTitle;
    @BindView(R.id.navigation_bar_right_title)
    TextView mNavigationBarRightTitle;
    @BindView(R.id.imageView2)
    ImageView mImageView2;
    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.tv_order_price)
    TextView mTvOrderPrice;
    @BindView(R.id.bt_look_order)
    Button mBtLookOrder;
    @BindView(R.id.bt_go_shop)
    Button mBtGoShop;
    private Unbinder mBind;
    private String orderSn;
    private String orderPrice;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        mBind = ButterKnife.bind(this);
        mNavigationBarTvTitle.setText("支付成功");
        orderSn = getIntent().getStringExtra(ORDER_SN);
        orderPrice = getIntent().getStringExtra(ORDER_PRICE);
        mTvOrderNum.setText(orderSn);
        // If the price extra is missing, the view shows "null" after the currency sign, because
        // Java string concatenation turns a null String into "null".
        mTvOrderPrice.setText("¥"+orderPrice);
    }

    @OnClick({R.id.bt_look_order, R.id.bt_go_shop, R.id.navigation_bar_iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_look_order:
                // to main page
                Intent homeActivity = new Intent(this, MainActivity.class);
                homeActivity.putExtra("WHERE", 0);
                startActivity(homeActivity);
                // to order page
                Intent orders = new Intent(this, AllOrdersActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                orders.putExtras(bundle);
                startActivity( orders);
                // to order detail
                Intent orderDeail = new Intent(this, OrderDetailNoStatusActivity.class);
                orderDeail.putExtra("orderSn", orderSn);
                startActivity(orderDeail);
                break;
            case R.id.bt_go_shop:
                // to main page
                Intent homeActivity1 = new Intent(this, MainActivity.class);
                homeActivity1.putExtra("WHERE", 1);
                startActivity(homeActivity1);
                break;
            case R.id.navigation_bar_iv_back:
                goBack();
                break;
        }
    }

    private void goBack() {
        Intent homeActivity2 = new Intent(this, MainActivity.class);
        homeActivity2.putExtra("WHERE", 0);
        startActivity(homeActivity2);
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen first, and then goBack starts home with WHERE 0.
        super.onBackPressed();
        goBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding runs after the base class's teardown.
        mBind.unbind();
    }
}
