/*
 * Binds WebViewActivity's navigation bar layout, title text, bridge web view and back arrow, and
 * sends back-arrow taps to onClick(View). Only the back arrow has a listener, so it is the one
 * view this binding keeps for itself. unbind nulls the four activity fields, then detaches that
 * listener, and throws if the binding was already cleared.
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

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View viewNavigationBarIvBack;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // The decor view is the lookup root, so the ids are found anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'mNavigationBar'", RelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.navigation_bar_tv_title, "field 'mTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.bwv_webview, "field 'webView'", BridgeWebView.class);
    // Fetched untyped first because the same view is both cast into the activity field and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.navigation_bar_iv_back, "field 'mNavigationBarIvBack' and method 'onClick'");
    target.mNavigationBarIvBack = Utils.castView(view, R.id.navigation_bar_iv_back, "field 'mNavigationBarIvBack'", ImageView.class);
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
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mTitle = null;
    target.webView = null;
    target.mNavigationBarIvBack = null;

    viewNavigationBarIvBack.setOnClickListener(null);
    viewNavigationBarIvBack = null;
  }
}
