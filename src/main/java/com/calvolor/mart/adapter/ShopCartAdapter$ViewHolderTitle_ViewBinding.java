/*
 * Connects the header text view to the title field of a ShopCartAdapter.ViewHolderTitle and
 * removes it on unbind, with the same one-time target guard as the other row bindings.
 */
package com.calvolor.mart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.mart.R;

public class ShopCartAdapter$ViewHolderTitle_ViewBinding implements Unbinder {
  private ShopCartAdapter.ViewHolderTitle target;

  @UiThread
  public ShopCartAdapter$ViewHolderTitle_ViewBinding(ShopCartAdapter.ViewHolderTitle target,
      View source) {
    this.target = target;

    // The cast to TextView means the view with this id must be a TextView or a subclass, or the
    // constructor throws.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_item_title_name, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartAdapter.ViewHolderTitle target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
