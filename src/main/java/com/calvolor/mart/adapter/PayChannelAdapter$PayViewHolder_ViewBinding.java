/*
 * Connects a PayChannelAdapter.PayViewHolder to its checkbox, icon, name, description and divider
 * views, and releases them on unbind. Four of the views are checked against their widget type. The
 * divider is taken as a plain View. After unbind clears the target, a second unbind throws
 * IllegalStateException.
 */
package com.calvolor.mart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.mart.R;

public class PayChannelAdapter$PayViewHolder_ViewBinding implements Unbinder {
  private PayChannelAdapter.PayViewHolder target;

  @UiThread
  public PayChannelAdapter$PayViewHolder_ViewBinding(PayChannelAdapter.PayViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when pay_channel_item lacks the id or holds a
    // different widget type.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'mCheckBox'", CheckBox.class);
    target.mIvPayIcon = Utils.findRequiredViewAsType(source, R.id.iv_pay_icon, "field 'mIvPayIcon'", ImageView.class);
    target.mTvPayName = Utils.findRequiredViewAsType(source, R.id.tv_pay_name, "field 'mTvPayName'", TextView.class);
    target.mTvPayDesc = Utils.findRequiredViewAsType(source, R.id.tv_pay_desc, "field 'mTvPayDesc'", TextView.class);
    // findRequiredView does no type check, which is enough because mVLine is declared as a plain
    // View.
    target.mVLine = Utils.findRequiredView(source, R.id.v_line, "field 'mVLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PayChannelAdapter.PayViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields marks this binding as spent, so a later unbind
    // fails at the check above.
    this.target = null;

    target.mCheckBox = null;
    target.mIvPayIcon = null;
    target.mTvPayName = null;
    target.mTvPayDesc = null;
    target.mVLine = null;
  }
}
