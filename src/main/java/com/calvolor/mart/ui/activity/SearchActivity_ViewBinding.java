/*
 * Binds SearchActivity's search box, hot-tag layout and three clickable views, and sends every
 * click to onViewClicked(View), which must tell them apart by view id. Two of the clickables, the
 * cancel text and the clear-history button, have no activity field at all. This binding's own
 * fields are therefore the only references kept for detaching their listeners in unbind.
 */
package com.calvolor.mart.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.mart.R;
import com.calvolor.mart.widget.LimitTagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View viewIvX;

  private View viewTvToolCancel;

  private View viewBtClearSearchHistory;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches the whole window from its decor view, so all ids must exist somewhere in the
    // activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'searchInput'", EditText.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.ll_search_hot, "field 'tagFlowLayout'", LimitTagFlowLayout.class);
    // The iv_x view is both stored on the activity and given a listener. It is fetched untyped
    // first, then cast, then kept here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_x, "field 'x' and method 'onViewClicked'");
    target.x = Utils.castView(view, R.id.iv_x, "field 'x'", ImageView.class);
    viewIvX = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tool_cancel, "method 'onViewClicked'");
    viewTvToolCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_clear_search_history, "method 'onViewClicked'");
    viewBtClearSearchHistory = view;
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
    SearchActivity target = this.target;
    // Guards against a second unbind. this.target is cleared before the fields, so any repeat call
    // lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchInput = null;
    target.tagFlowLayout = null;
    target.x = null;

    viewIvX.setOnClickListener(null);
    viewIvX = null;
    viewTvToolCancel.setOnClickListener(null);
    viewTvToolCancel = null;
    viewBtClearSearchHistory.setOnClickListener(null);
    viewBtClearSearchHistory = null;
  }
}
