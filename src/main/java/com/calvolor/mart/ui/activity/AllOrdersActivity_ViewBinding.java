/*
 * Connects AllOrdersActivity to its layout. The back arrow, title, right-hand title, view pager
 * and five order-status tabs are stored in the activity's fields. The back arrow and every tab
 * call onViewClicked with the clicked view. Two colour ints are read from resources at the end.
 * Each clickable view is also held in this object, because unbind needs it to remove the listener
 * after the activity's fields have been nulled.
 */
package com.calvolor.mart.ui.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.mart.R;
import com.calvolor.mart.widget.custom.MyViewPager;

public class AllOrdersActivity_ViewBinding implements Unbinder {
  private AllOrdersActivity target;

  private View viewTitleBarIvBack;

  private View viewTvAllOrders;

  private View viewTvUnPaidOrders;

  private View viewTvWaitOrders;

  private View viewTvReturnOrders;

  private View viewTvFinishOrders;

  @UiThread
  public AllOrdersActivity_ViewBinding(AllOrdersActivity target) {
    // The decor view is the root of the whole window, so the lookups below succeed only after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllOrdersActivity_ViewBinding(final AllOrdersActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. castView then checks that the found
    // view is an ImageView before it is stored.
    view = Utils.findRequiredView(source, R.id.title_bar_iv_back, "field 'titleBarIvBack' and method 'onViewClicked'");
    target.titleBarIvBack = Utils.castView(view, R.id.title_bar_iv_back, "field 'titleBarIvBack'", ImageView.class);
    viewTitleBarIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back arrow and all tabs share this handler and pass the clicked view, so the
        // activity can tell them apart by id.
        target.onViewClicked(p0);
      }
    });
    target.titleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_tv_title, "field 'titleBarTvTitle'", TextView.class);
    // The pager is looked up with its exact class, MyViewPager, so the layout must declare that
    // class for vp_main or binding throws.
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", MyViewPager.class);
    // The five tabs from here down follow the same steps: a required lookup, a typed cast into the
    // field, a saved reference and a debounced listener.
    view = Utils.findRequiredView(source, R.id.tv_allOrders, "field 'tvAllOrders' and method 'onViewClicked'");
    target.tvAllOrders = Utils.castView(view, R.id.tv_allOrders, "field 'tvAllOrders'", TextView.class);
    viewTvAllOrders = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unPaidOrders, "field 'tvUnPaidOrders' and method 'onViewClicked'");
    target.tvUnPaidOrders = Utils.castView(view, R.id.tv_unPaidOrders, "field 'tvUnPaidOrders'", TextView.class);
    viewTvUnPaidOrders = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_waitOrders, "field 'tvWaitOrders' and method 'onViewClicked'");
    target.tvWaitOrders = Utils.castView(view, R.id.tv_waitOrders, "field 'tvWaitOrders'", TextView.class);
    viewTvWaitOrders = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_returnOrders, "field 'tvReturnOrders' and method 'onViewClicked'");
    target.tvReturnOrders = Utils.castView(view, R.id.tv_returnOrders, "field 'tvReturnOrders'", TextView.class);
    viewTvReturnOrders = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finishOrders, "field 'tvFinishOrders' and method 'onViewClicked'");
    target.tvFinishOrders = Utils.castView(view, R.id.tv_finishOrders, "field 'tvFinishOrders'", TextView.class);
    viewTvFinishOrders = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The right-hand title gets a field only and no click handler.
    target.titleBarRightTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_right_title, "field 'titleBarRightTitle'", TextView.class);

    // Both colours are resolved once at bind time through the layout's context.
    // ContextCompat.getColor returns a packed ARGB int and throws if the resource is missing.
    Context context = source.getContext();
    target.black = ContextCompat.getColor(context, R.color.black);
    target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllOrdersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind throws instead of nulling the
    // fields a second time.
    this.target = null;

    target.titleBarIvBack = null;
    target.titleBarTvTitle = null;
    target.vpMain = null;
    target.tvAllOrders = null;
    target.tvUnPaidOrders = null;
    target.tvWaitOrders = null;
    target.tvReturnOrders = null;
    target.tvFinishOrders = null;
    target.titleBarRightTitle = null;

    // Listeners are removed through the saved references, because the activity's fields are
    // already null at this point.
    viewTitleBarIvBack.setOnClickListener(null);
    viewTitleBarIvBack = null;
    viewTvAllOrders.setOnClickListener(null);
    viewTvAllOrders = null;
    viewTvUnPaidOrders.setOnClickListener(null);
    viewTvUnPaidOrders = null;
    viewTvWaitOrders.setOnClickListener(null);
    viewTvWaitOrders = null;
    viewTvReturnOrders.setOnClickListener(null);
    viewTvReturnOrders = null;
    viewTvFinishOrders.setOnClickListener(null);
    viewTvFinishOrders = null;
  }
}
