/*
 * Binds a fragment's layout views to the fields of a UserFragment and sends clicks on ten of those
 * views to the fragment's single onClick method. The constructor must be given a view tree that
 * already holds every listed id, since each lookup is required. unbind reverses the work: it nulls
 * each field it set and removes the click listeners through the view2131690135-style fields, which
 * keep the clickable views for that purpose. unbind may run only once per binding.
 */
package com.calvolor.mart.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.mart.R;
import com.calvolor.mart.widget.PullRefreshScrollView;

/**
 * Holds the fragment and the clickable views from construction until unbind; the fragment's own
 * fields are filled in directly rather than copied here.
 */
public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind, so a null value marks a binding that
   * has already been cleared.
   */
  private UserFragment target;

  /**
   * Keeps the view that got a click listener, so unbind can still reach it after target's matching
   * field has been nulled; the other view2131690xxx fields below serve the same role for their
   * views.
   */
  private View view2131690135;

  private View view2131690145;

  private View view2131690148;

  private View view2131690151;

  private View view2131690154;

  private View view2131690137;

  private View view2131690140;

  private View view2131690142;

  private View view2131690132;

  private View view2131690133;

  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: the same View object is stored as a field, kept in its
    // view2131690xxx field and given a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException, using the quoted description in its
    // message, when the id is absent or the view is not of the given class.
    target.mLlHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'mLlHead'", LinearLayout.class);
    // Kept as a plain View, so no type check is made for this one.
    target.mVBuChong = Utils.findRequiredView(source, R.id.v_buchong, "field 'mVBuChong'");
    target.mLlOrderStatus = Utils.findRequiredViewAsType(source, R.id.ll_order_status, "field 'mLlOrderStatus'", LinearLayout.class);
    target.mTvVipPaying = Utils.findRequiredViewAsType(source, R.id.tv_vip_paying, "field 'mTvVipPaying'", TextView.class);
    target.mTvMayToPay = Utils.findRequiredViewAsType(source, R.id.tv_may_to_pay, "field 'mTvMayToPay'", TextView.class);
    target.mTvReceivingGoods = Utils.findRequiredViewAsType(source, R.id.tv_receiving_goods, "field 'mTvReceivingGoods'", TextView.class);
    target.mTvBackGoods = Utils.findRequiredViewAsType(source, R.id.tv_back_goods, "field 'mTvBackGoods'", TextView.class);
    target.mIvVipPaying = Utils.findRequiredViewAsType(source, R.id.iv_vip_paying, "field 'mIvVipPaying'", ImageView.class);
    target.mIvMayToPay = Utils.findRequiredViewAsType(source, R.id.iv_may_to_pay, "field 'mIvMayToPay'", ImageView.class);
    target.mIvReceivingGoods = Utils.findRequiredViewAsType(source, R.id.iv_receiving_goods, "field 'mIvReceivingGoods'", ImageView.class);
    // Found first as a plain View and cast in a second step, so that one object serves as both the
    // field and the listener owner; the description names both the field and onClick, so a missing
    // view reports both.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'mIvSetting' and method 'onClick'");
    target.mIvSetting = Utils.castView(view, R.id.iv_setting, "field 'mIvSetting'", ImageView.class);
    view2131690135 = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier click
    // from any such listener is still pending re-enable, so quick double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound view calls the same onClick, so the fragment has to tell them apart from p0,
        // for example by its id.
        target.onClick(p0);
      }
    });
    target.mIvBackGoods = Utils.findRequiredViewAsType(source, R.id.iv_back_goods, "field 'mIvBackGoods'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_vip_paying, "field 'mLlVipPaying' and method 'onClick'");
    target.mLlVipPaying = Utils.castView(view, R.id.ll_vip_paying, "field 'mLlVipPaying'", LinearLayout.class);
    view2131690145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_may_to_pay, "field 'mLlMayToPay' and method 'onClick'");
    target.mLlMayToPay = Utils.castView(view, R.id.ll_may_to_pay, "field 'mLlMayToPay'", LinearLayout.class);
    view2131690148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_receiving_goods, "field 'mLlReceivingGoods' and method 'onClick'");
    target.mLlReceivingGoods = Utils.castView(view, R.id.ll_receiving_goods, "field 'mLlReceivingGoods'", LinearLayout.class);
    view2131690151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back_goods, "field 'mLlBackGoods' and method 'onClick'");
    target.mLlBackGoods = Utils.castView(view, R.id.ll_back_goods, "field 'mLlBackGoods'", LinearLayout.class);
    view2131690154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scavenging_purchase, "field 'llScavengingPurchase' and method 'onClick'");
    // Cast to FrameLayout, unlike the LinearLayout casts around it, so the fragment field and the
    // layout element must both be FrameLayout-compatible or the cast throws.
    target.llScavengingPurchase = Utils.castView(view, R.id.ll_scavenging_purchase, "field 'llScavengingPurchase'", FrameLayout.class);
    view2131690137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_member_center, "field 'llMemberCenter' and method 'onClick'");
    target.llMemberCenter = Utils.castView(view, R.id.ll_member_center, "field 'llMemberCenter'", LinearLayout.class);
    view2131690140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exclusive_code, "field 'llExclusiveCode' and method 'onClick'");
    target.llExclusiveCode = Utils.castView(view, R.id.ll_exclusive_code, "field 'llExclusiveCode'", LinearLayout.class);
    view2131690142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vip_head, "field 'mHeaderIcon' and method 'onClick'");
    target.mHeaderIcon = Utils.castView(view, R.id.iv_vip_head, "field 'mHeaderIcon'", ImageView.class);
    view2131690132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_phone_num, "field 'mTvVipPhoneNum' and method 'onClick'");
    target.mTvVipPhoneNum = Utils.castView(view, R.id.tv_vip_phone_num, "field 'mTvVipPhoneNum'", TextView.class);
    view2131690133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mLLJinfuPrice = Utils.findRequiredViewAsType(source, R.id.ll_jinfu_price, "field 'mLLJinfuPrice'", LinearLayout.class);
    target.iv_footView = Utils.findRequiredViewAsType(source, R.id.iv_footView, "field 'iv_footView'", ImageView.class);
    // The custom pull-to-refresh scroll view is checked against its own class, so a plain
    // ScrollView under this id would fail the cast.
    target.pullScrollView = Utils.findRequiredViewAsType(source, R.id.pullScrollView, "field 'pullScrollView'", PullRefreshScrollView.class);
    target.mArrowImageView = Utils.findRequiredViewAsType(source, R.id.iv_refresh_head, "field 'mArrowImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the check so that target can be nulled first while the fields below
    // are still cleared through the copy.
    UserFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field set in the constructor leaves the fragment with no references into a
    // layout that is being discarded.
    target.mLlHead = null;
    target.mVBuChong = null;
    target.mLlOrderStatus = null;
    target.mTvVipPaying = null;
    target.mTvMayToPay = null;
    target.mTvReceivingGoods = null;
    target.mTvBackGoods = null;
    target.mIvVipPaying = null;
    target.mIvMayToPay = null;
    target.mIvReceivingGoods = null;
    target.mIvSetting = null;
    target.mIvBackGoods = null;
    target.mLlVipPaying = null;
    target.mLlMayToPay = null;
    target.mLlReceivingGoods = null;
    target.mLlBackGoods = null;
    target.llScavengingPurchase = null;
    target.llMemberCenter = null;
    target.llExclusiveCode = null;
    target.mHeaderIcon = null;
    target.mTvVipPhoneNum = null;
    target.mLlContent = null;
    target.mLLJinfuPrice = null;
    target.iv_footView = null;
    target.pullScrollView = null;
    target.mArrowImageView = null;

    // Each anonymous listener captures the final target parameter, so removing it cuts the path
    // from the view back to the fragment; the field is then nulled so this binding drops the view
    // as well.
    view2131690135.setOnClickListener(null);
    view2131690135 = null;
    view2131690145.setOnClickListener(null);
    view2131690145 = null;
    view2131690148.setOnClickListener(null);
    view2131690148 = null;
    view2131690151.setOnClickListener(null);
    view2131690151 = null;
    view2131690154.setOnClickListener(null);
    view2131690154 = null;
    view2131690137.setOnClickListener(null);
    view2131690137 = null;
    view2131690140.setOnClickListener(null);
    view2131690140 = null;
    view2131690142.setOnClickListener(null);
    view2131690142 = null;
    view2131690132.setOnClickListener(null);
    view2131690132 = null;
    view2131690133.setOnClickListener(null);
    view2131690133 = null;
  }
}
