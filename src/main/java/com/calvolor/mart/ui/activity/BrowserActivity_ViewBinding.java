/*
 * Binds BrowserActivity's annotated fields to views under a given root and wires the back arrow's
 * click to onViewClicked; unbind clears both again. Lookups run as soon as a binding is
 * constructed, so it must be created after setContentView. unbind may be called only once.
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

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.calvolor.mart.R;

public class BrowserActivity_ViewBinding implements Unbinder {
  private BrowserActivity target;

  private View view2131689675;

  @UiThread
  public BrowserActivity_ViewBinding(BrowserActivity target) {
    // Without an explicit root, lookups search the whole activity window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrowserActivity_ViewBinding(final BrowserActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception thrown when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.title_bar_iv_back, "field 'titleBarIvBack' and method 'onViewClicked'");
    target.titleBarIvBack = Utils.castView(view, R.id.title_bar_iv_back, "field 'titleBarIvBack'", ImageView.class);
    // The same view is kept here because unbind still needs it to detach the listener after the
    // activity's field has been nulled.
    view2131689675 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so
    // rapid taps do not call onViewClicked twice in one frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_tv_title, "field 'titleBarTvTitle'", TextView.class);
    target.titleBarRightTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_right_title, "field 'titleBarRightTitle'", TextView.class);
    target.showWeb = Utils.findRequiredViewAsType(source, R.id.show_web, "field 'showWeb'", BridgeWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowserActivity target = this.target;
    // A second unbind fails here; nulling target first marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarIvBack = null;
    target.titleBarTvTitle = null;
    target.titleBarRightTitle = null;
    target.showWeb = null;

    view2131689675.setOnClickListener(null);
    view2131689675 = null;
  }
}
