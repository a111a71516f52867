/*
 * Shows a promotion page for one floor and position. The intent supplies the title, ids and
 * colors, ActivePresenter loads the banners and product categories, and getActive builds a banner
 * header, a horizontal category strip and the product list. One category adapter drives two
 * strips: one inside the list header, and a pinned one (rl_life) that appears once the list has
 * scrolled past the banner. The list's scroll position selects the category, and tapping a
 * category scrolls the list. ShopCartPresenter and MainPresenter handle adding products and the
 * cart badge, and they call back through refreshShopCart and showCartNum.
 */
package com.calvolor.mart.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.calvolor.mart.R;
import com.calvolor.mart.adapter.LifePreferenceAdapter;
import com.calvolor.mart.adapter.LifePreferenceScrollAdapter;
import com.calvolor.mart.base.BaseActivity;
import com.calvolor.mart.bean.ActiveBean;
import com.calvolor.mart.bean.BottomBarBean;
import com.calvolor.mart.bean.ShopCartListBean;
import com.calvolor.mart.bean.ShopCartNumBean;
import com.calvolor.mart.config.glideutils.ImageLoadUtils;
import com.calvolor.mart.content.Values;
import com.calvolor.mart.contract.ActiveContract;
import com.calvolor.mart.contract.MainContract;
import com.calvolor.mart.contract.ShopCartContract;
import com.calvolor.mart.glide.GlideImageLoader;
import com.calvolor.mart.presenter.ActivePresenter;
import com.calvolor.mart.presenter.MainPresenter;
import com.calvolor.mart.presenter.ShopCartPresenter;
import com.calvolor.mart.util.AnimationUtil;
import com.calvolor.mart.util.BadgeViewUtil;
import com.calvolor.mart.util.ErrorViewManager;
import com.calvolor.mart.util.LogUtils;
import com.calvolor.mart.widget.EmptyView;
import com.calvolor.mart.widget.custom.MyLayoutManager;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 生活优惠
 */
public class LifePreferenceActivity extends BaseActivity implements ActiveContract.View, MainContract.View, ShopCartContract.View {

    @BindView(R.id.title_bar_iv_back)
    ImageView titleBarIvBack;
    @BindView(R.id.title_bar_tv_title)
    TextView titleBarTvTitle;
    @BindView(R.id.life_recyclerView)
    LRecyclerView lifeRecyclerView;
    @BindView(R.id.iv_num)
    ImageView ivNum;
    @BindView(R.id.iv_other)
    ImageView ivOther;
    @BindView(R.id.rl_shop_car_num)
    RelativeLayout rl_shop_car_num;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.life_recyclerViewGrid)
    RecyclerView life_recyclerViewGrid;
    @BindView(R.id.rl_life)
    RelativeLayout rl_life;
    /**
     * Not bound by ButterKnife; it lives in the inflated header layout and is looked up in
     * getActive.
     */
    RecyclerView life_recyclerViewScroll;

    ShopCartPresenter shopCartPresenter;
    MainPresenter mainPresenter;
    ActivePresenter activePresenter;
    LifePreferenceAdapter lifePreferenceAdapter;
    /**
     * This one adapter instance is set on both life_recyclerViewGrid and life_recyclerViewScroll,
     * so a selection change appears in both strips.
     */
    LifePreferenceScrollAdapter lifePreferenceScrollAdapter;
    LRecyclerViewAdapter lRecyclerViewAdapter;
    LRecyclerViewAdapter lRecyclerViewScrollAdapter;

    private String title = "";
    private String floorId = "";
    private String positionId = "";
    private String tempCartId = "";
    private String color = "";
    private String anchorFontColor = "";
    /**
     * Running sum of vertical scroll deltas in the main list. It is compared with the banner
     * header's height to decide when the pinned strip shows.
     */
    private int mDistance = 0;
    /**
     * Read lazily on scroll, because the header has no height before it is laid out.
     */
    private int mHeaderViewHeight = 0;
    Banner banner;
    /**
     * Scratch values for the category tap handler: the visible range and the child left edges of
     * whichever strip is showing.
     */
    private int firstPosition, lastPosition, right, left;
    View headerView;
    View headerViewScroll;
    ErrorViewManager errorViewManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_preference);
        ButterKnife.bind(this);
        // Built before the presenters exist. Its retry and empty listeners read activePresenter
        // only when clicked, and by then onCreate has assigned it.
        errorViewManager = new ErrorViewManager.Builder(LifePreferenceActivity.this)
                .isBelowTitleBar(true)
                .setRetryText("重试")
                .setEmptyViewRes(R.drawable.icon_empty_search_err)
                .setDescription("暂无相关活动")
                .setOnEmptyListener(new EmptyView.OnEmptyClickListener() {
                    @Override
                    public void onClick(EmptyView v) {
                        activePresenter.getActive(floorId, positionId);
                    }
                })
                .setOnRetryListener(new EmptyView.OnRetryClickListener() {
                    @Override
                    public void onClick(EmptyView v) {
                        activePresenter.getActive(floorId, positionId);
                    }
                })
                .create();
        try {
            // Runs first so that floorId and positionId are filled before the page is requested.
            // Any exception in this block is only printed, and setup stops at that point.
            getData();
            activePresenter = new ActivePresenter(this);
            shopCartPresenter = new ShopCartPresenter(this);
            mainPresenter = new MainPresenter(this);
            // The presenter receives the same manager that getData has just put into its loading
            // state.
            activePresenter.setErrorViewManager(errorViewManager);
            mainPresenter.showCartNum();
            activePresenter.getActive(floorId, positionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the intent extras and applies the list background and title. If there are no extras,
     * getExtras returns null and the resulting exception is only printed. The fields then keep
     * their empty-string defaults and the loading view stays up.
     */
    private void getData() {
        try {
            //显示加载中
            errorViewManager.showLoadingView();
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();
            title = bundle.getString("title");
            floorId = bundle.getString("floorId");
            positionId = bundle.getString("positionId");
            color = bundle.getString("color");
            anchorFontColor = bundle.getString("anchorFontColor");

            //布局颜色
            if (color != null && !"null".equals(color)) {
                //获取背景色
                GradientDrawable gd = new GradientDrawable();
                int fillColor;
                // Accepts the color with or without a leading '#': "FF6600" is parsed as
                // "#FF6600". An unparsable value makes Color.parseColor throw
                // IllegalArgumentException, which the catch below only prints.
                if (color.startsWith("#")) {
                    fillColor = Color.parseColor(color);
                } else {
                    fillColor = Color.parseColor("#" + color);
                }
                gd.setColor(fillColor);
                lifeRecyclerView.setBackgroundDrawable(gd);
            } else {
                lifeRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
            }
            titleBarTvTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int getBgColor() {
        if (color != null && !"null".equals(color)) {
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        }
        return getResources().getColor(R.color.white);
    }

    @Override
    public void getActive(final ActiveBean data) {
        try {
            final LinearLayoutManager mainLinearLayoutManager = new MyLayoutManager(this);
            // Category names are kept in list order, so a strip index equals a category index.
            final ArrayList<String> categoryNames = new ArrayList<String>();
            for (int i = 0; i < data.getCategoryList().size(); i++) {
                categoryNames.add(data.getCategoryList().get(i).getCategoryName());
            }
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            life_recyclerViewGrid.setBackgroundColor(getBgColor());

            life_recyclerViewGrid.setLayoutManager(linearLayoutManager);
            lifePreferenceScrollAdapter = new LifePreferenceScrollAdapter(LifePreferenceActivity.this, categoryNames, anchorFontColor);
            life_recyclerViewGrid.setAdapter(lifePreferenceScrollAdapter);

            //轮播图头部
            headerView = getLayoutInflater().inflate(R.layout.life_preference_header, null);
            headerView.setBackgroundColor(getBgColor());
            banner = headerView.findViewById(R.id.life_preference_banner);
            banner.setImageLoader(new GlideImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    // Banner entries are cast to String paths, so getBannerList must yield
                    // strings.
                    ImageLoadUtils.loadImage(context, (String) path, imageView, R.drawable.bg_banner_loading_750_520);
                }
            });
            //分类横向列表头部
            headerViewScroll = getLayoutInflater().inflate(R.layout.life_preference_header_list, null);
            headerViewScroll.setBackgroundColor(getBgColor());
            life_recyclerViewScroll = headerViewScroll.findViewById(R.id.life_recyclerViewScroll);
            life_recyclerViewScroll.setBackgroundColor(getBgColor());

            LinearLayoutManager linearLayoutManager1 =new LinearLayoutManager(this);
            linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
            life_recyclerViewScroll.setLayoutManager(linearLayoutManager1);
            life_recyclerViewScroll.setAdapter(lifePreferenceScrollAdapter);

            // On a tap, the handler measures whichever strip is visible (the pinned one while
            // rl_life is shown). It scrolls both strips by half the difference of the two measured
            // left edges and then scrolls the product list to the tapped category. Example: left
            // 300 and right 100 scroll both strips by 100 px.
            lifePreferenceScrollAdapter.setOnViewClickListener(new LifePreferenceScrollAdapter.OnViewClickListener() {
                @Override
                public void onItemClick(int position, String data) {
                    if(rl_life.getVisibility()==View.VISIBLE){
                        firstPosition = linearLayoutManager.findFirstVisibleItemPosition();//第一个可见位置
                        lastPosition = linearLayoutManager.findLastVisibleItemPosition();//最后一个可见位置
                        left = life_recyclerViewGrid.getChildAt(position-firstPosition).getLeft();
                        right = life_recyclerViewGrid.getChildAt(lastPosition - position).getLeft();
                    }else {
                        firstPosition = linearLayoutManager1.findFirstVisibleItemPosition();//第一个可见位置
                        lastPosition = linearLayoutManager1.findLastVisibleItemPosition();//最后一个可见位置
                        left = life_recyclerViewScroll.getChildAt(position-firstPosition).getLeft();
                        right = life_recyclerViewScroll.getChildAt(lastPosition - position).getLeft();
                    }

                    LogUtils.e("smoothScrollToPosition : " + position+"3");
                    life_recyclerViewScroll.scrollBy((left-right)/2,0);
                    life_recyclerViewGrid.scrollBy((left-right)/2,0);
                    // The +3 offset is the same one the scroll listener subtracts when it maps a
                    // list row back to a category.
                    lifeRecyclerView.smoothScrollToPosition(position+3);
                }
            });
            banner.update(data.getBannerList());
            lifeRecyclerView.setLayoutManager(mainLinearLayoutManager);
            lifePreferenceAdapter = new LifePreferenceAdapter(LifePreferenceActivity.this, data.getCategoryList(), color);
            lRecyclerViewAdapter = new LRecyclerViewAdapter(lifePreferenceAdapter);
            //添加头部轮播图
            lRecyclerViewAdapter.addHeaderView(headerView);
            // Both headers scroll with the list; once the banner has scrolled away, the pinned
            // rl_life strip stands in for headerViewScroll.
            lRecyclerViewAdapter.addHeaderView(headerViewScroll);
            lifeRecyclerView.setPullRefreshEnabled(false);//关闭下拉刷新
            lifeRecyclerView.setAdapter(lRecyclerViewAdapter);
            lifeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // The height is 0 until the header is laid out, so it is read again on each
                    // scroll until it becomes positive.
                    if (mHeaderViewHeight <= 0) {
                        mHeaderViewHeight = headerView.getHeight();
                    }
                    // Example: with a 400 px banner, deltas of 250 and 200 bring mDistance to 450
                    // and show the pinned strip; scrolling back below 400 hides it again.
                    mDistance += dy;
                    if (mDistance >= mHeaderViewHeight) {
                        rl_life.setVisibility(View.VISIBLE);
                    } else {
                        rl_life.setVisibility(View.GONE);
                    }
                    int mainFirstPosition = mainLinearLayoutManager.findFirstVisibleItemPosition();
                    int lastPostion = mainLinearLayoutManager.findLastVisibleItemPosition();
                    // Both strips follow the last visible list row minus 3, which keeps the
                    // current category in view.
                    life_recyclerViewScroll.smoothScrollToPosition(lastPostion-3);
                    life_recyclerViewGrid.smoothScrollToPosition(lastPostion-3);
                    System.out.println("lifePreferenceAdapter.getItemCount() === "+lifePreferenceAdapter.getItemCount());
                    System.out.println("mainFirstPosition === "+mainFirstPosition);
                    // Maps the first visible list row to a category index. With two or fewer
                    // categories, only rows 3 and 4 change the selection, to categories 0 and 1.
                    // Otherwise rows 1 and 2 both select category 0, and later rows select row
                    // minus 3, so row 5 selects category 2.
                    if(lifePreferenceAdapter.getItemCount()<=2){
                        if (mainFirstPosition == 3) {
                            lifePreferenceScrollAdapter.updateSelect(mainFirstPosition - 3);
                        }
                        if (mainFirstPosition == 4) {
                            lifePreferenceScrollAdapter.updateSelect(mainFirstPosition - 3);
                        }
                    }else{
                        if (mainFirstPosition == 1) {
                            lifePreferenceScrollAdapter.updateSelect(mainFirstPosition - 1);
                        } else if (mainFirstPosition == 2) {
                            lifePreferenceScrollAdapter.updateSelect(mainFirstPosition - 2);
                        }else{
                            lifePreferenceScrollAdapter.updateSelect(mainFirstPosition - 3);
                        }
                    }
                    // Redraws both strips, since they share this adapter.
                    lifePreferenceScrollAdapter.notifyDataSetChanged();
                }
            });
            //隐藏加载进度
            errorViewManager.hideView();
            lifePreferenceAdapter.setOnViewClickListener(new LifePreferenceAdapter.OnViewClickListener() {
                @Override
                public void onItemClick(int position, ActiveBean.CategoryListBean.ProductListBean data) {
                    System.out.println("productId" + String.valueOf(data.getProductId()));
                    // Opens the product detail page and passes the product id as a string extra.
                    Intent intent = new Intent(LifePreferenceActivity.this, GoodsDetailActivity.class);
                    intent.putExtra("productId", String.valueOf(data.getProductId()));
                    startActivity(intent);
                }

                @Override
                public void onIvAddClick(int position, ActiveBean.CategoryListBean.ProductListBean data, ImageView iv_add_shop_cart, RelativeLayout ll_search_result_control, ImageView iv_productAdd, ImageView iv_productDel, TextView tv_productNum, ImageView iv_good_imag) {
                    // Adds the product to the cart by id through the cart presenter, and hands it
                    // the product image view as well.
                    shopCartPresenter.addProduct(String.valueOf(data.getProductId()), iv_good_imag);
                    if (data.getStock() <= 0) {
                        //商品库存不足
                    }
                }
            });
        } catch (
                Exception e)

        {
            e.printStackTrace();
        }
    }

    @Override
    public void showCartList(ShopCartListBean shopCartListBean) {

    }

    @Override
    public void refreshShopCart(View view) {
        mainPresenter.showCartNum();
        AnimationUtil.addCart(this, (ImageView) view, rl, rl_shop_car_num);
    }

    @Override
    public void showBottomBarInfo(List<BottomBarBean> bottomBarBeen) {

    }

    @Override
    public void showCartNum(ShopCartNumBean shopCartNumBean) {
        // Stores the total in the static Values field, which is shared across the app, then draws
        // it as a badge on the cart icon.
        Values.SHOP_CART_NUM = shopCartNumBean.totalNum;
        BadgeViewUtil.initBadgeView(this, rl_shop_car_num, 12.0F, 10.0F, shopCartNumBean.totalNum);
    }

    @OnClick({R.id.title_bar_iv_back, R.id.iv_num,R.id.rl_shop_car_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_iv_back:
                finish();
                break;
            case R.id.iv_num:
            case R.id.rl_shop_car_num:
                Intent intent = new Intent(getContext(), ShopCarActivity.class);
                startActivity(intent);
                break;
        }
    }
}
