/*
 * Finds each view the fragment needs by id in the given root view and assigns it to the fragment's
 * field, failing if a required view is missing or has the wrong type. The empty-state button also
 * gets a debouncing click listener that calls onViewClicked. unbind nulls those fields and removes
 * the listener, and a second call throws.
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

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.calvolor.mart.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class WaitOrdersFragment_ViewBinding implements Unbinder {
  private WaitOrdersFragment target;

  /**
   * Kept so unbind can still remove the click listener after the fragment's field is cleared.
   */
  private View emptyButtonView;

  @UiThread
  public WaitOrdersFragment_ViewBinding(final WaitOrdersFragment target, View source) {
    this.target = target;

    target.ordersRecyclerView = Utils.findRequiredViewAsType(source, R.id.orders_recyclerView, "field 'ordersRecyclerView'", LRecyclerView.class);
    target.ll_window = Utils.findRequiredViewAsType(source, R.id.ll_window, "field 'll_window'", AutoRelativeLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    // Fetched as a plain View first, so the same view serves both the field and the listener.
    View view = Utils.findRequiredView(source, R.id.empty_bt_button, "field 'empty_bt_button' and method 'onViewClicked'");
    target.empty_bt_button = Utils.castView(view, R.id.empty_bt_button, "field 'empty_bt_button'", Button.class);
    emptyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitOrdersFragment target = this.target;
    // Clearing target right after this check makes any repeated unbind fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ordersRecyclerView = null;
    target.ll_window = null;
    target.ll_empty = null;
    target.empty_bt_button = null;
    target.tv_empty = null;
    target.iv_empty = null;

    emptyButtonView.setOnClickListener(null);
    emptyButtonView = null;
  }
}
