/*
 * Binds the three text views of an OrderStatusAdapter.ViewHolderBottom to views found under its
 * item view, and clears them again. The constructor looks up each view by id and checks its type.
 * unbind sets the holder's fields back to null. Because the first unbind drops the target
 * reference, a second call fails.
 */
package com.calvolor.mart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.mart.R;

public class OrderStatusAdapter$ViewHolderBottom_ViewBinding implements Unbinder {
  private OrderStatusAdapter.ViewHolderBottom target;

  @UiThread
  public OrderStatusAdapter$ViewHolderBottom_ViewBinding(OrderStatusAdapter.ViewHolderBottom target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws an error naming the field when the id is missing
    // under source or the view is not a TextView.
    target.tv_orderStatus = Utils.findRequiredViewAsType(source, R.id.tv_orderStatus, "field 'tv_orderStatus'", TextView.class);
    target.tv_orderTime = Utils.findRequiredViewAsType(source, R.id.tv_orderTime, "field 'tv_orderTime'", TextView.class);
    target.tv_statusDesc = Utils.findRequiredViewAsType(source, R.id.tv_statusDesc, "field 'tv_statusDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderStatusAdapter.ViewHolderBottom target = this.target;
    // The target is nulled on the first unbind, so a repeated unbind reaches this branch.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_orderStatus = null;
    target.tv_orderTime = null;
    target.tv_statusDesc = null;
  }
}
