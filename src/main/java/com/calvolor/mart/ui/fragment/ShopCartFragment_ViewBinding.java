/*
 * Connects ShopCartFragment's @BindView fields and two @OnClick methods to views in a given root
 * view, and unbind undoes this. The constructor looks up each view by id and assigns it to the
 * target. For the edit button and the address row it installs debounced click listeners that
 * forward to onViewClicked and onAddressEdit. Those two views are kept in view2131690127 and
 * view2131689950 so unbind can remove their listeners; unbind works once and throws on a second
 * call.
 */
package com.calvolor.mart.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.mart.R;
import com.calvolor.mart.widget.RichPtrFrameLayout;

public class ShopCartFragment_ViewBinding implements Unbinder {
  private ShopCartFragment target;

  private View view2131690127;

  private View view2131689950;

  @UiThread
  public ShopCartFragment_ViewBinding(final ShopCartFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is missing or the view has the
    // wrong type, naming the field in the message.
    target.mRlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_tool, "field 'mRlTitleBar'", RelativeLayout.class);
    target.wrapper = Utils.findRequiredViewAsType(source, R.id.rl_wrapper, "field 'wrapper'", RelativeLayout.class);
    target.balance_bottom = Utils.findRequiredViewAsType(source, R.id.rl_shop_cart_balance, "field 'balance_bottom'", RelativeLayout.class);
    target.addressInfoLayout = Utils.findRequiredView(source, R.id.ll_shop_address_info, "field 'addressInfoLayout'");
    target.addressInfoInput = Utils.findRequiredView(source, R.id.tv_shop_cart_address_input, "field 'addressInfoInput'");
    target.receiverName = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_name, "field 'receiverName'", TextView.class);
    target.receiverPhone = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_phone, "field 'receiverPhone'", TextView.class);
    target.receiverAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_address, "field 'receiverAddress'", TextView.class);
    target.goodsList = Utils.findRequiredViewAsType(source, R.id.lv_shop_cart_goods, "field 'goodsList'", ListView.class);
    // The edit view is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.iv_tool_edit, "field 'editView' and method 'onViewClicked'");
    target.editView = view;
    view2131690127 = view;
    // DebouncingOnClickListener filters out repeated rapid clicks before forwarding to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.richPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.pf_p2r, "field 'richPtrFrameLayout'", RichPtrFrameLayout.class);
    // The address row is only a click target, not a field, so it is kept only in view2131689950.
    view = Utils.findRequiredView(source, R.id.rl_shop_address, "method 'onAddressEdit'");
    view2131689950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressEdit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartFragment target = this.target;
    // A null target marks the bindings as cleared, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields stops it from holding the old view hierarchy after its
    // views are gone.
    target.mRlTitleBar = null;
    target.wrapper = null;
    target.balance_bottom = null;
    target.addressInfoLayout = null;
    target.addressInfoInput = null;
    target.receiverName = null;
    target.receiverPhone = null;
    target.receiverAddress = null;
    target.goodsList = null;
    target.editView = null;
    target.richPtrFrameLayout = null;

    // Removing the listeners stops the kept views from holding the fragment through the anonymous
    // listeners.
    view2131690127.setOnClickListener(null);
    view2131690127 = null;
    view2131689950.setOnClickListener(null);
    view2131689950 = null;
  }
}
