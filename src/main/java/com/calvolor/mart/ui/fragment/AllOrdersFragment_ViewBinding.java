/*
 * Binds AllOrdersFragment's order list, empty-state views and outer window layout, and wires the
 * empty-state button to the fragment's no-argument onViewClicked(). Unlike the activity bindings,
 * there is no single-argument constructor: a fragment has no window to search, so the caller must
 * pass the inflated root view as source. unbind nulls the six fragment fields, detaches the
 * button's listener and throws if called twice.
 */
package com.calvolor.mart.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.mart.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.zhy.autolayout.AutoRelativeLayout;

public class AllOrdersFragment_ViewBinding implements Unbinder {
  private AllOrdersFragment target;

  private View viewEmptyBtButton;

  @UiThread
  public AllOrdersFragment_ViewBinding(final AllOrdersFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup is required. A root view missing any of these ids, or holding one of another
    // type, makes binding throw with the quoted field name.
    target.ordersRecyclerView = Utils.findRequiredViewAsType(source, R.id.orders_recyclerView, "field 'ordersRecyclerView'", LRecyclerView.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.empty_bt_button, "field 'empty_bt_button' and method 'onViewClicked'");
    target.empty_bt_button = Utils.castView(view, R.id.empty_bt_button, "field 'empty_bt_button'", Button.class);
    viewEmptyBtButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, so the fragment cannot tell from the call which view
        // fired.
        target.onViewClicked();
      }
    });
    target.ll_window = Utils.findRequiredViewAsType(source, R.id.ll_window, "field 'll_window'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllOrdersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ordersRecyclerView = null;
    target.iv_empty = null;
    target.ll_empty = null;
    target.tv_empty = null;
    target.empty_bt_button = null;
    target.ll_window = null;

    viewEmptyBtButton.setOnClickListener(null);
    viewEmptyBtButton = null;
  }
}
