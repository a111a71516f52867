/*
 * Binds the views of a checkout screen's layout into the fields of a GoSettleActivity and routes
 * their clicks back to the activity. The constructor looks up each view id under a root view,
 * casts it to the field's type, and stores it on the target. Seven of the views also get a
 * debounced click listener that calls target.onClick, and those views are kept here as well.
 * unbind() reverses this work: it nulls every bound field, detaches the seven listeners, and may
 * run only once per binding.
 */
package com.calvolor.mart.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.mart.R;
import com.calvolor.mart.widget.RichRecyclerView;
import com.calvolor.mart.widget.custom.ItemTextView;
import com.calvolor.mart.widget.custom.MyScrollView;

public class GoSettleActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() reads null here as "already cleared".
     */
    private GoSettleActivity target;

    /**
     * The seven clickable views are kept as plain View references only so that unbind() can remove
     * their listeners later; the typed copies live on the target.
     */
    private View navigationBarIvBackView;
    private View peisongPlanView;
    private View timeView;
    private View selectCouponView;
    private View fapiaoView;
    private View goodsTotalNumView;
    private View goPayView;

    @UiThread
    public GoSettleActivity_ViewBinding(GoSettleActivity target) {
        // Uses the window's decor view as the search root, so ids are found anywhere in the
        // activity's content; the content view must already be set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoSettleActivity_ViewBinding(final GoSettleActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: find it, cast it onto the target field, keep the raw
        // view, then attach the listener, in that order.
        View view;
        // The description string is used only in the exception thrown when the id is absent from
        // the layout, so a missing view fails here at bind time rather than later as a null field.
        view = Utils.findRequiredView(source, R.id.navigation_bar_iv_back, "field 'mNavigationBarIvBack' and method 'onClick'");
        target.mNavigationBarIvBack = Utils.castView(view, R.id.navigation_bar_iv_back, "field 'mNavigationBarIvBack'", ImageView.class);
        navigationBarIvBackView = view;
        // The debouncing listener drops repeat clicks that arrive before the pending one has been
        // handled, so a fast double tap on back does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven listeners forward to the same onClick with the clicked view, so the
                // activity has to tell them apart by the view's id.
                target.onClick(p0);
            }
        });
        target.mNavigationBarTvTitle = Utils.findRequiredViewAsType(source, R.id.navigation_bar_tv_title, "field 'mNavigationBarTvTitle'", TextView.class);
        target.mNavigationBarRightTitle = Utils.findRequiredViewAsType(source, R.id.navigation_bar_right_title, "field 'mNavigationBarRightTitle'", TextView.class);
        target.mTvSelfPoint = Utils.findRequiredViewAsType(source, R.id.tv_self_point, "field 'mTvSelfPoint'", TextView.class);
        target.mTvNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'mTvNamePhone'", TextView.class);
        target.mLlNamePhone = Utils.findRequiredViewAsType(source, R.id.ll_name_phone, "field 'mLlNamePhone'", LinearLayout.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        // Bound as a plain View with no cast, so any view type under this id is accepted.
        target.mVLine = Utils.findRequiredView(source, R.id.v_line, "field 'mVLine'");
        target.mIvCallPhone = Utils.findRequiredViewAsType(source, R.id.iv_call_phone, "field 'mIvCallPhone'", ImageView.class);
        target.mSwipeContent = Utils.findRequiredViewAsType(source, R.id.swipe_content, "field 'mSwipeContent'", RelativeLayout.class);
        target.mRrvAllGoods = Utils.findRequiredViewAsType(source, R.id.rrv_all_goods, "field 'mRrvAllGoods'", RichRecyclerView.class);
        target.mTvOrdersNum = Utils.findRequiredViewAsType(source, R.id.tv_ordersNum, "field 'mTvOrdersNum'", TextView.class);
        target.mIvOrderEnter = Utils.findRequiredViewAsType(source, R.id.iv_orderEnter, "field 'mIvOrderEnter'", ImageView.class);
        target.mRlGoods = Utils.findRequiredViewAsType(source, R.id.rl_goods, "field 'mRlGoods'", RelativeLayout.class);
        // The delivery-plan, time, coupon and invoice rows below all follow the same pattern,
        // binding an ItemTextView and sending its clicks to onClick.
        view = Utils.findRequiredView(source, R.id.itv_peisong_plan, "field 'mItvPeisongPlan' and method 'onClick'");
        target.mItvPeisongPlan = Utils.castView(view, R.id.itv_peisong_plan, "field 'mItvPeisongPlan'", ItemTextView.class);
        peisongPlanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.itv_time, "field 'mItvTime' and method 'onClick'");
        target.mItvTime = Utils.castView(view, R.id.itv_time, "field 'mItvTime'", ItemTextView.class);
        timeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.itv_select_coupon, "field 'mItvSelectCoupon' and method 'onClick'");
        target.mItvSelectCoupon = Utils.castView(view, R.id.itv_select_coupon, "field 'mItvSelectCoupon'", ItemTextView.class);
        selectCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.itv_fapiao, "field 'mItvFapiao' and method 'onClick'");
        target.mItvFapiao = Utils.castView(view, R.id.itv_fapiao, "field 'mItvFapiao'", ItemTextView.class);
        fapiaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
        target.myScrollView = Utils.findRequiredViewAsType(source, R.id.msv_scrollview, "field 'myScrollView'", MyScrollView.class);
        target.mItvAllPrice = Utils.findRequiredViewAsType(source, R.id.itv_all_price, "field 'mItvAllPrice'", ItemTextView.class);
        // The goods-total row is both bound to a field and clickable, so its view is also kept in
        // goodsTotalNumView.
        view = Utils.findRequiredView(source, R.id.rl_goods_total_num, "field 'mRlGoodsTotalNum' and method 'onClick'");
        target.mRlGoodsTotalNum = Utils.castView(view, R.id.rl_goods_total_num, "field 'mRlGoodsTotalNum'", RelativeLayout.class);
        goodsTotalNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvMustPay = Utils.findRequiredViewAsType(source, R.id.tv_must_pay, "field 'mTvMustPay'", TextView.class);
        // Debouncing matters most on the pay button, where a double tap would otherwise start
        // checkout twice.
        view = Utils.findRequiredView(source, R.id.bt_go_pay, "field 'mBtGoPay' and method 'onClick'");
        target.mBtGoPay = Utils.castView(view, R.id.bt_go_pay, "field 'mBtGoPay'", Button.class);
        goPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remark field gets no listener; the activity reads its text directly.
        target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoSettleActivity target = this.target;
        // A second call to unbind() fails loudly instead of nulling the fields of an activity that
        // may have been bound again since.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before any other work, so even a partial failure below leaves this
        // binding marked as spent.
        this.target = null;

        // Nulling all 24 fields means that any use of a view after unbind() shows up as a
        // NullPointerException in the activity rather than as a silent update to a detached view.
        target.mNavigationBarIvBack = null;
        target.mNavigationBarTvTitle = null;
        target.mNavigationBarRightTitle = null;
        target.mTvSelfPoint = null;
        target.mTvNamePhone = null;
        target.mLlNamePhone = null;
        target.mTvAddress = null;
        target.mVLine = null;
        target.mIvCallPhone = null;
        target.mSwipeContent = null;
        target.mRrvAllGoods = null;
        target.mTvOrdersNum = null;
        target.mIvOrderEnter = null;
        target.mRlGoods = null;
        target.mItvPeisongPlan = null;
        target.mItvTime = null;
        target.mItvSelectCoupon = null;
        target.mItvFapiao = null;
        target.mLlContent = null;
        target.myScrollView = null;
        target.mItvAllPrice = null;
        target.mRlGoodsTotalNum = null;
        target.mTvMustPay = null;
        target.mBtGoPay = null;
        target.mEtRemark = null;

        // Each anonymous listener captures the target, so removing the listeners stops these views
        // from keeping the activity alive; a listener is removed before its reference is dropped,
        // because otherwise the view could no longer be reached.
        navigationBarIvBackView.setOnClickListener(null);
        navigationBarIvBackView = null;
        peisongPlanView.setOnClickListener(null);
        peisongPlanView = null;
        timeView.setOnClickListener(null);
        timeView = null;
        selectCouponView.setOnClickListener(null);
        selectCouponView = null;
        fapiaoView.setOnClickListener(null);
        fapiaoView = null;
        goodsTotalNumView.setOnClickListener(null);
        goodsTotalNumView = null;
        goPayView.setOnClickListener(null);
        goPayView = null;
    }
}
