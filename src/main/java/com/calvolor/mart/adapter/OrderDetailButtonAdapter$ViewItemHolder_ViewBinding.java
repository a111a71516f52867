/*
 * Connects a ViewItemHolder to its inflated row: the constructor looks up the required Button by
 * id and stores it in the holder's field, and unbind releases it.
 */
package com.calvolor.mart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.mart.R;

public class OrderDetailButtonAdapter$ViewItemHolder_ViewBinding implements Unbinder {
  private OrderDetailButtonAdapter.ViewItemHolder target;

  @UiThread
  public OrderDetailButtonAdapter$ViewItemHolder_ViewBinding(OrderDetailButtonAdapter.ViewItemHolder target,
      View source) {
    this.target = target;

    target.btn_handleOrder = Utils.findRequiredViewAsType(source, R.id.btn_handleOrder, "field 'btn_handleOrder'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailButtonAdapter.ViewItemHolder target = this.target;
    // Because the target is dropped first, a second unbind call fails with this exception instead
    // of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_handleOrder = null;
  }
}
