/*
 * Wires ScavengingActivity's view fields to the views under a source view and sends taps on six
 * views (scan entry, cart, my, location, location list and back arrow) into the activity's single
 * onClick(View), which has to branch on the view it is given. Lookups run in order and stop with
 * an exception at the first id that is missing or of the wrong class. unbind reverses all of it
 * once.
 */
package com.calvolor.mart.ui.scavenging;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.mart.R;

public class ScavengingActivity_ViewBinding implements Unbinder {
  private ScavengingActivity target;

  /**
   * These six fields keep the clickable views so unbind can still remove their listeners after the
   * activity's own fields are nulled.
   */
  private View viewLlScanInto;

  private View viewLlShopCart;

  private View viewRlMy;

  private View viewRlLoc;

  private View viewRlLocList;

  private View viewTitleBarIvBack;

  @UiThread
  public ScavengingActivity_ViewBinding(ScavengingActivity target) {
    // Binds against the decor view, which holds the layout only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScavengingActivity_ViewBinding(final ScavengingActivity target, View source) {
    this.target = target;

    View view;
    target.common_title = Utils.findRequiredViewAsType(source, R.id.title_bar_tv_title, "field 'common_title'", TextView.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    target.ivLocIcon = Utils.findRequiredViewAsType(source, R.id.iv_loc_icon, "field 'ivLocIcon'", ImageView.class);
    target.tvLocName = Utils.findRequiredViewAsType(source, R.id.tv_loc_name, "field 'tvLocName'", TextView.class);
    target.tvLocAddress = Utils.findRequiredViewAsType(source, R.id.tv_loc_address, "field 'tvLocAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_scan_into, "field 'll_scan_into' and method 'onClick'");
    target.ll_scan_into = Utils.castView(view, R.id.ll_scan_into, "field 'll_scan_into'", LinearLayout.class);
    viewLlScanInto = view;
    // Every listener calls the same onClick with the tapped view, and the debounce ignores a tap
    // that comes right after another on any debounced view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivScanIcon = Utils.findRequiredViewAsType(source, R.id.iv_scan_icon, "field 'ivScanIcon'", ImageView.class);
    target.ivPayIcon = Utils.findRequiredViewAsType(source, R.id.iv_pay_icon, "field 'ivPayIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_shopCart, "field 'll_shopCart' and method 'onClick'");
    // ll_shopCart and rl_my are cast to TextView, so their ids must point at TextView views in the
    // layout or castView throws.
    target.ll_shopCart = Utils.castView(view, R.id.ll_shopCart, "field 'll_shopCart'", TextView.class);
    viewLlShopCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my, "field 'rl_my' and method 'onClick'");
    target.rl_my = Utils.castView(view, R.id.rl_my, "field 'rl_my'", TextView.class);
    viewRlMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_loc, "field 'rlLoc' and method 'onClick'");
    target.rlLoc = Utils.castView(view, R.id.rl_loc, "field 'rlLoc'", RelativeLayout.class);
    viewRlLoc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_loc_list, "field 'rl_loc_list' and method 'onClick'");
    target.rl_loc_list = Utils.castView(view, R.id.rl_loc_list, "field 'rl_loc_list'", RelativeLayout.class);
    viewRlLocList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_iv_back, "field 'titleBarIvBack' and method 'onClick'");
    target.titleBarIvBack = Utils.castView(view, R.id.title_bar_iv_back, "field 'titleBarIvBack'", ImageView.class);
    viewTitleBarIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleBarRightTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_right_title, "field 'titleBarRightTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScavengingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind fails on the check above instead of nulling the fields a
    // second time.
    this.target = null;

    // Activity code that runs after unbind finds these fields null.
    target.common_title = null;
    target.ivScan = null;
    target.ivLocIcon = null;
    target.tvLocName = null;
    target.tvLocAddress = null;
    target.ll_scan_into = null;
    target.ivScanIcon = null;
    target.ivPayIcon = null;
    target.ll_shopCart = null;
    target.rl_my = null;
    target.rlLoc = null;
    target.rl_loc_list = null;
    target.titleBarIvBack = null;
    target.titleBarRightTitle = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    viewLlScanInto.setOnClickListener(null);
    viewLlScanInto = null;
    viewLlShopCart.setOnClickListener(null);
    viewLlShopCart = null;
    viewRlMy.setOnClickListener(null);
    viewRlMy = null;
    viewRlLoc.setOnClickListener(null);
    viewRlLoc = null;
    viewRlLocList.setOnClickListener(null);
    viewRlLocList = null;
    viewTitleBarIvBack.setOnClickListener(null);
    viewTitleBarIvBack = null;
  }
}
