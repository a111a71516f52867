/*
 * Binds PaySuccessActivity's eight view fields from a root view and sends clicks on three of them
 * to its onClick. The back icon, the look-order button and the go-shop button each get a
 * debouncing listener that calls target.onClick, where a switch on the view id picks the action.
 * Those three views are also kept here so unbind can remove their listeners after it nulls the
 * activity's fields. A second unbind throws.
 */
package com.calvolor.mart.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.mart.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private PaySuccessActivity target;

  /**
   * The three view fields exist only so unbind can detach the listeners.
   */
  private View navigationBarIvBackView;

  private View btLookOrderView;

  private View btGoShopView;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Looks up ids in the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout lacks the id; castView then throws if the view is
    // not an ImageView.
    view = Utils.findRequiredView(source, R.id.navigation_bar_iv_back, "field 'mNavigationBarIvBack' and method 'onClick'");
    target.mNavigationBarIvBack = Utils.castView(view, R.id.navigation_bar_iv_back, "field 'mNavigationBarIvBack'", ImageView.class);
    navigationBarIvBackView = view;
    // Rapid repeat clicks are dropped until the next main-thread post, so one tap starts the
    // navigation in onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain lookups with a type check and no listener.
    target.mNavigationBarTvTitle = Utils.findRequiredViewAsType(source, R.id.navigation_bar_tv_title, "field 'mNavigationBarTvTitle'", TextView.class);
    target.mNavigationBarRightTitle = Utils.findRequiredViewAsType(source, R.id.navigation_bar_right_title, "field 'mNavigationBarRightTitle'", TextView.class);
    target.mImageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'mImageView2'", ImageView.class);
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
    target.mTvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'mTvOrderPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_look_order, "field 'mBtLookOrder' and method 'onClick'");
    target.mBtLookOrder = Utils.castView(view, R.id.bt_look_order, "field 'mBtLookOrder'", Button.class);
    btLookOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as above, routed into the same onClick.
    view = Utils.findRequiredView(source, R.id.bt_go_shop, "field 'mBtGoShop' and method 'onClick'");
    target.mBtGoShop = Utils.castView(view, R.id.bt_go_shop, "field 'mBtGoShop'", Button.class);
    btGoShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    // Guard against a second unbind, since target is cleared right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBarIvBack = null;
    target.mNavigationBarTvTitle = null;
    target.mNavigationBarRightTitle = null;
    target.mImageView2 = null;
    target.mTvOrderNum = null;
    target.mTvOrderPrice = null;
    target.mBtLookOrder = null;
    target.mBtGoShop = null;

    // Removing listeners drops the captured reference to the activity held by each view.
    navigationBarIvBackView.setOnClickListener(null);
    navigationBarIvBackView = null;
    btLookOrderView.setOnClickListener(null);
    btLookOrderView = null;
    btGoShopView.setOnClickListener(null);
    btGoShopView = null;
  }
}
