/*
 * Attaches the goods detail screen's views to the activity's fields. It also sends clicks from six
 * views (cart subtract, cart add, shop cart, back, the empty-state button and share) to the
 * activity's one onViewClicked(View) handler, which gets the clicked view so it can tell them
 * apart. All binding happens in the constructor. unbind() reverses it by nulling every bound field
 * and detaching each listener, and it works only once. Every lookup is required, so a missing id
 * or a view of the wrong type throws during construction, with the quoted field or method
 * description in the message.
 */
package com.calvolor.mart.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.mart.R;
import com.calvolor.mart.widget.NoScrollListView;
import com.calvolor.mart.widget.ScrollBridgeWebView;
import com.calvolor.mart.widget.ScrollViewContainer;
import com.youth.banner.Banner;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind(), where null then
   * marks the bindings as cleared.
   */
  private GoodsDetailActivity target;

  /**
   * Clickable views are kept here as well as on the activity, so unbind() can still detach their
   * listeners after the activity's fields are nulled. The share view held in viewShare has no
   * activity field at all.
   */
  private View viewCartSub;

  private View viewCartAdd;

  private View viewShopCart;

  private View viewBack;

  private View viewEmptyButton;

  private View viewShare;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Uses the window's decor view as the lookup root, so this must run after the activity has set
    // its content view; otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call finds the id under source and checks the view against the
    // given class. The quoted text only goes into the exception message: a layout without R.id.rl
    // fails with a message naming field 'rl'.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.detailBanner = Utils.findRequiredViewAsType(source, R.id.detail_banner, "field 'detailBanner'", Banner.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_list3_price, "field 'price'", TextView.class);
    target.originalPrice = Utils.findRequiredViewAsType(source, R.id.tv_list3_deprecated, "field 'originalPrice'", TextView.class);
    target.llDetailGoodsInfo = Utils.findRequiredViewAsType(source, R.id.ll_detail_goods_info, "field 'llDetailGoodsInfo'", LinearLayout.class);
    target.llDetailActive = Utils.findRequiredViewAsType(source, R.id.ll_detail_active, "field 'llDetailActive'", LinearLayout.class);
    target.tvDetailDate = Utils.findRequiredViewAsType(source, R.id.tv_detail_date, "field 'tvDetailDate'", TextView.class);
    target.tvDetailDateName = Utils.findRequiredViewAsType(source, R.id.tv_detail_date_name, "field 'tvDetailDateName'", TextView.class);
    target.tvDetailTip = Utils.findRequiredViewAsType(source, R.id.tv_detail_tip, "field 'tvDetailTip'", TextView.class);
    target.tvDetailTipName = Utils.findRequiredViewAsType(source, R.id.tv_detail_tip_name, "field 'tvDetailTipName'", TextView.class);
    target.tvProductCom = Utils.findRequiredViewAsType(source, R.id.tv_product_com, "field 'tvProductCom'", TextView.class);
    target.tvProductComName = Utils.findRequiredViewAsType(source, R.id.tv_product_com_name, "field 'tvProductComName'", TextView.class);
    target.detailRecommend = Utils.findRequiredViewAsType(source, R.id.rv_detail_recommend, "field 'detailRecommend'", RecyclerView.class);
    target.tvSlogan = Utils.findRequiredViewAsType(source, R.id.tv_slogan, "field 'tvSlogan'", TextView.class);
    target.ohmSlogan = Utils.findRequiredViewAsType(source, R.id.ohm_slogan, "field 'ohmSlogan'", LinearLayout.class);
    // These three are bound with findRequiredView, which checks only that the id exists, not the
    // view's class.
    target.recommendLayout = Utils.findRequiredView(source, R.id.ll_recommend_layout, "field 'recommendLayout'");
    target.recommendTitle = Utils.findRequiredView(source, R.id.rl_recommend_title_layout, "field 'recommendTitle'");
    target.recommendTitleOnly = Utils.findRequiredView(source, R.id.rl_recommend_title_layout_only, "field 'recommendTitleOnly'");
    // The fields ending in Only bind a second set of ids ending in _only, alongside the matching
    // ones above. The layout must hold both sets, since every lookup is required.
    target.detailBannerOnly = Utils.findRequiredViewAsType(source, R.id.detail_banner_only, "field 'detailBannerOnly'", Banner.class);
    target.priceOnly = Utils.findRequiredViewAsType(source, R.id.tv_list3_price_only, "field 'priceOnly'", TextView.class);
    target.originalPriceOnly = Utils.findRequiredViewAsType(source, R.id.tv_list3_deprecated_only, "field 'originalPriceOnly'", TextView.class);
    target.llDetailGoodsInfoOnly = Utils.findRequiredViewAsType(source, R.id.ll_detail_goods_info_only, "field 'llDetailGoodsInfoOnly'", LinearLayout.class);
    target.llDetailActiveOnly = Utils.findRequiredViewAsType(source, R.id.ll_detail_active_only, "field 'llDetailActiveOnly'", LinearLayout.class);
    target.goodsNameOnly = Utils.findRequiredViewAsType(source, R.id.tv_goods_name_only, "field 'goodsNameOnly'", TextView.class);
    target.noScrollListViewOnly = Utils.findRequiredViewAsType(source, R.id.lv_active_list_only, "field 'noScrollListViewOnly'", NoScrollListView.class);
    target.tvDetailDateOnly = Utils.findRequiredViewAsType(source, R.id.tv_detail_date_only, "field 'tvDetailDateOnly'", TextView.class);
    target.tvDetailDateOnlyName = Utils.findRequiredViewAsType(source, R.id.tv_detail_date_only_name, "field 'tvDetailDateOnlyName'", TextView.class);
    target.tvProductComOnly = Utils.findRequiredViewAsType(source, R.id.tv_product_com_only, "field 'tvProductComOnly'", TextView.class);
    target.tvProductComOnlyName = Utils.findRequiredViewAsType(source, R.id.tv_product_com_only_name, "field 'tvProductComOnlyName'", TextView.class);
    target.tvDetailTipOnly = Utils.findRequiredViewAsType(source, R.id.tv_detail_tip_only, "field 'tvDetailTipOnly'", TextView.class);
    target.tvDetailTipOnlyName = Utils.findRequiredViewAsType(source, R.id.tv_detail_tip_only_name, "field 'tvDetailTipOnlyName'", TextView.class);
    target.detailRecommendOnly = Utils.findRequiredViewAsType(source, R.id.rv_detail_recommend_only, "field 'detailRecommendOnly'", RecyclerView.class);
    target.recommendLayoutOnly = Utils.findRequiredView(source, R.id.ll_recommend_layout_only, "field 'recommendLayoutOnly'");
    target.bwvH5Detail = Utils.findRequiredViewAsType(source, R.id.bwv_h5_detail, "field 'bwvH5Detail'", ScrollBridgeWebView.class);
    target.cartNumber = Utils.findRequiredViewAsType(source, R.id.tv_detail_cart_number, "field 'cartNumber'", TextView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'goodsName'", TextView.class);
    // Each clickable view is found once as a plain View. castView then checks its type for the
    // field, the raw view is kept for unbind(), and the listener is attached. The description
    // names the method too, so a missing id also reports the click handler.
    view = Utils.findRequiredView(source, R.id.ib_detail_cart_sub, "field 'cartSub' and method 'onViewClicked'");
    target.cartSub = Utils.castView(view, R.id.ib_detail_cart_sub, "field 'cartSub'", ImageButton.class);
    viewCartSub = view;
    // DebouncingOnClickListener lets only one click through until the main thread has posted its
    // re-enable, so a rapid double tap calls onViewClicked once. The final target is captured, so
    // the listener holds the activity until it is detached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, so the activity tells the six click sources apart by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_detail_cart_add, "field 'cartAdd' and method 'onViewClicked'");
    target.cartAdd = Utils.castView(view, R.id.ib_detail_cart_add, "field 'cartAdd'", ImageButton.class);
    viewCartAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_detail_shop_cart, "field 'shopCart' and method 'onViewClicked'");
    target.shopCart = Utils.castView(view, R.id.iv_detail_shop_cart, "field 'shopCart'", ImageView.class);
    viewShopCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_detail_back, "field 'mIvDetailBack' and method 'onViewClicked'");
    target.mIvDetailBack = Utils.castView(view, R.id.iv_detail_back, "field 'mIvDetailBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noScrollListView = Utils.findRequiredViewAsType(source, R.id.lv_active_list, "field 'noScrollListView'", NoScrollListView.class);
    target.detailControl = Utils.findRequiredView(source, R.id.ll_detail_control, "field 'detailControl'");
    target.stockUnable = Utils.findRequiredView(source, R.id.tv_stock_unable, "field 'stockUnable'");
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.sv_bottom, "field 'bottomView'", ScrollView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    // The empty-state button gets the same handler as the cart and back controls, so onViewClicked
    // must also handle this id.
    view = Utils.findRequiredView(source, R.id.empty_bt_button, "field 'empty_bt_button' and method 'onViewClicked'");
    target.empty_bt_button = Utils.castView(view, R.id.empty_bt_button, "field 'empty_bt_button'", Button.class);
    viewEmptyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.onlyUp = Utils.findRequiredView(source, R.id.only_up, "field 'onlyUp'");
    target.allView = Utils.findRequiredViewAsType(source, R.id.svc_layout, "field 'allView'", ScrollViewContainer.class);
    target.rl_tool = Utils.findRequiredViewAsType(source, R.id.rl_tool, "field 'rl_tool'", RelativeLayout.class);
    // The share icon has no field on the activity, so only its listener is bound and viewShare is
    // the only reference this class keeps to it.
    view = Utils.findRequiredView(source, R.id.iv_detail_share, "method 'onViewClicked'");
    viewShare = view;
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
    GoodsDetailActivity target = this.target;
    // A second unbind() throws instead of running again. target is copied into a local and then
    // cleared first, so the nulling below still reaches the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from holding views once unbound; any later use of
    // these fields in the activity meets null.
    target.rl = null;
    target.detailBanner = null;
    target.price = null;
    target.originalPrice = null;
    target.llDetailGoodsInfo = null;
    target.llDetailActive = null;
    target.tvDetailDate = null;
    target.tvDetailDateName = null;
    target.tvDetailTip = null;
    target.tvDetailTipName = null;
    target.tvProductCom = null;
    target.tvProductComName = null;
    target.detailRecommend = null;
    target.tvSlogan = null;
    target.ohmSlogan = null;
    target.recommendLayout = null;
    target.recommendTitle = null;
    target.recommendTitleOnly = null;
    target.detailBannerOnly = null;
    target.priceOnly = null;
    target.originalPriceOnly = null;
    target.llDetailGoodsInfoOnly = null;
    target.llDetailActiveOnly = null;
    target.goodsNameOnly = null;
    target.noScrollListViewOnly = null;
    target.tvDetailDateOnly = null;
    target.tvDetailDateOnlyName = null;
    target.tvProductComOnly = null;
    target.tvProductComOnlyName = null;
    target.tvDetailTipOnly = null;
    target.tvDetailTipOnlyName = null;
    target.detailRecommendOnly = null;
    target.recommendLayoutOnly = null;
    target.bwvH5Detail = null;
    target.cartNumber = null;
    target.goodsName = null;
    target.cartSub = null;
    target.cartAdd = null;
    target.shopCart = null;
    target.mIvDetailBack = null;
    target.noScrollListView = null;
    target.detailControl = null;
    target.stockUnable = null;
    target.bottomView = null;
    target.ll_empty = null;
    target.empty_bt_button = null;
    target.onlyUp = null;
    target.allView = null;
    target.rl_tool = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which
    // capture the activity. A view left with its listener would keep the activity reachable from
    // the view tree.
    viewCartSub.setOnClickListener(null);
    viewCartSub = null;
    viewCartAdd.setOnClickListener(null);
    viewCartAdd = null;
    viewShopCart.setOnClickListener(null);
    viewShopCart = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewEmptyButton.setOnClickListener(null);
    viewEmptyButton = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
