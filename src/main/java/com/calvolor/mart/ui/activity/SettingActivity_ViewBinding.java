/*
 * Binds SettingActivity's navigation bar, version label, logout button, about row and cache row.
 * Four clickable views (the back arrow, the logout button, the about item and the cache row) call
 * onClick(View). The right-hand title calls update(View) instead, so changing one of these means
 * changing the matching target method. Each clickable view is fetched untyped, cast into the
 * activity field, stored here and given a listener. unbind later nulls all nine activity fields
 * and then clears the five listeners.
 */
package com.calvolor.mart.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.mart.R;
import com.calvolor.mart.widget.custom.ItemTextView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * The five View fields match the five listeners set below and exist only so unbind can detach
   * them.
   */
  private View viewNavigationBarIvBack;

  private View viewBtLogoutButton;

  private View viewNavigationBarRightTitle;

  private View viewItvAbout;

  private View viewRlCache;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the decor view as the root, so lookups span the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.navigation_bar_iv_back, "field 'mNavigationBarIvBack' and method 'onClick'");
    target.mNavigationBarIvBack = Utils.castView(view, R.id.navigation_bar_iv_back, "field 'mNavigationBarIvBack'", ImageView.class);
    viewNavigationBarIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.navigation_bar_tv_title, "field 'title'", TextView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.tv_setting_version, "field 'version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_logout_button, "field 'mBtLogoutButton' and method 'onClick'");
    target.mBtLogoutButton = Utils.castView(view, R.id.bt_logout_button, "field 'mBtLogoutButton'", Button.class);
    viewBtLogoutButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the only view here that is routed to update rather than onClick.
    view = Utils.findRequiredView(source, R.id.navigation_bar_right_title, "field 'mNavigationBarRightTitle' and method 'update'");
    target.mNavigationBarRightTitle = Utils.castView(view, R.id.navigation_bar_right_title, "field 'mNavigationBarRightTitle'", TextView.class);
    viewNavigationBarRightTitle = view;
    // Each tap is wrapped in Butter Knife's debouncing listener, which ignores a click arriving
    // before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itv_about, "field 'mItvAbout' and method 'onClick'");
    target.mItvAbout = Utils.castView(view, R.id.itv_about, "field 'mItvAbout'", ItemTextView.class);
    viewItvAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cache text and the delete icon are bound as fields only; no listener is attached to
    // either of them.
    target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mTvCache'", TextView.class);
    target.mIvDeleteCache = Utils.findRequiredViewAsType(source, R.id.iv_delete_cache, "field 'mIvDeleteCache'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_cache, "field 'mRlCache' and method 'onClick'");
    target.mRlCache = Utils.castView(view, R.id.rl_cache, "field 'mRlCache'", RelativeLayout.class);
    viewRlCache = view;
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
    SettingActivity target = this.target;
    // target doubles as the bound flag. It is nulled first, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBarIvBack = null;
    target.title = null;
    target.version = null;
    target.mBtLogoutButton = null;
    target.mNavigationBarRightTitle = null;
    target.mItvAbout = null;
    target.mTvCache = null;
    target.mIvDeleteCache = null;
    target.mRlCache = null;

    // Listeners are cleared after the fields. The View references here stay valid because only the
    // activity's fields were nulled.
    viewNavigationBarIvBack.setOnClickListener(null);
    viewNavigationBarIvBack = null;
    viewBtLogoutButton.setOnClickListener(null);
    viewBtLogoutButton = null;
    viewNavigationBarRightTitle.setOnClickListener(null);
    viewNavigationBarRightTitle = null;
    viewItvAbout.setOnClickListener(null);
    viewItvAbout = null;
    viewRlCache.setOnClickListener(null);
    viewRlCache = null;
  }
}
