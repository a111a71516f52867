/*
 * Wires AddressManagerActivity to its layout. It looks up the title text, the empty-state layout
 * and the list by id and stores them in the activity's fields. Clicks on the add-address row and
 * on the back arrow go to the activity's onClick. Those two clickable views are also kept here so
 * unbind can remove their listeners after it nulls the activity's fields.
 */
package com.calvolor.mart.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.mart.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class AddressManagerActivity_ViewBinding implements Unbinder {
  private AddressManagerActivity target;

  private View viewLlAddAddress;

  private View viewNavigationBarIvBack;

  @UiThread
  public AddressManagerActivity_ViewBinding(AddressManagerActivity target) {
    // Binding against the window's decor view searches the whole activity layout, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressManagerActivity_ViewBinding(final AddressManagerActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view is not of the requested class, so
    // a layout change fails here at bind time rather than as a later null.
    target.mNavigationBarTvTitle = Utils.findRequiredViewAsType(source, R.id.navigation_bar_tv_title, "field 'mNavigationBarTvTitle'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", LinearLayout.class);
    target.mLRecyclerView = Utils.findRequiredViewAsType(source, R.id.lrl_list, "field 'mLRecyclerView'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_address, "method 'onClick'");
    viewLlAddAddress = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the re-enable posted by
    // the previous click has run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_bar_iv_back, "method 'onClick'");
    viewNavigationBarIvBack = view;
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
    AddressManagerActivity target = this.target;
    // Clearing target right after this check makes a second unbind throw, so unbind may be called
    // only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBarTvTitle = null;
    target.mEmptyView = null;
    target.mLRecyclerView = null;

    viewLlAddAddress.setOnClickListener(null);
    viewLlAddAddress = null;
    viewNavigationBarIvBack.setOnClickListener(null);
    viewNavigationBarIvBack = null;
  }
}
