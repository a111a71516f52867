/*
 * Binds a LocationSearchActivity's keyword input, clear icon and result list from a root view,
 * sending taps on the clear icon and the cancel text to the activity's onViewClicked through
 * debounced listeners. The two clickable views are kept here so unbind can detach them. unbind may
 * be called once; it nulls the activity's fields and removes both listeners.
 */
package com.calvolor.mart.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.mart.R;

public class LocationSearchActivity_ViewBinding implements Unbinder {
  private LocationSearchActivity target;

  private View view2131689784;

  private View view2131689782;

  @UiThread
  public LocationSearchActivity_ViewBinding(LocationSearchActivity target) {
    // Searches from the window's decor view, which holds all of the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationSearchActivity_ViewBinding(final LocationSearchActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of another type throws here, naming the field in the message.
    target.keyWordInput = Utils.findRequiredViewAsType(source, R.id.tv_tool_location_search, "field 'keyWordInput'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_x, "field 'x' and method 'onViewClicked'");
    target.x = Utils.castView(view, R.id.iv_x, "field 'x'", ImageView.class);
    view2131689784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchList = Utils.findRequiredViewAsType(source, R.id.lv_location_search_list, "field 'searchList'", ListView.class);
    // The cancel text has only a click binding, so no activity field gets it; this object holds
    // the only reference.
    view = Utils.findRequiredView(source, R.id.tv_tool_cancel, "method 'onViewClicked'");
    view2131689782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationSearchActivity target = this.target;
    // Guards against a second unbind, which would otherwise act on a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyWordInput = null;
    target.x = null;
    target.searchList = null;

    // Both listeners are removed so the views keep no reference back to the activity.
    view2131689784.setOnClickListener(null);
    view2131689784 = null;
    view2131689782.setOnClickListener(null);
    view2131689782 = null;
  }
}
