/*
 * Binds GuideActivity's back arrow, title and ScrollBridgeWebView into the activity's fields and
 * sends back-arrow clicks to onClick. The back arrow is also kept here so unbind can detach its
 * listener after the fields are nulled. unbind may run only once.
 */
package com.calvolor.mart.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.mart.R;
import com.calvolor.mart.widget.ScrollBridgeWebView;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View viewNavigationBarIvBack;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // The decor view covers the whole window, so setContentView must have run before this binding
    // is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a failed lookup reports which
    // binding broke.
    view = Utils.findRequiredView(source, R.id.navigation_bar_iv_back, "field 'mNavigationBarIvBack' and method 'onClick'");
    target.mNavigationBarIvBack = Utils.castView(view, R.id.navigation_bar_iv_back, "field 'mNavigationBarIvBack'", ImageView.class);
    viewNavigationBarIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNavigationBarTvTitle = Utils.findRequiredViewAsType(source, R.id.navigation_bar_tv_title, "field 'mNavigationBarTvTitle'", TextView.class);
    // The web view is looked up with its exact class, so the layout must use ScrollBridgeWebView
    // for sbw_webview.
    target.mSbwWebView = Utils.findRequiredViewAsType(source, R.id.sbw_webview, "field 'mSbwWebView'", ScrollBridgeWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBarIvBack = null;
    target.mNavigationBarTvTitle = null;
    target.mSbwWebView = null;

    // The saved reference lets the listener be removed even though the activity's field is already
    // null.
    viewNavigationBarIvBack.setOnClickListener(null);
    viewNavigationBarIvBack = null;
  }
}
