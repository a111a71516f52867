/*
 * Binds ScanShopCartActivity's view fields to views found under a source view and sends taps on
 * the back arrow, the settle bar and the scan icon to the activity's single onViewClicked(View),
 * which has to branch on the view it receives. The one-argument constructor uses the window's
 * decor view as that source. Each required lookup throws if its id is missing or the view is of
 * the wrong class. unbind nulls the activity's fields and detaches the three listeners, and it may
 * run only once.
 */
package com.calvolor.mart.ui.scavenging;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.mart.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class ScanShopCartActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check in unbind relies on it.
   */
  private ScanShopCartActivity target;

  /**
   * Kept only so unbind can detach the click listener from this same view.
   */
  private View viewTitleBarIvBack;

  private View viewRlGoSettle;

  private View viewIvGoScan;

  @UiThread
  public ScanShopCartActivity_ViewBinding(ScanShopCartActivity target) {
    // Looks views up in the decor view, so the activity must already have called setContentView,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanShopCartActivity_ViewBinding(final ScanShopCartActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_bar_iv_back, "field 'titleBarIvBack' and method 'onViewClicked'");
    target.titleBarIvBack = Utils.castView(view, R.id.title_bar_iv_back, "field 'titleBarIvBack'", ImageView.class);
    viewTitleBarIvBack = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread post, so a quick second tap is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_tv_title, "field 'titleBarTvTitle'", TextView.class);
    target.titleBarRightTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_right_title, "field 'titleBarRightTitle'", TextView.class);
    target.shopCartRecyclerView = Utils.findRequiredViewAsType(source, R.id.shop_cart_recyclerView, "field 'shopCartRecyclerView'", LRecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    target.rlResult = Utils.findRequiredViewAsType(source, R.id.rl_result, "field 'rlResult'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_go_settle, "field 'rlGoSettle' and method 'onViewClicked'");
    target.rlGoSettle = Utils.castView(view, R.id.rl_go_settle, "field 'rlGoSettle'", RelativeLayout.class);
    viewRlGoSettle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go_scan, "field 'ivGoScan' and method 'onViewClicked'");
    target.ivGoScan = Utils.castView(view, R.id.iv_go_scan, "field 'ivGoScan'", ImageView.class);
    viewIvGoScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanShopCartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a second unbind throws instead of touching the
    // activity again.
    this.target = null;

    target.titleBarIvBack = null;
    target.titleBarTvTitle = null;
    target.titleBarRightTitle = null;
    target.shopCartRecyclerView = null;
    target.tvTotalPrice = null;
    target.tvAllPrice = null;
    target.rlResult = null;
    target.rlGoSettle = null;
    target.ivGoScan = null;

    viewTitleBarIvBack.setOnClickListener(null);
    viewTitleBarIvBack = null;
    viewRlGoSettle.setOnClickListener(null);
    viewRlGoSettle = null;
    viewIvGoScan.setOnClickListener(null);
    viewIvGoScan = null;
  }
}
