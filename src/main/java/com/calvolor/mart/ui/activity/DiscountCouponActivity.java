/*
 * Shows the user's coupons in a paged, pull-to-refresh list and lets the user bind a new coupon by
 * its code. A radio group picks the list type. The type is kept in type and sent with every page
 * request, and each change reloads from page 1 through onRefresh. The presenter answers through
 * the CouponContract.View callbacks getCoupon, bindCoupon and orderFail. Each callback hides the
 * shared loading view and switches between the list and the empty layout. totalPage from the last
 * response limits how far onLoadMore will page.
 */
package com.calvolor.mart.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.calvolor.mart.R;
import com.calvolor.mart.adapter.CouponListAdapter;
import com.calvolor.mart.base.BaseActivity;
import com.calvolor.mart.bean.CouponBean;
import com.calvolor.mart.bean.CouponBindBean;
import com.calvolor.mart.contract.CouponContract;
import com.calvolor.mart.presenter.CouponPresenter;
import com.calvolor.mart.util.ErrorViewManager;
import com.calvolor.mart.widget.EmptyView;
import com.calvolor.mart.widget.MySelfRefreshHeader;

/**
 * @desc :DiscountCouponActivity
 */
public class DiscountCouponActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, CouponContract.View {

    @BindView(R.id.title_bar_iv_back)
    ImageView titleBarIvBack;
    @BindView(R.id.title_bar_tv_title)
    TextView titleBarTvTitle;
    @BindView(R.id.title_bar_right_title)
    TextView titleBarRightTitle;
    @BindView(R.id.btn_bind)
    Button btn_bind;
    @BindView(R.id.et_couponCode)
    EditText etCouponCode;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.rb_can_used)
    RadioButton rbCanUsed;
    @BindView(R.id.rb_can_not_used)
    RadioButton rbCanNotUsed;
    @BindView(R.id.rb_unused)
    RadioButton rbUnused;
    @BindView(R.id.lv_coupon_list)
    LRecyclerView lvCouponList;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    //错误页面管理类
    ErrorViewManager errorViewManager;

    /**
     * Page requests start at 1. onRefresh resets to this value and onLoadMore advances it by one.
     */
    private int currentPageNum = 1;
    /**
     * Page size sent with each request and also passed to refreshComplete when a page arrives.
     */
    private int pageCount = 10;
    /**
     * Set from each getCoupon response. It stays 0 until the first response, so a load-more before
     * then turns page 2 into a failed 2 <= 0 check and reports no more.
     */
    private int totalPage = 0;
    CouponPresenter couponPresenter;

    CouponListAdapter couponListAdapter;
    /**
     * Coupon list type sent to the presenter and to the adapter's item colouring. The radio group
     * switch lists the values.
     */
    private int type = 0;

    /**
     * Wraps couponListAdapter so LRecyclerView can add its refresh header. The wrapper must be
     * notified after the inner adapter's data changes.
     */
    LRecyclerViewAdapter lRecyclerViewAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);// 调用父类onCreate方法
        setContentView(R.layout.activity_discount_coupon); //加载当前Activity布局文件
        ButterKnife.bind(this);  //绑定Butterknife
        // The presenter is created before initView, which issues the first request through it.
        couponPresenter = new CouponPresenter(this);
        initView();
    }

    private void initView() {
        titleBarRightTitle.setVisibility(View.VISIBLE);
        titleBarRightTitle.setText("使用规则");
        couponListAdapter = new CouponListAdapter(this);

        titleBarTvTitle.setText("优惠券");

        //头部设置
        lRecyclerViewAdapter = new LRecyclerViewAdapter(couponListAdapter);

        //添加分割线
        DividerDecoration divider = new DividerDecoration.Builder(DiscountCouponActivity.this)
                .setHeight(R.dimen.dp_10)
                .setPadding(R.dimen.dp_10)
                .setColorResource(R.color.bg_window_color)
                .build();
        lvCouponList.addItemDecoration(divider);
        lvCouponList.setRefreshHeader(new MySelfRefreshHeader(this));
        //设置布局管理器
        lvCouponList.setLayoutManager(new LinearLayoutManager(this));
        //设置adapter
        lvCouponList.setAdapter(lRecyclerViewAdapter);
        lvCouponList.setOnLoadMoreListener(this);
        lvCouponList.setOnRefreshListener(this);

        // Every checked change stores the new type, recolours the items for it and reloads from
        // page 1 via onRefresh.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_can_used:  //0：可使用，1：不可使用，2：未使用
                        type = 0;
                        couponListAdapter.setItemColor(type);
                        onRefresh();
                        break;
                    case R.id.rb_can_not_used:
                        type = 1;
                        couponListAdapter.setItemColor(type);
                        onRefresh();
                        break;
                    case R.id.rb_unused:
                        type = 2;
                        couponListAdapter.setItemColor(type);
                        onRefresh();
                        break;
                }
            }
        });

        couponListAdapter.setOnViewClickListener(new CouponListAdapter.OnViewClickListener() {
            @Override
            public void onItemClick(int position, CouponBean.DatasBean data) {
            }
        });
        // Retry and empty taps both reload through onRefresh. The same manager is also handed to
        // the presenter below.
        errorViewManager = new ErrorViewManager.Builder(this)
                .isBelowTitleBar(true)
                .setRetryText("重试")
                .setEmptyViewRes(R.drawable.icon_empty_search_err)
                .setDescription("暂无优惠券")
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
        // First load: shows the loading state, then requests page 1 for the default type 0.
        errorViewManager.showLoadingView();
        couponPresenter.setErrorViewManager(errorViewManager);
        couponPresenter.getCoupon("001", type, "1000001", currentPageNum, pageCount);
    }

    @Override
    public void onLoadMore() {
        // The page advances before the check. With totalPage 3, a call made on page 3 moves to 4,
        // and 4 > 3 marks the list as having no more.
        currentPageNum += 1;
        if (currentPageNum <= totalPage) {
            couponPresenter.getCoupon("001", type, "1000001", currentPageNum, pageCount);
        } else {
            lvCouponList.setNoMore(true);
        }
    }

    @Override
    public void onRefresh() {
        // Clears the shown items and notifies the wrapper before resetting to page 1, so the
        // reload starts from an empty list of the current type.
        errorViewManager.showLoadingView();
        couponListAdapter.clearData();
        lRecyclerViewAdapter.notifyDataSetChanged();
        currentPageNum = 1;
        couponPresenter.getCoupon("001", type, "1000001", currentPageNum, pageCount);
    }

    @OnClick({R.id.title_bar_iv_back, R.id.btn_bind, R.id.title_bar_right_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_iv_back:
                // Hides the soft keyboard, when a view has focus, before the screen closes.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View focus = getCurrentFocus();
                if (focus != null) {
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                finish();
                break;
            case R.id.btn_bind:
                // The input is trimmed, so a code of only spaces counts as empty and no request is
                // sent.
                if (TextUtils.isEmpty(etCouponCode.getText().toString().trim())) {
                    Toast.makeText(this, "优惠券号不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    View focus1 = getCurrentFocus();
                    if (focus1 != null) {
                        imm1.hideSoftInputFromWindow(focus1.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    // The loading view stays up until a presenter callback such as bindCoupon
                    // hides it.
                    errorViewManager.showLoadingView();
                    couponPresenter.bindCoupon(etCouponCode.getText().toString().trim());
                }
                break;
            case R.id.title_bar_right_title:
                // Opens BrowserActivity with the extra type set to 1 when the rules title is
                // tapped.
                Intent intent = new Intent(this, BrowserActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void getCoupon(CouponBean bean) {
        errorViewManager.hideView();
        // totalPage is taken from every response, including empty ones.
        totalPage = bean.getTotalPage();
        // An empty page hides the list and shows ll_empty, not the error manager's own empty view.
        if (bean.getDatas().size() <= 0) {
            ll_empty.setVisibility(View.VISIBLE);
            lvCouponList.setVisibility(View.GONE);
            lvCouponList.refreshComplete(pageCount);
        } else {
            ll_empty.setVisibility(View.GONE);
            lvCouponList.setVisibility(View.VISIBLE);
            couponListAdapter.setData(bean.getDatas());
            // Ends the refresh or load-more indicator, passing the page size.
            lvCouponList.refreshComplete(pageCount);
        }
    }

    @Override
    public void bindCoupon(CouponBindBean bean) {
        errorViewManager.hideView();
        // Both outcomes toast the returned message. Only a successful bind switches back to type 0
        // and reloads the list from page 1.
        if (bean.isBindStatus() == false) {
            Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
        } else if (bean.isBindStatus() == true) {
            Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
            if (radioGroup.getCheckedRadioButtonId() == R.id.rb_can_used) {
                type = 0;
                couponListAdapter.setItemColor(type);
                onRefresh();
            } else {
                rbCanUsed.setChecked(true);
            }
        }
    }

    @Override
    public void orderFail() {
        // On failure the loading view is hidden and the list is swapped for ll_empty, the same
        // layout shown for an empty result.
        errorViewManager.hideView();
        ll_empty.setVisibility(View.VISIBLE);
        lvCouponList.setVisibility(View.GONE);
    }
}
