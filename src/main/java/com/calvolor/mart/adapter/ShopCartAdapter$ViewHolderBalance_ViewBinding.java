/*
 * Looks up each view of a cart balance row in the given source view and stores it in the matching
 * field of a ShopCartAdapter.ViewHolderBalance, then clears those fields again in unbind. The
 * constructor does every lookup at once, so a missing id or a view of the wrong class fails while
 * the holder is being built, not at first use. The holder kept in target is the only state, and it
 * allows one unbind after construction.
 */
package com.calvolor.mart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.mart.R;

public class ShopCartAdapter$ViewHolderBalance_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind, which is how a repeated unbind is
   * detected.
   */
  private ShopCartAdapter.ViewHolderBalance target;

  @UiThread
  public ShopCartAdapter$ViewHolderBalance_ViewBinding(ShopCartAdapter.ViewHolderBalance target,
      View source) {
    this.target = target;

    target.btSettlement = Utils.findRequiredViewAsType(source, R.id.bt_settlement, "field 'btSettlement'", Button.class);
    target.vDividerBottom = Utils.findRequiredView(source, R.id.v_divider_bottom, "field 'vDividerBottom'");
    target.rbShopCartItem = Utils.findRequiredViewAsType(source, R.id.rb_shop_cart_item, "field 'rbShopCartItem'", CheckBox.class);
    target.llShopCartItemCheck = Utils.findRequiredViewAsType(source, R.id.ll_shop_cart_item_check, "field 'llShopCartItemCheck'", LinearLayout.class);
    target.tvShopCartRealTotal = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_real_total, "field 'tvShopCartRealTotal'", TextView.class);
    target.tvShopCartRealTotalText = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_real_total_text, "field 'tvShopCartRealTotalText'", TextView.class);
    target.tvShopCartTotal = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_total, "field 'tvShopCartTotal'", TextView.class);
    target.tvShopCartDiscount = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_discount, "field 'tvShopCartDiscount'", TextView.class);
    target.llShopCarPriceLayout = Utils.findRequiredViewAsType(source, R.id.ll_shop_car_price_layout, "field 'llShopCarPriceLayout'", LinearLayout.class);
    // The field named for a bottom bar is filled from the rl_shop_cart_balance id, so the layout
    // must carry that id as a RelativeLayout.
    target.rlShopCarBottom = Utils.findRequiredViewAsType(source, R.id.rl_shop_cart_balance, "field 'rlShopCarBottom'", RelativeLayout.class);
  }

  /**
   * CallSuper means any override must call this method so the holder's fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShopCartAdapter.ViewHolderBalance target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a second call finds null and throws instead of running again.
    this.target = null;

    target.btSettlement = null;
    target.vDividerBottom = null;
    target.rbShopCartItem = null;
    target.llShopCartItemCheck = null;
    target.tvShopCartRealTotal = null;
    target.tvShopCartRealTotalText = null;
    target.tvShopCartTotal = null;
    target.tvShopCartDiscount = null;
    target.llShopCarPriceLayout = null;
    target.rlShopCarBottom = null;
  }
}
