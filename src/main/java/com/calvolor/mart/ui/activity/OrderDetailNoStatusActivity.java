/*
 * Shows the full detail of one order, identified by orderSn, on a single screen. onCreate reads
 * orderSn, prepares the goods list and a loading/error view, and asks OrderDetailPresenter to load
 * the order. The presenter answers through the OrderDetailContract.View callbacks below.
 * getOrderDetail fills the screen via setData, which also collapses the goods list to two items
 * and opens a bottom PopupWindow of action buttons. Button codes dispatch to the presenter, and
 * successful cancel or confirm results post EventBus events and close the screen.
 */
package com.calvolor.mart.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolor.mart.R;
import com.calvolor.mart.adapter.OrderDetailButtonAdapter;
import com.calvolor.mart.adapter.OrderDetailGoodsAdapter;
import com.calvolor.mart.adapter.OrderDetailPriceAdapter;
import com.calvolor.mart.base.BaseActivity;
import com.calvolor.mart.bean.OrderDetailBean;
import com.calvolor.mart.contract.OrderDetailContract;
import com.calvolor.mart.event.CancelOrderForAllEvent;
import com.calvolor.mart.event.CancelOrderForUnPaidEvent;
import com.calvolor.mart.event.ConfirmOrderForAllEvent;
import com.calvolor.mart.event.ConfirmOrderForFinishEvent;
import com.calvolor.mart.event.ConfirmOrderForWaitEvent;
import com.calvolor.mart.presenter.OrderDetailPresenter;
import com.calvolor.mart.util.DialogManager;
import com.calvolor.mart.util.ErrorViewManager;
import com.calvolor.mart.util.ToastUtil;
import com.calvolor.mart.widget.EmptyView;
import com.calvolor.mart.widget.OHMenuDialog;
import com.calvolor.mart.widget.RichRecyclerView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The presenter receives this activity and reports request results through the contract callbacks
 * implemented below.
 */
public class OrderDetailNoStatusActivity extends BaseActivity implements OrderDetailContract.View {
    @BindView(R.id.title_bar_iv_back)
    ImageView titleBarIvBack;
    @BindView(R.id.title_bar_tv_title)
    TextView titleBarTvTitle;
    @BindView(R.id.title_bar_right_title)
    TextView titleBarRightTitle;
    @BindView(R.id.tv_orderCode)
    TextView tvOrderCode;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_userPhone)
    TextView tvUserPhone;
    @BindView(R.id.tv_userAddress)
    TextView tvUserAddress;
    @BindView(R.id.tv_styleMethod)
    TextView tvStyleMethod;
    @BindView(R.id.tv_dispatchTime)
    TextView tvDispatchTime;
    @BindView(R.id.tv_payStyle)
    TextView tvPayStyle;
    @BindView(R.id.tv_orderMark)
    TextView tvOrderMark;
    @BindView(R.id.goods_recyclerView)
    RecyclerView goodsRecyclerView;
    @BindView(R.id.orderPrice_recyclerView)
    RecyclerView orderPriceRecyclerView;
    @BindView(R.id.rl_loadMoreGoods)
    RelativeLayout rlLoadMoreGoods;
    @BindView(R.id.tv_loadMore)
    TextView tvLoadMore;
    @BindView(R.id.rrv_btn)
    RichRecyclerView rrvBtn;
    @BindView(R.id.tv_totalPay)
    TextView tvTotalPay;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_feeTotal)
    TextView tvFeeTotal;
    @BindView(R.id.tv_style)
    TextView tvStyle;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /***********************数据*************************/
    OrderDetailPresenter orderDetailPresenter;
    /**
     * Shared by the initial fill and the expand/collapse toggle, which swap its contents between
     * two and all.
     */
    OrderDetailGoodsAdapter orderDetailGoodsAdapter;
    @BindView(R.id.ll_window)
    AutoRelativeLayout ll_window;
    /**
     * Kept in a field so onDestroy can dismiss it.
     */
    PopupWindow mapWindow;
    ErrorViewManager errorViewManager;
    //订单号
    private String orderSn = "";
    /**
     * two holds the first two goods for the collapsed list; all is replaced in setData with the
     * order's full goods list.
     */
    List<OrderDetailBean.OrderBean.OpListBean> two = new ArrayList<>();
    List<OrderDetailBean.OrderBean.OpListBean> all = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_no_status);
        ButterKnife.bind(this);
        // The presenter must exist before initView, because initView hands it the error view
        // manager and the retry listeners call it.
        orderDetailPresenter = new OrderDetailPresenter(this);
        initView();
        //按订单号加载订单详情
        orderDetailPresenter.getOrderDetail(orderSn);
    }

    public void initView() {
        // If the extras are missing, the exception is printed and orderSn keeps "", which is then
        // sent to the presenter as is.
        try {
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();
            orderSn = bundle.getString("orderSn");
        } catch (Exception e) {
            e.printStackTrace();
        }
        titleBarTvTitle.setText("订单详情");
        orderDetailGoodsAdapter = new OrderDetailGoodsAdapter(getContext());
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        goodsRecyclerView.setAdapter(orderDetailGoodsAdapter);
        /********************错误视图************************/
        errorViewManager = new ErrorViewManager.Builder(this)
                .isBelowTitleBar(true)
                .setRetryText("去购物")
                .setDescription("暂无相关订单")
                .setEmptyViewRes(R.drawable.icon_empty_order_err)
                .setOnEmptyListener(new EmptyView.OnEmptyClickListener() {
                    // Both the empty-view tap and the retry tap repeat the same detail request for
                    // orderSn.
                    @Override
                    public void onClick(EmptyView emptyView) {
                        orderDetailPresenter.getOrderDetail(orderSn);
                    }
                })
                .setOnRetryListener(new EmptyView.OnRetryClickListener() {
                    @Override
                    public void onClick(EmptyView emptyView) {
                        orderDetailPresenter.getOrderDetail(orderSn);
                    }
                })
                .create();
        // The loading view stays up until a presenter callback hides it; the presenter gets this
        // same manager.
        errorViewManager.showLoadingView();
        orderDetailPresenter.setErrorViewManager(errorViewManager);
    }

    @OnClick({R.id.title_bar_iv_back, R.id.rl_loadMoreGoods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_iv_back:
                finish();
                break;
            case R.id.rl_loadMoreGoods:
                //展开或收起商品列表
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
            default:
                break;
        }
    }

    /**********************以下网络请求响应*******************************/
    @Override
    public void getOrderDetail(OrderDetailBean orderDetailBean) {
        // setData catches its own exceptions, so the loading view is hidden even if filling stops
        // partway.
        setData(orderDetailBean);
        errorViewManager.hideView();
    }

    @Override
    public void cancelOrder(String bean) {
        // Hides the loading view shown by the cancel dialog. "success" and "failure" get toasts,
        // any other non-empty text only hides the view, and null or empty shows the data-error
        // toast.
        errorViewManager.hideView();
        if (!TextUtils.isEmpty(bean)) {
            if (bean.equals("success")) {
                ToastUtil.show(this, "取消订单成功", Toast.LENGTH_SHORT);
                // Two separate event types are posted, so subscribers to either one are notified
                // before this screen closes.
                EventBus.getDefault().post(new CancelOrderForAllEvent());
                EventBus.getDefault().post(new CancelOrderForUnPaidEvent());
                finish();
            } else if (bean.equals("failure")) {
                ToastUtil.show(this, "取消订单失败", Toast.LENGTH_SHORT);
            }
        } else {
            ToastUtil.show(this, "返回数据错误", Toast.LENGTH_SHORT);
        }
    }

    //确认收货
    @Override
    public void confirmOrder(String bean) {
        // Handles the result the same way as cancelOrder, but posts three event types on success.
        errorViewManager.hideView();
        if (!TextUtils.isEmpty(bean)) {
            if (bean.equals("success")) {
                ToastUtil.show(this, "确认收货成功", Toast.LENGTH_SHORT);
                EventBus.getDefault().post(new ConfirmOrderForAllEvent());
                EventBus.getDefault().post(new ConfirmOrderForWaitEvent());
                EventBus.getDefault().post(new ConfirmOrderForFinishEvent());
                finish();
            } else if (bean.equals("failure")) {
                ToastUtil.show(this, "确认收货失败", Toast.LENGTH_SHORT);
            }
        } else {
            ToastUtil.show(this, "返回数据错误", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Delete results are not acted on in this screen.
     */
    @Override
    public void onDeleteSucess() {

    }

    @Override
    public void onDeleteFailed() {

    }

    @Override
    public void oneMore(Object o) {
        // A non-null result opens MainActivity with the extra WHERE set to 3; null means the
        // request failed and only a toast is shown.
        if (o != null) {
            Intent intent = new Intent();
            intent.putExtra("WHERE", 3);
            intent.setClass(this, MainActivity.class);
            startActivity(intent);
        } else {
            ToastUtil.show(this, "请求失败，请稍后重试", Toast.LENGTH_SHORT);
        }
    }

    /**
     * An exception anywhere, such as a null order, is printed and the remaining views and the
     * button window are left unfilled.
     */
    private void setData(OrderDetailBean bean) {
        try {
            tvOrderCode.setText("订单编号：" + bean.getOrder().getOrderSn());
            tvUserName.setText(bean.getOrder().getAcceptName());
            tvUserPhone.setText(bean.getOrder().getAcceptPhone());
            tvUserAddress.setText(bean.getOrder().getDeliveryAddress());
            //0 配送, 1 自提
            switch (bean.getOrder().getIsSend()) {
                case 0:
                    tvStyleMethod.setText("配送");
                    break;
                case 1:
                    tvStyleMethod.setText("自提");
                    break;
                default:
                    break;
            }
            // Concatenating with "" always gives setText a String. If the value is numeric,
            // passing it directly would select setText(int), which expects a resource id.
            tvDispatchTime.setText("" + bean.getOrder().getHopeTime());
            tvPayStyle.setText("" + bean.getOrder().getPayType());
            tvOrderMark.setText(bean.getOrder().getOrderRemark());
            // A new price adapter is created on every setData call and replaces the previous one.
            OrderDetailPriceAdapter orderDetailPriceAdapter = new OrderDetailPriceAdapter(this);
            orderPriceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            orderPriceRecyclerView.setAdapter(orderDetailPriceAdapter);
            orderDetailPriceAdapter.setData(bean.getOrder().getCostList());
            tvTotalPay.setText(bean.getOrder().getPayablePrice());
            //默认只展示前面两条数据
            all = bean.getOrder().getOpList();
            // With 5 goods, items 0 and 1 go into two and the load-more row is shown; with 2 or
            // fewer, the whole list is shown and the row is hidden. A null list throws here, and
            // the catch skips the button window.
            if (all.size() > 2) {
                rlLoadMoreGoods.setVisibility(View.VISIBLE);
                two.add(bean.getOrder().getOpList().get(0));
                two.add(bean.getOrder().getOpList().get(1));
                orderDetailGoodsAdapter.add(two);
            } else {
                rlLoadMoreGoods.setVisibility(View.GONE);
                orderDetailGoodsAdapter.add(all);
            }
            //按钮显示
            showButtonPopWindow(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showButtonPopWindow(OrderDetailBean bean) {
        // An empty button list opens no popup at all.
        if (bean.getOrder().getButtonList().size() > 0) {
            // Inflated without a parent, because the PopupWindow supplies its own container.
            View mapType = getLayoutInflater().inflate(R.layout.order_detail_button_window, null);
            RichRecyclerView rrv_btn = (RichRecyclerView) mapType.findViewById(R.id.rrv_btn);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rrv_btn.setLayoutManager(linearLayoutManager);
            OrderDetailButtonAdapter orderButtonAdapter = new OrderDetailButtonAdapter(OrderDetailNoStatusActivity.this);
            rrv_btn.setAdapter(orderButtonAdapter);
            // Collections.reverse reorders the bean's own list in place, so the row shows the
            // buttons in reverse of the received order.
            Collections.reverse(bean.getOrder().getButtonList());
            orderButtonAdapter.setData(bean.getOrder().getButtonList());
            orderButtonAdapter.setOnViewClickListener(new OrderDetailButtonAdapter.OnViewClickListener() {
                @Override
                public void onBtnClick(int position, OrderDetailBean.OrderBean.ButtonListBean data, int btnCode) {
                    // Only btnCode chooses the action; position and data are not used, and unknown
                    // codes do nothing.
                    switch (btnCode) {
                        case 7:
                            //评价
                            orderDetailPresenter.commentOrder(OrderDetailNoStatusActivity.this, OrderCommentActivity.class, bean.getOrder());
                            break;
                        //去付款
                        case 2:
                            orderDetailPresenter.goPaid(OrderDetailNoStatusActivity.this, PayActivity.class, orderSn);
                            break;
                        //再来一单
                        case 1:
                            orderDetailPresenter.oneMore(bean.getOrder().getOrderSn());
                            break;
                        //取消订单
                        case 3:
                            // Cancel asks for confirmation first. The loading view and the request
                            // start only on confirm, and the result arrives in cancelOrder.
                            new DialogManager.Builder(OrderDetailNoStatusActivity.this)
                                    .setTitleText("确认取消订单")
                                    .setOnConfirmClickListener(new OHMenuDialog.OnConfirmClickListener() {
                                        @Override
                                        public void onConfirmClick(OHMenuDialog ohMenuDialog) {
                                            errorViewManager.showLoadingView();
                                            orderDetailPresenter.cancelOrder(orderSn);
                                        }
                                    })
                                    .build()
                                    .show();
                            break;
                        case 4:
                            //联系店家
                            orderDetailPresenter.contact(OrderDetailNoStatusActivity.this, bean.getOrder());
                            break;
                        //确认收货
                        case 5:
                            // Same confirm-then-request flow as cancel, with the result arriving
                            // in confirmOrder.
                            new DialogManager.Builder(OrderDetailNoStatusActivity.this)
                                    .setTitleText("确认收货")
                                    .setOnConfirmClickListener(new OHMenuDialog.OnConfirmClickListener() {
                                        @Override
                                        public void onConfirmClick(OHMenuDialog ohMenuDialog) {
                                            errorViewManager.showLoadingView();
                                            orderDetailPresenter.confirmOrder(orderSn);
                                        }
                                    })
                                    .build()
                                    .show();
                            break;
                        case 6:
                            //查看接单员
                            orderDetailPresenter.pickUp(OrderDetailNoStatusActivity.this, bean.getOrder().getOrderSn(),
                                    ll_window);
                            break;
                        default:
                            break;
                    }
                }
            });
            // Spans the full width and is only as tall as the button row.
            mapWindow = new PopupWindow(mapType, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            // Being non-focusable, the popup leaves key events such as back with the activity, so
            // back still reaches finish.
            mapWindow.setFocusable(false);
            mapWindow.setOutsideTouchable(false);
            mapWindow.update();
            // A background drawable is set, here a transparent ColorDrawable, before the window is
            // shown.
            ColorDrawable dw = new ColorDrawable();
            mapWindow.setBackgroundDrawable(dw);
            final int windowHeight = mapWindow.getHeight();
            final int windowWidth = mapWindow.getWidth();
            // 设置好参数之后再show
            mapWindow.showAtLocation(ll_window,
                    Gravity.BOTTOM, 0, 0);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A PopupWindow still showing when its activity is destroyed is reported as a leaked
        // window, so it is dismissed here.
        if (mapWindow != null && mapWindow.isShowing()) {
            mapWindow.dismiss();
        }
    }
}
