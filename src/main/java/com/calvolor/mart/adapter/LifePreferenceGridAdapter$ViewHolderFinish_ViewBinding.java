/*
 * ButterKnife binding for LifePreferenceGridAdapter.ViewHolderFinish. Its constructor is reached
 * through ButterKnife.bind in the holder; it looks up each annotated view by id in the cell and
 * stores it in the matching holder field. unbind clears all of those fields again.
 */
package com.calvolor.mart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.mart.R;

public class LifePreferenceGridAdapter$ViewHolderFinish_ViewBinding implements Unbinder {
  private LifePreferenceGridAdapter.ViewHolderFinish target;

  @UiThread
  public LifePreferenceGridAdapter$ViewHolderFinish_ViewBinding(
      LifePreferenceGridAdapter.ViewHolderFinish target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing from
    // the cell or the view has another type. So all nine views must exist in the inflated item
    // layout.
    target.iv_goods_img = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'iv_goods_img'", ImageView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.iv_add_shop_cart = Utils.findRequiredViewAsType(source, R.id.iv_add_shop_cart, "field 'iv_add_shop_cart'", ImageView.class);
    target.iv_productAdd = Utils.findRequiredViewAsType(source, R.id.iv_productAdd, "field 'iv_productAdd'", ImageView.class);
    target.iv_productDel = Utils.findRequiredViewAsType(source, R.id.iv_productDel, "field 'iv_productDel'", ImageView.class);
    target.tv_productNum = Utils.findRequiredViewAsType(source, R.id.tv_productNum, "field 'tv_productNum'", TextView.class);
    target.tv_stock_unable = Utils.findRequiredViewAsType(source, R.id.tv_stock_unable, "field 'tv_stock_unable'", TextView.class);
    target.ll_search_result_control = Utils.findRequiredViewAsType(source, R.id.ll_search_result_control, "field 'll_search_result_control'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LifePreferenceGridAdapter.ViewHolderFinish target = this.target;
    // Unbinding works once only: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is dropped first and each field is then nulled, so the holder is left
    // with no references to the cell's views.
    this.target = null;

    target.iv_goods_img = null;
    target.tv_goods_name = null;
    target.tv_price = null;
    target.iv_add_shop_cart = null;
    target.iv_productAdd = null;
    target.iv_productDel = null;
    target.tv_productNum = null;
    target.tv_stock_unable = null;
    target.ll_search_result_control = null;
  }
}
