/*
 * Binds MapActivity's city label, 2D MapView, search bar and result list into its fields. City
 * clicks go to onCityClick, while the back arrow and the search entry go to onViewClicked with the
 * clicked view. The three clickable views are kept here so unbind can detach their listeners.
 */
package com.calvolor.mart.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.calvolor.mart.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  private View viewTvLocationCity;

  private View viewIvToolBack;

  private View viewTvLocationSearch;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    // Looking up from the decor view requires setContentView to have run already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    // The city label is both a field and the trigger for onCityClick.
    view = Utils.findRequiredView(source, R.id.tv_location_city, "field 'tvLocationCity' and method 'onCityClick'");
    target.tvLocationCity = Utils.castView(view, R.id.tv_location_city, "field 'tvLocationCity'", TextView.class);
    viewTvLocationCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCityClick(p0);
      }
    });
    // The map must be the map2d MapView class in the layout, or the typed lookup throws.
    target.mvMap = Utils.findRequiredViewAsType(source, R.id.mv_map, "field 'mvMap'", MapView.class);
    // searchBar is fetched as a plain View with no type check, so any view class is accepted for
    // ll_search_bar.
    target.searchBar = Utils.findRequiredView(source, R.id.ll_search_bar, "field 'searchBar'");
    target.lvMapList = Utils.findRequiredViewAsType(source, R.id.lv_map_list, "field 'lvMapList'", ListView.class);
    // The back arrow and the search entry have no fields and are found only to attach clicks.
    view = Utils.findRequiredView(source, R.id.iv_tool_back, "method 'onViewClicked'");
    viewIvToolBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location_search, "method 'onViewClicked'");
    viewTvLocationSearch = view;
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
    MapActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLocationCity = null;
    target.mvMap = null;
    target.searchBar = null;
    target.lvMapList = null;

    // Listeners are removed through the saved references, two of which have no field in the
    // activity.
    viewTvLocationCity.setOnClickListener(null);
    viewTvLocationCity = null;
    viewIvToolBack.setOnClickListener(null);
    viewIvToolBack = null;
    viewTvLocationSearch.setOnClickListener(null);
    viewTvLocationSearch = null;
  }
}
