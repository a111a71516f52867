/*
 * Binds a ClassifyFragment to its inflated layout using Butter Knife. The constructor finds each
 * required view by id, type-checks it and stores it in the fragment's fields. It also attaches
 * debounced click listeners that forward the left title text to reLocation and the search bar to
 * startSearch. Both clicked views are kept in fields so unbind can detach their listeners. unbind
 * then nulls every bound fragment field and throws if called a second time.
 */
package com.calvolor.mart.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.mart.R;
import com.calvolor.mart.widget.custom.RichLRecycleView;

public class ClassifyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private ClassifyFragment target;

  /**
   * Left title text view, kept only so unbind can remove the click listener attached to it.
   */
  private View view2131690103;

  /**
   * Search bar view, kept for the same reason; unlike the others it has no fragment field of its
   * own.
   */
  private View view2131690104;

  @UiThread
  public ClassifyFragment_ViewBinding(final ClassifyFragment target, View source) {
    this.target = target;

    View view;
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.ab_classify, "field 'appBarLayout'", AppBarLayout.class);
    target.mLlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'mLlTitleBar'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tb_classify, "field 'toolbar'", Toolbar.class);
    target.tool_title = Utils.findRequiredViewAsType(source, R.id.tv_tool_title, "field 'tool_title'", TextView.class);
    // This view is both stored and clicked, so it is fetched once as a plain View and then cast.
    // The same reference then carries the listener, and the description names both uses in the
    // error raised if the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_title_text_left, "field 'tool_location' and method 'reLocation'");
    target.tool_location = Utils.castView(view, R.id.tv_title_text_left, "field 'tool_location'", TextView.class);
    view2131690103 = view;
    // Butter Knife's debouncing listener ignores clicks that arrive before it re-enables itself on
    // the main thread, so a rapid double tap calls reLocation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reLocation(p0);
      }
    });
    target.gv_2 = Utils.findRequiredViewAsType(source, R.id.gv_list_2, "field 'gv_2'", GridView.class);
    target.lv_1 = Utils.findRequiredViewAsType(source, R.id.lv_list_1, "field 'lv_1'", ListView.class);
    target.lrv_3 = Utils.findRequiredViewAsType(source, R.id.rv_list_3, "field 'lrv_3'", RichLRecycleView.class);
    // Bound as a plain View, so no type check is made for it.
    target.emptyView = Utils.findRequiredView(source, R.id.ll_list_empty, "field 'emptyView'");
    // The search bar is looked up only to receive a click; the fragment never gets a reference to
    // it.
    view = Utils.findRequiredView(source, R.id.et_serach_bar, "method 'startSearch'");
    view2131690104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startSearch(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyFragment target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.mLlTitleBar = null;
    target.toolbar = null;
    target.tool_title = null;
    target.tool_location = null;
    target.gv_2 = null;
    target.lv_1 = null;
    target.lrv_3 = null;
    target.emptyView = null;

    // The anonymous listeners capture the fragment, so removing them stops these views from
    // keeping it reachable.
    view2131690103.setOnClickListener(null);
    view2131690103 = null;
    view2131690104.setOnClickListener(null);
    view2131690104 = null;
  }
}
