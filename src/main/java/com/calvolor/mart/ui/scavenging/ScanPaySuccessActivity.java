/*
 * Shows the result of a successful scan payment. On create it reads the order number from the
 * intent and asks OrderDetailPresenter for the order. The presenter answers through
 * getOrderDetail, which fills in the order number, a bar code, a QR code, the time, the item count
 * and the shop name. Clicks on the bound views go to onViewClicked, which handles the back,
 * continue-shopping and order-detail actions. The other contract callbacks are left empty.
 */
package com.calvolor.mart.ui.scavenging;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolor.mart.R;
import com.calvolor.mart.base.BaseActivity;
import com.calvolor.mart.bean.OrderDetailBean;
import com.calvolor.mart.contract.OrderDetailContract;
import com.calvolor.mart.presenter.OrderDetailPresenter;
import com.calvolor.mart.ui.scavenging.util.ScanCodeUtils;
import com.calvolor.mart.util.BarCodeUtil;

/**
 * @Description: 扫码支付成功Activity
 */
public class ScanPaySuccessActivity extends BaseActivity implements OrderDetailContract.View{

    @BindView(R.id.title_bar_iv_back)
    ImageView titleBarIvBack;
    @BindView(R.id.title_bar_tv_title)
    TextView titleBarTvTitle;
    @BindView(R.id.title_bar_right_title)
    TextView titleBarRightTitle;
    @BindView(R.id.title_bar_divider)
    View titleBarDivider;
    @BindView(R.id.iv_scan_pay_success)
    ImageView ivScanPaySuccess;
    @BindView(R.id.tv_orderCode)
    TextView tvOrderCode;
    @BindView(R.id.iv_bar_code)
    ImageView ivBarCode;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_orderTime)
    TextView tvOrderTime;
    @BindView(R.id.tv_goodsNum)
    TextView tvGoodsNum;
    @BindView(R.id.tv_shopName)
    TextView tvShopName;
    @BindView(R.id.btn_goShop)
    Button btnGoShop;
    @BindView(R.id.btn_goOrderDetail)
    Button btnGoOrderDetail;
    /**
     * Created in onCreate with this activity as its view, so its answers arrive in getOrderDetail
     * and the other contract methods below.
     */
    OrderDetailPresenter orderDetailPresenter;
    private String orderSn;
    private int fromFlag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_pay_success);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout; the fields above stay null until then.
        ButterKnife.bind(this);
        titleBarTvTitle.setText("星辰商城");
        orderSn = getIntent().getStringExtra("orderSn");
        fromFlag = getIntent().getIntExtra("fromFlag",0);
        orderDetailPresenter = new OrderDetailPresenter(this);
        // If the intent carries no "orderSn" extra, orderSn is null and is passed to the presenter
        // unchanged.
        orderDetailPresenter.getOrderDetail(orderSn);
    }

    @OnClick({R.id.title_bar_iv_back, R.id.iv_bar_code, R.id.iv_qr_code, R.id.btn_goShop, R.id.btn_goOrderDetail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_iv_back:
                onBackPressed();
                break;
            case R.id.btn_goShop:
                Intent intent = new Intent(this, ScanGoodsActivity.class);
                startActivity(intent);
                // After ScanGoodsActivity has been launched, this reports RESULT_OK to whichever
                // activity started this one for a result, then closes this screen.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.btn_goOrderDetail:
                Intent intent1 = new Intent(this, ScanOrderDetailActivity.class);
                intent1.putExtra("orderSn",orderSn);
                startActivity(intent1);
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back always opens ScavengingActivity first and then lets the default handling finish
        // this screen, so both the title-bar arrow and the system back key end up there.
        Intent intent = new Intent(this, ScavengingActivity.class);
        startActivity(intent);
        super.onBackPressed();
    }


    @Override
    public void getOrderDetail(OrderDetailBean orderDetailBean) {
        tvOrderCode.setText("订单编号: "+orderDetailBean.getOrder().getOrderSn());
        ivBarCode.setImageBitmap(BarCodeUtil.createBarcode(orderDetailBean.getOrder().getOrderSn()));
        // The same order number is drawn twice: as a one-dimensional code above, and here as a 360
        // by 360 QR image.
        ivQrCode.setImageBitmap(ScanCodeUtils.createImage(orderDetailBean.getOrder().getOrderSn(),360,360,null));
        tvOrderTime.setText(orderDetailBean.getOrder().getCreateOrderTime());
        // Appending an empty string turns the number into text; an int passed to setText would be
        // read as a string resource id instead.
        tvGoodsNum.setText(orderDetailBean.getOrder().getProductNumber()+"");
        tvShopName.setText(orderDetailBean.getOrder().getShopName());
    }

    @Override
    public void confirmOrder(String result) {

    }

    @Override
    public void onDeleteSucess() {

    }

    @Override
    public void onDeleteFailed() {

    }

    @Override
    public void cancelOrder(String result) {

    }

    @Override
    public void oneMore(Object object) {

    }
}
