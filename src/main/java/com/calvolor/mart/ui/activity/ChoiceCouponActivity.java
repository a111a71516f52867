/*
 * Lets the user pick a coupon for an order, listing usable or unusable coupons fetched for the
 * freight amount passed in, and hands the choice back through setResult with
 * ChoiceCoupon_RESULT_CODE. The extras are read before initView because the adapter is built with
 * the current coupon code. The first fetch runs only after the list and its refresh listener are
 * wired. Radio group changes, a successful coupon bind and pull-to-refresh all go through
 * onRefresh, which empties the list and refetches with the current availableStatus. Tapping a
 * coupon returns it only while the usable tab is shown; the not-use button returns "-1" instead.
 */
package com.calvolor.mart.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.calvolor.mart.R;
import com.calvolor.mart.adapter.ChoiceCouponListAdapter;
import com.calvolor.mart.base.BaseActivity;
import com.calvolor.mart.bean.CouponBean;
import com.calvolor.mart.bean.CouponBindBean;
import com.calvolor.mart.helper.ModelHelper;
import com.calvolor.mart.net.ICouponService;
import com.calvolor.mart.widget.MySelfRefreshHeader;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;
import com.calvolor.netlibrary.observer.OHObserver;

import io.reactivex.Observable;

import java.util.List;

public class ChoiceCouponActivity extends BaseActivity implements OnRefreshListener {


    @BindView(R.id.navigation_bar_iv_back)
    ImageView navigationBarIvBack;
    @BindView(R.id.navigation_bar_tv_title)
    TextView navigationBarTvTitle;
    @BindView(R.id.navigation_bar_right_title)
    TextView navigationBarRightTitle;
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
    @BindView(R.id.lv_coupon_list)
    LRecyclerView lvCouponList;
    @BindView(R.id.btn_notUse)
    Button btn_notUse;
    LRecyclerViewAdapter lRecyclerViewAdapter;
    ChoiceCouponListAdapter couponListAdapter;
    /**
     * Which tab is shown: 0 for usable, 1 for unusable. It drives item coloring and whether taps
     * return a coupon, and it always changes together with availableStatus.
     */
    private int type = 0;
    /**
     * The caller must check for this result code, because the screen never sets RESULT_OK.
     */
    public static final int ChoiceCoupon_RESULT_CODE = 718;
    public static final String FREIGHT = "freight";
    /**
     * Extra key whose value is the literal "couponCode"; the code read under it is passed to the
     * list adapter's constructor.
     */
    public static final String COUPON_ID = "couponCode";
    /**
     * This default is overwritten in onCreate, and getStringExtra returns null when the caller
     * passes no freight extra.
     */
    private String freight = "6";
    private String couponCode = "";
    /**
     * Query flag sent with the freight, the inverse of type: 1 asks for usable coupons and 0 for
     * unusable ones. For example, the unusable tab sets type 1 and availableStatus 0.
     */
    private int availableStatus = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_coupon);
        ButterKnife.bind(this);
        freight = getIntent().getStringExtra(FREIGHT);
        couponCode = getIntent().getStringExtra(COUPON_ID);
        initView();
        getCoupon();
    }




    private void initView() {
        couponListAdapter = new ChoiceCouponListAdapter(this, couponCode);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(couponListAdapter);

        final DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.dp_10)
                .setPadding(R.dimen.dp_10)
                .setColorResource(R.color.bg_window_color)
                .build();
        lvCouponList.addItemDecoration(divider);
        lvCouponList.setRefreshHeader(new MySelfRefreshHeader(this));
        lvCouponList.setLayoutManager(new LinearLayoutManager(this));
        lvCouponList.setAdapter(lRecyclerViewAdapter);
        // Pull-to-refresh calls this activity's onRefresh, the same path used by tab switches and
        // a successful bind.
        lvCouponList.setOnRefreshListener(this);


        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_can_used:
                        type = 0;
                        couponListAdapter.setItemColor(type);
                        availableStatus = 1;
                        onRefresh();
                        break;
                    case R.id.rb_can_not_used:
                        type = 1;
                        couponListAdapter.setItemColor(type);
                        availableStatus = 0;
                        onRefresh();
                        break;

                }

            }
        });
        couponListAdapter.setOnViewClickListener(new ChoiceCouponListAdapter.OnViewClickListener() {
            @Override
            public void onItemClick(int position, CouponBean.DatasBean data) {
                // Taps on the unusable tab are ignored, so only coupons listed as usable can be
                // returned.
                if (type == 0) {
                    // putExtra adds to and returns the launching intent itself, so the result
                    // carries the original freight and couponCode extras alongside couponId.
                    Intent couponId = getIntent().putExtra("couponId", data.getCouponId());
                    setResult(ChoiceCoupon_RESULT_CODE, couponId);
                    finish();

                }
            }
        });
    }

    private void getCoupon() {
        final int requestStatus = availableStatus;
        try {
            ModelHelper.create(ICouponService.class, new APIManager.onConvert<ICouponService, List<CouponBean.DatasBean>>() {
                @Override
                public Observable<BaseResult<List<CouponBean.DatasBean>>> onRestService(ICouponService service) {
                    // freight and availableStatus are read when the request is built, so the fetch
                    // reflects whichever tab was last chosen.
                    return service.useCoupon(freight, requestStatus);
                }
            }).subscribe(new OHObserver<List<CouponBean.DatasBean>>() {
                @Override
                public void onResultNext(List<CouponBean.DatasBean> bean) {
                    if (requestStatus != availableStatus) {
                        return;
                    }
                    couponListAdapter.setData(bean);
                    // Passing the received count lets the list stop its refresh header; an empty
                    // list reports 0.
                    lvCouponList.refreshComplete(bean.size());
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building the request are printed and swallowed, leaving the
            // list as it is.
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        couponListAdapter.clearData();//清空列表数据
        lRecyclerViewAdapter.notifyDataSetChanged();//数据list清空后，重新通知data发生改变
        getCoupon();
    }

    @OnClick({R.id.navigation_bar_iv_back, R.id.btn_bind, R.id.btn_notUse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navigation_bar_iv_back:
                finish();
                break;
            case R.id.btn_bind:
                // The trimmed code is checked for emptiness before any request, so whitespace-only
                // input gets the toast and no call.
                if (TextUtils.isEmpty(etCouponCode.getText().toString().trim())) {
                    Toast.makeText(this, "优惠券号不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    bindCoupon(etCouponCode.getText().toString().trim());
                }
                break;
            case R.id.btn_notUse:
                // The caller receives "-1" when the user declines a coupon, sent with the same
                // result code as a real choice.
                Intent couponId = getIntent().putExtra("couponId", "-1");
                setResult(ChoiceCoupon_RESULT_CODE, couponId);
                finish();
                break;
        }
    }

    private void bindCoupon(final String couponCode) {
        try {
            ModelHelper.create(ICouponService.class, new APIManager.onConvert<ICouponService, CouponBindBean>() {
                @Override
                public Observable<BaseResult<CouponBindBean>> onRestService(ICouponService service) {
                    return service.bindCoupon(couponCode);
                }
            }).subscribe(new OHObserver<CouponBindBean>() {
                @Override
                public void onResultNext(CouponBindBean bean) {
                    // Both outcomes show the server's message. Only success resets to the usable
                    // tab state and refetches, so the newly bound coupon can appear.
                    if (!bean.isBindStatus()) {
                        Toast.makeText(ChoiceCouponActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                    } else if (bean.isBindStatus()) {
                        Toast.makeText(ChoiceCouponActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                        if (rbCanUsed.isChecked()) {
                            type = 0;
                            couponListAdapter.setItemColor(type);
                            availableStatus = 1;
                            onRefresh();
                        } else {
                            rbCanUsed.setChecked(true);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
