/*
 * Connects the seven view fields of a CouponListAdapter.ViewHolderFinish to the views under a
 * row's root view, and releases them on unbind. Each lookup is by resource id and is cast to the
 * field's declared class. Unbind nulls the target first, so a second call is rejected.
 */
package com.calvolor.mart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.mart.R;

public class CouponListAdapter$ViewHolderFinish_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind, which marks the bindings as cleared.
   */
  private CouponListAdapter.ViewHolderFinish target;

  @UiThread
  public CouponListAdapter$ViewHolderFinish_ViewBinding(CouponListAdapter.ViewHolderFinish target, View source) {
    this.target = target;

    // The lookup throws if the id is missing under source or has the wrong view class; the quoted
    // field name appears in that message.
    target.rl_coupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rl_coupon'", LinearLayout.class);
    target.tv_limitAmount = Utils.findRequiredViewAsType(source, R.id.tv_limitAmount, "field 'tv_limitAmount'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_offsetAmount = Utils.findRequiredViewAsType(source, R.id.tv_offsetAmount, "field 'tv_offsetAmount'", TextView.class);
    target.tv_couponName = Utils.findRequiredViewAsType(source, R.id.tv_couponName, "field 'tv_couponName'", TextView.class);
    target.tv_couponDescribe = Utils.findRequiredViewAsType(source, R.id.tv_couponDescribe, "field 'tv_couponDescribe'", TextView.class);
    target.tv_vaildDate = Utils.findRequiredViewAsType(source, R.id.tv_vaildDate, "field 'tv_vaildDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListAdapter.ViewHolderFinish target = this.target;
    // Clearing target before nulling the fields makes any later unbind throw
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_coupon = null;
    target.tv_limitAmount = null;
    target.tv_unit = null;
    target.tv_offsetAmount = null;
    target.tv_couponName = null;
    target.tv_couponDescribe = null;
    target.tv_vaildDate = null;
  }
}
