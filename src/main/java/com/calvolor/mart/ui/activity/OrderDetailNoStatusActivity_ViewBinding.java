/*
 * Connects the views of OrderDetailNoStatusActivity to its fields and its click handler. The
 * second constructor looks up each view by id under a root view, checks its type and stores it on
 * the activity. The back image and the load-more row also get a debouncing click listener that
 * forwards to target.onViewClicked, and this object keeps references to those two views. unbind
 * may run once: it nulls every bound field on the activity and detaches both listeners, and a
 * second call throws.
 */
package com.calvolor.mart.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.mart.R;
import com.calvolor.mart.widget.RichRecyclerView;
import com.zhy.autolayout.AutoRelativeLayout;

public class OrderDetailNoStatusActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private OrderDetailNoStatusActivity target;

  /**
   * Kept so unbind can still reach this view to remove its listener after the activity's own field
   * has been nulled.
   */
  private View titleBarIvBackView;

  private View rlLoadMoreGoodsView;

  @UiThread
  public OrderDetailNoStatusActivity_ViewBinding(OrderDetailNoStatusActivity target) {
    // Binds against the window's decor view, so ids are searched in the whole window content; the
    // layout must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailNoStatusActivity_ViewBinding(final OrderDetailNoStatusActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source; the description string names the
    // field and method and is used in that error message.
    view = Utils.findRequiredView(source, R.id.title_bar_iv_back, "field 'titleBarIvBack' and method 'onViewClicked'");
    // castView throws if the view found under this id is not an ImageView.
    target.titleBarIvBack = Utils.castView(view, R.id.title_bar_iv_back, "field 'titleBarIvBack'", ImageView.class);
    titleBarIvBackView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the next
    // main-thread post, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same onViewClicked, which must tell them apart by the view
        // it is passed.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step and throws if the id is
    // missing or the view has a different type.
    target.titleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_tv_title, "field 'titleBarTvTitle'", TextView.class);
    target.titleBarRightTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_right_title, "field 'titleBarRightTitle'", TextView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_orderCode, "field 'tvOrderCode'", TextView.class);
    target.goodsRecyclerView = Utils.findRequiredViewAsType(source, R.id.goods_recyclerView, "field 'goodsRecyclerView'", RecyclerView.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tv_loadMore, "field 'tvLoadMore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_loadMoreGoods, "field 'rlLoadMoreGoods' and method 'onViewClicked'");
    target.rlLoadMoreGoods = Utils.castView(view, R.id.rl_loadMoreGoods, "field 'rlLoadMoreGoods'", RelativeLayout.class);
    rlLoadMoreGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_userPhone, "field 'tvUserPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_userAddress, "field 'tvUserAddress'", TextView.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tvStyle'", TextView.class);
    target.tvStyleMethod = Utils.findRequiredViewAsType(source, R.id.tv_styleMethod, "field 'tvStyleMethod'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDispatchTime = Utils.findRequiredViewAsType(source, R.id.tv_dispatchTime, "field 'tvDispatchTime'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvPayStyle = Utils.findRequiredViewAsType(source, R.id.tv_payStyle, "field 'tvPayStyle'", TextView.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
    target.tvOrderMark = Utils.findRequiredViewAsType(source, R.id.tv_orderMark, "field 'tvOrderMark'", TextView.class);
    target.orderPriceRecyclerView = Utils.findRequiredViewAsType(source, R.id.orderPrice_recyclerView, "field 'orderPriceRecyclerView'", RecyclerView.class);
    target.tvFeeTotal = Utils.findRequiredViewAsType(source, R.id.tv_feeTotal, "field 'tvFeeTotal'", TextView.class);
    target.tvTotalPay = Utils.findRequiredViewAsType(source, R.id.tv_totalPay, "field 'tvTotalPay'", TextView.class);
    // rrvBtn and ll_window are bound as widget classes, so the layout must declare these exact
    // types, or a subclass of them, under these ids.
    target.rrvBtn = Utils.findRequiredViewAsType(source, R.id.rrv_btn, "field 'rrvBtn'", RichRecyclerView.class);
    target.ll_window = Utils.findRequiredViewAsType(source, R.id.ll_window, "field 'll_window'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the null check and the clearing below act on the same reference.
    OrderDetailNoStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above rejects any later call.
    this.target = null;

    // Nulling every field stops the activity from holding views after unbinding.
    target.titleBarIvBack = null;
    target.titleBarTvTitle = null;
    target.titleBarRightTitle = null;
    target.tvOrderCode = null;
    target.goodsRecyclerView = null;
    target.tvLoadMore = null;
    target.rlLoadMoreGoods = null;
    target.tvName = null;
    target.tvUserName = null;
    target.tvPhone = null;
    target.tvUserPhone = null;
    target.tvAddress = null;
    target.tvUserAddress = null;
    target.tvStyle = null;
    target.tvStyleMethod = null;
    target.tvTime = null;
    target.tvDispatchTime = null;
    target.tvPay = null;
    target.tvPayStyle = null;
    target.tvMark = null;
    target.tvOrderMark = null;
    target.orderPriceRecyclerView = null;
    target.tvFeeTotal = null;
    target.tvTotalPay = null;
    target.rrvBtn = null;
    target.ll_window = null;

    // The anonymous listeners capture the activity, so removing them breaks the views' link back
    // to it.
    titleBarIvBackView.setOnClickListener(null);
    titleBarIvBackView = null;
    rlLoadMoreGoodsView.setOnClickListener(null);
    rlLoadMoreGoodsView = null;
  }
}
