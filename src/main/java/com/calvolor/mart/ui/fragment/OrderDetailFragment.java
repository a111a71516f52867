/*
 * Shows one order: its code, recipient, delivery and payment details, cost lines, the goods bought
 * and a bottom bar of action buttons. afterInject creates the presenter. initView reads the order
 * identifiers from the arguments and asks the presenter for details, which come back through
 * getOrderDetail and are drawn by setData. setData fills the text fields, shows at most two goods
 * with a toggle to expand, and then builds a popup of buttons whose clicks go back to the
 * presenter. Replies to cancel, confirm and repeat-purchase requests return through the contract
 * callbacks, which show toasts and may finish the activity or open the main screen.
 */
package com.calvolor.mart.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvolor.mart.R;
import com.calvolor.mart.adapter.OrderDetailButtonAdapter;
import com.calvolor.mart.adapter.OrderDetailGoodsAdapter;
import com.calvolor.mart.base.BaseFragment;
import com.calvolor.mart.bean.OrderDetailBean;
import com.calvolor.mart.contract.OrderDetailContract;
import com.calvolor.mart.event.CancelOrderForAllEvent;
import com.calvolor.mart.event.CancelOrderForUnPaidEvent;
import com.calvolor.mart.presenter.OrderDetailPresenter;
import com.calvolor.mart.ui.activity.MainActivity;
import com.calvolor.mart.ui.activity.OrderCommentActivity;
import com.calvolor.mart.ui.activity.PayActivity;
import com.calvolor.mart.util.DialogManager;
import com.calvolor.mart.util.ErrorViewManager;
import com.calvolor.mart.util.ToastUtil;
import com.calvolor.mart.widget.OHMenuDialog;
import com.calvolor.mart.widget.RichRecyclerView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailFragment extends BaseFragment implements OrderDetailContract.View {
    @BindView(R.id.tv_orderCode)
    TextView tvOrderCode;
    @BindView(R.id.goods_recyclerView)
    RecyclerView goodsRecyclerView;
    @BindView(R.id.rl_loadMoreGoods)
    RelativeLayout rlLoadMoreGoods;
    @BindView(R.id.tv_loadMore)
    TextView tvLoadMore;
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
    @BindView(R.id.tv_goodsTotal)
    TextView tvGoodsTotal;
    @BindView(R.id.tv_dispatchFee)
    TextView tvDispatchFee;
    @BindView(R.id.tv_baggingFee)
    TextView tvBaggingFee;
    @BindView(R.id.tv_valueVoucher)
    TextView tvValueVoucher;
    @BindView(R.id.tv_totalPay)
    TextView tvTotalPay;
    @BindView(R.id.rrv_btn)
    RichRecyclerView rrv_btn;
    @BindView(R.id.ll_window)
    AutoRelativeLayout ll_window;
    /**
     * type and orderId are filled from the arguments in initView; orderSn is the identifier sent
     * with the fetch, pay, cancel and confirm requests.
     */
    private int type = 0;
    private long orderId = 0;
    private String orderSn = "";

    /**
     * Created in initView, so it is null before then; setData writes the goods into it.
     */
    OrderDetailGoodsAdapter orderDetailGoodsAdapter;

    OrderDetailPresenter orderDetailPresenter;

    /**
     * Holds the button bar popup; only one is kept at a time.
     */
    private PopupWindow mapWindow;

    @Override
    public void onDestroyView() {
        // The popup lives in its own window, not in the fragment's view tree, so it is dismissed
        // here. Setting the field to null lets a later showButtonPopWindow start fresh.
        if (mapWindow != null) {
            mapWindow.dismiss();
            mapWindow = null;
        }
        super.onDestroyView();
    }

    @Override
    public void afterInject() {
        orderDetailPresenter = new OrderDetailPresenter(this);
        // The error view manager is built for this fragment and handed to the presenter right
        // after the presenter is created.
        orderDetailPresenter.setErrorViewManager(new ErrorViewManager.Builder(this).create());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_detail;
    }

    public static OrderDetailFragment newInstance() {
        OrderDetailFragment fragment = new OrderDetailFragment();
        return fragment;
    }

    @Override
    public void initView() {
        // Any failure here, such as getArguments returning null, is caught and printed. In that
        // case the list gets no adapter and the detail request is skipped.
        try {
            Bundle bundle = getArguments();
            type = bundle.getInt("type");
            orderId = bundle.getLong("orderId");
            // getString returns null for an absent key, and the request then receives that null.
            orderSn = bundle.getString("orderSn");

            orderDetailGoodsAdapter = new OrderDetailGoodsAdapter(getContext());
            goodsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            goodsRecyclerView.setAdapter(orderDetailGoodsAdapter);

            // getOrderDetail(OrderDetailBean) below is the view callback that hands a fetched
            // order to setData.
            orderDetailPresenter.getOrderDetail(orderSn);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * two holds the first two goods for the collapsed list, and setData replaces all with the
     * order's full goods list. The toggle swaps the adapter between these two lists.
     */
    List<OrderDetailBean.OrderBean.OpListBean> two = new ArrayList<>();
    List<OrderDetailBean.OrderBean.OpListBean> all = new ArrayList<>();

    @OnClick({R.id.rl_loadMoreGoods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_loadMoreGoods:
                // The current label sets the direction. The expand label clears the adapter, loads
                // every item and switches to the collapse label; the collapse label reloads the
                // first two and switches back. Any other label text leaves the list as it is.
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
     * 获取订单详情
     *
     * @param orderDetailBean
     */
    @Override
    public void getOrderDetail(OrderDetailBean orderDetailBean) {
        setData(orderDetailBean);
    }

    @Override
    public void onDeleteFailed() {

    }

    @Override
    public void onDeleteSucess() {

    }

    @Override
    public void cancelOrder(String bean) {
        // TextUtils.isEmpty treats null and an empty string alike, so both show the data-error
        // toast. A non-empty reply other than success or failure shows nothing.
        if (!TextUtils.isEmpty(bean)) {
            if (bean.equals("success")) {
                ToastUtil.show(getActivity(), "取消订单成功", Toast.LENGTH_SHORT);
                // Both events are posted on the default EventBus before the activity is finished.
                EventBus.getDefault().post(new CancelOrderForAllEvent());
                EventBus.getDefault().post(new CancelOrderForUnPaidEvent());
                getActivity().finish();
            } else if (bean.equals("failure")) {
                ToastUtil.show(getActivity(), "取消订单失败", Toast.LENGTH_SHORT);
            }
        } else {
            ToastUtil.show(getActivity(), "返回数据错误", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void confirmOrder(String bean) {
        if (!TextUtils.isEmpty(bean)) {
            // Handles the reply the same way as cancelOrder, but a success finishes the activity
            // without posting events.
            if (bean.equals("success")) {
                ToastUtil.show(getActivity(), "确认收货成功", Toast.LENGTH_SHORT);
                getActivity().finish();
            } else if (bean.equals("failure")) {
                ToastUtil.show(getActivity(), "确认收货失败", Toast.LENGTH_SHORT);
            }
        } else {
            ToastUtil.show(getActivity(), "返回数据错误", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void oneMore(Object o) {
        // Any non-null reply counts as success, and its content is not read. The WHERE extra of 3
        // is handed to MainActivity to interpret.
        if (o != null) {
            Intent intent = new Intent();
            intent.putExtra("WHERE", 3);
            intent.setClass(getActivity(), MainActivity.class);
            startActivity(intent);
        } else {
            ToastUtil.show(getActivity(), "请求失败，请稍后重试", Toast.LENGTH_SHORT);
        }
    }

    private void setData(OrderDetailBean bean) {
        try {
            // Every field below reads from bean.getOrder(). A null order or a missing list throws,
            // and the catch at the end then skips all remaining steps, including the goods list
            // and the button popup.
            tvOrderCode.setText("订单编号：" + bean.getOrder().getOrderSn());
            tvUserName.setText(bean.getOrder().getAcceptName());
            tvUserPhone.setText(bean.getOrder().getAcceptPhone());
            tvUserAddress.setText(bean.getOrder().getDeliveryAddress());
            // isSend 0 and 1 pick one of two delivery labels; any other value leaves the label's
            // previous text.
            switch (bean.getOrder().getIsSend()) {
                case 0:
                    tvStyleMethod.setText("配送");
                    break;

                case 1:
                    tvStyleMethod.setText("自提");
                    break;
            }
            // String concatenation turns the value into text, so the string form of setText is
            // used.
            tvDispatchTime.setText(bean.getOrder().getHopeTime() + "");
            tvPayStyle.setText(bean.getOrder().getPayType() + "");
            tvOrderMark.setText(bean.getOrder().getOrderRemark());
            tvGoodsTotal.setText("¥" + bean.getOrder().getTotalPrice());
            // The fee lines are read by fixed position, at indexes 2, 3 and 4 of the cost list, so
            // the list needs at least five entries. A shorter list throws here, and nothing after
            // this point is shown.
            tvDispatchFee.setText("¥" + bean.getOrder().getCostList().get(2).getValue());
            tvBaggingFee.setText("¥" + bean.getOrder().getCostList().get(3).getValue());
            tvValueVoucher.setText("¥" + bean.getOrder().getCostList().get(4).getValue());
            tvTotalPay.setText("¥" + bean.getOrder().getPayablePrice());

            all = bean.getOrder().getOpList();
            // Example: with five goods, the toggle is shown and the list starts with items 0 and
            // 1, and expanding shows all five. With two or fewer goods, the toggle is hidden and
            // all items show at once.
            if (all.size() > 2) {
                rlLoadMoreGoods.setVisibility(View.VISIBLE);
                two.add(bean.getOrder().getOpList().get(0));
                two.add(bean.getOrder().getOpList().get(1));
                orderDetailGoodsAdapter.add(two);
            } else {
                rlLoadMoreGoods.setVisibility(View.GONE);
                orderDetailGoodsAdapter.add(all);
            }

            // Runs last, so the buttons appear only after every field above has been filled
            // without error.
            showButtonPopWindow(bean);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showButtonPopWindow(OrderDetailBean bean) {
        // No popup is built when the order has no buttons. When called from setData, a null button
        // list throws and setData's catch absorbs it.
        if (bean.getOrder().getButtonList().size() > 0) {
            //1=一键购买 2=付款 3=取消订单 4=联系商家 5=确认收货 6=自提 7=评价
            View mapType = getActivity().getLayoutInflater().inflate(R.layout.order_detail_button_window, null);
            // This local rrv_btn belongs to the inflated popup layout and hides the bound field of
            // the same name, so the field's list is not used here.
            RichRecyclerView rrv_btn = (RichRecyclerView) mapType.findViewById(R.id.rrv_btn);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rrv_btn.setLayoutManager(linearLayoutManager);
            OrderDetailButtonAdapter orderButtonAdapter = new OrderDetailButtonAdapter(getActivity());
            rrv_btn.setAdapter(orderButtonAdapter);
            // The reversal is done in place, so it changes the order's own button list, and the
            // buttons show from last to first of the received order.
            Collections.reverse(bean.getOrder().getButtonList());
            orderButtonAdapter.setData(bean.getOrder().getButtonList());
            orderButtonAdapter.setOnViewClickListener(new OrderDetailButtonAdapter.OnViewClickListener() {
                @Override
                public void onBtnClick(int position, OrderDetailBean.OrderBean.ButtonListBean data, int btnCode) {
                    // btnCode, not position, picks the action, and unknown codes do nothing. Codes
                    // 2, 3 and 5 use orderSn from the arguments, while 1, 6 and 7 read from the
                    // fetched order.
                    switch (btnCode) {
                        case 1: //1=一键购买
                            orderDetailPresenter.oneMore(bean.getOrder().getOrderSn());
                            break;
                        case 2: //2=付款
                            orderDetailPresenter.goPaid(getActivity(), PayActivity.class, orderSn);
                            break;
                        case 3: //3=取消订单
                            // Cancelling, like confirming receipt under code 5, reaches the
                            // presenter only after the user accepts a confirmation dialog.
                            OHMenuDialog manager = new DialogManager.Builder(getActivity())
                                    .setTitleText("确认取消订单")
                                    .setOnConfirmClickListener(new OHMenuDialog.OnConfirmClickListener() {
                                        @Override
                                        public void onConfirmClick(OHMenuDialog ohMenuDialog) {
                                            orderDetailPresenter.cancelOrder(orderSn);
                                        }
                                    })
                                    .build();
                            manager.show();
                            break;
                        case 4: //4=联系商家
                            orderDetailPresenter.contact(getActivity(), bean.getOrder());
                            break;
                        case 5: //5=确认收货
                            OHMenuDialog confirmOrder = new DialogManager.Builder(getActivity())
                                    .setTitleText("确认收货")
                                    .setOnConfirmClickListener(new OHMenuDialog.OnConfirmClickListener() {
                                        @Override
                                        public void onConfirmClick(OHMenuDialog ohMenuDialog) {
                                            orderDetailPresenter.confirmOrder(orderSn);
                                        }
                                    })
                                    .build();
                            confirmOrder.show();
                            break;
                        case 6: //6=自提
                            orderDetailPresenter.pickUp(getActivity(), bean.getOrder().getOrderSn(), ll_window);
                            break;
                        case 7: //7=评价
                            orderDetailPresenter.commentOrder(getActivity(), OrderCommentActivity.class, bean.getOrder());
                            break;
                        default:
                            break;
                    }
                }
            });
            // Dismissing any earlier popup keeps a single button bar on screen when this method
            // runs again.
            if (mapWindow != null) {
                mapWindow.dismiss();
            }
            // The popup spans the full width and is as tall as its content. It is not focusable
            // and is not closed by outside touches, so it stays up until it is dismissed in code.
            mapWindow = new PopupWindow(mapType, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mapWindow.setFocusable(false);
            mapWindow.setOutsideTouchable(false);
            mapWindow.update();
            ColorDrawable dw = new ColorDrawable();
            mapWindow.setBackgroundDrawable(dw);
            int viewHeight = mapWindow.getHeight();
            int viewWidth = mapWindow.getWidth();
            // Shown in ll_window's window at the bottom edge, with no offset.
            mapWindow.showAtLocation(ll_window, Gravity.BOTTOM, 0, 0);
        }
    }


}
