/*
 * Runs the home screen: a pull-to-refresh list of home sections under a title bar that fades and
 * reshapes as the list scrolls. Setup shows a loading view and asks for a location fix. A good fix
 * stores the coordinates and place name and asks the presenter for nearby shops; a failed fix
 * shows a retry error page. The presenter answers through showHomeInfo, refreshComplete and
 * addShopCarSuccess. The scroll offset summed in mScrolledYDistance drives initTitleBarAnimator,
 * and a row tagged 15 has its inner list slid in from the right once scrolling stops. initView
 * uses the presenter and location handler that afterInject creates, so afterInject must run first.
 */
package com.calvolor.mart.ui.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.animation.SpringAnimation;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.indicator.PtrIndicator;
import com.calvolor.mart.R;
import com.calvolor.mart.adapter.HomeAdapter;
import com.calvolor.mart.adapter.HomeHotViewAdapter;
import com.calvolor.mart.base.BaseFragment;
import com.calvolor.mart.bean.HomeBean;
import com.calvolor.mart.bean.NearShopBean;
import com.calvolor.mart.content.Values;
import com.calvolor.mart.contract.HomeContract;
import com.calvolor.mart.event.InitShopPointEvent;
import com.calvolor.mart.event.RefreshShopCartNumEvent;
import com.calvolor.mart.event.RefreshShopEvent;
import com.calvolor.mart.event.ShowAddCartAnimationEvent;
import com.calvolor.mart.presenter.HomePresenter;
import com.calvolor.mart.ui.activity.LocationActivity;
import com.calvolor.mart.ui.activity.SearchActivity;
import com.calvolor.mart.util.DensityUtil;
import com.calvolor.mart.util.ErrorViewManager;
import com.calvolor.mart.util.LocationHandler;
import com.calvolor.mart.util.LogUtils;
import com.calvolor.mart.util.SchemeUtil;
import com.calvolor.mart.widget.EmptyView;
import com.calvolor.mart.widget.RichPtrFrameLayout;
import com.calvolor.mart.widget.custom.AutoPollRecyclerView;
import com.calvolor.netlibrary.bus.EventBusHelper;
import com.calvolor.netlibrary.content.HeaderValues;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页 Fragment
 */
public class HomeFragment extends BaseFragment implements HomeContract.View {
    @BindView(R.id.msv_scrollview)
    RecyclerView mRecyclerView;
    private HomeAdapter mHomeAdapter;
    @BindView(R.id.tv_title_text_middle)
    TextView mTvTitleTextMiddle;
    @BindView(R.id.rl_title_bar)
    RelativeLayout mRlTitleBar;
    @BindView(R.id.tv_serach_bar)
    TextView mEtSerachBar;
    @BindView(R.id.iv_serach_icon)
    ImageView mIvSerachIcon;
    @BindView(R.id.pf_p2r)
    RichPtrFrameLayout mPfP2r;
    /**
     * Screen height in pixels; a third of it is the scroll distance over which the title bar
     * fades.
     */
    private float heightPixels;
    private int widthPixels;
    /**
     * Sum of every dy seen by onScrolled, i.e. the list's offset from its top.
     */
    private int mScrolledYDistance;
    private HomePresenter mHomePresenter;
    private String longitude, latitude;
    private Drawable mTitleBackground;
    /**
     * Stays -1 until initView reads the status bar height, which is then added to the title bar's
     * height and top padding.
     */
    private int statusBarHeight1 = -1;
    /**
     * Lets the global layout listener record the title position only on its first call.
     */
    private boolean isFirst = true;
    /**
     * True while the list is scrolled less than a third of the screen height, so the search-bar
     * expand and collapse each run once per crossing.
     */
    private boolean isTitleInMiddle = true;
    /**
     * Title position taken at first layout; added to the status bar height, it gives the pull
     * distance over which the title fades.
     */
    private float mTvTitleTextMiddleX, mTvTitleTextMiddleY;
    private ValueAnimator mAnimator1;
    private ViewWrapper wrapper;
    /**
     * Width animation of the search bar; reversed to shrink it when the list scrolls back toward
     * the top.
     */
    private ObjectAnimator mAnimator2;
    /**
     * 1 at the top of the list, falling toward 0 at a third of the screen height; getAlpha returns
     * it.
     */
    private float alpha = 1;
    private GradientDrawable background;
    private LocationHandler locationHandler;
    /**
     * Inner list of the tag-15 row while it waits for its slide-in; cleared on detach or once it
     * has scrolled back to 0.
     */
    private AutoPollRecyclerView mViewItem;
    /**
     * Stays true until the slide-in has started once; after that a newly attached row is no longer
     * moved off-screen.
     */
    private boolean isNeedScroll=true;
    private String address;

    private ErrorViewManager errorViewManager;


    @OnClick({R.id.tv_title_text_middle, R.id.tv_serach_bar, R.id.iv_serach_icon})
    public void onViewClicked(View view) {
        // The title opens LocationActivity; the search bar and the search icon both open
        // SearchActivity.
        switch (view.getId()) {
            case R.id.tv_title_text_middle:
                Intent intent = new Intent(mActivity, LocationActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_serach_bar:
            case R.id.iv_serach_icon:
                startActivity(new Intent(mActivity, SearchActivity.class));
                break;
        }
    }

    /**
     * 初始化
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        errorViewManager = new ErrorViewManager.Builder(this).setOnRetryListener(new EmptyView.OnRetryClickListener() {
            @Override
            public void onClick(EmptyView emptyView) {
                // With no coordinates yet the retry starts from location; otherwise it reuses the
                // stored coordinates to ask again for nearby shops.
                if (TextUtils.isEmpty(longitude)){
                    getLocationInfo();
                }else {
                    mHomePresenter.getNearShopInfo(longitude, latitude);
                }
            }
        }).create();
        errorViewManager.showLoadingView();
        // The presenter gets the same manager that shows the loading view here.
        mHomePresenter.setErrorViewManager(errorViewManager);
        getLocationInfo();
        mPfP2r.initOHHomeHeader();
        mPfP2r.setPtrIndicator(new PtrIndicator() {
            @Override
            public void onRelease() {
                super.onRelease();
                // A release short of the refresh offset gives the title and icon full opacity
                // back, since checkCanDoRefresh dimmed them during the drag.
                if (!isOverOffsetToRefresh()) {
                    mTvTitleTextMiddle.setAlpha(1);
                    mIvSerachIcon.setAlpha(1);
                }
            }

            @Override
            public void onUIRefreshComplete() {
                super.onUIRefreshComplete();
            }
        });
        heightPixels = DensityUtil.getScreenHeight(mActivity);
        widthPixels = DensityUtil.getScreenWidth(mActivity);
        statusBarHeight1 = DensityUtil.getStatusBarHeight(mActivity);
        mRlTitleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        mTitleBackground = mRlTitleBar.getBackground();
        // Alpha 0 makes the bar transparent over the top of the list; initTitleBarAnimator raises
        // it as the list scrolls.
        mTitleBackground.setAlpha(0);
        mRlTitleBar.setBackgroundDrawable(mTitleBackground);
        ViewTreeObserver vto = mTvTitleTextMiddle.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Global layout fires on every layout pass, so the flag keeps the first measured
                // position.
                if (isFirst) {
                    isFirst = false;
                    mTvTitleTextMiddleX = mTvTitleTextMiddle.getX();
                    mTvTitleTextMiddleY = mTvTitleTextMiddle.getY();
                }
            }
        });
        //刷新
        mPfP2r.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // No shop id means no location has been resolved yet, so the refresh starts over
                // from location instead of reloading home data.
                if (HeaderValues.SHOP_ID == null) {
                    getLocationInfo();
                } else {
                    mHomePresenter.getHomeInfo();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                //自定义隐藏的效果，根据content的坐标变化而变化
                mTvTitleTextMiddle.setAlpha(1 - content.getY() / (statusBarHeight1 + mTvTitleTextMiddleY));
                mIvSerachIcon.setAlpha(1 - content.getY() / (statusBarHeight1 + mTvTitleTextMiddleY));
                return super.checkCanDoRefresh(frame, content, header);
            }
        });
        //下拉刷新动画
        mPfP2r.setRatioOfHeaderHeightToRefresh(0.8f);//拉伸0.8*的显示区域时开始刷新

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each onScrolled call adds its dy, so the running total follows the list's
                // position and the title bar is redrawn from it.
                mScrolledYDistance += dy;
                initTitleBarAnimator(mScrolledYDistance);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When the outer list stops with a row still waiting, that row's inner list moves
                // its x from the screen width to 0 over 500 ms.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mViewItem != null) {
                    ObjectAnimator mAnima1=ObjectAnimator.ofFloat(mViewItem, "x", DensityUtil.getScreenWidth(mActivity), 0).setDuration(500);
                    mAnima1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation)
                        {
                            // Once the slide is within 20 px of its end, the inner list scrolls to
                            // position 4. When that scroll goes idle, the listener below scrolls
                            // it back to 0 and drops the reference, so this runs once.
                            if (mViewItem!=null&&mViewItem.getX()<20){
                                mViewItem.smoothScrollToPosition(4);
                            }
                        }
                    });
                    mAnima1.start();
                    // Later attaches of the row no longer park it off-screen.
                    isNeedScroll=false;
                    mViewItem.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            if (newState == RecyclerView.SCROLL_STATE_IDLE && mViewItem != null) {
                                mViewItem.smoothScrollToPosition(0);
                                mViewItem = null;
                            }
                        }
                    });
                }
            }
        });
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {

            @Override
            public void onChildViewAttachedToWindow(View view) {
                if (view.getTag() != null) {
                    // Rows are picked by an Integer tag equal to 15; the tag is cast, so a tag of
                    // another type would throw ClassCastException here.
                    if ((Integer) view.getTag() == 15) {
                        if (isNeedScroll) {
                            mViewItem = (AutoPollRecyclerView) view.findViewById(R.id.rrv_flash_sale);
                            // Parks the inner list off-screen to the right until the outer list
                            // goes idle.
                            mViewItem.setX(DensityUtil.getScreenWidth(mActivity));
                        }
                        LogUtils.e("view attach");
                    }
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                if (view.getTag() != null) {
                    if ((Integer) view.getTag() == 15) {
                        // Dropping the reference on detach keeps the idle handler from animating a
                        // view that is no longer shown.
                        mViewItem = null;
                        LogUtils.e("view remove");
                    }
                }
            }
        });
        initTitleBarPosition();
    }

    /**
     * 设置标题栏
     */
    private void initTitleBarPosition() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlTitleBar.getLayoutParams();
        // The height is the app bar dimension plus the status bar, and the top padding pushes the
        // content below the status bar. For example, 144 px plus 60 px gives 204 px.
        layoutParams.height = mActivity.getResources().getDimensionPixelSize(R.dimen.app_bar_height) + statusBarHeight1;
        mRlTitleBar.setPadding(0, statusBarHeight1, 0, 0);
        mRlTitleBar.setLayoutParams(layoutParams);
    }

    @Override
    public void afterInject() {
        // Creates the presenter and location handler that initView and the callbacks rely on.
        mHomePresenter = new HomePresenter(this);
        locationHandler = new LocationHandler(mActivity);
    }

    private SpringAnimation xAnimation;
    float STIFFNESS = 1500f;
    float DAMPING_RATIO = 0.2f;

    /**
     * 初始化标题栏动画
     *
     * @param scrolledYDistance 列表累计滚动距离
     */
    private void initTitleBarAnimator(int scrolledYDistance) {
        // With a screen height of 1920 the threshold is 640. A scroll of 320 gives alpha 0.5 and
        // newAlpha 127.
        if (scrolledYDistance < heightPixels / 3.0f) {
            //标题栏渐变
            alpha = 1 - scrolledYDistance / (heightPixels / 3.0f);
            int newAlpha = (int) (255 * alpha);
            background = (GradientDrawable) mTvTitleTextMiddle.getBackground();
            // Below 0.8 (past 128 px at a 640 threshold) the bar's background shows at 255 -
            // newAlpha and the title's own background is cleared. Above it, as at alpha 0.9 with
            // newAlpha 229, the bar stays clear and the title background fades instead.
            if (alpha < 0.8) {
                mTitleBackground.setAlpha(255 - newAlpha);
                background.setAlpha(0);
                mTvTitleTextMiddle.setTextColor(getResources().getColor(R.color.text_fff_color));
                mTvTitleTextMiddle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_home_location, 0, R.drawable.icon_drop_down_white, 0);
                mIvSerachIcon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.icon_search));
                mRlTitleBar.setBackgroundDrawable(mTitleBackground);
            } else {
                mTitleBackground.setAlpha(0);
                background.setAlpha(newAlpha);
                mTvTitleTextMiddle.setTextColor(getResources().getColor(R.color.text_fff_color));
                mTvTitleTextMiddle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_home_location, 0, R.drawable.icon_drop_down_white, 0);
                mIvSerachIcon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.icon_search));
                mRlTitleBar.setBackgroundDrawable(mTitleBackground);
            }
            //搜索框收缩
            if (!isTitleInMiddle) {
                isTitleInMiddle = true;
                mTvTitleTextMiddle.setVisibility(View.VISIBLE);
                mAnimator2.reverse();
            }
        } else {
            if (isTitleInMiddle) {
                isTitleInMiddle = false;
                // On crossing the threshold the bar becomes fully opaque, and any earlier width
                // animation is cancelled before a new one is built.
                mTitleBackground.setAlpha(255);
                mRlTitleBar.setBackgroundDrawable(mTitleBackground);
                if (mAnimator2 != null) {
                    mAnimator2.cancel();
                    mAnimator1 = null;
                    mAnimator2 = null;
                }
                // The width is the space to the right of the title less a 16 dp margin. On a 1080
                // px screen, with the title at x 40, 300 px wide and 16 dp = 48 px, that gives
                // 692.
                int width = (int) (widthPixels - (mTvTitleTextMiddle.getX() + mTvTitleTextMiddle.getWidth()) - DensityUtil.dp2px(getContext(), 16));
                wrapper = new ViewWrapper(mEtSerachBar);
                mEtSerachBar.setVisibility(View.VISIBLE);
                mIvSerachIcon.setVisibility(View.GONE);
                // ObjectAnimator drives the wrapper's width property from 30 dp to the computed
                // width over 500 ms.
                mAnimator2 = ObjectAnimator.ofInt(wrapper, "width", new int[]{DensityUtil.dp2px(getContext(), 30), width}).setDuration(500);
                mAnimator2.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The same end handler serves both directions, with 10 px of tolerance.
                        // Ending near 30 dp hides the bar, brings the icon back and shows the
                        // title background. Ending near full width clears the title background.
                        if (mEtSerachBar.getWidth() <= (DensityUtil.dp2px(getContext(), 30) + 10)) {
                            mEtSerachBar.setVisibility(View.GONE);
                            mIvSerachIcon.setVisibility(View.VISIBLE);
                            background.setAlpha(255);
                        }
                        if (mEtSerachBar.getWidth() >= (width - 10)) {
                            background.setAlpha(0);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                mAnimator2.start();
            }
        }
    }

    /**
     * Gives ObjectAnimator a "width" property backed by the view's layout params, so the animated
     * value sets the laid-out width rather than the measured one.
     */
    private static class ViewWrapper {
        private View mTarget;

        /**
         * 构造控制宽度的类
         *
         * @param target 要改变宽度的控件
         */
        public ViewWrapper(View target) {
            mTarget = target;
        }

        //返回宽度
        public int getWidth() {
            return mTarget.getLayoutParams().width;
        }

        //设置宽度的值
        public void setWidth(int width) {
            mTarget.getLayoutParams().width = width;
            // Changing the layout params alone does not re-lay out the view; the layout request
            // applies the new width.
            mTarget.requestLayout();
        }
    }

    private void getLocationInfo() {
        // Takes a single fix: the handler is destroyed after the first callback, whether it
        // succeeds or fails.
        locationHandler.init(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    latitude = String.valueOf(aMapLocation.getLatitude());
                    longitude = String.valueOf(aMapLocation.getLongitude());
                    // Place name and city go into the shared Values, which the InitShopPointEvent
                    // subscriber reads to set the title.
                    Values.SHOP_POINT = aMapLocation.getPoiName();
                    Values.CITY = aMapLocation.getCity();
                    mTvTitleTextMiddle.setText(Values.SHOP_POINT);
                    address = aMapLocation.getAddress();
                    mHomePresenter.getNearShopInfo(longitude, latitude);
                    EventBus.getDefault().post(new InitShopPointEvent());
                } else {
                    // A start time of 0 makes the elapsed time far above 1500 ms, so a running
                    // refresh header closes at once before the error page shows.
                    refreshComplete(0L);
                    errorViewManager.showPageErrorView("定位失败请重试");
                }
                locationHandler.destroyAMapLocation();
            }
        }).startAMapLocation();
    }

    /**
     * 监听显示附近商铺信息
     *
     * @param event 刷新店铺事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(RefreshShopEvent event) {
        showLoadingView();
        String longitude;
        // The coordinates come from the event's address bean when it has one, and from the event's
        // own fields otherwise.
        if (event.addressBean != null) {
            longitude = event.addressBean.getLongitude();
        } else {
            longitude = event.longitude;
        }
        String latitude = event.addressBean != null ? event.addressBean.getLatitude() : event.latitude;
        mHomePresenter.getNearShopInfo(longitude, latitude);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshShopPoint(InitShopPointEvent event) {
        mTvTitleTextMiddle.setText(Values.SHOP_POINT);
    }

    @Override
    public void showHomeInfo(List<HomeBean> homeBeanList) {
        initAdapter(homeBeanList);
    }

    private void initAdapter(List<HomeBean> homeBeanList) {
        // The first call builds the adapter, wires its listeners and attaches it. Later calls only
        // swap the list and notify, so the listeners are kept.
        if (mHomeAdapter == null) {
            mHomeAdapter = new HomeAdapter(getContext(), homeBeanList, this);
            mHomeAdapter.setOnHomeItemClickListener(new HomeAdapter.OnHomeItemClickListener() {
                @Override
                public void onItemIsActivityClick(HomeBean.HomePosition mHomePosition) {
                    String appLink = mHomePosition.getAppLink();
                    SchemeUtil.parseLink(getContext(), appLink);
                }

                @Override
                public void onItemIsActivityClick(String appLink) {
                    SchemeUtil.parseLink(getContext(), appLink);
                }
            });
            mHomeAdapter.setOnClickGoodsListener(new HomeHotViewAdapter.OnClickGoodsListener() {
                @Override
                public void onItemClick(HomeBean.HomePosition homePosition) {
                    String appLink = homePosition.getAppLink();
                    SchemeUtil.parseLink(getContext(), appLink);
                }

                @Override
                public void addShopCar(HomeBean.HomePosition homePosition, View v) {
                    // The tapped view goes along so that addShopCarSuccess can start the
                    // add-to-cart animation from it.
                    mHomePresenter.addProduct(homePosition.getProductId(), v);
                }

                @Override
                public void subShopCar(HomeBean.HomePosition homePosition) {
                    mHomePresenter.subProduct(homePosition.getProductId());
                }
            });
            mRecyclerView.setAdapter(mHomeAdapter);
        } else {
            mHomeAdapter.setHomeBeanList(homeBeanList);
            mHomeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showAddressInfo(NearShopBean locationBean) {
    }

    @Override
    public void addShopCarSuccess(View v) {
        // Asks subscribers to update the cart count, then posts the animation event that carries
        // the tapped view.
        EventBus.getDefault().post(new RefreshShopCartNumEvent(true));
        EventBusHelper.post(new ShowAddCartAnimationEvent(v));
    }

    /**
     * Used only to post the delayed close in refreshComplete; handleMessage adds nothing.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public void refreshComplete(long currentTime) {
        // currentTime is the refresh start in milliseconds, and a running refresh stays open for
        // at least 1500 ms. A start 400 ms ago gives a close delayed by 1100 ms. The error view is
        // hidden in every case.
        errorViewManager.hideView();
        if (mPfP2r != null && mPfP2r.isRefreshing()) {
            long endTime = System.currentTimeMillis();
            if (endTime - currentTime < 1500) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // launchMan closes the header, and the title and icon get back the opacity
                        // that the pull took from them.
                        mPfP2r.getMyHeaderView().launchMan(mPfP2r);
                        mTvTitleTextMiddle.setAlpha(1);
                        mIvSerachIcon.setAlpha(1);
                    }
                }, 1500 - (endTime - currentTime));
            } else {
                mPfP2r.getMyHeaderView().launchMan(mPfP2r);
                mTvTitleTextMiddle.setAlpha(1);
                mIvSerachIcon.setAlpha(1);
            }
        }
    }

    public float getAlpha() {
        return alpha;
    }
}
