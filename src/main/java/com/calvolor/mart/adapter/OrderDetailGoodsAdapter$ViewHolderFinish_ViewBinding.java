/*
 * Connects a ViewHolderFinish to its inflated order-item row: the constructor looks up the image,
 * five text views and the divider by id and stores each in the holder, and unbind clears all of
 * them again.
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

public class OrderDetailGoodsAdapter$ViewHolderFinish_ViewBinding implements Unbinder {
  private OrderDetailGoodsAdapter.ViewHolderFinish target;

  @UiThread
  public OrderDetailGoodsAdapter$ViewHolderFinish_ViewBinding(OrderDetailGoodsAdapter.ViewHolderFinish target,
      View source) {
    this.target = target;

    // Each lookup names its field in the description, so a row layout that lacks the id or holds a
    // view of another type fails at bind time with a message naming that field.
    target.iv_goodsImage = Utils.findRequiredViewAsType(source, R.id.iv_goodsImage, "field 'iv_goodsImage'", ImageView.class);
    target.tv_goodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tv_goodsName'", TextView.class);
    target.tv_goodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goodsPrice, "field 'tv_goodsPrice'", TextView.class);
    target.tv_goodsActivityPrice = Utils.findRequiredViewAsType(source, R.id.tv_goodsActivityPrice, "field 'tv_goodsActivityPrice'", TextView.class);
    target.tv_goodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goodsNum, "field 'tv_goodsNum'", TextView.class);
    target.tv_give = Utils.findRequiredViewAsType(source, R.id.tv_give, "field 'tv_give'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailGoodsAdapter.ViewHolderFinish target = this.target;
    // Once the target is cleared, a repeated unbind throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_goodsImage = null;
    target.tv_goodsName = null;
    target.tv_goodsPrice = null;
    target.tv_goodsActivityPrice = null;
    target.tv_goodsNum = null;
    target.tv_give = null;
    target.divider = null;
  }
}
