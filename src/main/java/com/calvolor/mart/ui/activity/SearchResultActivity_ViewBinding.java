/*
 * Binds SearchResultActivity's result list, search input, clear icon, add-to-cart icon, outer
 * layout and empty-state layout. Three views, the clear icon, the cart icon and the cancel text,
 * are wired to onViewClicked(View). Fields the activity needs are set on it directly. The three
 * clickable views are also kept here so unbind can strip their listeners after nulling the
 * activity's fields.
 */
package com.calvolor.mart.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.mart.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  private View viewIvX;

  private View viewIvSearchAddShopCart;

  private View viewTvToolCancel;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Passing the decor view makes every lookup below cover the entire activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in order, and each throws if its id is missing or holds a view of another type.
    // A layout lacking any of these views therefore fails at bind time rather than at first use.
    target.searchResult = Utils.findRequiredViewAsType(source, R.id.gv_search_result, "field 'searchResult'", LRecyclerView.class);
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'searchInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_x, "field 'x' and method 'onViewClicked'");
    target.x = Utils.castView(view, R.id.iv_x, "field 'x'", ImageView.class);
    viewIvX = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_add_shop_cart, "field 'addShopCart' and method 'onViewClicked'");
    target.addShopCart = Utils.castView(view, R.id.iv_search_add_shop_cart, "field 'addShopCart'", ImageView.class);
    viewIvSearchAddShopCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    // The cancel text is only a click target with no activity field, so the binding field is its
    // sole reference.
    view = Utils.findRequiredView(source, R.id.tv_tool_cancel, "method 'onViewClicked'");
    viewTvToolCancel = view;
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
    SearchResultActivity target = this.target;
    // Unbinding twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchResult = null;
    target.searchInput = null;
    target.x = null;
    target.addShopCart = null;
    target.rl = null;
    target.ll_empty = null;

    viewIvX.setOnClickListener(null);
    viewIvX = null;
    viewIvSearchAddShopCart.setOnClickListener(null);
    viewIvSearchAddShopCart = null;
    viewTvToolCancel.setOnClickListener(null);
    viewTvToolCancel = null;
  }
}
