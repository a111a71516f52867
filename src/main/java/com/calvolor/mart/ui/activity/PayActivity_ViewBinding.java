/*
 * Binds PayActivity's views by resource id and sends taps on the back arrow and the pay button to
 * the activity's onClick(View), which gets the tapped view so it can branch on its id. The
 * constructor fills the activity's fields and keeps the two clickable views in its own fields.
 * unbind reverses this once: it nulls the activity fields and detaches both listeners so the
 * layout no longer holds the activity.
 */
package com.calvolor.mart.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.mart.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * Held only so unbind can remove this view's listener; the activity's field for the same view is
   * nulled separately.
   */
  private View viewNavigationBarIvBack;

  private View viewBtPay;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.navigation_bar_iv_back, "field 'mNavigationBarIvBack' and method 'onClick'");
    target.mNavigationBarIvBack = Utils.castView(view, R.id.navigation_bar_iv_back, "field 'mNavigationBarIvBack'", ImageView.class);
    viewNavigationBarIvBack = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous one has
    // been handled, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNavigationBarTvTitle = Utils.findRequiredViewAsType(source, R.id.navigation_bar_tv_title, "field 'mNavigationBarTvTitle'", TextView.class);
    target.mNavigationBarRightTitle = Utils.findRequiredViewAsType(source, R.id.navigation_bar_right_title, "field 'mNavigationBarRightTitle'", TextView.class);
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
    target.mTvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'mTvOrderPrice'", TextView.class);
    target.mRvSelectedPay = Utils.findRequiredViewAsType(source, R.id.rv_selected_pay, "field 'mRvSelectedPay'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_pay, "field 'mBtPay' and method 'onClick'");
    target.mBtPay = Utils.castView(view, R.id.bt_pay, "field 'mBtPay'", Button.class);
    viewBtPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind call fails here instead of going on to the listener views, which were
    // already nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBarIvBack = null;
    target.mNavigationBarTvTitle = null;
    target.mNavigationBarRightTitle = null;
    target.mTvOrderNum = null;
    target.mTvOrderPrice = null;
    target.mRvSelectedPay = null;
    target.mBtPay = null;

    viewNavigationBarIvBack.setOnClickListener(null);
    viewNavigationBarIvBack = null;
    viewBtPay.setOnClickListener(null);
    viewBtPay = null;
  }
}
