/*
 * Connects OrderStatusFragment to its layout: the constructor finds the status list by id and
 * stores it in the fragment's field, and unbind clears that field so the fragment no longer holds
 * the view.
 */
package com.calvolor.mart.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.mart.R;

public class OrderStatusFragment_ViewBinding implements Unbinder {

  private OrderStatusFragment target;

  @UiThread
  public OrderStatusFragment_ViewBinding(OrderStatusFragment target, View source) {
    this.target = target;

    target.orderStatusRecyclerView = Utils
        .findRequiredViewAsType(source, R.id.orderStatus_recyclerView,
            "field 'orderStatusRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderStatusFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.orderStatusRecyclerView = null;
  }
}
