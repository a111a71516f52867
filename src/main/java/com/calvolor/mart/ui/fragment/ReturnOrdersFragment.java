/*
 * Lists orders for one fixed search status, with pull-to-refresh and paged loading, and drives
 * per-order actions from the list. initView sets up the list and its adapter, registers the item
 * handlers, builds the error view manager and the two presenters, then requests page one.
 * Presenter results come back through the OrderContract and OrderDetailContract view methods: list
 * pages fill the adapter, and a successful cancel, confirm or delete triggers onRefresh. Failures
 * swap the list for an empty layout, and that layout's button label then decides between retrying
 * and opening the main screen.
 */
package com.calvolor.mart.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.calvolor.mart.R;
import com.calvolor.mart.adapter.AllOrdersAdapter;
import com.calvolor.mart.base.BaseFragment;
import com.calvolor.mart.bean.OrderBean;
import com.calvolor.mart.bean.OrderDetailBean;
import com.calvolor.mart.contract.OrderContract;
import com.calvolor.mart.contract.OrderDetailContract;
import com.calvolor.mart.presenter.OrderDetailPresenter;
import com.calvolor.mart.presenter.OrderPresenter;
import com.calvolor.mart.ui.activity.MainActivity;
import com.calvolor.mart.ui.activity.OrderCommentActivity;
import com.calvolor.mart.ui.activity.OrderDetailActivity;
import com.calvolor.mart.ui.activity.OrderDetailNoStatusActivity;
import com.calvolor.mart.ui.activity.PayActivity;
import com.calvolor.mart.ui.scavenging.ScanOrderDetailActivity;
import com.calvolor.mart.ui.scavenging.ScavengingActivity;
import com.calvolor.mart.ui.scavenging.util.ScanCodeUtils;
import com.calvolor.mart.util.BarCodeUtil;
import com.calvolor.mart.util.DialogManager;
import com.calvolor.mart.util.ErrorViewManager;
import com.calvolor.mart.util.ToastUtil;
import com.calvolor.mart.widget.EmptyView;
import com.calvolor.mart.widget.MySelfRefreshHeader;
import com.calvolor.mart.widget.OHMenuDialog;
import com.calvolor.mart.widget.ScanVerificationDialog;
import com.zhy.autolayout.AutoRelativeLayout;

public class ReturnOrdersFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener, OrderContract.View, OrderDetailContract.View {
    public static ReturnOrdersFragment newInstance() {

        ReturnOrdersFragment fragment = new ReturnOrdersFragment();
        return fragment;
    }
    /**
     * Search status sent unchanged with every list request, including refreshes and later pages.
     */
    private int orderSearchStatus = 4;
    @BindView(R.id.orders_recyclerView)
    LRecyclerView ordersRecyclerView;

    @BindView(R.id.ll_window)
    AutoRelativeLayout ll_window;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    @BindView(R.id.empty_bt_button)
    Button empty_bt_button;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    LRecyclerViewAdapter lRecyclerViewAdapter;
    AllOrdersAdapter allOrdersAdapter;
    ErrorViewManager errorViewManager;


    OrderPresenter orderPresenter;
    OrderDetailPresenter orderDetailPresenter;
    /**
     * Paging state: currentPageNum is the last page asked for and starts at 1, pageCount is the
     * page size sent with each request, and totalPage is set from each list response and stays 0
     * until the first one arrives.
     */
    private int currentPageNum = 1;
    private int pageCount = 10;
    private int totalPage = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycleview;
    }

    @Override
    public void initView() {

        ordersRecyclerView.setRefreshHeader(new MySelfRefreshHeader(getContext()));
        ordersRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        allOrdersAdapter = new AllOrdersAdapter(getContext());
        lRecyclerViewAdapter = new LRecyclerViewAdapter(allOrdersAdapter);
        ordersRecyclerView.setAdapter(lRecyclerViewAdapter);
        // The fragment itself is the load-more and refresh listener, so onLoadMore and onRefresh
        // below run on list gestures.
        ordersRecyclerView.setOnLoadMoreListener(this);
        ordersRecyclerView.setOnRefreshListener(this);
        allOrdersAdapter.setOnViewClickListener(new AllOrdersAdapter.OnViewClickListener() {

            @Override
            public void onItemClick(int position, OrderBean.ListBean.DatasBean data) {
                //跳转到订单详情
                if (data.getOrderType() == 2) {
                    // Type 2 orders always open detail with type 5; other orders use the value the
                    // adapter got from the last list response's getShowOrderLog, so their detail
                    // mode follows the server response.
                    orderPresenter.goOrderDetail(getActivity(), OrderDetailNoStatusActivity.class, OrderDetailActivity.class, ScanOrderDetailActivity.class, 5, data);
                } else {
                    orderPresenter.goOrderDetail(getActivity(), OrderDetailNoStatusActivity.class, OrderDetailActivity.class, ScanOrderDetailActivity.class, allOrdersAdapter.getTypeToDetail(), data);
                }
            }

            @Override
            public void onCancelClick(int position, OrderBean.ListBean.DatasBean data) {
                //取消订单
                new DialogManager.Builder(getActivity())
                        .setTitleText("确认取消订单")
                        .setOnConfirmClickListener(new OHMenuDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(OHMenuDialog ohMenuDialog) {

                                // The loading view stays up until the presenter answers through
                                // cancelOrder, which hides it.
                                errorViewManager.showLoadingView();
                                orderPresenter.cancelOrder(data.getOrderSn());
                            }
                        })
                        .build()
                        .show();
            }

            @Override
            public void onConfirmClick(int position, OrderBean.ListBean.DatasBean data) {
                //确认收货
                new DialogManager.Builder(getActivity())
                        .setTitleText("确认收货")
                        .setOnConfirmClickListener(new OHMenuDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(OHMenuDialog ohMenuDialog) {
                                // Hidden again in confirmOrder, whatever the result.
                                errorViewManager.showLoadingView();
                                orderPresenter.confirmOrder(data.getOrderSn());
                            }
                        })
                        .build()
                        .show();

            }

            @Override
            public void onOneMoreClick(int position, OrderBean.ListBean.DatasBean data) {
                // For type 2 orders this opens the scanning screen and finishes the host activity
                // instead of calling the presenter; other orders go through oneMore, whose result
                // arrives in the oneMore callback below.
                if (data.getOrderType() == 2) {
                    Intent intent = new Intent(getActivity(), ScavengingActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    //再来一单
                    orderPresenter.oneMore("" + data.getOrderSn());

                }
            }

            @Override
            public void checkClick(int position, OrderBean.ListBean.DatasBean data) {
                //扫码验证
                ScanVerificationDialog scanVerificationDialog = new ScanVerificationDialog(getContext());
                // The same order serial feeds both the barcode and a 360 by 360 QR image, so the
                // dialog shows two codes for one value.
                scanVerificationDialog.setBarCodeBitmap(BarCodeUtil.createBarcode(data.getOrderSn()));
                scanVerificationDialog.setQRCodeBitmap(ScanCodeUtils.createImage(data.getOrderSn(), 360, 360, null));

                scanVerificationDialog.setGoodsNum("" + data.getProductNum());
                scanVerificationDialog.setOrderCode("订单编号: " + data.getOrderSn());
                scanVerificationDialog.setOrderTime("" + data.getOrderCreateTime());
                scanVerificationDialog.setShopName("购买门店: " + data.getShopName());

                // Closing only dismisses; a new dialog is built on every check click.
                scanVerificationDialog.setOnCloseClickListener(new ScanVerificationDialog.onCloseClickListener() {
                    @Override
                    public void onCloseClick() {
                        scanVerificationDialog.dismiss();
                    }
                });
                scanVerificationDialog.show();
            }

            @Override
            public void onScanDelClick(int position, OrderBean.ListBean.DatasBean data) {
                //删除订单

                new DialogManager.Builder(getActivity())
                        .setTitleText("确认删除订单")
                        .setOnConfirmClickListener(new OHMenuDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(OHMenuDialog ohMenuDialog) {
                                // Delete goes through the detail presenter, so its result comes
                                // back in onDeleteSucess or onDeleteFailed rather than in an
                                // order-list callback.
                                errorViewManager.showLoadingView();
                                orderDetailPresenter.deleteOrder(data.getOrderSn());
                            }
                        })
                        .build()
                        .show();
            }

            @Override
            public void onCommentClick(int position, OrderBean.ListBean.DatasBean data) {
                //去评价

                orderPresenter.commentOrder(getActivity(), OrderCommentActivity.class, data);
            }

            @Override
            public void onOnPaidClick(int position, OrderBean.ListBean.DatasBean data) {
                //去支付
                if (data.getOrderType() == 2) {
                    // Both branches open the payment screen with the order serial; only fromFlag
                    // differs, 1 for type 2 orders and 0 for the rest.
                    Intent intent = new Intent(getActivity(), PayActivity.class);
                    intent.putExtra("fromFlag", 1);
                    intent.putExtra("orderSn", data.getOrderSn());
                    getActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), PayActivity.class);
                    intent.putExtra("fromFlag", 0);
                    intent.putExtra("orderSn", data.getOrderSn());
                    getActivity().startActivity(intent);
                }
            }

            @Override
            public void onContactClick(int position, OrderBean.ListBean.DatasBean data) {
                //联系
                orderPresenter.contact(getActivity(), data);

            }

            @Override
            public void onMySelfClick(int position, OrderBean.ListBean.DatasBean data) {
                //我自己拿
                orderPresenter.pickUp(getActivity(), data.getOrderSn(),ll_window);

            }
        });
        // Built after the adapter listeners, which only reach it when clicked; both the empty and
        // the retry actions reload from page one.
        errorViewManager = new ErrorViewManager.Builder(this)
                .isBelowTitleBar(false)
                .setRetryText("去逛逛")
                .setDescription("暂未查询到相关订单")
                .setEmptyViewRes(R.drawable.icon_empty_order_err)
                .setOnEmptyListener(new EmptyView.OnEmptyClickListener() {
                    @Override
                    public void onClick(EmptyView emptyView) {
                        onRefresh();
                    }
                })
                .setOnRetryListener(new EmptyView.OnRetryClickListener() {
                    @Override
                    public void onClick(EmptyView emptyView) {
                        onRefresh();
                    }
                })
                .create();
        // Both presenters and the error view manager must be in place before the first request on
        // the last line of initView.
        orderPresenter = new OrderPresenter(this);
        orderDetailPresenter = new OrderDetailPresenter(this);
        orderPresenter.setErrorViewManager(errorViewManager);
        orderPresenter.getOrderList(orderSearchStatus, currentPageNum, pageCount);
    }

    @Override
    public void afterInject() {
    }


    @Override
    public void onLoadMore() {
        // The page number advances before the check: with totalPage 3 and page 3 shown, the next
        // call makes it 4, which exceeds 3, so no request goes out and the list is marked as
        // having no more. The counter keeps rising on later calls, and while totalPage is still 0
        // an early load-more also ends in no more.
        currentPageNum++;
        if (currentPageNum <= totalPage) {
            orderPresenter.getOrderList(orderSearchStatus, currentPageNum, pageCount);
        } else {
            ordersRecyclerView.setNoMore(true);
        }
    }

    @Override
    public void onRefresh() {
        // Clears the adapter and resets to page 1, so rows from earlier pages are gone before page
        // 1 is requested again.
        allOrdersAdapter.clearData();
        lRecyclerViewAdapter.notifyDataSetChanged();
        currentPageNum = 1;
        orderPresenter.getOrderList(orderSearchStatus, currentPageNum, pageCount);
    }

    @Override
    public void getOrderList(OrderBean orderBean) {
        // Any page that arrives hides the loading or error view and the empty layout, and shows
        // the list again.
        errorViewManager.hideView();
        ordersRecyclerView.setVisibility(View.VISIBLE);
        ll_empty.setVisibility(View.GONE);
        // Updated from every page, so onLoadMore checks against the latest response.
        totalPage = orderBean.getList().getTotalPage();
        // Sets the detail mode that onItemClick uses for orders that are not type 2.
        allOrdersAdapter.setTypeToDetail(orderBean.getShowOrderLog());
        allOrdersAdapter.setData(orderBean.getList().getDatas());
        // Passes the page size of 10 when ending the list's refresh or load-more state.
        ordersRecyclerView.refreshComplete(pageCount);
    }

    @Override
    public void getOrderDetail(OrderDetailBean orderDetailBean) {
    }

    @Override
    public void cancelOrder(String bean) {
        errorViewManager.hideView();
        // Only "success" shows a success toast, calls setNoMore(false) to allow loading more after
        // an earlier end, and refreshes; "failure" only shows a toast; any other non-empty text
        // just hides the loading view; empty or null shows a data error toast.
        if (!TextUtils.isEmpty(bean)) {
            if (bean.equals("success")) {
                ToastUtil.show(getActivity(), "取消订单成功", Toast.LENGTH_SHORT);
                ordersRecyclerView.setNoMore(false);
                onRefresh();
            }else if(bean.equals("failure")){
                ToastUtil.show(getActivity(), "取消订单失败", Toast.LENGTH_SHORT);
            }
        } else {
            ToastUtil.show(getActivity(), "返回数据错误", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void confirmOrder(String bean) {
        errorViewManager.hideView();
        // Handled the same way as cancelOrder, with the receipt messages.
        if (!TextUtils.isEmpty(bean)) {
            if (bean.equals("success")) {
                ToastUtil.show(getActivity(), "确认收货成功", Toast.LENGTH_SHORT);
                ordersRecyclerView.setNoMore(false);
                onRefresh();
            }else if(bean.equals("failure")){
                ToastUtil.show(getActivity(), "确认收货失败", Toast.LENGTH_SHORT);
            }
        } else {
            ToastUtil.show(getActivity(), "返回数据错误", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void orderFail() {
        errorViewManager.hideView();
        // The button label set at the end is what onViewClicked reads, so after this failure the
        // button opens the main screen.
        iv_empty.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_empty_order_err));
        ordersRecyclerView.setVisibility(View.GONE);
        ll_empty.setVisibility(View.VISIBLE);
        tv_empty.setText("未查询到相关订单");
        empty_bt_button.setText("去逛逛");
    }

    @Override
    public void orderNetFail() {
        errorViewManager.hideView();
        ll_empty.setVisibility(View.VISIBLE);
        iv_empty.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_empty_net_err));
        ordersRecyclerView.setVisibility(View.GONE);
        // The label set here makes onViewClicked retry by refreshing.
        tv_empty.setText("网络出现问题，请点击重试");
        empty_bt_button.setText("重试");
    }

    @Override
    public void oneMore(Object o) {
        // Any non-null result opens the main screen with WHERE set to 3; null shows a
        // try-again-later toast.
        if (o != null) {
            Intent intent = new Intent();
            intent.putExtra("WHERE", 3);
            intent.setClass(getActivity(), MainActivity.class);
            startActivity(intent);
        } else {
            ToastUtil.show(getActivity(), "请求失败，请稍后重试", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onDeleteFailed() {
        errorViewManager.hideView();
        Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onDeleteSucess() {
        // Reloads from page 1; the loading view shown before deleting is hidden when the list
        // result arrives.
        onRefresh();
    }

    @OnClick(R.id.empty_bt_button)
    public void onViewClicked() {
        // The action is chosen by comparing the trimmed label with the two labels set in orderFail
        // and orderNetFail, so changing either text there breaks this match; any other label does
        // nothing.
        if (empty_bt_button.getText().toString().trim().equals("重试")) {
            onRefresh();
        } else if (empty_bt_button.getText().toString().trim().equals("去逛逛")) {
            Intent intent = new Intent();
            // Opens MainActivity with WHERE set to 1, unlike the 3 used after a successful
            // one-more.
            intent.putExtra("WHERE", 1);
            intent.setClass(getActivity(), MainActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unSubscribe is called from onDestroyView, onDestroy and onDetach, so it can run up to
        // three times for one fragment.
        orderPresenter.unSubscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        orderPresenter.unSubscribe();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        orderPresenter.unSubscribe();
    }
}
