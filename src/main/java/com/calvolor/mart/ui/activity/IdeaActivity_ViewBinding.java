/*
 * Binds IdeaActivity's views and click handlers for ButterKnife. The constructor looks up each
 * required view in the source view, casts it into the activity's fields and wires the back and
 * save buttons to IdeaActivity.onClick through debouncing listeners. unbind reverses this by
 * nulling the fields and detaching the listeners, and it may run only once per binding.
 */
package com.calvolor.mart.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.mart.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class IdeaActivity_ViewBinding implements Unbinder {
  private IdeaActivity target;

  /**
   * Keeps the back button view so unbind can remove its click listener.
   */
  private View view2131690329;

  /**
   * Keeps the save button view for the same reason; that button has no field in the activity, only
   * a click handler.
   */
  private View view2131689688;

  @UiThread
  public IdeaActivity_ViewBinding(IdeaActivity target) {
    // When only the activity is given, its window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdeaActivity_ViewBinding(final IdeaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is not in the layout, so a
    // layout missing one of these views fails at bind time instead of on first use.
    view = Utils.findRequiredView(source, R.id.navigation_bar_iv_back, "field 'mNavigationBarIvBack' and method 'onClick'");
    target.mNavigationBarIvBack = Utils.castView(view, R.id.navigation_bar_iv_back, "field 'mNavigationBarIvBack'", ImageView.class);
    view2131690329 = view;
    // The debouncing listener drops a second click that arrives while the first is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNavigationBarTvTitle = Utils.findRequiredViewAsType(source, R.id.navigation_bar_tv_title, "field 'mNavigationBarTvTitle'", TextView.class);
    target.mNavigationBarRightTitle = Utils.findRequiredViewAsType(source, R.id.navigation_bar_right_title, "field 'mNavigationBarRightTitle'", TextView.class);
    target.mRbCool = Utils.findRequiredViewAsType(source, R.id.rb_cool, "field 'mRbCool'", RadioButton.class);
    target.mRbNotCool = Utils.findRequiredViewAsType(source, R.id.rb_not_cool, "field 'mRbNotCool'", RadioButton.class);
    target.mRgSelectedCool = Utils.findRequiredViewAsType(source, R.id.rg_selected_cool, "field 'mRgSelectedCool'", RadioGroup.class);
    target.mTfFlowlayout = Utils.findRequiredViewAsType(source, R.id.tf_flowlayout, "field 'mTfFlowlayout'", TagFlowLayout.class);
    target.mEtFeed = Utils.findRequiredViewAsType(source, R.id.et_feed, "field 'mEtFeed'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_save, "method 'onClick'");
    view2131689688 = view;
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
    IdeaActivity target = this.target;
    // A second unbind throws here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that the guard above rejects any later call.
    this.target = null;

    target.mNavigationBarIvBack = null;
    target.mNavigationBarTvTitle = null;
    target.mNavigationBarRightTitle = null;
    target.mRbCool = null;
    target.mRbNotCool = null;
    target.mRgSelectedCool = null;
    target.mTfFlowlayout = null;
    target.mEtFeed = null;

    view2131690329.setOnClickListener(null);
    view2131690329 = null;
    view2131689688.setOnClickListener(null);
    view2131689688 = null;
  }
}
