/*
 * Connects the row views of a scan cart list item to the fields of its view holder, and later
 * clears them. The constructor looks up each view by id in the inflated row and assigns it to the
 * holder. unbind() sets every field back to null. Each binding object can be unbound only once.
 */
package com.calvolor.mart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.mart.R;

public class ScanShopCartAdapter$ViewHolderFinish_ViewBinding implements Unbinder {
  /**
   * Holds the view holder until unbind(). A null value marks the bindings as already cleared.
   */
  private ScanShopCartAdapter.ViewHolderFinish target;

  @UiThread
  public ScanShopCartAdapter$ViewHolderFinish_ViewBinding(ScanShopCartAdapter.ViewHolderFinish target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from source. The string argument
    // only names the field in that error message.
    target.ivGoodsImage = Utils.findRequiredViewAsType(source, R.id.iv_goodsImage, "field 'ivGoodsImage'", ImageView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tvGoodsName'", TextView.class);
    target.tvGive = Utils.findRequiredViewAsType(source, R.id.tv_give, "field 'tvGive'", TextView.class);
    target.tvGiveGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_give_goods_name, "field 'tvGiveGoodsName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.ivGoodsDel = Utils.findRequiredViewAsType(source, R.id.iv_goodsDel, "field 'ivGoodsDel'", ImageButton.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goodsNum, "field 'tvGoodsNum'", TextView.class);
    target.ivGoodsAdd = Utils.findRequiredViewAsType(source, R.id.iv_goodsAdd, "field 'ivGoodsAdd'", ImageButton.class);
    // The spacer is bound as a plain View, so no type cast is checked for it.
    target.vSpace = Utils.findRequiredView(source, R.id.view_space, "field 'vSpace'");
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanShopCartAdapter.ViewHolderFinish target = this.target;
    // A second unbind() call ends here with an exception instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the cleared state is recorded
    // first.
    this.target = null;

    target.ivGoodsImage = null;
    target.tvDiscount = null;
    target.tvGoodsName = null;
    target.tvGive = null;
    target.tvGiveGoodsName = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.ivGoodsDel = null;
    target.tvGoodsNum = null;
    target.ivGoodsAdd = null;
    target.vSpace = null;
    target.rlRoot = null;
  }
}
