/*
 * Binds and releases the view fields of ScanBalanceActivity. The constructors find each view by
 * resource id under a source view, check its type and assign it to the matching activity field.
 * unbind clears the same fields and drops the activity reference, so the views are no longer held.
 */
package com.calvolor.mart.ui.scavenging;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.mart.R;

/**
 * Implements ButterKnife's Unbinder, so whoever creates this object can release the bindings once.
 */
public class ScanBalanceActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which also marks the binding as cleared.
     */
    private ScanBalanceActivity target;

    /**
     * Uses the window's decor view as the search root, so every id must exist somewhere in the
     * activity's content.
     */
    @UiThread
    public ScanBalanceActivity_ViewBinding(ScanBalanceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Utils.findRequiredViewAsType throws IllegalStateException, naming the quoted field, when an
     * id is absent or its view has another type. Binding stops at the first failure and leaves the
     * earlier fields set.
     */
    @UiThread
    public ScanBalanceActivity_ViewBinding(ScanBalanceActivity target, View source) {
        this.target = target;

        target.titleBarIvBack = Utils.findRequiredViewAsType(source, R.id.title_bar_iv_back, "field 'titleBarIvBack'", ImageView.class);
        target.titleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_tv_title, "field 'titleBarTvTitle'", TextView.class);
        target.titleBarRightTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_right_title, "field 'titleBarRightTitle'", TextView.class);
        // titleBarDivider is declared as a plain View, so the untyped lookup is used and no type
        // check applies.
        target.titleBarDivider = Utils.findRequiredView(source, R.id.title_bar_divider, "field 'titleBarDivider'");
        target.ivMeetIcon = Utils.findRequiredViewAsType(source, R.id.iv_meet_icon, "field 'ivMeetIcon'", ImageView.class);
        target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
        target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
        target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
        target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
        target.tvPackagePrice = Utils.findRequiredViewAsType(source, R.id.tv_package_price, "field 'tvPackagePrice'", TextView.class);
        target.rlLoc = Utils.findRequiredViewAsType(source, R.id.rl_loc, "field 'rlLoc'", LinearLayout.class);
        target.ivStoreIcon = Utils.findRequiredViewAsType(source, R.id.iv_store_icon, "field 'ivStoreIcon'", ImageView.class);
        target.rlStore = Utils.findRequiredViewAsType(source, R.id.rl_store, "field 'rlStore'", LinearLayout.class);
        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvSelectShop = Utils.findRequiredViewAsType(source, R.id.tv_select_shop, "field 'tvSelectShop'", TextView.class);
        target.rlToPay = Utils.findRequiredViewAsType(source, R.id.rl_to_pay, "field 'rlToPay'", RelativeLayout.class);
        // good_layout and order_layout map to scan_lead_layout and scan_lead_layout1; renaming
        // either id means changing both the annotation and this lookup.
        target.good_layout = Utils.findRequiredViewAsType(source, R.id.scan_lead_layout, "field 'good_layout'", LinearLayout.class);
        target.order_layout = Utils.findRequiredViewAsType(source, R.id.scan_lead_layout1, "field 'order_layout'", LinearLayout.class);
        target.ivScanIcon = Utils.findRequiredViewAsType(source, R.id.iv_scan_icon, "field 'ivScanIcon'", ImageView.class);
        target.ivScanText = Utils.findRequiredViewAsType(source, R.id.iv_scan_text, "field 'ivScanText'", TextView.class);
        target.ivPayIcon = Utils.findRequiredViewAsType(source, R.id.iv_pay_icon, "field 'ivPayIcon'", ImageView.class);
        target.ivPayText = Utils.findRequiredViewAsType(source, R.id.iv_pay_text, "field 'ivPayText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanBalanceActivity target = this.target;
        // A second call finds target null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first stops this object from keeping the activity alive.
        this.target = null;

        // Nulling every field releases the views; activity code that reads them after unbind gets
        // null.
        target.titleBarIvBack = null;
        target.titleBarTvTitle = null;
        target.titleBarRightTitle = null;
        target.titleBarDivider = null;
        target.ivMeetIcon = null;
        target.tvPayPrice = null;
        target.tvProductPrice = null;
        target.tvDiscountPrice = null;
        target.tvCouponPrice = null;
        target.tvPackagePrice = null;
        target.rlLoc = null;
        target.ivStoreIcon = null;
        target.rlStore = null;
        target.tvStoreName = null;
        target.tvAddress = null;
        target.tvSelectShop = null;
        target.rlToPay = null;
        target.good_layout = null;
        target.order_layout = null;
        target.ivScanIcon = null;
        target.ivScanText = null;
        target.ivPayIcon = null;
        target.ivPayText = null;
    }
}
