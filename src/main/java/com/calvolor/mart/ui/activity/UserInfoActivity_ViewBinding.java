/*
 * Binds UserInfoActivity's layout views into its fields and sends clicks on eight of them to
 * target.onClick. The constructor resolves all 23 views by resource id under one root view and
 * casts each one to the widget type its field expects. It attaches a debouncing click listener to
 * each clickable view and keeps that view in a field of its own. unbind() runs once and reverses
 * this: it nulls the activity's view fields, then detaches and drops the eight kept click views.
 */
package com.calvolor.mart.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.mart.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() sets it to null, and that null is what makes a second
   * unbind() fail.
   */
  private UserInfoActivity target;

  /**
   * These eight view fields each keep one clickable view, so unbind() can clear its listener after
   * the activity's own fields have been nulled.
   */
  private View view2131690329;

  private View view2131689959;

  private View view2131689965;

  private View view2131689968;

  private View view2131689688;

  private View view2131689978;

  private View view2131689970;

  private View view2131689974;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // The decor view is the search root, so this constructor only works after setContentView has
    // inflated the layout, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws IllegalStateException when the id is absent, and it
    // puts this description in the message, so a layout that lacks the view fails here at bind
    // time rather than with a later NullPointerException.
    view = Utils.findRequiredView(source, R.id.navigation_bar_iv_back, "field 'mNavigationBarIvBack' and method 'onClick'");
    target.mNavigationBarIvBack = Utils.castView(view, R.id.navigation_bar_iv_back, "field 'mNavigationBarIvBack'", ImageView.class);
    view2131690329 = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous one's
    // reset has run on the main thread, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same onClick, so the activity has to tell the sources apart
        // by p0.getId().
        target.onClick(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one call and has the same missing-view failure.
    target.mNavigationBarTvTitle = Utils.findRequiredViewAsType(source, R.id.navigation_bar_tv_title, "field 'mNavigationBarTvTitle'", TextView.class);
    target.mNavigationBarRightTitle = Utils.findRequiredViewAsType(source, R.id.navigation_bar_right_title, "field 'mNavigationBarRightTitle'", TextView.class);
    target.mIvNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'mIvNext'", ImageView.class);
    target.mIvVipIcon = Utils.findRequiredViewAsType(source, R.id.iv_vip_icon, "field 'mIvVipIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_vip_icon, "field 'mRlVipIcon' and method 'onClick'");
    target.mRlVipIcon = Utils.castView(view, R.id.rl_vip_icon, "field 'mRlVipIcon'", RelativeLayout.class);
    view2131689959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout's tv_nickname must be an EditText or a subclass of it; any other widget type
    // makes this cast throw.
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", EditText.class);
    target.mRlUpdateNickname = Utils.findRequiredViewAsType(source, R.id.rl_update_nickname, "field 'mRlUpdateNickname'", RelativeLayout.class);
    target.mIvUpdatePassword = Utils.findRequiredViewAsType(source, R.id.iv_update_password, "field 'mIvUpdatePassword'", ImageView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'mRlSex' and method 'onClick'");
    target.mRlSex = Utils.castView(view, R.id.rl_sex, "field 'mRlSex'", RelativeLayout.class);
    view2131689965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvDeleteCache = Utils.findRequiredViewAsType(source, R.id.iv_delete_cache, "field 'mIvDeleteCache'", ImageView.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'mRlBirthday' and method 'onClick'");
    target.mRlBirthday = Utils.castView(view, R.id.rl_birthday, "field 'mRlBirthday'", RelativeLayout.class);
    view2131689968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'mBtSave' and method 'onClick'");
    target.mBtSave = Utils.castView(view, R.id.bt_save, "field 'mBtSave'", Button.class);
    view2131689688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMain = Utils.findRequiredViewAsType(source, R.id.main, "field 'mMain'", LinearLayout.class);
    // Here the field is rl_city, not an m-prefixed name, and this string must match the activity's
    // field name because it is only used in error messages.
    view = Utils.findRequiredView(source, R.id.rl_city, "field 'rl_city' and method 'onClick'");
    target.rl_city = Utils.castView(view, R.id.rl_city, "field 'rl_city'", RelativeLayout.class);
    view2131689978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.tv_qualifications_value = Utils.findRequiredViewAsType(source, R.id.tv_qualifications_value, "field 'tv_qualifications_value'", TextView.class);
    target.tv_marital_value = Utils.findRequiredViewAsType(source, R.id.tv_marital_value, "field 'tv_marital_value'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_marital, "field 'rl_marital' and method 'onClick'");
    target.rl_marital = Utils.castView(view, R.id.rl_marital, "field 'rl_marital'", RelativeLayout.class);
    view2131689970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qualifications, "field 'rl_qualifications' and method 'onClick'");
    target.rl_qualifications = Utils.castView(view, R.id.rl_qualifications, "field 'rl_qualifications'", RelativeLayout.class);
    view2131689974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the activity reachable for the nulling below after this.target has
    // already been cleared.
    UserInfoActivity target = this.target;
    // unbind() may be called at most once; the second call throws here before it touches anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be collected even while the activity object is still
    // alive, and any later access to a field gets null.
    target.mNavigationBarIvBack = null;
    target.mNavigationBarTvTitle = null;
    target.mNavigationBarRightTitle = null;
    target.mIvNext = null;
    target.mIvVipIcon = null;
    target.mRlVipIcon = null;
    target.mTvNickname = null;
    target.mRlUpdateNickname = null;
    target.mIvUpdatePassword = null;
    target.mTvSex = null;
    target.mRlSex = null;
    target.mIvDeleteCache = null;
    target.mTvBirthday = null;
    target.mRlBirthday = null;
    target.mBtSave = null;
    target.mMain = null;
    target.rl_city = null;
    target.tvCity = null;
    target.et_address = null;
    target.tv_qualifications_value = null;
    target.tv_marital_value = null;
    target.rl_marital = null;
    target.rl_qualifications = null;

    // Each anonymous listener captures target, so removing the listeners also breaks the reference
    // from the views back to the activity.
    view2131690329.setOnClickListener(null);
    view2131690329 = null;
    view2131689959.setOnClickListener(null);
    view2131689959 = null;
    view2131689965.setOnClickListener(null);
    view2131689965 = null;
    view2131689968.setOnClickListener(null);
    view2131689968 = null;
    view2131689688.setOnClickListener(null);
    view2131689688 = null;
    view2131689978.setOnClickListener(null);
    view2131689978 = null;
    view2131689970.setOnClickListener(null);
    view2131689970 = null;
    view2131689974.setOnClickListener(null);
    view2131689974 = null;
  }
}
