/*
 * Wires ShopCarActivity's bound fields and click handlers. The two-argument constructor looks up
 * each view by id in source, and Utils.findRequiredView fails if a required view is absent. It
 * also keeps the three clickable views so that unbind can detach their listeners. The one-argument
 * constructor uses the activity's decor view as source. unbind nulls the target's fields and
 * removes the listeners, and it may run only once.
 */
package com.calvolor.mart.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.mart.R;
import com.calvolor.mart.widget.RichPtrFrameLayout;

public class ShopCarActivity_ViewBinding implements Unbinder {
  private ShopCarActivity target;

  /**
   * The three stored views are used only to remove their click listeners in unbind.
   */
  private View view2131689950;

  private View view2131690329;

  private View view2131690331;

  @UiThread
  public ShopCarActivity_ViewBinding(ShopCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCarActivity_ViewBinding(final ShopCarActivity target, View source) {
    this.target = target;

    View view;
    target.addressInfoLayout = Utils.findRequiredView(source, R.id.ll_shop_address_info, "field 'addressInfoLayout'");
    target.addressInfoInput = Utils.findRequiredView(source, R.id.tv_shop_cart_address_input, "field 'addressInfoInput'");
    target.receiverName = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_name, "field 'receiverName'", TextView.class);
    target.receiverPhone = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_phone, "field 'receiverPhone'", TextView.class);
    target.receiverAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_address, "field 'receiverAddress'", TextView.class);
    target.goodsList = Utils.findRequiredViewAsType(source, R.id.lv_shop_cart_goods, "field 'goodsList'", ListView.class);
    // The title-bar right view is both the editView field and the trigger for onViewClicked, so it
    // is found once and then cast.
    view = Utils.findRequiredView(source, R.id.navigation_bar_right_title, "field 'editView' and method 'onViewClicked'");
    target.editView = Utils.castView(view, R.id.navigation_bar_right_title, "field 'editView'", TextView.class);
    view2131690331 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap toggles edit mode
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.navigation_bar_tv_title, "field 'title'", TextView.class);
    target.richPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.pf_p2r, "field 'richPtrFrameLayout'", RichPtrFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_shop_address, "method 'onAddressEdit'");
    view2131689950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressEdit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_bar_iv_back, "method 'goBack'");
    view2131690329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCarActivity target = this.target;
    // A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressInfoLayout = null;
    target.addressInfoInput = null;
    target.receiverName = null;
    target.receiverPhone = null;
    target.receiverAddress = null;
    target.goodsList = null;
    target.editView = null;
    target.title = null;
    target.richPtrFrameLayout = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    view2131690331.setOnClickListener(null);
    view2131690331 = null;
    view2131689950.setOnClickListener(null);
    view2131689950 = null;
    view2131690329.setOnClickListener(null);
    view2131690329 = null;
  }
}
