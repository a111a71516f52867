/*
 * Shows one product's detail page, picked by the productId intent extra, and lets the user add or
 * remove that product in the shopping cart. onCreate creates three presenters and requests the
 * detail. The answer arrives in showDetail, which fills one of two parallel layouts: a paged
 * layout with an HTML description, or a single "only" layout when the description is empty. It
 * then requests recommendations, which arrive in showRecommend. Cart buttons go through
 * ShopCartPresenter, and its refreshShopCart callback asks for the item's new count and the cart
 * total, ending in showCartNum. The isUpOnly flag set in showDetail decides which view set every
 * later callback fills.
 */
package com.calvolor.mart.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolor.mart.R;
import com.calvolor.mart.adapter.DetailActiveAdapter;
import com.calvolor.mart.adapter.DetailRecommendAdapter;
import com.calvolor.mart.base.BaseActivity;
import com.calvolor.mart.bean.BottomBarBean;
import com.calvolor.mart.bean.DetailBean;
import com.calvolor.mart.bean.DetailRecommendBean;
import com.calvolor.mart.bean.ShopCartListBean;
import com.calvolor.mart.bean.ShopCartNumBean;
import com.calvolor.mart.config.glideutils.ImageLoadUtils;
import com.calvolor.mart.content.Values;
import com.calvolor.mart.contract.DetailContract;
import com.calvolor.mart.contract.MainContract;
import com.calvolor.mart.contract.ShopCartContract;
import com.calvolor.mart.event.RefreshShopCartNumEvent;
import com.calvolor.mart.glide.GlideImageLoader;
import com.calvolor.mart.presenter.DetailPresenter;
import com.calvolor.mart.presenter.MainPresenter;
import com.calvolor.mart.presenter.ShopCartPresenter;
import com.calvolor.mart.util.AnimationUtil;
import com.calvolor.mart.util.BadgeViewUtil;
import com.calvolor.mart.util.DensityUtil;
import com.calvolor.mart.util.ErrorViewManager;
import com.calvolor.mart.util.TextAssert;
import com.calvolor.mart.widget.EmptyView;
import com.calvolor.mart.widget.NoScrollListView;
import com.calvolor.mart.widget.ScrollBridgeWebView;
import com.calvolor.mart.widget.ScrollViewContainer;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.utils.DeviceConfig;
import com.youth.banner.Banner;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements three view contracts so each presenter built in onCreate can call back into this one
 * screen. The cart-list and bottom-bar callbacks have empty bodies, so those results are ignored
 * here.
 */
public class GoodsDetailActivity extends BaseActivity implements DetailContract.View, ShopCartContract.View,
        MainContract.View {
    /**
     * Most bound views come in pairs. The plain field belongs to the paged layout used when the
     * product has an HTML description, and the matching Only field belongs to the single layout
     * used when it has none. showDetail fills just one of each pair.
     */
    @BindView(R.id.detail_banner)
    Banner detailBanner;
    @BindView(R.id.tv_goods_name)
    TextView goodsName;
    @BindView(R.id.tv_list3_price)
    TextView price;
    @BindView(R.id.tv_list3_deprecated)
    TextView originalPrice;
    @BindView(R.id.lv_active_list)
    NoScrollListView noScrollListView;
    @BindView(R.id.ll_detail_goods_info)
    LinearLayout llDetailGoodsInfo;
    @BindView(R.id.ll_detail_active)
    LinearLayout llDetailActive;
    @BindView(R.id.bwv_h5_detail)
    ScrollBridgeWebView bwvH5Detail;
    @BindView(R.id.rv_detail_recommend)
    RecyclerView detailRecommend;
    @BindView(R.id.iv_detail_back)
    ImageView mIvDetailBack;
    @BindView(R.id.iv_detail_shop_cart)
    ImageView shopCart;
    @BindView(R.id.ib_detail_cart_sub)
    ImageButton cartSub;
    @BindView(R.id.ib_detail_cart_add)
    ImageButton cartAdd;
    @BindView(R.id.tv_detail_cart_number)
    TextView cartNumber;
    /**
     * Container of the paged layout. The web view's scroll callbacks toggle whether it may be
     * pulled down, and showDetail hides it for a removed product or an empty description.
     */
    @BindView(R.id.svc_layout)
    ScrollViewContainer allView;
    @BindView(R.id.sv_bottom)
    ScrollView bottomView;
    @BindView(R.id.tv_detail_date)
    TextView tvDetailDate;
    @BindView(R.id.tv_detail_tip)
    TextView tvDetailTip;
    @BindView(R.id.tv_product_com)
    TextView tvProductCom;
    @BindView(R.id.tv_product_com_name)
    TextView tvProductComName;
    @BindView(R.id.tv_detail_tip_name)
    TextView tvDetailTipName;
    @BindView(R.id.tv_detail_date_name)
    TextView tvDetailDateName;
    @BindView(R.id.ohm_slogan)
    LinearLayout ohmSlogan;
    /**
     * Root of the single-page layout, shown only when the description is empty, always opposite
     * allView.
     */
    @BindView(R.id.only_up)
    View onlyUp;
    @BindView(R.id.ll_detail_goods_info_only)
    LinearLayout llDetailGoodsInfoOnly;
    @BindView(R.id.tv_detail_date_only)
    TextView tvDetailDateOnly;
    @BindView(R.id.tv_detail_tip_only)
    TextView tvDetailTipOnly;
    @BindView(R.id.tv_product_com_only)
    TextView tvProductComOnly;
    @BindView(R.id.tv_goods_name_only)
    TextView goodsNameOnly;
    @BindView(R.id.tv_list3_price_only)
    TextView priceOnly;
    @BindView(R.id.tv_list3_deprecated_only)
    TextView originalPriceOnly;
    @BindView(R.id.ll_detail_active_only)
    LinearLayout llDetailActiveOnly;
    @BindView(R.id.lv_active_list_only)
    NoScrollListView noScrollListViewOnly;
    @BindView(R.id.tv_detail_date_only_name)
    TextView tvDetailDateOnlyName;
    @BindView(R.id.tv_detail_tip_only_name)
    TextView tvDetailTipOnlyName;
    @BindView(R.id.tv_product_com_only_name)
    TextView tvProductComOnlyName;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.rl_recommend_title_layout)
    View recommendTitle;
    @BindView(R.id.ll_recommend_layout)
    View recommendLayout;
    @BindView(R.id.rv_detail_recommend_only)
    RecyclerView detailRecommendOnly;
    @BindView(R.id.rl_recommend_title_layout_only)
    View recommendTitleOnly;
    @BindView(R.id.ll_recommend_layout_only)
    View recommendLayoutOnly;
    @BindView(R.id.tv_slogan)
    TextView tvSlogan;
    /**
     * Holds the add and subtract cart controls; showDetail swaps it with stockUnable when stock is
     * zero or below.
     */
    @BindView(R.id.ll_detail_control)
    View detailControl;

    @BindView(R.id.tv_stock_unable)
    View stockUnable;

    @BindView(R.id.detail_banner_only)
    Banner detailBannerOnly;
    @BindView(R.id.rl_tool)
    RelativeLayout rl_tool;
    /**
     * This button and ll_empty replace the whole page for a product with status "2". The button
     * opens MainActivity with WHERE=1.
     */
    @BindView(R.id.empty_bt_button)
    Button  empty_bt_button;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    private DetailPresenter detailPresenter;
    private ShopCartPresenter shopCartPresenter;
    private String productId;
    /**
     * Intent extra key for the product id; the recommendation click handler builds its intent with
     * the same literal.
     */
    public static final String PRODUCTID = "productId";
    private ErrorViewManager errorViewManager;
    /**
     * True when the last detail had an empty description. showRecommend relies on it being set
     * first, which holds because the recommendation request is only issued from showDetail.
     */
    private boolean isUpOnly;
    private MainPresenter mainPresenter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, or every bound field stays unset.
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            // productId stays null if the extra is absent, and it is still passed to the detail
            // request and every cart call.
            productId  = intent.getStringExtra(PRODUCTID);
        }

        detailPresenter = new DetailPresenter(this);
        // Starts the detail load; the result is delivered to showDetail.
        detailPresenter.getDetail(productId);
        shopCartPresenter = new ShopCartPresenter(this);

        mainPresenter = new MainPresenter(this);

        // Builds the shared error and empty page. Retry reloads the same productId, while the
        // empty-page action opens MainActivity with WHERE=1, the same target as empty_bt_button.
        errorViewManager = new ErrorViewManager.Builder(this)
                .setEmptyViewRes(R.drawable.icon_empty_goods_err)
                .setDescription("商品已下架")
                .setRetryText("去逛逛")
                .setOnRetryListener(new EmptyView.OnRetryClickListener() {
                    @Override
                    public void onClick(EmptyView emptyPage) {
                        detailPresenter.getDetail(productId);
                    }
                })
                .setOnEmptyListener(new EmptyView.OnEmptyClickListener() {
                    @Override
                    public void onClick(EmptyView emptyPage) {
                        Intent intent = new Intent();
                        intent.putExtra("WHERE",1);
                        intent.setClass(getContext(),MainActivity.class);
                        startActivity(intent);
                    }
                })
                .create();
        // The loading state stays up until showDetail calls hideView or showPageErrorView.
        errorViewManager.showLoadingView();
        // Gives the presenter the same manager this screen uses for loading and error states.
        detailPresenter.setErrorViewManager(errorViewManager);

        // Pushes the back icon down by the status bar height so it is not drawn under the status
        // bar.
        mIvDetailBack.setPadding(0,DensityUtil.getStatusBarHeight(this),0,0);

    }


    /**
     * Single handler for every bound click. WHERE=3 and WHERE=1 are only passed to MainActivity as
     * extras; their meaning is decided there.
     */
    @OnClick({R.id.iv_detail_back, R.id.iv_detail_shop_cart, R.id.ib_detail_cart_sub, R.id.ib_detail_cart_add,R.id.empty_bt_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_detail_back:
                finish();
                break;

            case R.id.iv_detail_shop_cart:
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("WHERE", 3);
                startActivity(intent);
                break;

            case R.id.ib_detail_cart_add:
                // cartAdd is an ImageButton, so if it comes back through refreshShopCart, the cast
                // to ImageView there succeeds. Subtract passes no view.
                shopCartPresenter.addProduct(productId, cartAdd);
                break;
            case R.id.ib_detail_cart_sub:
                shopCartPresenter.subProduct(productId);
                break;
            case R.id.empty_bt_button:
                Intent intent1 = new Intent();
                intent1.putExtra("WHERE",1);
                intent1.setClass(getContext(),MainActivity.class);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    @Override
    public void showDetail(DetailBean detailBean) {
        // Redraws the cart badge from the cached Values.SHOP_CART_NUM before the data is checked,
        // so the badge is drawn on the error and removed-product pages too.
        BadgeViewUtil.initBadgeView(this, shopCart, 0, 0, Values.SHOP_CART_NUM);


        // Three outcomes: null data shows the error page, status "2" shows the removed-product
        // page, and anything else builds the normal page.
        if (detailBean == null) {
            //报错页面
            errorViewManager.showPageErrorView("数据异常");
        } else if (("2").equals(detailBean.status)) {
            errorViewManager.hideView();
            //商品下架
            onlyUp.setVisibility(View.GONE);
            rl_tool.setVisibility(View.GONE);
            allView.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
        } else {
            //获取推荐商品
            detailPresenter.getRecommendList(productId);
            errorViewManager.hideView();
            onlyUp.setVisibility(View.VISIBLE);
            rl_tool.setVisibility(View.VISIBLE);
            allView.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
            //商品缺货
            if(!TextUtils.isEmpty(detailBean.stock)){
                int i = Integer.parseInt(detailBean.stock);
                if(i<=0){
                    detailControl.setVisibility(View.GONE);
                    stockUnable.setVisibility(View.VISIBLE);
                }else{
                    detailControl.setVisibility(View.VISIBLE);
                    stockUnable.setVisibility(View.GONE);
                }
            }

            //判断详情有无
            isUpOnly=TextUtils.isEmpty(detailBean.description);
            if (isUpOnly) {
                ohmSlogan.setVisibility(View.VISIBLE);
                allView.setVisibility(View.GONE);
                onlyUp.setVisibility(View.VISIBLE);
            } else {
                ohmSlogan.setVisibility(View.GONE);
                allView.setVisibility(View.VISIBLE);
                onlyUp.setVisibility(View.GONE);
            }

            //图片Banner
            if (isUpOnly) {
                initBanner(detailBean, detailBannerOnly);
                goodsNameOnly.setText(TextAssert.assertText(detailBean.productName));
            } else {
                initBanner(detailBean, detailBanner);
                goodsName.setText(TextAssert.assertText(detailBean.productName));
            }
            //活动价格
            if (isUpOnly) {
                initPrice(detailBean, priceOnly, originalPriceOnly);
                initProductInfo(detailBean, tvDetailDateOnly, tvDetailTipOnly, tvProductComOnly, tvDetailDateOnlyName, tvDetailTipOnlyName, tvProductComOnlyName);
            } else {
                initPrice(detailBean, price, originalPrice);
                initProductInfo(detailBean, tvDetailDate, tvDetailTip, tvProductCom, tvDetailDateName, tvDetailTipName, tvProductComName);
            }

            //富文本商品详情
            if (!isUpOnly) {
                // The description is raw HTML, loaded as UTF-8 text with no base URL.
                bwvH5Detail.getSettings().setDefaultTextEncodingName("UTF-8");
                bwvH5Detail.loadDataWithBaseURL(null, detailBean.description, "text/html", "UTF-8", null);
                //监听到触顶并下滑时，设置父布局可响应下滑事件
                bwvH5Detail.setOnScrollChangeListener(new ScrollBridgeWebView.OnScrollChangeListener() {
                    @Override
                    public void onPageEnd(int l, int t, int oldl, int oldt) {
                        allView.setCanPullDown(false);
                    }

                    @Override
                    public void onPageTop(int l, int t, int oldl, int oldt) {
                        allView.setCanPullDown(true);
                    }

                    @Override
                    public void onScrollChanged(int l, int t, int oldl, int oldt) {
                        allView.setCanPullDown(false);
                    }

                });
            }
            // The cart count comes with the detail, so the first render already shows the current
            // quantity.
            updateCartNum(detailBean);

            //判断活动信息
            if (detailBean.promotionList != null && detailBean.promotionList.size() != 0) {
                if (isUpOnly) {
                    llDetailActiveOnly.setVisibility(View.VISIBLE);
                    noScrollListViewOnly.setAdapter(new DetailActiveAdapter(detailBean.promotionList));
                } else {
                    llDetailActive.setVisibility(View.VISIBLE);
                    noScrollListView.setAdapter(new DetailActiveAdapter(detailBean.promotionList));
                }
            } else {
                if (isUpOnly) {
                    llDetailActiveOnly.setVisibility(View.GONE);
                } else {
                    llDetailActive.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Needs at least three attributes, read by position. Index 0 fills the date pair, 1 the tip
     * pair and 2 the com pair, each entry's text as the label and its value as the content. A null
     * list or fewer entries throw.
     */
    private void initProductInfo(DetailBean detailBean, TextView tvDetailDate, TextView tvDetailTip, TextView tvProductCom, TextView tvDetailDateName, TextView tvDetailTipName, TextView tvProductComName) {
        List<DetailBean.ProductAttributeVOS> productAttributeVOS = detailBean.productAttributeVOS;
        tvDetailDate.setText(productAttributeVOS.get(0).value);
        tvDetailDateName.setText(productAttributeVOS.get(0).text);
        tvDetailTip.setText(productAttributeVOS.get(1).value);
        tvDetailTipName.setText(productAttributeVOS.get(1).text);
        tvProductCom.setText(productAttributeVOS.get(2).value);
        tvProductComName.setText(productAttributeVOS.get(2).text);
    }


    /**
     * Called after a cart change; it reuses updateCartNum so the quantity display rules stay in
     * one place.
     */
    @Override
    public void refreshCartNum(DetailBean detailBean) {
        updateCartNum(detailBean);
    }

    @Override
    public void showRecommend(List<DetailRecommendBean> detailRecommendBean) {
        // The layout manager is built from DeviceConfig.context rather than this activity and set
        // horizontal, so recommendations scroll sideways.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(DeviceConfig.context);
        //获取线性layout管理器，修改列表显示方式
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //判断是否推荐商品为空
        if (detailRecommendBean != null && detailRecommendBean.size() != 0) {
            if (isUpOnly) {
                recommendTitleOnly.setVisibility(View.VISIBLE);
                recommendLayoutOnly.setVisibility(View.VISIBLE);
            } else {
                recommendTitle.setVisibility(View.VISIBLE);
                recommendLayout.setVisibility(View.VISIBLE);
            }
            // The target RecyclerView follows isUpOnly, so the list lands in the layout that
            // showDetail made visible.
            initRecommendList(detailRecommendBean, linearLayoutManager, isUpOnly ? detailRecommendOnly : detailRecommend);
        } else {
            if (isUpOnly) {
                recommendTitleOnly.setVisibility(View.GONE);
                recommendLayoutOnly.setVisibility(View.GONE);
            } else {
                recommendTitle.setVisibility(View.GONE);
                recommendLayout.setVisibility(View.GONE);
            }
        }
    }

    //初始化推荐商品
    private void initRecommendList(List<DetailRecommendBean> detailRecommendBean, LinearLayoutManager linearLayoutManager, RecyclerView detailRecommendOnly) {
        // Each call sets a new layout manager and a new adapter, replacing any earlier list.
        detailRecommendOnly.setLayoutManager(linearLayoutManager);
        DetailRecommendAdapter detailRecommendAdapter = new DetailRecommendAdapter(detailRecommendBean);
        detailRecommendOnly.setAdapter(detailRecommendAdapter);
        detailRecommendAdapter.setOnItemClickListener(new DetailRecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String productId) {
                Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
                intent.putExtra("productId", productId);
                startActivity(intent);
            }
        });
    }

    private void updateCartNum(DetailBean detailBean) {
        // A count of zero hides the number and the minus button and shows the normal add icon; any
        // other number shows both. For example, cartNumber "2" shows 2 with the minus button. An
        // empty value leaves visibility unchanged, and a non-numeric one makes parseInt throw.
        cartNumber.setText(TextAssert.assertText(detailBean.cartNumber));

        if (!TextUtils.isEmpty(detailBean.cartNumber)) {
            int i = Integer.parseInt(detailBean.cartNumber);
            if (i == 0) {
                cartNumber.setVisibility(View.INVISIBLE);
                cartSub.setVisibility(View.INVISIBLE);
                cartAdd.setImageResource(R.drawable.icon_shop_cart_add_normal);
            } else {
                cartNumber.setVisibility(View.VISIBLE);
                cartAdd.setImageResource(R.drawable.icon_shop_cart_add);
                cartSub.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initPrice(DetailBean detailBean, TextView price, TextView originalPrice) {
        // The strike-through is set every time. It only shows when this view is visible holding
        // the regular price.
        originalPrice.getPaint().setFlags(originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 加上中划线
        // With an activity price, the main view shows it and the secondary view shows the
        // struck-out regular price: activityPrice "9.9" and price "12.0" give ¥9.9 and a struck
        // ¥12.0. Without one, only the regular price shows.
        if (!TextUtils.isEmpty(detailBean.activityPrice)) {
            price.setText("\u00A5".concat(TextAssert.assertText(detailBean.activityPrice)));
            originalPrice.setVisibility(View.VISIBLE);
            originalPrice.setText("\u00A5".concat(TextAssert.assertText(detailBean.price)));
        } else {
            price.setText("\u00A5".concat(TextAssert.assertText(detailBean.price)));
            originalPrice.setVisibility(View.GONE);
        }
    }

    private void initBanner(DetailBean detailBean, Banner detailBanner) {
        // With no image list the banner is left untouched. Each entry is cast to String when
        // loaded, so proImg must hold image path strings.
        if (detailBanner != null && detailBean.proImg != null) {
            detailBanner.setImageLoader(new GlideImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    ImageLoadUtils.loadImage(context, (String) path, imageView, R.drawable.bg_sku_loading_375_390);
                }
            });
            //设置图片集合
            detailBanner.setImages(detailBean.proImg);
            //设置轮播时间
            detailBanner.setDelayTime(4000);
            //banner设置方法全部调用完毕时最后调用
            detailBanner.start();
        }
    }

    @Override
    public void showCartList(ShopCartListBean shopCartListBean) {
    }

    /**
     * Runs after a cart change. It refreshes this item's count through DetailPresenter, plays the
     * add-to-cart animation inside rl from the given view to the cart icon when a view is
     * supplied, and asks MainPresenter for the total, which arrives in showCartNum.
     */
    @Override
    public void refreshShopCart(View view) {
        detailPresenter.refreshCartNum(productId);
        if (view != null) {
            AnimationUtil.addCartHor(this, (ImageView) view, rl, shopCart);
        }
        mainPresenter.showCartNum();
    }

    @Override
    public void showBottomBarInfo(List<BottomBarBean> bottomBarBeen) {
    }

    @Override
    public void showCartNum(ShopCartNumBean shopCartNumBean) {
        // Stores the total in the shared Values.SHOP_CART_NUM, which showDetail reads for its
        // first badge. It then redraws the badge and posts RefreshShopCartNumEvent to any
        // subscribers.
        Values.SHOP_CART_NUM = shopCartNumBean.totalNum;
        BadgeViewUtil.initBadgeView(this, shopCart, 20, 3, shopCartNumBean.totalNum);
        EventBus.getDefault().post(new RefreshShopCartNumEvent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases each presenter's subscriptions when the screen is destroyed.
        detailPresenter.unSubscribe();
        shopCartPresenter.unSubscribe();
        mainPresenter.unSubscribe();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the Umeng share API so it receives the results of
        // flows it started from this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
