/*
 * Binds each view field of an order-row holder to its child view in the row layout, and unbind
 * clears those fields again. The constructor looks up every id in source and casts it to TextView
 * or RichRecyclerView. unbind may run only once per binding.
 */
package com.calvolor.mart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.mart.R;
import com.calvolor.mart.widget.RichRecyclerView;

public class AllOrdersAdapter$ViewHolderOrder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; a null value marks the bindings as already cleared.
   */
  private AllOrdersAdapter.ViewHolderOrder target;

  @UiThread
  public AllOrdersAdapter$ViewHolderOrder_ViewBinding(AllOrdersAdapter.ViewHolderOrder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class; the quoted field name is used in that error message.
    target.tv_storeName = Utils.findRequiredViewAsType(source, R.id.tv_storeName, "field 'tv_storeName'", TextView.class);
    target.tv_orderMethod = Utils.findRequiredViewAsType(source, R.id.tv_orderMethod, "field 'tv_orderMethod'", TextView.class);
    target.tv_orderStatus = Utils.findRequiredViewAsType(source, R.id.tv_orderStatus, "field 'tv_orderStatus'", TextView.class);
    target.rrv_orderSale = Utils.findRequiredViewAsType(source, R.id.rrv_orderSale, "field 'rrv_orderSale'", RichRecyclerView.class);
    target.tv_ordersNum = Utils.findRequiredViewAsType(source, R.id.tv_ordersNum, "field 'tv_ordersNum'", TextView.class);
    target.tv_orderCode = Utils.findRequiredViewAsType(source, R.id.tv_orderCode, "field 'tv_orderCode'", TextView.class);
    target.tv_orderSum = Utils.findRequiredViewAsType(source, R.id.tv_orderSum, "field 'tv_orderSum'", TextView.class);
    target.rrv_btn = Utils.findRequiredViewAsType(source, R.id.rrv_btn, "field 'rrv_btn'", RichRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllOrdersAdapter.ViewHolderOrder target = this.target;
    // A second unbind throws instead of doing nothing, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the holder's references to the row's views, so later use of these fields sees null.
    target.tv_storeName = null;
    target.tv_orderMethod = null;
    target.tv_orderStatus = null;
    target.rrv_orderSale = null;
    target.tv_ordersNum = null;
    target.tv_orderCode = null;
    target.tv_orderSum = null;
    target.rrv_btn = null;
  }
}
