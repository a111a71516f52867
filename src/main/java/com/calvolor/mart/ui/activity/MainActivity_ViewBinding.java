/*
 * Binds MainActivity's root RelativeLayout and its five bottom tabs (home, classify, guide, shop
 * cart, mine) into the activity's fields. A click on any tab goes to onClick with the tapped view.
 * Each tab is also held here so unbind can remove its listener after the fields are cleared.
 * Calling unbind a second time throws.
 */
package com.calvolor.mart.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.mart.R;
import com.calvolor.mart.widget.custom.reveallayout.CircularRevealButton;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewRbHome;

  private View viewRbClassify;

  private View viewRbGuide;

  private View viewRbShopCart;

  private View viewRbMine;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view spans the whole window, so the content view must be set before this binding
    // is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The root layout gets a field only, with no click handling.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    // Each tab is cast to CircularRevealButton, so the layout must use that class for these ids or
    // binding throws.
    view = Utils.findRequiredView(source, R.id.rb_home, "field 'radioHome' and method 'onClick'");
    target.radioHome = Utils.castView(view, R.id.rb_home, "field 'radioHome'", CircularRevealButton.class);
    viewRbHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // ButterKnife keeps its debounce state shared across all its listeners, so two tabs tapped
        // in quick succession deliver only the first tap.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_classify, "field 'radioClassify' and method 'onClick'");
    target.radioClassify = Utils.castView(view, R.id.rb_classify, "field 'radioClassify'", CircularRevealButton.class);
    viewRbClassify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_guide, "field 'radioGuide' and method 'onClick'");
    target.radioGuide = Utils.castView(view, R.id.rb_guide, "field 'radioGuide'", CircularRevealButton.class);
    viewRbGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_shop_cart, "field 'radioShopCart' and method 'onClick'");
    target.radioShopCart = Utils.castView(view, R.id.rb_shop_cart, "field 'radioShopCart'", CircularRevealButton.class);
    viewRbShopCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_mine, "field 'radioMine' and method 'onClick'");
    target.radioMine = Utils.castView(view, R.id.rb_mine, "field 'radioMine'", CircularRevealButton.class);
    viewRbMine = view;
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
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a repeated unbind into an exception.
    this.target = null;

    target.rl = null;
    target.radioHome = null;
    target.radioClassify = null;
    target.radioGuide = null;
    target.radioShopCart = null;
    target.radioMine = null;

    // Listeners are removed through the references held here, after the activity's fields are
    // already null.
    viewRbHome.setOnClickListener(null);
    viewRbHome = null;
    viewRbClassify.setOnClickListener(null);
    viewRbClassify = null;
    viewRbGuide.setOnClickListener(null);
    viewRbGuide = null;
    viewRbShopCart.setOnClickListener(null);
    viewRbShopCart = null;
    viewRbMine.setOnClickListener(null);
    viewRbMine = null;
  }
}
