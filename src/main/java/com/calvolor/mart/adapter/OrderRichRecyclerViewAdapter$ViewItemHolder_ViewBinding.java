/*
 * Connects an OrderRichRecyclerViewAdapter ViewItemHolder to its row by looking up the product
 * image and label text by id in the constructor; unbind nulls both fields.
 */
package com.calvolor.mart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.mart.R;

public class OrderRichRecyclerViewAdapter$ViewItemHolder_ViewBinding implements Unbinder {
  private OrderRichRecyclerViewAdapter.ViewItemHolder target;

  @UiThread
  public OrderRichRecyclerViewAdapter$ViewItemHolder_ViewBinding(OrderRichRecyclerViewAdapter.ViewItemHolder target,
      View source) {
    this.target = target;

    // A missing or wrongly typed view fails here with the quoted field name in the error.
    target.iv_product = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'iv_product'", ImageView.class);
    target.tv_give = Utils.findRequiredViewAsType(source, R.id.tv_give, "field 'tv_give'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRichRecyclerViewAdapter.ViewItemHolder target = this.target;
    // The target is nulled before the fields, so a repeated unbind throws at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_product = null;
    target.tv_give = null;
  }
}
