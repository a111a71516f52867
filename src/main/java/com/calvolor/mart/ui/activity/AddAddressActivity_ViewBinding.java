/*
 * Binds each annotated field of AddAddressActivity to its view, looked up by ID under a root view
 * and cast to the field's type, and routes clicks on the back, address, save and delete views to
 * the activity's onClick. The four clickable views are also kept in this object's own fields.
 * unbind nulls every bound field, then removes the click listeners through those kept references,
 * and may run only once.
 */
package com.calvolor.mart.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.mart.R;
import com.calvolor.mart.widget.custom.InputView;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  private View view2131689688;

  private View view2131689689;

  private View view2131689686;

  private View view2131690329;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Uses the window's decor view as the root, so lookups cover the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, for the error raised when the ID is
    // not found under the root.
    view = Utils.findRequiredView(source, R.id.navigation_bar_iv_back, "field 'mNavigationBarIvBack' and method 'onClick'");
    target.mNavigationBarIvBack = Utils.castView(view, R.id.navigation_bar_iv_back, "field 'mNavigationBarIvBack'", ImageView.class);
    // Kept here because unbind clears the activity's field before it removes this listener.
    view2131690329 = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still pending,
    // so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in a single call.
    target.mNavigationBarTvTitle = Utils.findRequiredViewAsType(source, R.id.navigation_bar_tv_title, "field 'mNavigationBarTvTitle'", TextView.class);
    target.mNavigationBarRightTitle = Utils.findRequiredViewAsType(source, R.id.navigation_bar_right_title, "field 'mNavigationBarRightTitle'", TextView.class);
    target.mItContactName = Utils.findRequiredViewAsType(source, R.id.it_contact_name, "field 'mItContactName'", InputView.class);
    // No cast is needed: this divider is stored as a plain View.
    target.mVLine = Utils.findRequiredView(source, R.id.v_line, "field 'mVLine'");
    target.mItContactTel = Utils.findRequiredViewAsType(source, R.id.it_contact_tel, "field 'mItContactTel'", InputView.class);
    view = Utils.findRequiredView(source, R.id.it_address, "field 'mItAddress' and method 'onClick'");
    target.mItAddress = Utils.castView(view, R.id.it_address, "field 'mItAddress'", InputView.class);
    view2131689686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mItContactDetailAddress = Utils.findRequiredViewAsType(source, R.id.it_contact_detail_address, "field 'mItContactDetailAddress'", InputView.class);
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'mBtSave' and method 'onClick'");
    target.mBtSave = Utils.castView(view, R.id.bt_save, "field 'mBtSave'", Button.class);
    view2131689688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_delete, "field 'mBtDelete' and method 'onClick'");
    target.mBtDelete = Utils.castView(view, R.id.bt_delete, "field 'mBtDelete'", Button.class);
    view2131689689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'mRbMan'", RadioButton.class);
    target.mRbWoman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'mRbWoman'", RadioButton.class);
    target.mRgSelectedSex = Utils.findRequiredViewAsType(source, R.id.rg_selected_sex, "field 'mRgSelectedSex'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBarIvBack = null;
    target.mNavigationBarTvTitle = null;
    target.mNavigationBarRightTitle = null;
    target.mItContactName = null;
    target.mVLine = null;
    target.mItContactTel = null;
    target.mItAddress = null;
    target.mItContactDetailAddress = null;
    target.mBtSave = null;
    target.mBtDelete = null;
    target.mRbMan = null;
    target.mRbWoman = null;
    target.mRgSelectedSex = null;

    // Listeners are removed last, through the kept view references, because the activity's fields
    // were nulled above.
    view2131690329.setOnClickListener(null);
    view2131690329 = null;
    view2131689686.setOnClickListener(null);
    view2131689686 = null;
    view2131689688.setOnClickListener(null);
    view2131689688 = null;
    view2131689689.setOnClickListener(null);
    view2131689689 = null;
  }
}
