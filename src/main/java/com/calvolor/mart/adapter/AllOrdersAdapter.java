/*
 * Feeds a RecyclerView of orders in which each row shows the shop name, the order method, a
 * coloured status label, the order number, the payable amount and the item count. Each row also
 * holds a horizontal list of sold products and a horizontal row of action buttons. setData appends
 * to an internal list and clearData empties it, and both refresh the whole list. Row taps and
 * button taps go to a single OnViewClickListener. It must be set before any tap, since mListener
 * is dereferenced without a null check. Numeric button codes are mapped to listener methods during
 * binding.
 */
package com.calvolor.mart.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvolor.mart.R;
import com.calvolor.mart.bean.OrderBean;
import com.calvolor.mart.widget.RichRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 所有订单界面列表适配器
 */
public class AllOrdersAdapter extends RecyclerView.Adapter {
    /**
     * Order status codes matched in setOrderStatusValue; a code outside 1 to 11 matches no case
     * and leaves the label as it was.
     */
    private static final int WAITING_PAY = 1;
    private static final int PAYMENT = 2;
    private static final int TAKING_ORDER = 3;
    private static final int DELIVERY = 4;
    private static final int PICK_UP = 5;
    private static final int FINISHED = 6;
    private static final int CANCELED = 7;
    private static final int RETURNING = 8;
    private static final int RETURNED = 9;
    private static final int EXCHANGING = 10;
    private static final int EXCHANGED = 11;


    // 每一段的数据
    private List<OrderBean.ListBean.DatasBean> data = new ArrayList<>();

    /**
     * Kept only for callers through setTypeToDetail and getTypeToDetail; binding does not depend
     * on it.
     */
    private int TYPE_TO_DETAIL = 0;

    private LayoutInflater mLayoutInflater;

    /**
     * Used to build the inner layout managers and adapters and to resolve the status text colours.
     */
    private final Context mContext;

    public AllOrdersAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout parameters; attachToRoot is false because the
        // RecyclerView attaches the row itself.
        return new ViewHolderOrder(mLayoutInflater.inflate(R.layout.item_order_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolderOrder viewHolder = (ViewHolderOrder) holder;
        // The position is stored as a tag so the click listener in ViewHolderOrder can find the
        // order; it is reset on every bind because holders are reused across positions.
        viewHolder.itemView.setTag(position);
        final OrderBean.ListBean.DatasBean datasBean = data.get(position);
        // 设置订单中出售的商品RecyclerView
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置横向排列
        // A new layout manager and product adapter are created on every bind, so a reused row does
        // not keep the previous order's products.
        viewHolder.rrv_orderSale.setLayoutManager(mLayoutManager);
        OrderRichRecyclerViewAdapter orderRichRecyclerViewAdapter = new OrderRichRecyclerViewAdapter(mContext);
        viewHolder.rrv_orderSale.setAdapter(orderRichRecyclerViewAdapter);
        orderRichRecyclerViewAdapter.setData(datasBean.getOpList());

        // 设置订单出售方式
        setOrderIsSend(viewHolder, datasBean);

        // 设置订单状态
        setOrderStatusValue(datasBean.getOrderStatus(), viewHolder.tv_orderStatus);

        // Text comes straight from the bean; for example, a product count of 3 produces "共3件".
        viewHolder.tv_storeName.setText(datasBean.getShopName());
        viewHolder.tv_orderCode.setText("订单编号：" + datasBean.getOrderSn());
        viewHolder.tv_orderSum.setText("应付金额：¥ " + datasBean.getPayablePrice());
        viewHolder.tv_ordersNum.setText("共" + datasBean.getProductNum() + "件");

        // 设置订单操作按钮RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置横向排列
        viewHolder.rrv_btn.setLayoutManager(linearLayoutManager);
        OrderButtonAdapter orderButtonAdapter = new OrderButtonAdapter(mContext);
        viewHolder.rrv_btn.setAdapter(orderButtonAdapter);
        orderButtonAdapter.setData(datasBean.getButtonList());
        // datasBean is final and captured, so a tap reports the order bound here; the position
        // handed on is the one OrderButtonAdapter passes, which shadows the row position.
        orderButtonAdapter.setOnViewClickListener(new OrderButtonAdapter.OnViewClickListener() {
            @Override
            public void onBtnClick(int position, OrderBean.ListBean.DatasBean.ButtonListBean data, int btnCode) {
                // Codes 1 and 9 both lead to onOneMoreClick; any code not listed does nothing.
                switch (btnCode) {
                    case 8:// 查看物流
                        mListener.checkClick(position, datasBean);
                        break;
                    case 4:// 联系对方
                        mListener.onContactClick(position, datasBean);
                        break;
                    case 5:// 确认收货
                        mListener.onConfirmClick(position, datasBean);
                        break;
                    case 3:// 取消订单
                        mListener.onCancelClick(position, datasBean);
                        break;
                    case 10:// 去扫码购
                        mListener.onScanDelClick(position, datasBean);
                        break;
                    case 2:// 立即支付
                        mListener.onOnPaidClick(position, datasBean);
                        break;
                    case 6:// 我是自提
                        mListener.onMySelfClick(position, datasBean);
                        break;
                    case 1:// 再次购买
                        mListener.onOneMoreClick(position, datasBean);
                        break;
                    case 9:
                        mListener.onOneMoreClick(position, datasBean);
                        break;
                    case 7:// 评论
                        mListener.onCommentClick(position, datasBean);
                        break;
                }
            }
        });
    }

    private void setOrderIsSend(ViewHolderOrder viewHolder, OrderBean.ListBean.DatasBean datasBean) {
        // For order type 1, isSend 0 means delivery and 1 means self pickup; type 2 is scan
        // purchase. Any other value sets no text, so a reused row keeps its earlier text.
        if (datasBean.getOrderType() == 1) {
            switch (datasBean.getIsSend()) {
                case 0:// 配送订单
                    viewHolder.tv_orderMethod.setText("配送");
                    break;
                case 1:// 自提订单
                    viewHolder.tv_orderMethod.setText("自提");
                    break;
            }
        } else if (datasBean.getOrderType() == 2) {
            viewHolder.tv_orderMethod.setText("扫码购");
        }
    }


    /**
     * Sets both the label and its colour: in-progress states use text_main_color, and finished,
     * canceled, returned and exchanged use text_666_color. For example, status 6 shows "已完成" in
     * text_666_color.
     */
    private void setOrderStatusValue(int orderStatusValue, TextView tv_orderStatus) {
        // Any exception from the resource lookups is printed and swallowed, so binding continues
        // with the remaining fields.
        try {
            switch (orderStatusValue) {
                case WAITING_PAY:
                    tv_orderStatus.setTextColor(mContext.getResources().getColor(R.color.text_main_color));
                    tv_orderStatus.setText("待支付");
                    break;
                case PAYMENT:
                    tv_orderStatus.setTextColor(mContext.getResources().getColor(R.color.text_main_color));
                    tv_orderStatus.setText("已支付");
                    break;
                case TAKING_ORDER:
                    tv_orderStatus.setTextColor(mContext.getResources().getColor(R.color.text_main_color));
                    tv_orderStatus.setText("已接单");
                    break;
                case DELIVERY:
                    tv_orderStatus.setTextColor(mContext.getResources().getColor(R.color.text_main_color));
                    tv_orderStatus.setText("配送中");
                    break;
                case PICK_UP:
                    tv_orderStatus.setTextColor(mContext.getResources().getColor(R.color.text_main_color));
                    tv_orderStatus.setText("待自提");
                    break;
                case FINISHED:
                    tv_orderStatus.setTextColor(mContext.getResources().getColor(R.color.text_666_color));
                    tv_orderStatus.setText("已完成");
                    break;
                case CANCELED:
                    tv_orderStatus.setTextColor(mContext.getResources().getColor(R.color.text_666_color));
                    tv_orderStatus.setText("已取消");
                    break;
                case RETURNING:
                    tv_orderStatus.setTextColor(mContext.getResources().getColor(R.color.text_main_color));
                    tv_orderStatus.setText("退货中");
                    break;
                case RETURNED:
                    tv_orderStatus.setTextColor(mContext.getResources().getColor(R.color.text_666_color));
                    tv_orderStatus.setText("退货完成");
                    break;
                case EXCHANGING:
                    tv_orderStatus.setTextColor(mContext.getResources().getColor(R.color.text_main_color));
                    tv_orderStatus.setText("换货中");
                    break;
                case EXCHANGED:
                    tv_orderStatus.setTextColor(mContext.getResources().getColor(R.color.text_666_color));
                    tv_orderStatus.setText("换货完成");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * As an inner class, the holder reaches the adapter's data and mListener directly.
     */
    public class ViewHolderOrder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_storeName)
        TextView tv_storeName;
        @BindView(R.id.tv_orderMethod)
        TextView tv_orderMethod;
        @BindView(R.id.tv_orderStatus)
        TextView tv_orderStatus;
        @BindView(R.id.rrv_orderSale)
        RichRecyclerView rrv_orderSale;
        @BindView(R.id.tv_ordersNum)
        TextView tv_ordersNum;
        @BindView(R.id.tv_orderCode)
        TextView tv_orderCode;
        @BindView(R.id.tv_orderSum)
        TextView tv_orderSum;
        @BindView(R.id.rrv_btn)
        RichRecyclerView rrv_btn;

        public ViewHolderOrder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the binding class, so they are set before
            // onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the position from the latest bind, so the lookup returns the
                    // order this row now shows.
                    int position = (int) v.getTag();
                    mListener.onItemClick(position, data.get(position));
                }
            });
        }
    }


    /**
     * 加载数据
     *
     * @param list
     */
    public void setData(List<OrderBean.ListBean.DatasBean> list) {

        // Appends rather than replaces, so clearData must be called first to reload from scratch.
        // An empty list only triggers a refresh, and a null list throws at isEmpty.
        if (!list.isEmpty()) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setTypeToDetail(int type) {
        TYPE_TO_DETAIL = type;
    }

    public int getTypeToDetail() {
        return TYPE_TO_DETAIL;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Empties the list and redraws it; call this before setData to replace the rows instead of
     * appending to them.
     */
    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * 接口回调的方式给item里面的按钮设置监听
     */
    public interface OnViewClickListener {

        /**
         * Every callback receives a position and the order bean. For onItemClick the position is
         * the row index; the others get the position passed on by OrderButtonAdapter.
         */
        void onItemClick(int position, OrderBean.ListBean.DatasBean data);

        void checkClick(int position, OrderBean.ListBean.DatasBean data);

        void onContactClick(int position, OrderBean.ListBean.DatasBean data);

        void onConfirmClick(int position, OrderBean.ListBean.DatasBean data);

        void onCancelClick(int position, OrderBean.ListBean.DatasBean data);

        void onScanDelClick(int position, OrderBean.ListBean.DatasBean data);

        void onOnPaidClick(int position, OrderBean.ListBean.DatasBean data);

        void onMySelfClick(int position, OrderBean.ListBean.DatasBean data);

        void onOneMoreClick(int position, OrderBean.ListBean.DatasBean data);

        void onCommentClick(int position, OrderBean.ListBean.DatasBean data);
    }

    /**
     * A single listener shared by row clicks and every button code; it stays null until
     * setOnViewClickListener is called.
     */
    private OnViewClickListener mListener;

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.mListener = listener;
    }
}
