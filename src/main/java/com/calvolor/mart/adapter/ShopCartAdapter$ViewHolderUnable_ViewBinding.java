/*
 * Binds the views of the ShopCartAdapter.ViewHolderUnable cart row and clears them on unbind.
 * Compared with the goods row it finds no add or subtract button and no count text, but adds the
 * tv_list3_unable text. The llShopCartControl container is still required, so the layout must keep
 * it even without those buttons. The check box here is held in rbShopCarItem, not in
 * rbShopCartItem as in the gift and goods rows.
 */
package com.calvolor.mart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.mart.R;

public class ShopCartAdapter$ViewHolderUnable_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private ShopCartAdapter.ViewHolderUnable target;

  @UiThread
  public ShopCartAdapter$ViewHolderUnable_ViewBinding(ShopCartAdapter.ViewHolderUnable target,
      View source) {
    this.target = target;

    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    // Bound to the shop_car ids, matching the goods row rather than the gift and balance rows.
    target.rbShopCarItem = Utils.findRequiredViewAsType(source, R.id.rb_shop_car_item, "field 'rbShopCarItem'", CheckBox.class);
    target.llShopCarItemCheck = Utils.findRequiredViewAsType(source, R.id.ll_shop_car_item_check, "field 'llShopCarItemCheck'", LinearLayout.class);
    target.ivList3 = Utils.findRequiredViewAsType(source, R.id.iv_list3, "field 'ivList3'", ImageView.class);
    target.tvList3Unable = Utils.findRequiredViewAsType(source, R.id.tv_list3_unable, "field 'tvList3Unable'", TextView.class);
    target.rlListImage = Utils.findRequiredViewAsType(source, R.id.rl_list_image, "field 'rlListImage'", RelativeLayout.class);
    target.tvList3Price = Utils.findRequiredViewAsType(source, R.id.tv_list3_price, "field 'tvList3Price'", TextView.class);
    target.tvList3Deprecated = Utils.findRequiredViewAsType(source, R.id.tv_list3_deprecated, "field 'tvList3Deprecated'", TextView.class);
    target.llShopCartControl = Utils.findRequiredViewAsType(source, R.id.ll_shop_cart_control, "field 'llShopCartControl'", LinearLayout.class);
    target.tvList3Des = Utils.findRequiredViewAsType(source, R.id.tv_list3_des, "field 'tvList3Des'", TextView.class);
    target.rlGoodInfo = Utils.findRequiredViewAsType(source, R.id.rl_good_info, "field 'rlGoodInfo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartAdapter.ViewHolderUnable target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above catches any later call.
    this.target = null;

    // Every field bound in the constructor is nulled here, so adding a lookup above also needs a
    // matching line below.
    target.vDivider = null;
    target.rbShopCarItem = null;
    target.llShopCarItemCheck = null;
    target.ivList3 = null;
    target.tvList3Unable = null;
    target.rlListImage = null;
    target.tvList3Price = null;
    target.tvList3Deprecated = null;
    target.llShopCartControl = null;
    target.tvList3Des = null;
    target.rlGoodInfo = null;
  }
}
