/*
 * Lets the user rate an order on three rating bars plus a text comment and send it through
 * OrderCommentPresenter. onCreate sets the title and an ErrorViewManager showing a loading view.
 * getData then reads the order passed in the Intent in one of two bean forms, fills the order
 * number, item count and a horizontal product list, and hides the loading view. The submit button
 * and the error view's retry both send the current values, and the presenter's answer comes back
 * through commentOrder, which on success posts events and closes the screen.
 */
package com.calvolor.mart.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolor.mart.R;
import com.calvolor.mart.adapter.OrderDetailRichRecyclerViewAdapter;
import com.calvolor.mart.adapter.OrderRichRecyclerViewAdapter;
import com.calvolor.mart.base.BaseActivity;
import com.calvolor.mart.bean.OrderBean;
import com.calvolor.mart.bean.OrderDetailBean;
import com.calvolor.mart.contract.OrderCommentContract;
import com.calvolor.mart.event.CommentOrderForAllEvent;
import com.calvolor.mart.event.CommentOrderForFinishEvent;
import com.calvolor.mart.presenter.OrderCommentPresenter;
import com.calvolor.mart.util.ErrorViewManager;
import com.calvolor.mart.util.ToastUtil;
import com.calvolor.mart.widget.EmptyView;
import com.calvolor.mart.widget.RichRecyclerView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单评价
 */
public class OrderCommentActivity extends BaseActivity implements OrderCommentContract.View{
    @BindView(R.id.title_bar_iv_back)
    ImageView titleBarIvBack;
    @BindView(R.id.title_bar_tv_title)
    TextView titleBarTvTitle;
    @BindView(R.id.tv_orderCode)
    TextView tvOrderCode;
    @BindView(R.id.rrv_orderSale)
    RichRecyclerView rrv_orderSale;
    @BindView(R.id.tv_ordersNum)
    TextView tv_ordersNum;
    @BindView(R.id.quality_ratingBar)
    MaterialRatingBar qualityRatingBar;
    @BindView(R.id.delivery_ratingBar)
    MaterialRatingBar deliveryRatingBar;
    @BindView(R.id.after_ratingBar)
    MaterialRatingBar afterRatingBar;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    /**
     * Created in initView and handed to the presenter; its retry listener repeats the submission.
     */
    ErrorViewManager errorViewManager;
    OrderCommentPresenter orderCommentPresenter;
    /**
     * Filled by getData from the passed order; it stays empty if reading the Intent throws, and
     * submissions then carry an empty id.
     */
    String orderId="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_comment);
        ButterKnife.bind(this);
        // The presenter must exist before initView, whose retry listener and setErrorViewManager
        // call use it, and initView must run before getData, which hides the loading view initView
        // shows.
        orderCommentPresenter=new OrderCommentPresenter(this);
        initView();
        getData();
    }

    private void getData() {
        // Any exception while reading the Intent, such as a missing "type" extra or "data" entry,
        // is only printed, and hideView is then not reached.
        try {
            Intent intent = getIntent();
            Bundle bundle=intent.getExtras();
            String type = intent.getStringExtra("type");
            // Two callers pass different bean classes under the same "data" key, told apart by the
            // "type" extra; both branches render the same header and product list with an adapter
            // matching the bean.
            if (type.equals("orderList")){
               OrderBean.ListBean.DatasBean data = (OrderBean.ListBean.DatasBean) bundle.getSerializable("data");
               orderId= String.valueOf(data.getOrderId());
               tvOrderCode.setText("\u8ba2\u5355\u7f16\u53f7\uff1a"+data.getOrderSn());
               // The count is the size of getOpList, e.g. a list of three entries gives the number
               // 3 between the two label parts.
               tv_ordersNum.setText("\u5171"+data.getOpList().size()+"\u4ef6");
                //设置适配器
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
                // Horizontal orientation lays the products out in one scrolling row.
                mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rrv_orderSale.setLayoutManager(mLayoutManager);
                OrderRichRecyclerViewAdapter orderRichRecyclerViewAdapter=new OrderRichRecyclerViewAdapter(this);
                rrv_orderSale.setAdapter(orderRichRecyclerViewAdapter);
                orderRichRecyclerViewAdapter.setData(data.getOpList());
            }else if (type.equals("typeDetail")){
                OrderDetailBean.OrderBean orderBean= (OrderDetailBean.OrderBean) bundle.getSerializable("data");
                orderId=String.valueOf(orderBean.getOrderId());
                tvOrderCode.setText("\u8ba2\u5355\u7f16\u53f7\uff1a"+orderBean.getOrderSn());
                tv_ordersNum.setText("\u5171"+orderBean.getOpList().size()+"\u4ef6");
                //设置适配器
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
                mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rrv_orderSale.setLayoutManager(mLayoutManager);
                OrderDetailRichRecyclerViewAdapter orderDetailRichRecyclerViewAdapter=new OrderDetailRichRecyclerViewAdapter(this);
                rrv_orderSale.setAdapter(orderDetailRichRecyclerViewAdapter);
                orderDetailRichRecyclerViewAdapter.setData(orderBean.getOpList());
            }
            // Also reached when "type" matches neither value, leaving the header and list
            // unfilled.
            errorViewManager.hideView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        titleBarTvTitle.setText("\u8bc4\u4ef7");
        errorViewManager = new ErrorViewManager.Builder(this)
                .isBelowTitleBar(true)
                .setRetryText("\u91cd\u8bd5")
                .setDescription("\u8bc4\u4ef7\u5931\u8d25")
                .setEmptyViewRes(R.drawable.icon_empty_order_err)
                .setOnEmptyListener(new EmptyView.OnEmptyClickListener() {
                    @Override
                    public void onClick(EmptyView emptyView) {

                    }
                })
                .setOnRetryListener(new EmptyView.OnRetryClickListener() {
                    @Override
                    public void onClick(EmptyView emptyView) {
                        // Same call as the commit button, re-reading the bars and text at the time
                        // of the retry.
                        orderCommentPresenter.commentOrder(orderId,
                                (int)qualityRatingBar.getRating(),
                                (int)afterRatingBar.getRating(),
                                (int)deliveryRatingBar.getRating(),
                                etComment.getText().toString().trim());
                    }
                })
                .create();
        // The loading view stays until getData hides it.
        errorViewManager.showLoadingView();
        orderCommentPresenter.setErrorViewManager(errorViewManager);

    }

    @OnClick({R.id.title_bar_iv_back, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_iv_back:
                finish();
                break;
            case R.id.btn_commit:
                // Ratings are floats cut by the int cast, e.g. 4.5 becomes 4; arguments go in the
                // order quality, afterRatingBar, deliveryRatingBar, and the comment is trimmed.
                orderCommentPresenter.commentOrder(orderId,
                        (int)qualityRatingBar.getRating(),
                        (int)afterRatingBar.getRating(),
                        (int)deliveryRatingBar.getRating(),
                        etComment.getText().toString().trim());
                break;
        }
    }

    @Override
    public void commentOrder(String bean) {
        // Only "success" and "failure" are handled; any other non-empty reply gives no feedback,
        // and an empty or null reply shows an error toast.
        if (!TextUtils.isEmpty(bean)){
            if (bean.equals("success")){
                ToastUtil.show(this,"\u8bc4\u4ef7\u6210\u529f",0);
                // Both events are posted before finish, so their listeners are notified while this
                // screen is still open.
                EventBus.getDefault().post(new CommentOrderForAllEvent());
                EventBus.getDefault().post(new CommentOrderForFinishEvent());
                finish();
            }else if (bean.equals("failure")){
                ToastUtil.show(this,"\u8bc4\u4ef7\u5931\u8d25",0);
            }
        }else {
            ToastUtil.show(this,"\u8fd4\u56de\u6570\u636e\u9519\u8bef",0);
        }
    }
}
