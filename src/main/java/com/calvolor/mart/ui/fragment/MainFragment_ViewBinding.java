/*
 * Connects MainFragment's annotated fields to the views of an inflated layout and later detaches
 * them. The constructor looks up each id inside source and writes the typed view into the
 * fragment's package-visible field. unbind clears those references and may run only once.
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
import butterknife.internal.Utils;

import com.calvolor.mart.R;
import com.calvolor.mart.widget.RichPtrFrameLayout;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another class, makes it fail, and the
    // quoted text names the field in that error.
    target.mMsvScrollview = Utils.findRequiredViewAsType(source, R.id.msv_scrollview, "field 'mMsvScrollview'", RecyclerView.class);
    target.mPfP2r = Utils.findRequiredViewAsType(source, R.id.pf_p2r, "field 'mPfP2r'", RichPtrFrameLayout.class);
    target.mTvTitleTextMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_text_middle, "field 'mTvTitleTextMiddle'", TextView.class);
    target.mTvSerachBar = Utils.findRequiredViewAsType(source, R.id.tv_serach_bar, "field 'mTvSerachBar'", TextView.class);
    target.mIvSerachIcon = Utils.findRequiredViewAsType(source, R.id.iv_serach_icon, "field 'mIvSerachIcon'", ImageView.class);
    target.mRlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'mRlTitleBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws here instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsvScrollview = null;
    target.mPfP2r = null;
    target.mTvTitleTextMiddle = null;
    target.mTvSerachBar = null;
    target.mIvSerachIcon = null;
    target.mRlTitleBar = null;
  }
}
