/*
 * Connects ChoiceCouponActivity's annotated fields to the views under a root view. Clicks on the
 * back arrow, bind button and not-use button all go to onViewClicked with the clicked view, so its
 * switch on id can tell them apart. The three clickable views are also kept in their own fields,
 * because unbind nulls the activity's fields first and still has to detach each listener. Every
 * view is looked up when the binding is constructed, so it must follow setContentView, and unbind
 * may run only once.
 */
package com.calvolor.mart.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.calvolor.mart.R;

public class ChoiceCouponActivity_ViewBinding implements Unbinder {
  private ChoiceCouponActivity target;

  private View view2131690329;

  private View view2131689705;

  private View view2131689711;

  @UiThread
  public ChoiceCouponActivity_ViewBinding(ChoiceCouponActivity target) {
    // Uses the whole window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceCouponActivity_ViewBinding(final ChoiceCouponActivity target, View source) {
    this.target = target;

    View view;
    // Finding and casting in two steps lets one view serve as both the field and the listener's
    // owner. A missing id or a wrong type throws, with the description naming the field.
    view = Utils.findRequiredView(source, R.id.navigation_bar_iv_back, "field 'navigationBarIvBack' and method 'onViewClicked'");
    target.navigationBarIvBack = Utils.castView(view, R.id.navigation_bar_iv_back, "field 'navigationBarIvBack'", ImageView.class);
    view2131690329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, which onViewClicked needs in order to branch on its id.
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one call and are not kept by the binding.
    target.navigationBarTvTitle = Utils.findRequiredViewAsType(source, R.id.navigation_bar_tv_title, "field 'navigationBarTvTitle'", TextView.class);
    target.navigationBarRightTitle = Utils.findRequiredViewAsType(source, R.id.navigation_bar_right_title, "field 'navigationBarRightTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btn_bind' and method 'onViewClicked'");
    target.btn_bind = Utils.castView(view, R.id.btn_bind, "field 'btn_bind'", Button.class);
    view2131689705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCouponCode = Utils.findRequiredViewAsType(source, R.id.et_couponCode, "field 'etCouponCode'", EditText.class);
    // The radio group's change listener is attached by the activity in initView, not here.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.rbCanUsed = Utils.findRequiredViewAsType(source, R.id.rb_can_used, "field 'rbCanUsed'", RadioButton.class);
    target.rbCanNotUsed = Utils.findRequiredViewAsType(source, R.id.rb_can_not_used, "field 'rbCanNotUsed'", RadioButton.class);
    // This must be an LRecyclerView, because the activity calls its refresh header and
    // refreshComplete methods.
    target.lvCouponList = Utils.findRequiredViewAsType(source, R.id.lv_coupon_list, "field 'lvCouponList'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_notUse, "field 'btn_notUse' and method 'onViewClicked'");
    target.btn_notUse = Utils.castView(view, R.id.btn_notUse, "field 'btn_notUse'", Button.class);
    view2131689711 = view;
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
    ChoiceCouponActivity target = this.target;
    // Throws if unbind is called twice; clearing target first marks the binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBarIvBack = null;
    target.navigationBarTvTitle = null;
    target.navigationBarRightTitle = null;
    target.btn_bind = null;
    target.etCouponCode = null;
    target.radioGroup = null;
    target.rbCanUsed = null;
    target.rbCanNotUsed = null;
    target.lvCouponList = null;
    target.btn_notUse = null;

    // Listeners are cleared through the saved views, since the activity's fields for these buttons
    // were nulled above.
    view2131690329.setOnClickListener(null);
    view2131690329 = null;
    view2131689705.setOnClickListener(null);
    view2131689705 = null;
    view2131689711.setOnClickListener(null);
    view2131689711 = null;
  }
}
