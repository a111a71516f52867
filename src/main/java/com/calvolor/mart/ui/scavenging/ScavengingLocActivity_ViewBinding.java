/*
 * Binds the views of the pick-up location screen into an activity's fields and wires its click
 * handlers. The constructor looks up every view under one root view, stores each into the
 * activity, and keeps the three clickable views so their listeners can be removed later. unbind()
 * reverses this once: it clears the activity's fields, detaches the listeners, and refuses a
 * second call.
 */
package com.calvolor.mart.ui.scavenging;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.calvolor.mart.R;

/**
 * 拾货定位
 */
public class ScavengingLocActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind(), which is how a repeated unbind
   * is detected.
   */
  private ScavengingLocActivity target;

  /**
   * The clickable views are kept here only so unbind() can remove their click listeners.
   */
  private View rlFinishView;
  private View ivScanSearchRefreshView;
  private View llScanLocView;

  @UiThread
  public ScavengingLocActivity_ViewBinding(ScavengingLocActivity target) {
    // Uses the window's decor view as the root, so every id below must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScavengingLocActivity_ViewBinding(final ScavengingLocActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw when the id is absent or the view has a different type,
    // so layout changes must keep these ids and classes.
    target.etSearchInput = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'etSearchInput'", EditText.class);
    target.scanLocRecyclerView = Utils.findRequiredViewAsType(source, R.id.scan_loc_recyclerView, "field 'scanLocRecyclerView'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_finish, "field 'rl_finish' and method 'onClick'");
    target.rl_finish = Utils.castView(view, R.id.rl_finish, "field 'rl_finish'", LinearLayout.class);
    rlFinishView = view;
    // ButterKnife's debouncing listener drops a click that arrives while a previous click is still
    // pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The finish row and the refresh icon share onClick(View); the clicked view is passed
        // through so the handler can tell them apart.
        target.onClick(p0);
      }
    });
    target.scanLocNoDataLayout = Utils.findRequiredViewAsType(source, R.id.scan_loc_noData_layout, "field 'scanLocNoDataLayout'", RelativeLayout.class);
    target.ivScanLocSearch = Utils.findRequiredViewAsType(source, R.id.iv_scan_loc_search, "field 'ivScanLocSearch'", TextView.class);
    target.ivScanLocTitle = Utils.findRequiredViewAsType(source, R.id.iv_scan_loc_title, "field 'ivScanLocTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_scan_loc_refresh, "field 'ivScanSearchRefresh' and method 'onClick'");
    target.ivScanSearchRefresh = Utils.castView(view, R.id.iv_scan_loc_refresh, "field 'ivScanSearchRefresh'", ImageView.class);
    ivScanSearchRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scanLocNodataText = Utils.findRequiredViewAsType(source, R.id.scan_loc_nodata_text, "field 'scanLocNodataText'", TextView.class);
    target.scanLocNoData = Utils.findRequiredViewAsType(source, R.id.scan_loc_noData, "field 'scanLocNoData'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_scan_loc, "field 'llScanLoc' and method 'onViewClicked'");
    target.llScanLoc = Utils.castView(view, R.id.ll_scan_loc, "field 'llScanLoc'", TextView.class);
    llScanLocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so this handler serves only the location row.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScavengingLocActivity target = this.target;
    // A second unbind fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so any later call hits the guard above.
    this.target = null;

    target.etSearchInput = null;
    target.scanLocRecyclerView = null;
    target.rl_finish = null;
    target.scanLocNoDataLayout = null;
    target.ivScanLocSearch = null;
    target.ivScanLocTitle = null;
    target.ivScanSearchRefresh = null;
    target.scanLocNodataText = null;
    target.scanLocNoData = null;
    target.llScanLoc = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous listener classes.
    rlFinishView.setOnClickListener(null);
    rlFinishView = null;
    ivScanSearchRefreshView.setOnClickListener(null);
    ivScanSearchRefreshView = null;
    llScanLocView.setOnClickListener(null);
    llScanLocView = null;
  }
}
