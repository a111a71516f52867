/*
 * Attaches OrderDetailFragment's annotated fields to the views of an inflated layout and routes
 * taps on the load-more row to the fragment's onViewClicked. The constructor fills every field and
 * registers the one click listener. unbind, which is valid only once, nulls the fields and removes
 * that listener. The row view is kept in a field of its own because unbind needs it after the
 * fragment reference has been cleared.
 */
package com.calvolor.mart.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.mart.R;
import com.calvolor.mart.widget.RichRecyclerView;
import com.zhy.autolayout.AutoRelativeLayout;

public class OrderDetailFragment_ViewBinding implements Unbinder {
  private OrderDetailFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View rlLoadMoreGoodsView;

  @UiThread
  public OrderDetailFragment_ViewBinding(final OrderDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails when the id is absent from source or the view is not of the named
    // class; the quoted text names the field in that failure.
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_orderCode, "field 'tvOrderCode'", TextView.class);
    target.goodsRecyclerView = Utils.findRequiredViewAsType(source, R.id.goods_recyclerView, "field 'goodsRecyclerView'", RecyclerView.class);
    // The row is first looked up as a plain View because it both fills a field and receives a
    // listener, and the message names both uses.
    view = Utils.findRequiredView(source, R.id.rl_loadMoreGoods, "field 'rlLoadMoreGoods' and method 'onViewClicked'");
    // castView checks the class on its own, so the same View reference can be stored and also
    // given the listener.
    target.rlLoadMoreGoods = Utils.castView(view, R.id.rl_loadMoreGoods, "field 'rlLoadMoreGoods'", RelativeLayout.class);
    rlLoadMoreGoodsView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before
    // forwarding to doClick, so a fast double tap does not toggle the goods list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tv_loadMore, "field 'tvLoadMore'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_userPhone, "field 'tvUserPhone'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_userAddress, "field 'tvUserAddress'", TextView.class);
    target.tvStyleMethod = Utils.findRequiredViewAsType(source, R.id.tv_styleMethod, "field 'tvStyleMethod'", TextView.class);
    target.tvDispatchTime = Utils.findRequiredViewAsType(source, R.id.tv_dispatchTime, "field 'tvDispatchTime'", TextView.class);
    target.tvPayStyle = Utils.findRequiredViewAsType(source, R.id.tv_payStyle, "field 'tvPayStyle'", TextView.class);
    target.tvOrderMark = Utils.findRequiredViewAsType(source, R.id.tv_orderMark, "field 'tvOrderMark'", TextView.class);
    target.tvGoodsTotal = Utils.findRequiredViewAsType(source, R.id.tv_goodsTotal, "field 'tvGoodsTotal'", TextView.class);
    target.tvDispatchFee = Utils.findRequiredViewAsType(source, R.id.tv_dispatchFee, "field 'tvDispatchFee'", TextView.class);
    target.tvBaggingFee = Utils.findRequiredViewAsType(source, R.id.tv_baggingFee, "field 'tvBaggingFee'", TextView.class);
    target.tvValueVoucher = Utils.findRequiredViewAsType(source, R.id.tv_valueVoucher, "field 'tvValueVoucher'", TextView.class);
    target.tvTotalPay = Utils.findRequiredViewAsType(source, R.id.tv_totalPay, "field 'tvTotalPay'", TextView.class);
    // This fills the fragment's rrv_btn field; the button popup builds and uses a list of its own
    // instead.
    target.rrv_btn = Utils.findRequiredViewAsType(source, R.id.rrv_btn, "field 'rrv_btn'", RichRecyclerView.class);
    target.ll_window = Utils.findRequiredViewAsType(source, R.id.ll_window, "field 'll_window'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailFragment target = this.target;
    // target is cleared before anything else, so a second call fails here rather than nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderCode = null;
    target.goodsRecyclerView = null;
    target.rlLoadMoreGoods = null;
    target.tvLoadMore = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvUserAddress = null;
    target.tvStyleMethod = null;
    target.tvDispatchTime = null;
    target.tvPayStyle = null;
    target.tvOrderMark = null;
    target.tvGoodsTotal = null;
    target.tvDispatchFee = null;
    target.tvBaggingFee = null;
    target.tvValueVoucher = null;
    target.tvTotalPay = null;
    target.rrv_btn = null;
    target.ll_window = null;

    // Removing the listener releases the anonymous object that holds the fragment, so the row no
    // longer refers back to it.
    rlLoadMoreGoodsView.setOnClickListener(null);
    rlLoadMoreGoodsView = null;
  }
}
