/*
 * Connects a ScanPaySuccessActivity to its layout. The constructor looks up thirteen views, casts
 * them into the activity's fields, and attaches a click listener to five of them that forwards to
 * the activity's onViewClicked. Each clickable view is also kept in its own field here, because
 * unbind nulls the activity's fields but still needs the views to detach their listeners. unbind
 * may be called once per binding; a second call throws.
 */
package com.calvolor.mart.ui.scavenging;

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

public class ScanPaySuccessActivity_ViewBinding implements Unbinder {
  private ScanPaySuccessActivity target;

  /**
   * Holds the back-arrow view so its listener can be removed in unbind; the four fields below do
   * the same for the bar code, the QR code and the two buttons.
   */
  private View view2131689675;

  private View view2131689887;

  private View view2131689888;

  private View view2131689908;

  private View view2131689909;

  @UiThread
  public ScanPaySuccessActivity_ViewBinding(ScanPaySuccessActivity target) {
    // The one-argument form searches from the window's decor view, which covers the whole window
    // once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanPaySuccessActivity_ViewBinding(final ScanPaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the click method, so a missing view reports which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.title_bar_iv_back, "field 'titleBarIvBack' and method 'onViewClicked'");
    target.titleBarIvBack = Utils.castView(view, R.id.title_bar_iv_back, "field 'titleBarIvBack'", ImageView.class);
    view2131689675 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_tv_title, "field 'titleBarTvTitle'", TextView.class);
    target.titleBarRightTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_right_title, "field 'titleBarRightTitle'", TextView.class);
    // No cast is needed here, since the field is declared as a plain View.
    target.titleBarDivider = Utils.findRequiredView(source, R.id.title_bar_divider, "field 'titleBarDivider'");
    target.ivScanPaySuccess = Utils.findRequiredViewAsType(source, R.id.iv_scan_pay_success, "field 'ivScanPaySuccess'", ImageView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_orderCode, "field 'tvOrderCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_bar_code, "field 'ivBarCode' and method 'onViewClicked'");
    target.ivBarCode = Utils.castView(view, R.id.iv_bar_code, "field 'ivBarCode'", ImageView.class);
    view2131689887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qr_code, "field 'ivQrCode' and method 'onViewClicked'");
    target.ivQrCode = Utils.castView(view, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    view2131689888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_orderTime, "field 'tvOrderTime'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goodsNum, "field 'tvGoodsNum'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shopName, "field 'tvShopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_goShop, "field 'btnGoShop' and method 'onViewClicked'");
    target.btnGoShop = Utils.castView(view, R.id.btn_goShop, "field 'btnGoShop'", Button.class);
    view2131689908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_goOrderDetail, "field 'btnGoOrderDetail' and method 'onViewClicked'");
    target.btnGoOrderDetail = Utils.castView(view, R.id.btn_goOrderDetail, "field 'btnGoOrderDetail'", Button.class);
    view2131689909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanPaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind hits the check above instead of
    // nulling the fields twice.
    this.target = null;

    target.titleBarIvBack = null;
    target.titleBarTvTitle = null;
    target.titleBarRightTitle = null;
    target.titleBarDivider = null;
    target.ivScanPaySuccess = null;
    target.tvOrderCode = null;
    target.ivBarCode = null;
    target.ivQrCode = null;
    target.tvOrderTime = null;
    target.tvGoodsNum = null;
    target.tvShopName = null;
    target.btnGoShop = null;
    target.btnGoOrderDetail = null;

    // Removing the listeners releases the anonymous objects that still reference the activity, so
    // the views no longer keep it reachable. This step relies on the stored view fields, because
    // the activity's fields are already null by now.
    view2131689675.setOnClickListener(null);
    view2131689675 = null;
    view2131689887.setOnClickListener(null);
    view2131689887 = null;
    view2131689888.setOnClickListener(null);
    view2131689888 = null;
    view2131689908.setOnClickListener(null);
    view2131689908 = null;
    view2131689909.setOnClickListener(null);
    view2131689909 = null;
  }
}
