/*
 * Binds SettleGoodsListActivity's goods RecyclerView and one clickable view. A tap on that view
 * calls the no-argument onViewClicked(), so the activity gets no view to branch on. unbind clears
 * the list field and that view's listener, and a repeat call throws.
 */
package com.calvolor.mart.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.mart.R;

public class SettleGoodsListActivity_ViewBinding implements Unbinder {
  private SettleGoodsListActivity target;

  private View view2131689668;

  @UiThread
  public SettleGoodsListActivity_ViewBinding(SettleGoodsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettleGoodsListActivity_ViewBinding(final SettleGoodsListActivity target, View source) {
    this.target = target;

    View view;
    target.rvSettleGoods = Utils.findRequiredViewAsType(source, R.id.rv_settle_goods, "field 'rvSettleGoods'", RecyclerView.class);
    // This view is looked up by the literal id shown rather than an R.id constant. It has no
    // activity field, so the binding field below is its only reference.
    view = Utils.findRequiredView(source, 2131689668, "method 'onViewClicked'");
    view2131689668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettleGoodsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSettleGoods = null;

    view2131689668.setOnClickListener(null);
    view2131689668 = null;
  }
}
