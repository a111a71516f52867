/*
 * Binds OrderDetailActivity's back arrow, view pager and segment control into its fields and sends
 * back-arrow clicks to onViewClicked. The back arrow is kept here so unbind can remove its
 * listener after the fields are nulled, and unbind may run only once.
 */
package com.calvolor.mart.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.mart.R;
import com.calvolor.mart.widget.custom.MySegmentView;
import com.calvolor.mart.widget.custom.MyViewPager;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  private View viewTitleBarIvBack;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // The decor view spans the window, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_bar_iv_back, "field 'titleBarIvBack' and method 'onViewClicked'");
    target.titleBarIvBack = Utils.castView(view, R.id.title_bar_iv_back, "field 'titleBarIvBack'", ImageView.class);
    viewTitleBarIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the clicked view is dropped.
        target.onViewClicked();
      }
    });
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", MyViewPager.class);
    // The pager and the segment control must use the exact custom classes, or the typed lookups
    // throw.
    target.segmentView = Utils.findRequiredViewAsType(source, R.id.segmentView, "field 'segmentView'", MySegmentView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarIvBack = null;
    target.vpMain = null;
    target.segmentView = null;

    viewTitleBarIvBack.setOnClickListener(null);
    viewTitleBarIvBack = null;
  }
}
