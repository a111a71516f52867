/*
 * Connects HomeFragment's fields to views in the inflated layout and sends clicks to it. The
 * constructor finds each required view by id, casts it and stores it in the fragment. It routes
 * clicks on the title, the search bar and the search icon to onViewClicked through debouncing
 * listeners. The three clickable views are kept here so that unbind can remove their listeners.
 * Unbind clears every field and works once; a second call throws IllegalStateException.
 */
package com.calvolor.mart.ui.fragment;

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
import com.calvolor.mart.widget.RichPtrFrameLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Each of these three fields holds one clicked view until unbind removes its listener.
   */
  private View view2131690113;

  private View view2131690114;

  private View view2131690115;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // A view missing from the layout fails the lookup with a message naming the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.msv_scrollview, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_title_text_middle, "field 'mTvTitleTextMiddle' and method 'onViewClicked'");
    target.mTvTitleTextMiddle = Utils.castView(view, R.id.tv_title_text_middle, "field 'mTvTitleTextMiddle'", TextView.class);
    view2131690113 = view;
    // All three click listeners go to the same onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'mRlTitleBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_serach_bar, "field 'mEtSerachBar' and method 'onViewClicked'");
    target.mEtSerachBar = Utils.castView(view, R.id.tv_serach_bar, "field 'mEtSerachBar'", TextView.class);
    view2131690114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_serach_icon, "field 'mIvSerachIcon' and method 'onViewClicked'");
    target.mIvSerachIcon = Utils.castView(view, R.id.iv_serach_icon, "field 'mIvSerachIcon'", ImageView.class);
    view2131690115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPfP2r = Utils.findRequiredViewAsType(source, R.id.pf_p2r, "field 'mPfP2r'", RichPtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Clearing target first makes any repeat call fail here instead of touching fields that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvTitleTextMiddle = null;
    target.mRlTitleBar = null;
    target.mEtSerachBar = null;
    target.mIvSerachIcon = null;
    target.mPfP2r = null;

    view2131690113.setOnClickListener(null);
    view2131690113 = null;
    view2131690114.setOnClickListener(null);
    view2131690114 = null;
    view2131690115.setOnClickListener(null);
    view2131690115 = null;
  }
}
