/*
 * Binds ScanLocActivity's title-bar views from a root view into the activity's fields and sends
 * clicks on the back image to onViewClicked. unbind undoes both steps. The one-argument
 * constructor uses the window's decor view as the root.
 */
package com.calvolor.mart.ui.scavenging;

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

public class ScanLocActivity_ViewBinding implements Unbinder {
  private ScanLocActivity target;

  /**
   * Holds the back image so that unbind can remove the click listener attached here.
   */
  private View view2131689675;

  @UiThread
  public ScanLocActivity_ViewBinding(ScanLocActivity target) {
    // The decor view spans the whole window, so every lookup below searches the activity's full
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanLocActivity_ViewBinding(final ScanLocActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_bar_iv_back, "field 'titleBarIvBack' and method 'onViewClicked'");
    target.titleBarIvBack = Utils.castView(view, R.id.title_bar_iv_back, "field 'titleBarIvBack'", ImageView.class);
    view2131689675 = view;
    // The debouncing listener ignores a rapid repeat click that arrives before the previous click
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_tv_title, "field 'titleBarTvTitle'", TextView.class);
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", RelativeLayout.class);
    target.titleBarDivider = Utils.findRequiredView(source, R.id.title_bar_divider, "field 'titleBarDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanLocActivity target = this.target;
    // The first unbind clears target, so a second call throws here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarIvBack = null;
    target.titleBarTvTitle = null;
    target.titleBarLayout = null;
    target.titleBarDivider = null;

    view2131689675.setOnClickListener(null);
    view2131689675 = null;
  }
}
