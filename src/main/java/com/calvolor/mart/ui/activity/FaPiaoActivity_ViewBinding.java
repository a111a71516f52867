/*
 * Finds each view named by the activity's @BindView fields and assigns it to those fields. It also
 * hooks the back icon, the content row and the save button to the activity's onClick, and unbind
 * undoes all of this. The constructor does the lookups against a source view and throws if a
 * required view is missing or has the wrong type. The three clickable views are kept in fields so
 * unbind can detach their listeners.
 */
package com.calvolor.mart.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.mart.R;

public class FaPiaoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private FaPiaoActivity target;

  /**
   * Holds a clicked view only so unbind can remove its listener; the same holds for the next two
   * fields.
   */
  private View view2131690329;

  private View view2131689714;

  private View view2131689688;

  @UiThread
  public FaPiaoActivity_ViewBinding(FaPiaoActivity target) {
    // Uses the window's decor view as the lookup root, so it must run after setContentView, as
    // ButterKnife.bind in onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaPiaoActivity_ViewBinding(final FaPiaoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field and method when the id is
    // absent from the layout; castView throws when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.navigation_bar_iv_back, "field 'mNavigationBarIvBack' and method 'onClick'");
    target.mNavigationBarIvBack = Utils.castView(view, R.id.navigation_bar_iv_back, "field 'mNavigationBarIvBack'", ImageView.class);
    view2131690329 = view;
    // DebouncingOnClickListener drops clicks that arrive before an earlier click has finished
    // being handled, so a rapid double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_faPiaoSelect, "field 'rl_faPiaoSelect' and method 'onClick'");
    target.rl_faPiaoSelect = Utils.castView(view, R.id.rl_faPiaoSelect, "field 'rl_faPiaoSelect'", RelativeLayout.class);
    view2131689714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views only need a field, so the lookup and the type check are done in one call.
    target.mNavigationBarTvTitle = Utils.findRequiredViewAsType(source, R.id.navigation_bar_tv_title, "field 'mNavigationBarTvTitle'", TextView.class);
    target.mNavigationBarRightTitle = Utils.findRequiredViewAsType(source, R.id.navigation_bar_right_title, "field 'mNavigationBarRightTitle'", TextView.class);
    target.tv_faPiaoSelect = Utils.findRequiredViewAsType(source, R.id.tv_faPiaoSelect, "field 'tv_faPiaoSelect'", TextView.class);
    target.mScButton = Utils.findRequiredViewAsType(source, R.id.sc_button, "field 'mScButton'", SwitchCompat.class);
    target.mRbSelf = Utils.findRequiredViewAsType(source, R.id.rb_self, "field 'mRbSelf'", RadioButton.class);
    target.mRbCom = Utils.findRequiredViewAsType(source, R.id.rb_com, "field 'mRbCom'", RadioButton.class);
    target.mRgSelectedSelfCom = Utils.findRequiredViewAsType(source, R.id.rg_selected_self_com, "field 'mRgSelectedSelfCom'", RadioGroup.class);
    target.mEtFaPiaoHead = Utils.findRequiredViewAsType(source, R.id.et_fa_piao_head, "field 'mEtFaPiaoHead'", EditText.class);
    target.mEtIdentifyNum = Utils.findRequiredViewAsType(source, R.id.et_identify_num, "field 'mEtIdentifyNum'", EditText.class);
    target.mEtComnamePhone = Utils.findRequiredViewAsType(source, R.id.et_comname_phone, "field 'mEtComnamePhone'", EditText.class);
    target.mEtBankNameNum = Utils.findRequiredViewAsType(source, R.id.et_bank_name_num, "field 'mEtBankNameNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'mBtSave' and method 'onClick'");
    target.mBtSave = Utils.castView(view, R.id.bt_save, "field 'mBtSave'", Button.class);
    view2131689688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlNeedFaPiao = Utils.findRequiredViewAsType(source, R.id.ll_need_fa_piao, "field 'mLlNeedFaPiao'", LinearLayout.class);
    target.mTvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'mTvTip1'", TextView.class);
    target.mTvComName = Utils.findRequiredViewAsType(source, R.id.tv_com_name, "field 'mTvComName'", TextView.class);
    target.mLlComNeed = Utils.findRequiredViewAsType(source, R.id.ll_com_need, "field 'mLlComNeed'", LinearLayout.class);
    // mVLine is held as a plain View, so no type check is made.
    target.mVLine = Utils.findRequiredView(source, R.id.v_line, "field 'mVLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FaPiaoActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the body runs, so the body cannot run twice.
    this.target = null;

    target.mNavigationBarIvBack = null;
    target.rl_faPiaoSelect = null;
    target.mNavigationBarTvTitle = null;
    target.mNavigationBarRightTitle = null;
    target.tv_faPiaoSelect = null;
    target.mScButton = null;
    target.mRbSelf = null;
    target.mRbCom = null;
    target.mRgSelectedSelfCom = null;
    target.mEtFaPiaoHead = null;
    target.mEtIdentifyNum = null;
    target.mEtComnamePhone = null;
    target.mEtBankNameNum = null;
    target.mBtSave = null;
    target.mLlNeedFaPiao = null;
    target.mTvTip1 = null;
    target.mTvComName = null;
    target.mLlComNeed = null;
    target.mVLine = null;

    // Removing the listeners drops their references to the activity, whose fields were nulled
    // above.
    view2131690329.setOnClickListener(null);
    view2131690329 = null;
    view2131689714.setOnClickListener(null);
    view2131689714 = null;
    view2131689688.setOnClickListener(null);
    view2131689688 = null;
  }
}
