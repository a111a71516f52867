/*
 * Binds MemberCenterActivity's back arrow, points label, member-center icon, value text, growth
 * row, right-hand text and BridgeWebView into its fields. Clicks on the back arrow, the points
 * label and the growth row all go to onViewClicked with the clicked view. Those three clickables
 * are kept here so unbind can remove their listeners once the fields are nulled.
 */
package com.calvolor.mart.ui.activity;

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
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class MemberCenterActivity_ViewBinding implements Unbinder {
  private MemberCenterActivity target;

  private View viewTitleBarIvBack;

  private View viewTitleBarTvPoints;

  private View viewRlEnterGrowth;

  @UiThread
  public MemberCenterActivity_ViewBinding(MemberCenterActivity target) {
    // The decor view is the whole window, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberCenterActivity_ViewBinding(final MemberCenterActivity target, View source) {
    this.target = target;

    View view;
    // One lookup feeds both the field and the listener, and castView checks that the view is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.title_bar_iv_back, "field 'titleBarIvBack' and method 'onViewClicked'");
    target.titleBarIvBack = Utils.castView(view, R.id.title_bar_iv_back, "field 'titleBarIvBack'", ImageView.class);
    viewTitleBarIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The points label is clickable as well and shares onViewClicked, so the activity has to
    // branch on the view's id.
    view = Utils.findRequiredView(source, R.id.title_bar_tv_points, "field 'titleBarTvPoints' and method 'onViewClicked'");
    target.titleBarTvPoints = Utils.castView(view, R.id.title_bar_tv_points, "field 'titleBarTvPoints'", TextView.class);
    viewTitleBarTvPoints = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The member-center icon and the value text get fields only and have no click handling.
    target.ivEnterMemberCenter = Utils.findRequiredViewAsType(source, R.id.iv_enterMemberCenter, "field 'ivEnterMemberCenter'", ImageView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_enterGrowth, "field 'rlEnterGrowth' and method 'onViewClicked'");
    // The growth row must be a RelativeLayout in the layout, or the cast throws.
    target.rlEnterGrowth = Utils.castView(view, R.id.rl_enterGrowth, "field 'rlEnterGrowth'", RelativeLayout.class);
    viewRlEnterGrowth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // The web view must be the jsbridge BridgeWebView class for show_web.
    target.showWeb = Utils.findRequiredViewAsType(source, R.id.show_web, "field 'showWeb'", BridgeWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberCenterActivity target = this.target;
    // Nulling target first makes any repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarIvBack = null;
    target.titleBarTvPoints = null;
    target.ivEnterMemberCenter = null;
    target.tvValue = null;
    target.rlEnterGrowth = null;
    target.tvRight = null;
    target.showWeb = null;

    // Each saved reference is used to remove its listener after the activity's fields have been
    // cleared.
    viewTitleBarIvBack.setOnClickListener(null);
    viewTitleBarIvBack = null;
    viewTitleBarTvPoints.setOnClickListener(null);
    viewTitleBarTvPoints = null;
    viewRlEnterGrowth.setOnClickListener(null);
    viewRlEnterGrowth = null;
  }
}
