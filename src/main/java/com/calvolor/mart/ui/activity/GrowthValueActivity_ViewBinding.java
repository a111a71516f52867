/*
 * Attaches the growth screen's two text views, back icon and list to the activity's fields, and
 * sends back-icon clicks to the activity's no-argument onViewClicked(). unbind() clears the fields
 * and the listener, and may run only once.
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

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.calvolor.mart.R;

public class GrowthValueActivity_ViewBinding implements Unbinder {
  private GrowthValueActivity target;

  /**
   * Holds the back icon so unbind() can detach its listener after the activity's field is nulled.
   */
  private View view2131689675;

  @UiThread
  public GrowthValueActivity_ViewBinding(GrowthValueActivity target) {
    // Looks views up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrowthValueActivity_ViewBinding(final GrowthValueActivity target, View source) {
    this.target = target;

    View view;
    target.growth = Utils.findRequiredViewAsType(source, R.id.growth, "field 'growth'", TextView.class);
    target.growthValue = Utils.findRequiredViewAsType(source, R.id.growth_value, "field 'growthValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_bar_iv_back, "field 'titleBarIvBack' and method 'onViewClicked'");
    target.titleBarIvBack = Utils.castView(view, R.id.title_bar_iv_back, "field 'titleBarIvBack'", ImageView.class);
    view2131689675 = view;
    // Debounced, so a quick double tap finishes the activity through a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.growthValueRecyclerView = Utils.findRequiredViewAsType(source, R.id.growth_value_recyclerView, "field 'growthValueRecyclerView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrowthValueActivity target = this.target;
    // A second unbind() throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.growth = null;
    target.growthValue = null;
    target.titleBarIvBack = null;
    target.growthValueRecyclerView = null;

    view2131689675.setOnClickListener(null);
    view2131689675 = null;
  }
}
