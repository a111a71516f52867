/*
 * Shows one order from the scan-to-buy flow. onCreate binds the views, and initView then reads the
 * orderSn extra, asks OrderDetailPresenter for the order and shows a loading view. The presenter
 * answers through getOrderDetail, which fills the header, the two codes, the payer fields, the
 * cost list and the status text, then builds the action buttons and the goods list. The goods list
 * starts collapsed to two items, and tvLoadMore switches between that and the full list. Button
 * actions either call the presenter or open other screens, and delete results come back through
 * onDeleteSucess or onDeleteFailed.
 */
package com.calvolor.mart.ui.scavenging;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.calvolor.mart.R;
import com.calvolor.mart.adapter.OrderDetailButtonAdapter;
import com.calvolor.mart.adapter.OrderDetailGoodsAdapter;
import com.calvolor.mart.adapter.ScanOrderDetailCostAdapter;
import com.calvolor.mart.base.BaseActivity;
import com.calvolor.mart.bean.OrderDetailBean;
import com.calvolor.mart.contract.OrderDetailContract;
import com.calvolor.mart.presenter.OrderDetailPresenter;
import com.calvolor.mart.ui.activity.OrderCommentActivity;
import com.calvolor.mart.ui.activity.PayActivity;
import com.calvolor.mart.ui.scavenging.util.ScanCodeUtils;
import com.calvolor.mart.util.BarCodeUtil;
import com.calvolor.mart.util.DensityUtil;
import com.calvolor.mart.util.DialogManager;
import com.calvolor.mart.util.DialogUtils;
import com.calvolor.mart.util.ErrorViewManager;
import com.calvolor.mart.widget.EmptyView;
import com.calvolor.mart.widget.OHMenuDialog;
import com.calvolor.mart.widget.RichRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ScanOrderDetailActivity extends BaseActivity implements OrderDetailContract.View {

    @BindView(R.id.title_bar_tv_title)
    TextView titleBarTvTitle;
    @BindView(R.id.tv_orderCode)
    TextView tvOrderCode;
    @BindView(R.id.tv_orderStatus)
    TextView tvOrderStatus;
    @BindView(R.id.iv_bar_code)
    ImageView ivBarCode;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.goods_recyclerView)
    RecyclerView goodsRecyclerView;
    @BindView(R.id.tv_loadMore)
    TextView tvLoadMore;
    @BindView(R.id.tv_cost_list)
    TextView tvCostList;
    @BindView(R.id.cost_list)
    RecyclerView costList;
    @BindView(R.id.tv_order_payTime)
    TextView tvOrderPayTime;
    @BindView(R.id.tv_order_payPeople)
    TextView tvOrderPayPeople;
    @BindView(R.id.tv_order_payPhone)
    TextView tvOrderPayPhone;
    @BindView(R.id.tv_order_payShop)
    TextView tvOrderPayShop;
    @BindView(R.id.rrv_btn)
    RichRecyclerView rrv_btn;
    @BindView(R.id.iv_footView)
    LinearLayout ll_window;
    @BindView(R.id.tv_order_payTime_lead)
    TextView payTimeLead;
    @BindView(R.id.tv_totalPay)
    TextView tv_totalPay;
    OrderDetailPresenter orderDetailPresenter;
    /**
     * Taken from the launching intent and reused for every request, retry and action on this
     * screen.
     */
    private String orderSn;
    OrderDetailGoodsAdapter orderDetailGoodsAdapter;
    ErrorViewManager errorViewManager;
    /**
     * two holds the first two goods shown while collapsed and all holds every goods item. Only
     * initGoodSList fills them, and it adds to whatever they already contain.
     */
    List<OrderDetailBean.OrderBean.OpListBean> two = new ArrayList<>();
    List<OrderDetailBean.OrderBean.OpListBean> all = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_order_detail);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        titleBarTvTitle.setText(R.string.order_detail);
        // A missing extra leaves orderSn null, and that null is what every request below sends.
        orderSn = getIntent().getStringExtra("orderSn");
        orderDetailPresenter = new OrderDetailPresenter(this);
        orderDetailPresenter.getOrderDetail(orderSn);

        // Tapping the empty view and tapping retry both just request the same order again.
        errorViewManager = new ErrorViewManager.Builder(this).isBelowTitleBar(true).setRetryText("去购物")
                .setDescription("暂无相关订单")
                .setEmptyViewRes(R.drawable.icon_empty_order_err)
                .setOnEmptyListener(new EmptyView.OnEmptyClickListener() {
                    @Override
                    public void onClick(EmptyView emptyView) {
                        orderDetailPresenter.getOrderDetail(orderSn);
                    }
                }).setOnRetryListener(new EmptyView.OnRetryClickListener() {
                    @Override
                    public void onClick(EmptyView emptyView) {
                        orderDetailPresenter.getOrderDetail(orderSn);
                    }
                }).create();
        // The loading view stays up until getOrderDetail hides it. The manager is also shared with
        // the presenter.
        errorViewManager.showLoadingView();
        orderDetailPresenter.setErrorViewManager(errorViewManager);
    }

    /**
     * The binding class routes both the back image and the load-more label to this method.
     */
    @OnClick({R.id.title_bar_iv_back, R.id.tv_loadMore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_iv_back:
                finish();
                break;
            case R.id.tv_loadMore:
                // The label text is the only toggle state. With five goods, the first tap replaces
                // the two shown with all five and changes the label, and the next tap goes back to
                // two. Any other label text does nothing.
                if (tvLoadMore.getText().toString().trim().equals("显示其余商品")) {
                    orderDetailGoodsAdapter.clear();
                    orderDetailGoodsAdapter.add(all);
                    tvLoadMore.setText("收起商品列表");
                } else if (tvLoadMore.getText().toString().trim().equals("收起商品列表")) {
                    orderDetailGoodsAdapter.clear();
                    orderDetailGoodsAdapter.add(two);
                    tvLoadMore.setText("显示其余商品");
                }
                break;
        }
    }

    /**
     * Builds a horizontal row of action buttons from the order's button list and maps each
     * button's code to an action.
     */
    public void initBottomBtn(final OrderDetailBean.OrderBean orderBean) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rrv_btn.setLayoutManager(linearLayoutManager);
        OrderDetailButtonAdapter orderButtonAdapter = new OrderDetailButtonAdapter(this);
        rrv_btn.setAdapter(orderButtonAdapter);
        // 按钮倒序显示
        Collections.reverse(orderBean.getButtonList());
        orderButtonAdapter.setData(orderBean.getButtonList());
        orderButtonAdapter.setOnViewClickListener(new OrderDetailButtonAdapter.OnViewClickListener() {
            @Override
            public void onBtnClick(int position, OrderDetailBean.OrderBean.ButtonListBean data, int btnCode) {
                // A code not listed below does nothing.
                switch (btnCode) {
                    case 8://点单凭据

                        DialogUtils.showCheckDialog(orderSn, orderBean, ScanOrderDetailActivity.this);

                        break;
                    case 10://删除订单
                        // Delete, cancel and confirm all ask for confirmation first, then show the
                        // loading view before calling the presenter.
                        DialogManager.Builder builder = new DialogManager.Builder(ScanOrderDetailActivity.this);
                        OHMenuDialog dialog10 = builder
                                .setTitleText("确认删除订单")
                                .setOnConfirmClickListener(new OHMenuDialog.OnConfirmClickListener() {
                                    @Override
                                    public void onConfirmClick(OHMenuDialog ohMenuDialog) {
                                        errorViewManager.showLoadingView();
                                        orderDetailPresenter.deleteOrder(orderSn);
                                    }
                                }).build();
                        dialog10.show();
                        break;
                    case 4://联系商家
                        orderDetailPresenter.contact(ScanOrderDetailActivity.this, orderBean);
                        break;
                    case 7://评价
                        orderDetailPresenter.commentOrder(ScanOrderDetailActivity.this, OrderCommentActivity.class, orderBean);
                        break;
                    case 2://去支付
                        // These are the same fromFlag and orderSn extras that ScanPayFaileActivity
                        // uses for re-paying.
                        Intent intent = new Intent(ScanOrderDetailActivity.this, PayActivity.class);
                        intent.putExtra("fromFlag", 1);
                        intent.putExtra("orderSn", orderSn);
                        startActivity(intent);
                        break;
                    case 1://再来一单
                        // Reordering takes the order number from the bean rather than from the
                        // intent's orderSn.
                        orderDetailPresenter.oneMore(orderBean.getOrderSn());
                        break;
                    case 3://取消订单
                        DialogManager.Builder b = new DialogManager.Builder(ScanOrderDetailActivity.this);
                        OHMenuDialog dialog3 = b
                                .setTitleText("确认取消订单")
                                .setOnConfirmClickListener(new OHMenuDialog.OnConfirmClickListener() {
                                    @Override
                                    public void onConfirmClick(OHMenuDialog ohMenuDialog) {
                                        errorViewManager.showLoadingView();
                                        orderDetailPresenter.cancelOrder(orderSn);
                                    }
                                }).build();
                        dialog3.show();

                        break;
                    case 5://确认收货
                        DialogManager.Builder builder5 = new DialogManager.Builder(ScanOrderDetailActivity.this);
                        OHMenuDialog dialog5 = builder5.setTitleText("确认收货")
                                .setOnConfirmClickListener(new OHMenuDialog.OnConfirmClickListener() {
                                    @Override
                                    public void onConfirmClick(OHMenuDialog ohMenuDialog) {
                                        errorViewManager.showLoadingView();
                                        orderDetailPresenter.confirmOrder(orderSn);
                                    }
                                }).build();
                        dialog5.show();

                        break;
                    case 9://重新购物
                        // Finishing keeps this detail screen from staying under the new shopping
                        // screen.
                        Intent i9=new Intent(ScanOrderDetailActivity.this,ScavengingActivity.class);
                        startActivity(i9);
                        finish();
                        break;

                }
            }
        });
    }

    /**
     * Example: with three goods, two gets items 0 and 1 and the load-more label shows. With two or
     * fewer, the whole list is shown and the label is hidden.
     */
    public void initGoodSList(OrderDetailBean.OrderBean orderBean) {
        orderDetailGoodsAdapter = new OrderDetailGoodsAdapter(getContext());
        all.addAll(orderBean.getOpList());
        if (all.size() > 2) {
            tvLoadMore.setVisibility(View.VISIBLE);
            // addAll copies the subList's elements, so two is its own list and does not change
            // when all does.
            two.addAll(all.subList(0, 2));
            orderDetailGoodsAdapter.add(two);
        } else {
            tvLoadMore.setVisibility(View.GONE);
            orderDetailGoodsAdapter.add(all);
        }
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        goodsRecyclerView.setAdapter(orderDetailGoodsAdapter);
    }

    @Override
    public void getOrderDetail(OrderDetailBean orderDetailBean) {
        // If any step throws, the rest is skipped without notice. For example, a null order leaves
        // the buttons and goods list unbuilt.
        try {
            errorViewManager.hideView();
            OrderDetailBean.OrderBean orderBean = orderDetailBean.getOrder();
            tvOrderCode.setText("订单编号:" + orderBean.getOrderId());
            // The same order id is drawn twice: once as a one-dimensional code by BarCodeUtil and
            // once as a 100dp square image by ScanCodeUtils.
            ivBarCode.setImageBitmap(BarCodeUtil.createBarcode(String.valueOf(orderBean.getOrderId())));
            ivQrCode.setImageBitmap(ScanCodeUtils.createImage(String.valueOf(orderBean.getOrderId()),DensityUtil.dp2px(this,100.0F),DensityUtil.dp2px(this,100.0F),null));
            String payTime = orderBean.getPayTime();
            // A null or empty pay time hides both the label and its value rather than showing a
            // blank field.
            if (TextUtils.isEmpty(payTime)) {
                payTimeLead.setVisibility(View.GONE);
                tvOrderPayTime.setVisibility(View.GONE);
            } else {
                tvOrderPayTime.setText(payTime);
            }
            tvOrderPayShop.setText(orderBean.getShopName());
            tvOrderPayPeople.setText(orderBean.getAcceptName());
            tvOrderPayPhone.setText(orderBean.getAcceptPhone());
            costList.setLayoutManager(new LinearLayoutManager(this));
            costList.setAdapter(new ScanOrderDetailCostAdapter(orderBean.getCostList(), this));
            // Status codes 1 to 11 each map to a string resource. Any other value leaves
            // tvOrderStatus as it was.
            switch (orderBean.getOrderStatus()) {
                case 1:
                    tvOrderStatus.setText(R.string.unPaid);
                    break;
                case 2:
                    tvOrderStatus.setText(R.string.already_paid);
                    break;
                case 3:
                    tvOrderStatus.setText(R.string.receipt);
                    break;
                case 4:
                    tvOrderStatus.setText(R.string.distribution);
                    break;
                case 5:
                    tvOrderStatus.setText(R.string.pending);
                    break;
                case 6:
                    tvOrderStatus.setText(R.string.finishOrders);
                    break;
                case 7:
                    tvOrderStatus.setText(R.string.alredy_cancle);
                    break;
                case 8:
                    tvOrderStatus.setText(R.string.in_return);
                    break;
                case 9:
                    tvOrderStatus.setText(R.string.return_the_goods);
                    break;
                case 10:
                    tvOrderStatus.setText(R.string.in_exchange);
                    break;
                case 11:
                    tvOrderStatus.setText(R.string.exchange_of_goods);
                    break;
            }
            tv_totalPay.setText(orderDetailBean.getOrder().getPayablePrice());
            // The buttons and goods are built only after every header field has been set.
            initBottomBtn(orderBean);
            initGoodSList(orderBean);
        } catch (Exception e) {
        }
    }

    /**
     * Reorder, cancel and confirm results do nothing here, so the screen is not reloaded after
     * those actions.
     */
    @Override
    public void oneMore(Object obj) {

    }

    @Override
    public void cancelOrder(String s) {

    }

    @Override
    public void confirmOrder(String s) {

    }

    /**
     * A successful delete closes the screen, because the order it showed no longer exists.
     */
    @Override
    public void onDeleteSucess() {
        finish();
    }

    @Override
    public void onDeleteFailed() {
        Toast.makeText(ScanOrderDetailActivity.this,"删除失败",Toast.LENGTH_SHORT).show();
    }

}
