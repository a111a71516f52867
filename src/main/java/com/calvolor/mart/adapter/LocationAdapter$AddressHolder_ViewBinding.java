/*
 * Fills the @BindView fields of a LocationAdapter.AddressHolder from an item view and clears them
 * again. The constructor looks up each id under source with ButterKnife's Utils, whose required
 * lookups fail with an exception naming the field from the description string when a view is
 * missing or of the wrong type. unbind nulls every field it set and must run at most once, because
 * a second call finds target already null and throws IllegalStateException.
 */
package com.calvolor.mart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.mart.R;
import com.calvolor.mart.widget.custom.SwipeMenuView;

public class LocationAdapter$AddressHolder_ViewBinding implements Unbinder {
  private LocationAdapter.AddressHolder target;

  @UiThread
  public LocationAdapter$AddressHolder_ViewBinding(LocationAdapter.AddressHolder target,
      View source) {
    this.target = target;

    target.mTvNameAndPhone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'mTvNameAndPhone'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mBtnDekete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'mBtnDekete'", Button.class);
    target.mIvAddressEdit = Utils.findRequiredViewAsType(source, R.id.iv_address_edit, "field 'mIvAddressEdit'", ImageView.class);
    target.divider = Utils.findRequiredView(source, R.id.v_divider_red, "field 'divider'");
    target.contentView = Utils.findRequiredView(source, R.id.swipe_content, "field 'contentView'");
    target.swipeMenuView = Utils.findRequiredViewAsType(source, R.id.smv_layout, "field 'swipeMenuView'", SwipeMenuView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationAdapter.AddressHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that the check above rejects any later call.
    this.target = null;

    target.mTvNameAndPhone = null;
    target.mTvAddress = null;
    target.mBtnDekete = null;
    target.mIvAddressEdit = null;
    target.divider = null;
    target.contentView = null;
    target.swipeMenuView = null;
  }
}
