/*
 * Wires the five views of one settlement goods row into a SettleGoodsListAdapter.ViewHolder and
 * releases them again. The constructor finds each required child by id with a type check and
 * stores it in the holder. unbind may run only once: it clears the stored holder first, then each
 * view field.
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

public class SettleGoodsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SettleGoodsListAdapter.ViewHolder target;

  @UiThread
  public SettleGoodsListAdapter$ViewHolder_ViewBinding(SettleGoodsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivList3 = Utils.findRequiredViewAsType(source, R.id.iv_list3, "field 'ivList3'", ImageView.class);
    target.tvList3Price = Utils.findRequiredViewAsType(source, R.id.tv_list3_price, "field 'tvList3Price'", TextView.class);
    target.tvList3Deprecated = Utils.findRequiredViewAsType(source, R.id.tv_list3_deprecated, "field 'tvList3Deprecated'", TextView.class);
    target.tvStockCount = Utils.findRequiredViewAsType(source, R.id.tv_stock_count, "field 'tvStockCount'", TextView.class);
    target.tvList3Des = Utils.findRequiredViewAsType(source, R.id.tv_list3_des, "field 'tvList3Des'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettleGoodsListAdapter.ViewHolder target = this.target;
    // A repeated unbind sees the null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivList3 = null;
    target.tvList3Price = null;
    target.tvList3Deprecated = null;
    target.tvStockCount = null;
    target.tvList3Des = null;
  }
}
