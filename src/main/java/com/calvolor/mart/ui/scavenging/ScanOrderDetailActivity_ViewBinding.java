/*
 * Binds ScanOrderDetailActivity's views from a root view into its @BindView fields and attaches
 * debounced click listeners. Both the load-more label and the back image call onViewClicked with
 * the clicked view, and the method branches on its id. Each view with a listener is kept in a
 * field so that unbind can detach it after nulling the activity's fields. unbind may be called
 * only once.
 */
package com.calvolor.mart.ui.scavenging;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.mart.R;
import com.calvolor.mart.widget.RichRecyclerView;

public class ScanOrderDetailActivity_ViewBinding implements Unbinder {
  private ScanOrderDetailActivity target;

  /**
   * The back image, kept only so that unbind can clear its click listener.
   */
  private View view2131689675;

  /**
   * The load-more label, kept for the same reason as the back image.
   */
  private View view2131689835;

  @UiThread
  public ScanOrderDetailActivity_ViewBinding(ScanOrderDetailActivity target) {
    // Using the window's decor view lets the lookups find any view in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanOrderDetailActivity_ViewBinding(final ScanOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_tv_title, "field 'titleBarTvTitle'", TextView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_orderCode, "field 'tvOrderCode'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_orderStatus, "field 'tvOrderStatus'", TextView.class);
    target.ivBarCode = Utils.findRequiredViewAsType(source, R.id.iv_bar_code, "field 'ivBarCode'", ImageView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.goodsRecyclerView = Utils.findRequiredViewAsType(source, R.id.goods_recyclerView, "field 'goodsRecyclerView'", RecyclerView.class);
    // This view is both a bound field and a click source, so it is looked up once, cast into
    // tvLoadMore, and then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_loadMore, "field 'tvLoadMore' and method 'onViewClicked'");
    target.tvLoadMore = Utils.castView(view, R.id.tv_loadMore, "field 'tvLoadMore'", TextView.class);
    view2131689835 = view;
    // The clicked view is passed through, so onViewClicked can tell the load-more label from the
    // back image by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCostList = Utils.findRequiredViewAsType(source, R.id.tv_cost_list, "field 'tvCostList'", TextView.class);
    target.tvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_payTime, "field 'tvOrderPayTime'", TextView.class);
    target.tvOrderPayPeople = Utils.findRequiredViewAsType(source, R.id.tv_order_payPeople, "field 'tvOrderPayPeople'", TextView.class);
    target.tvOrderPayPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_payPhone, "field 'tvOrderPayPhone'", TextView.class);
    target.tvOrderPayShop = Utils.findRequiredViewAsType(source, R.id.tv_order_payShop, "field 'tvOrderPayShop'", TextView.class);
    target.rrv_btn = Utils.findRequiredViewAsType(source, R.id.rrv_btn, "field 'rrv_btn'", RichRecyclerView.class);
    target.ll_window = Utils.findRequiredViewAsType(source, R.id.iv_footView, "field 'll_window'", LinearLayout.class);
    target.payTimeLead = Utils.findRequiredViewAsType(source, R.id.tv_order_payTime_lead, "field 'payTimeLead'", TextView.class);
    target.costList = Utils.findRequiredViewAsType(source, R.id.cost_list, "field 'costList'", RecyclerView.class);
    target.tv_totalPay = Utils.findRequiredViewAsType(source, R.id.tv_totalPay, "field 'tv_totalPay'", TextView.class);
    // The back image gets only a click listener. The activity has no field for it, so no cast is
    // needed.
    view = Utils.findRequiredView(source, R.id.title_bar_iv_back, "method 'onViewClicked'");
    view2131689675 = view;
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
    ScanOrderDetailActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarTvTitle = null;
    target.tvOrderCode = null;
    target.tvOrderStatus = null;
    target.ivBarCode = null;
    target.ivQrCode = null;
    target.goodsRecyclerView = null;
    target.tvLoadMore = null;
    target.tvCostList = null;
    target.tvOrderPayTime = null;
    target.tvOrderPayPeople = null;
    target.tvOrderPayPhone = null;
    target.tvOrderPayShop = null;
    target.rrv_btn = null;
    target.ll_window = null;
    target.payTimeLead = null;
    target.costList = null;
    target.tv_totalPay = null;

    // The listeners are detached and the views released, so the binding no longer holds views
    // after unbind.
    view2131689835.setOnClickListener(null);
    view2131689835 = null;
    view2131689675.setOnClickListener(null);
    view2131689675 = null;
  }
}
