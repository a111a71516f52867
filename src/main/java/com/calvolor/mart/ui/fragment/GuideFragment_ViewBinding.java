/*
 * Binds GuideFragment's web view and title bar from the inflated view and clears them again on
 * unbind. The constructor fills both fields and throws when either id is missing or has the wrong
 * type, and unbind nulls them and may run only once.
 */
package com.calvolor.mart.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.mart.R;
import com.calvolor.mart.widget.ScrollBridgeWebView;

public class GuideFragment_ViewBinding implements Unbinder {
  private GuideFragment target;

  @UiThread
  public GuideFragment_ViewBinding(GuideFragment target, View source) {
    this.target = target;

    target.mSbwWebView = Utils.findRequiredViewAsType(source, R.id.sbw_webview, "field 'mSbwWebView'", ScrollBridgeWebView.class);
    target.mRlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_tool, "field 'mRlTitleBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideFragment target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSbwWebView = null;
    target.mRlTitleBar = null;
  }
}
