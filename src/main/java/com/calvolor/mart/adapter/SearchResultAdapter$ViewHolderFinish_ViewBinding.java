/*
 * Wires the views of one search-result row into a ViewHolderFinish and later releases them. The
 * constructor looks up each required child of the row's root view by id, checks its type and
 * stores it in the matching holder field. A missing or mistyped view makes the lookup fail with an
 * error that names the field. unbind may run only once after construction. It drops the held
 * reference first, then clears every view field so the holder no longer keeps the row's views.
 */
package com.calvolor.mart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.mart.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchResultAdapter$ViewHolderFinish_ViewBinding implements Unbinder {
  /**
   * Holder being filled. The constructor sets it and unbind resets it to null, which is how a
   * second unbind is detected.
   */
  private SearchResultAdapter.ViewHolderFinish target;

  @UiThread
  public SearchResultAdapter$ViewHolderFinish_ViewBinding(SearchResultAdapter.ViewHolderFinish target,
      View source) {
    this.target = target;

    target.iv_productImg = Utils.findRequiredViewAsType(source, R.id.iv_productImg, "field 'iv_productImg'", ImageView.class);
    target.tv_productName = Utils.findRequiredViewAsType(source, R.id.tv_productName, "field 'tv_productName'", TextView.class);
    target.tv_productNowPrice = Utils.findRequiredViewAsType(source, R.id.tv_productNowPrice, "field 'tv_productNowPrice'", TextView.class);
    target.tv_productProvePrice = Utils.findRequiredViewAsType(source, R.id.tv_productProvePrice, "field 'tv_productProvePrice'", TextView.class);
    target.iv_productAdd = Utils.findRequiredViewAsType(source, R.id.iv_productAdd, "field 'iv_productAdd'", ImageButton.class);
    target.tv_productNum = Utils.findRequiredViewAsType(source, R.id.tv_productNum, "field 'tv_productNum'", TextView.class);
    target.iv_productDel = Utils.findRequiredViewAsType(source, R.id.iv_productDel, "field 'iv_productDel'", ImageButton.class);
    // controlLayout is looked up without a type check because the holder declares it as a plain
    // View.
    target.controlLayout = Utils.findRequiredView(source, R.id.ll_search_result_control, "field 'controlLayout'");
    target.stockUnable = Utils.findRequiredViewAsType(source, R.id.tv_stock_unable, "field 'stockUnable'", TextView.class);
    target.actLayout = Utils.findRequiredViewAsType(source, R.id.ll_classify_active, "field 'actLayout'", LinearLayout.class);
    target.actGV = Utils.findRequiredViewAsType(source, R.id.gv_act, "field 'actGV'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultAdapter.ViewHolderFinish target = this.target;
    // A second unbind call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_productImg = null;
    target.tv_productName = null;
    target.tv_productNowPrice = null;
    target.tv_productProvePrice = null;
    target.iv_productAdd = null;
    target.tv_productNum = null;
    target.iv_productDel = null;
    target.controlLayout = null;
    target.stockUnable = null;
    target.actLayout = null;
    target.actGV = null;
  }
}
