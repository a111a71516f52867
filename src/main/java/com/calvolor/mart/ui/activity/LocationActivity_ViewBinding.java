/*
 * Binds LocationActivity's search entry, city label, search bar, current-address text and receiver
 * list into its fields. It wires five clickable views to four handlers: the search entry and the
 * back arrow call onViewClicked with the view, the city label calls onCityClick, the
 * current-address row calls reLocation, and the add-address view calls addNewAddress. References
 * to all five clickables are kept so unbind can remove their listeners.
 */
package com.calvolor.mart.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.mart.R;

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  private View viewTvLocationSearch;

  private View viewTvLocationCity;

  private View viewIvToolBack;

  private View viewLlCurrentAddress;

  private View viewTvAddAddress;

  @UiThread
  public LocationActivity_ViewBinding(LocationActivity target) {
    // Binding through the decor view requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationActivity_ViewBinding(final LocationActivity target, View source) {
    this.target = target;

    View view;
    // One lookup fills the field and hosts the listener. castView throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_location_search, "field 'locationSearch' and method 'onViewClicked'");
    target.locationSearch = Utils.castView(view, R.id.tv_location_search, "field 'locationSearch'", TextView.class);
    viewTvLocationSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The city label has its own handler, onCityClick, separate from the shared onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_location_city, "field 'locationCity' and method 'onCityClick'");
    target.locationCity = Utils.castView(view, R.id.tv_location_city, "field 'locationCity'", TextView.class);
    viewTvLocationCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCityClick(p0);
      }
    });
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.ll_search_bar, "field 'searchBar'", LinearLayout.class);
    target.currentAddress = Utils.findRequiredViewAsType(source, R.id.tv_current_address, "field 'currentAddress'", TextView.class);
    // The receiver list must be a RecyclerView in the layout, or the typed lookup throws.
    target.locationList = Utils.findRequiredViewAsType(source, R.id.lv_location_receiver_list, "field 'locationList'", RecyclerView.class);
    // The back arrow has no field in the activity. It is found only to attach the click, and its
    // reference lives only here.
    view = Utils.findRequiredView(source, R.id.iv_tool_back, "method 'onViewClicked'");
    viewIvToolBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // reLocation takes no argument, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.ll_current_address, "method 'reLocation'");
    viewLlCurrentAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reLocation();
      }
    });
    // addNewAddress likewise ignores which view was clicked.
    view = Utils.findRequiredView(source, R.id.tv_add_address, "method 'addNewAddress'");
    viewTvAddAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationActivity target = this.target;
    // Nulling target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationSearch = null;
    target.locationCity = null;
    target.searchBar = null;
    target.currentAddress = null;
    target.locationList = null;

    // All five listeners are detached through references held here, since some of these views have
    // no field in the activity.
    viewTvLocationSearch.setOnClickListener(null);
    viewTvLocationSearch = null;
    viewTvLocationCity.setOnClickListener(null);
    viewTvLocationCity = null;
    viewIvToolBack.setOnClickListener(null);
    viewIvToolBack = null;
    viewLlCurrentAddress.setOnClickListener(null);
    viewLlCurrentAddress = null;
    viewTvAddAddress.setOnClickListener(null);
    viewTvAddAddress = null;
  }
}
