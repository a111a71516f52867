/*
 * Connects a LifePreferenceActivity to its layout: the constructor finds each required view under
 * a root, stores it in the activity's fields, and attaches debounced click listeners that send
 * taps on the back icon, ivNum and ivOther to the one onViewClicked handler. Those three clickable
 * views are also kept in this object's own fields so unbind can detach their listeners later.
 * unbind works once; it clears the activity's fields and the listeners so the views stop calling
 * back into the activity.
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

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.calvolor.mart.R;

public class LifePreferenceActivity_ViewBinding implements Unbinder {
  private LifePreferenceActivity target;

  private View view2131689675;

  private View view2131689678;

  private View view2131689679;

  @UiThread
  public LifePreferenceActivity_ViewBinding(LifePreferenceActivity target) {
    // The window's decor view is the search root, so every view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LifePreferenceActivity_ViewBinding(final LifePreferenceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is absent or of another type; the quoted field
    // description is what appears in that error.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.lifeRecyclerView = Utils.findRequiredViewAsType(source, R.id.life_recyclerView, "field 'lifeRecyclerView'", LRecyclerView.class);
    target.rl_life = Utils.findRequiredViewAsType(source, R.id.rl_life, "field 'rl_life'", RelativeLayout.class);
    target.life_recyclerViewGrid = Utils.findRequiredViewAsType(source, R.id.life_recyclerViewGrid, "field 'life_recyclerViewGrid'", RecyclerView.class);
    target.rl_shop_car_num = Utils.findRequiredViewAsType(source, R.id.rl_shop_car_num, "field 'rl_shop_car_num'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.title_bar_iv_back, "field 'titleBarIvBack' and method 'onViewClicked'");
    target.titleBarIvBack = Utils.castView(view, R.id.title_bar_iv_back, "field 'titleBarIvBack'", ImageView.class);
    // Kept here, under the name as it stands, so unbind can remove this listener after the
    // activity's own field is nulled.
    view2131689675 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_tv_title, "field 'titleBarTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_num, "field 'ivNum' and method 'onViewClicked'");
    target.ivNum = Utils.castView(view, R.id.iv_num, "field 'ivNum'", ImageView.class);
    view2131689678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_other, "field 'ivOther' and method 'onViewClicked'");
    target.ivOther = Utils.castView(view, R.id.iv_other, "field 'ivOther'", ImageView.class);
    view2131689679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LifePreferenceActivity target = this.target;
    // A second call fails fast here, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl = null;
    target.lifeRecyclerView = null;
    target.rl_life = null;
    target.life_recyclerViewGrid = null;
    target.rl_shop_car_num = null;
    target.titleBarIvBack = null;
    target.titleBarTvTitle = null;
    target.ivNum = null;
    target.ivOther = null;

    // The listeners are removed through these stored references, since the activity's matching
    // fields were set to null just above.
    view2131689675.setOnClickListener(null);
    view2131689675 = null;
    view2131689678.setOnClickListener(null);
    view2131689678 = null;
    view2131689679.setOnClickListener(null);
    view2131689679 = null;
  }
}
