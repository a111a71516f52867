/*
 * Binds the views of an OrderCommentActivity to its fields and wires its two clickable views, then
 * undoes all of it on request. The constructor looks up each required view by id under the source
 * view, casts it and stores it in the activity's field. The back arrow and the commit button also
 * get a debouncing click listener that forwards to target.onViewClicked. unbind clears every field
 * and listener and may run only once per binding.
 */
package com.calvolor.mart.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.mart.R;
import com.calvolor.mart.widget.RichRecyclerView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class OrderCommentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as "already unbound".
   */
  private OrderCommentActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still remove the listeners after those
   * fields are nulled.
   */
  private View titleBarIvBackView;
  private View btnCommitView;

  @UiThread
  public OrderCommentActivity_ViewBinding(OrderCommentActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's layout is
    // reachable; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCommentActivity_ViewBinding(final OrderCommentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.title_bar_iv_back, "field 'titleBarIvBack' and method 'onViewClicked'");
    target.titleBarIvBack = Utils.castView(view, R.id.title_bar_iv_back, "field 'titleBarIvBack'", ImageView.class);
    titleBarIvBackView = view;
    // The debouncing listener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so one onViewClicked method serves both the back arrow
        // and the commit button.
        target.onViewClicked(p0);
      }
    });
    // Lookup and cast in one call; a missing id or wrong widget type fails with the quoted field
    // name.
    target.titleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_tv_title, "field 'titleBarTvTitle'", TextView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_orderCode, "field 'tvOrderCode'", TextView.class);
    target.rrv_orderSale = Utils.findRequiredViewAsType(source, R.id.rrv_orderSale, "field 'rrv_orderSale'", RichRecyclerView.class);
    target.deliveryRatingBar = Utils.findRequiredViewAsType(source, R.id.delivery_ratingBar, "field 'deliveryRatingBar'", MaterialRatingBar.class);
    target.qualityRatingBar = Utils.findRequiredViewAsType(source, R.id.quality_ratingBar, "field 'qualityRatingBar'", MaterialRatingBar.class);
    target.afterRatingBar = Utils.findRequiredViewAsType(source, R.id.after_ratingBar, "field 'afterRatingBar'", MaterialRatingBar.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_ordersNum = Utils.findRequiredViewAsType(source, R.id.tv_ordersNum, "field 'tv_ordersNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCommentActivity target = this.target;
    // A second unbind call fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarIvBack = null;
    target.titleBarTvTitle = null;
    target.tvOrderCode = null;
    target.rrv_orderSale = null;
    target.deliveryRatingBar = null;
    target.qualityRatingBar = null;
    target.afterRatingBar = null;
    target.etComment = null;
    target.btnCommit = null;
    target.tv_ordersNum = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    titleBarIvBackView.setOnClickListener(null);
    titleBarIvBackView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
