/*
 * Binds the single tip text view of a cart tip row into a ShopCartAdapter.ViewHolderTip and clears
 * it on unbind. A missing tv_shop_cart_tip id throws from the constructor.
 */
package com.calvolor.mart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.mart.R;

public class ShopCartAdapter$ViewHolderTip_ViewBinding implements Unbinder {
  private ShopCartAdapter.ViewHolderTip target;

  @UiThread
  public ShopCartAdapter$ViewHolderTip_ViewBinding(ShopCartAdapter.ViewHolderTip target,
      View source) {
    this.target = target;

    target.tvShopCartTip = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_tip, "field 'tvShopCartTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartAdapter.ViewHolderTip target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShopCartTip = null;
  }
}
