/*
 * Drives the account tab: a header with avatar and nickname, four order-status shortcuts with
 * count badges, a list of function rows built from server data, and a member-code dialog. initView
 * shows a loading view and asks UserInfoPresenter for the page; showUserPage then fills the
 * header, saves the dynamic salt and length to preferences, rebuilds the rows and shortcuts, and
 * ends any pull refresh. The page is reloaded on pull-to-refresh, on error retry, on
 * RefreshUserInfoEvent, when the tab becomes visible, and on later resumes while visible. The
 * online member code is a chain: getMemberCode, then getMemberValue, then getMemberBalance, and
 * finally showCode.
 */
package com.calvolor.mart.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.calvolor.mart.R;
import com.calvolor.mart.base.BaseFragment;
import com.calvolor.mart.bean.GrowthScoreValue;
import com.calvolor.mart.bean.GrowthValue;
import com.calvolor.mart.bean.MemberBalanceBean;
import com.calvolor.mart.bean.ScoreValue;
import com.calvolor.mart.bean.UserInfoBean;
import com.calvolor.mart.bean.UserPageBean;
import com.calvolor.mart.config.glide.GlideCircleTransform;
import com.calvolor.mart.config.glideutils.ImageLoadUtils;
import com.calvolor.mart.contract.MemberContract;
import com.calvolor.mart.contract.UserInfoContract;
import com.calvolor.mart.event.RefreshUserInfoEvent;
import com.calvolor.mart.presenter.MemberPresenter;
import com.calvolor.mart.presenter.UserInfoPresenter;
import com.calvolor.mart.ui.activity.AddressManagerActivity;
import com.calvolor.mart.ui.activity.AllOrdersActivity;
import com.calvolor.mart.ui.activity.DiscountCouponActivity;
import com.calvolor.mart.ui.activity.IdeaActivity;
import com.calvolor.mart.ui.activity.LoginActivity;
import com.calvolor.mart.ui.activity.MemberCenterActivity;
import com.calvolor.mart.ui.activity.SettingActivity;
import com.calvolor.mart.ui.activity.UserInfoActivity;
import com.calvolor.mart.ui.activity.WebViewActivity;
import com.calvolor.mart.ui.scavenging.ScavengingActivity;
import com.calvolor.mart.ui.scavenging.util.ScanCodeUtils;
import com.calvolor.mart.util.AnimationUtil;
import com.calvolor.mart.util.BadgeViewUtil;
import com.calvolor.mart.util.BarCodeUtil;
import com.calvolor.mart.util.DialogManager;
import com.calvolor.mart.util.ErrorViewManager;
import com.calvolor.mart.util.MemberCodeUtil;
import com.calvolor.mart.util.NetWorkHelper;
import com.calvolor.mart.util.SharedPreferencesUtil;
import com.calvolor.mart.widget.EmptyView;
import com.calvolor.mart.widget.MemberCodeDialog;
import com.calvolor.mart.widget.OHMenuDialog;
import com.calvolor.mart.widget.PullRefreshScrollView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的Tab
 * Use the {@link UserFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class UserFragment extends BaseFragment implements UserInfoContract.View, MemberContract.View {
    /**
     * Each of the four order shortcuts has an icon that carries the count badge, a label and a
     * clickable container. showUserPage fills them from the first four server order types and
     * stores each type in its container's tag, which onClick reads back.
     */
    @BindView(R.id.iv_vip_paying)
    ImageView mIvVipPaying;
    @BindView(R.id.tv_vip_paying)
    TextView mTvVipPaying;
    @BindView(R.id.ll_vip_paying)
    LinearLayout mLlVipPaying;
    @BindView(R.id.iv_may_to_pay)
    ImageView mIvMayToPay;
    @BindView(R.id.tv_may_to_pay)
    TextView mTvMayToPay;
    @BindView(R.id.ll_may_to_pay)
    LinearLayout mLlMayToPay;
    @BindView(R.id.iv_receiving_goods)
    ImageView mIvReceivingGoods;
    @BindView(R.id.tv_receiving_goods)
    TextView mTvReceivingGoods;
    @BindView(R.id.ll_receiving_goods)
    LinearLayout mLlReceivingGoods;
    @BindView(R.id.iv_back_goods)
    ImageView mIvBackGoods;
    @BindView(R.id.tv_back_goods)
    TextView mTvBackGoods;
    @BindView(R.id.ll_back_goods)
    LinearLayout mLlBackGoods;

    @BindView(R.id.ll_exclusive_code)
    LinearLayout llExclusiveCode;
    @BindView(R.id.ll_member_center)
    LinearLayout llMemberCenter;
    @BindView(R.id.ll_order_status)
    LinearLayout mLlOrderStatus;
    @BindView(R.id.iv_vip_head)
    public ImageView mHeaderIcon;
    @BindView(R.id.tv_vip_phone_num)
    public TextView mTvVipPhoneNum;
    @BindView(R.id.ll_head)
    LinearLayout mLlHead;
    @BindView(R.id.ll_content)
    public LinearLayout mLlContent;
    @BindView(R.id.iv_setting)
    ImageView mIvSetting;
    @BindView(R.id.pullScrollView)
    PullRefreshScrollView pullScrollView;
    /**
     * Its background is the loading AnimationDrawable, started and stopped as the pull view
     * reports whether releasing would refresh.
     */
    @BindView(R.id.iv_refresh_head)
    ImageView mArrowImageView;
    /**
     * Set in onCreateView and released in onDestroyView, so bound views are only valid between
     * those two calls.
     */
    Unbinder unbinder;

    private UserInfoPresenter mUserInfoPresenter;
    private UserInfoBean userBean;
    /**
     * Last non-null page from the server; the settings click reads the about URL from it.
     */
    private UserPageBean mUserPageBean;

    private AnimationDrawable headerAnimation;
    /**
     * Stays false until the first onResume, so that first resume does not repeat the request
     * initView already made.
     */
    private boolean isInit = false;
    /**
     * Starts true and is updated only by onHiddenChanged, so onResume reloads only after the tab
     * has been reported visible at least once.
     */
    private boolean isHidden = true;
    /**
     * Shown by initShowJinFu and hidden by initHidenJinFu, together with the spacer view; the foot
     * image takes the opposite visibility.
     */
    @BindView(R.id.ll_jinfu_price)
    public LinearLayout mLLJinfuPrice;
    @BindView(R.id.iv_footView)
    ImageView iv_footView;
    @BindView(R.id.v_buchong)
    View mVBuChong;
    @BindView(R.id.ll_scavenging_purchase)
    FrameLayout llScavengingPurchase;

    /**
     * Built in initView and handed to the presenter, which can then switch between loading, error
     * and content states; its retry button reloads the page.
     */
    private ErrorViewManager errorViewManager;

    /**
     * Score and balance from the last online member-code chain, empty until then. showCode passes
     * them to the dialog only when non-empty, so an offline dialog shows whatever an earlier
     * online fetch left.
     */
    private String integralNum = "";
    private String balanceNum = "";

    public UserFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments; all data comes from the presenters after the view is created.
     */
    public static UserFragment newInstance() {
        UserFragment fragment = new UserFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    public void initView() {
        //处理错误数据显示
        errorViewManager = new ErrorViewManager.Builder(this)
                .setOnRetryListener(new EmptyView.OnRetryClickListener() {
                    @Override
                    public void onClick(EmptyView errorView) {
                        // Retrying after an error repeats the same page request as the first load.
                        mUserInfoPresenter.getUserPage();
                    }
                }).create();
        //显示加载数据布局
        errorViewManager.showLoadingView();
        //初始化head不显示
        mLlHead.setVisibility(View.GONE);
        // Head and order areas stay hidden until showUserPage receives a non-null page, so only
        // the loading view shows at first.
        mLlOrderStatus.setVisibility(View.GONE);
        mUserInfoPresenter.getUserPage();
        // Passes the error manager to the presenter so it can switch the screen to an error state.
        mUserInfoPresenter.setErrorViewManager(errorViewManager);
        // When logged in, the cached avatar and nickname are shown at once, before the server
        // reply replaces them.
        if (SharedPreferencesUtil.isLogin(mActivity)) {
            ImageLoadUtils.loadImage(this, SharedPreferencesUtil.getUserHeadInfo(
                    mActivity), mHeaderIcon, R.drawable.icon_user_head);
            mTvVipPhoneNum.setText(SharedPreferencesUtil.getNickName(
                    mActivity));
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlHead.getLayoutParams();
        // The header height is the status bar height plus 360 pixels; with a 72-pixel status bar
        // it becomes 432.
        layoutParams.height = statusBarHeight1 + 360;
        mLlHead.setLayoutParams(layoutParams);
        // Top padding equal to the status bar height keeps the settings icon below the status bar.
        mIvSetting.setPadding(0, statusBarHeight1, 0, 0);
        //加载动画
        headerAnimation = AnimationUtil.getLoadingAnimation(getContext());
        mArrowImageView.setBackgroundDrawable(headerAnimation);
        //下拉刷新部分
        pullScrollView.setOnPullToRefreshListener(new PullRefreshScrollView.onPullToRefreshListener() {
            @Override
            public void onPullToRefresh() {
                mUserInfoPresenter.getUserPage();
            }
        });
        pullScrollView.setOnRefreshAbleStatusChangedListener(new PullRefreshScrollView.onRefreshAbleStatusChangedListener() {
            @Override
            public void onRefreshAble(boolean refreshAble) {
                // The flag turns true when the pull is far enough to trigger a refresh, so the
                // spinner runs only while a release would reload.
                if (refreshAble) {
                    startHeaderAnimation();
                } else {
                    stopHeaderAnimation();
                }
            }
        });
    }

    private void initHidenJinFu() {
        mVBuChong.setVisibility(View.GONE);
        mLLJinfuPrice.setVisibility(View.GONE);
        iv_footView.setVisibility(View.VISIBLE);
    }

    private void initShowJinFu() {
        mLLJinfuPrice.setVisibility(View.VISIBLE);
        mVBuChong.setVisibility(View.VISIBLE);
        iv_footView.setVisibility(View.GONE);
    }

    /**
     * Creates both presenters; initView, the click handlers and the member-code callbacks all call
     * through these fields.
     */
    @Override
    public void afterInject() {
        mUserInfoPresenter = new UserInfoPresenter(this);
        memberPresenter = new MemberPresenter(this);
    }

    /*********************************** MemberPresenter ********************************************/

    MemberPresenter memberPresenter;

    /**
     * 会员详情
     *
     * @param growthScoreValue
     */
    @Override
    public void getMemberValueSuccess(GrowthScoreValue growthScoreValue) {
        integralNum = String.valueOf(growthScoreValue.getScore());
        memberPresenter.getMemberBalance();
    }

    /**
     * Growth history has no place on this screen, so the callback does nothing.
     */
    @Override
    public void getMemberGrowthSuccess(List<GrowthValue> growthValues) {

    }

    /**
     * Point history has no place on this screen, so the callback does nothing.
     */
    @Override
    public void getMemberPointSuccess(List<ScoreValue> scoreValues) {

    }

    @Override
    public void getMemberBalanceSuccess(MemberBalanceBean memberBalanceBean) {
        // Last step of the chain: keeps the balance and builds the code locally from the stored
        // dynamic salt and numeric user code. Any exception here, such as a NumberFormatException
        // for a non-numeric user code, leaves the dialog unshown.
        balanceNum = memberBalanceBean.getBalance();
        try {
            showCode(MemberCodeUtil.encrypt(SharedPreferencesUtil.getDynamicSalt(getActivity()),
                    Long.parseLong(SharedPreferencesUtil.getUserCode(getActivity())), getActivity()));
        } catch (Exception e) {
        }
    }

    /**
     * First step of the chain: the reply object is not read. The reply only triggers the member
     * value request by login phone.
     */
    @Override
    public void getMemberCodeSuccess(Object object) {
        memberPresenter.getMemberValue(SharedPreferencesUtil.getLoginPhone(getContext()));
    }

    /**
     * Most targets check the login state first and open LoginActivity when logged out; the
     * settings icon opens without that check.
     */
    @OnClick({R.id.iv_vip_head, R.id.tv_vip_phone_num, R.id.iv_setting, R.id.ll_member_center,
            R.id.ll_exclusive_code, R.id.ll_vip_paying, R.id.ll_may_to_pay, R.id.ll_receiving_goods,
            R.id.ll_back_goods, R.id.ll_scavenging_purchase})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_scavenging_purchase:
                //登录
                if (SharedPreferencesUtil.isLogin(getActivity())) {
                    Intent scanAndGo = new Intent(getActivity(), ScavengingActivity.class);
                    startActivity(scanAndGo);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.iv_vip_head:
            case R.id.tv_vip_phone_num:
                //登录
                if (SharedPreferencesUtil.isLogin(getActivity())) {
                    Intent userInfo = new Intent(getActivity(), UserInfoActivity.class);
                    startActivity(userInfo);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.iv_setting:
                Intent setting = new Intent(getActivity(), SettingActivity.class);
                // The about URL comes from the last loaded page and is handed to SettingActivity
                // as "about_url".
                setting.putExtra("about_url", mUserPageBean.getAbout());
                startActivity(setting);
                break;
            case R.id.ll_member_center:
                //登录
                if (SharedPreferencesUtil.isLogin(getActivity())) {
                    Intent memberCenter = new Intent(getActivity(), MemberCenterActivity.class);
                    startActivity(memberCenter);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.ll_exclusive_code:
                //登录
                if (SharedPreferencesUtil.isLogin(getActivity())) {
                    // Online, the presenter chain ends in getMemberBalanceSuccess and shows the
                    // dialog with fresh score and balance. Offline, the code is built at once from
                    // the cached salt and user code, without new figures.
                    if (NetWorkHelper.isNetworkConnected(getActivity())) {
                        mUserInfoPresenter.getMemberCode();
                    } else {
                        showCode(MemberCodeUtil.encrypt(SharedPreferencesUtil.getDynamicSalt(getActivity()),
                                Long.parseLong(SharedPreferencesUtil.getUserCode(getActivity())), getActivity()));
                    }
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.ll_vip_paying:
                if (SharedPreferencesUtil.isLogin(getActivity())) {
                    Intent orders = new Intent(getActivity(), AllOrdersActivity.class);
                    Bundle bundle = new Bundle();
                    // The tag holds the order type that showUserPage stored; it is unboxed to int
                    // and passed to AllOrdersActivity as "type". The next three shortcuts do the
                    // same with their own containers.
                    bundle.putInt("type", (int) mLlVipPaying.getTag());
                    orders.putExtras(bundle);
                    startActivity(orders);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.ll_may_to_pay:
                if (SharedPreferencesUtil.isLogin(getActivity())) {
                    Intent orders = new Intent(getActivity(), AllOrdersActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", (int) mLlMayToPay.getTag());
                    orders.putExtras(bundle);
                    startActivity(orders);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.ll_receiving_goods:
                if (SharedPreferencesUtil.isLogin(getActivity())) {
                    Intent orders = new Intent(getActivity(), AllOrdersActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", (int) mLlReceivingGoods.getTag());
                    orders.putExtras(bundle);
                    startActivity(orders);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.ll_back_goods:
                if (SharedPreferencesUtil.isLogin(getActivity())) {
                    Intent orders = new Intent(getActivity(), AllOrdersActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", (int) mLlBackGoods.getTag());
                    orders.putExtras(bundle);
                    startActivity(orders);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }

    /**
     * Builds a dialog that shows the same code string as a barcode and as a 360×360 QR image, plus
     * the avatar and any known score and balance. Refresh dismisses the dialog and either restarts
     * the online chain or opens a new dialog from local data. Any exception is printed and no
     * dialog appears.
     */
    private void showCode(String code) {
        try {
            final MemberCodeDialog dialog = new MemberCodeDialog(getActivity());
            dialog.setBarCodeBitmap(BarCodeUtil.createBarcode(code));
            dialog.setUserCode(code);
            dialog.setHeadUrl(SharedPreferencesUtil.getUserHeadInfo(getActivity()));
            // Empty figures are skipped, so the dialog keeps its own default text for them.
            if (!TextUtils.isEmpty(integralNum)) {
                dialog.setIntegralNum(integralNum);
            }
            if (!TextUtils.isEmpty(balanceNum)) {
                dialog.setBalanceNum(balanceNum);
            }
            dialog.setQRCodeBitmap(ScanCodeUtils.createImage(code,
                    360,
                    360, null));
            dialog.setOnCloseClickListener(new MemberCodeDialog.onCloseClickListener() {
                @Override
                public void onCloseClick() {
                    dialog.dismiss();
                }

                @Override
                public void onRefreshClick() {
                    if (NetWorkHelper.isNetworkConnected(getActivity())) {
                        dialog.dismiss();
                        mUserInfoPresenter.getMemberCode();
                    } else {
                        dialog.dismiss();
                        showCode(MemberCodeUtil.encrypt(SharedPreferencesUtil.getDynamicSalt(getActivity()),
                                Long.parseLong(SharedPreferencesUtil.getUserCode(getActivity())), getActivity()));
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-null bean is cached in preferences, its avatar is loaded with a circle crop, and its
     * nickname replaces the header text only when it is non-empty. A null bean resets the header
     * to the logged-out look and ends any running refresh.
     */
    @Override
    public void showUserInfo(UserInfoBean userInfoBean) {
        if (userInfoBean != null) {
            userBean = userInfoBean;
            SharedPreferencesUtil.setUserInfoBean(mActivity, userInfoBean);
            userInfoBean.getUserImg();
            String nickname = userInfoBean.getNickName();
            if (!TextUtils.isEmpty(userInfoBean.getUserImg())) {
                Glide.with(this)
                        .load(userInfoBean.getUserImg())
                        .transform(new GlideCircleTransform(getActivity()))
                        .into(mHeaderIcon);
            } else {
                mHeaderIcon.setImageResource(R.drawable.icon_user_head);
            }
            if (!TextUtils.isEmpty(nickname)) {
                mTvVipPhoneNum.setText(nickname);
            }
        } else {
            pullScrollView.refreshCompleted();
            stopHeaderAnimation();
            mHeaderIcon.setImageResource(R.drawable.icon_user_head);
            mTvVipPhoneNum.setText("请登录");
        }
    }

    @Override
    public void showUserPage(UserPageBean userPageBean) {
        // The loading or error view is hidden even when the page is null, and the refresh is ended
        // at the bottom in both cases.
        errorViewManager.hideView();
        if (userPageBean != null) {
            mUserPageBean = userPageBean;
            mLlHead.setVisibility(View.VISIBLE);
            mLlOrderStatus.setVisibility(View.VISIBLE);
            // For a logged-in page the nickname saved in preferences wins over the page's phone
            // number. For example, a saved nickname "Amy" is shown even when the page carries a
            // phone number.
            if (userPageBean.isLogin()) {
                if (!TextUtils.isEmpty(userPageBean.getUserImg())) {
                    Glide.with(this)
                            .load(userPageBean.getUserImg())
                            .transform(new GlideCircleTransform(getActivity()))
                            .into(mHeaderIcon);
                } else {
                    mHeaderIcon.setImageResource(R.drawable.icon_user_head);
                }
                if (!TextUtils.isEmpty(SharedPreferencesUtil.getNickName(mActivity))) {
                    mTvVipPhoneNum.setText(SharedPreferencesUtil.getNickName(
                            mActivity));
                } else {
                    if (!TextUtils.isEmpty(userPageBean.getPhoneNumber())) {
                        mTvVipPhoneNum.setText(userPageBean.getPhoneNumber());
                    }
                }
                pullScrollView.refreshCompleted();
                stopHeaderAnimation();
            } else {
                mHeaderIcon.setImageResource(R.drawable.icon_user_head);
                mTvVipPhoneNum.setText("请登录");
            }
            // Old rows are removed before rebuilding, so repeated refreshes do not stack duplicate
            // rows.
            mLlContent.removeAllViews();
            // The salt saved here is read back by the member-code paths to build codes without a
            // network.
            SharedPreferencesUtil.setDynamicSalt(getActivity(), userPageBean.getDynamicSalt());
            SharedPreferencesUtil.setDynamicLength(getActivity(), userPageBean.getDynamicLength());
            //新的条目将从这里开始
            //初始化for循环
            initShowJinFu();
            // Only open areas become rows; the index passed is the position in the full list,
            // which initUserPageItem uses to decide on the divider.
            for (int i = 0; i < userPageBean.getFunctionArea().size(); i++) {
                UserPageBean.FunctionArea functionArea = userPageBean.getFunctionArea().get(i);
                if (functionArea.isOpen()) {
                    initUserPageItem(userPageBean, i, functionArea);
                }
            }
            // Reads positions 0 to 3 of the order type list, one for each fixed shortcut; later
            // entries are not shown.
            for (int j = 0; j < 4; j++) {
                UserPageBean.OrderType orderType = userPageBean.getOrderType().get(j);
                if (j == 0) {
                    mTvVipPaying.setText(orderType.getName());
                    mLlVipPaying.setTag(orderType.getType());
                    // The count is turned into text for the badge util, e.g. 3 becomes "3".
                    initBadgeView(mIvVipPaying, "" + orderType.getNum());
                } else if (j == 1) {
                    mTvMayToPay.setText(orderType.getName());
                    mLlMayToPay.setTag(orderType.getType());
                    initBadgeView(mIvMayToPay, "" + orderType.getNum());
                } else if (j == 2) {
                    mTvReceivingGoods.setText(orderType.getName());
                    mLlReceivingGoods.setTag(orderType.getType());
                    initBadgeView(mIvReceivingGoods, "" + orderType.getNum());
                } else if (j == 3) {
                    mTvBackGoods.setText(orderType.getName());
                    mLlBackGoods.setTag(orderType.getType());
                    initBadgeView(mIvBackGoods, "" + orderType.getNum());
                }
            }
            //新的条目将从这里结束
        }
        pullScrollView.refreshCompleted();
        stopHeaderAnimation();
    }

    /**
     * Inflates one row without attaching it, sets its label, then picks an icon and click action
     * by type 1 to 5. Any other type yields a row with a label but no icon or click handler.
     */
    private void initUserPageItem(final UserPageBean userPageBean, int i,
                                  final UserPageBean.FunctionArea functionArea) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_user_fragment_view, mLlContent, false);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_left_icon);
        TextView tv_left = (TextView) view.findViewById(R.id.tv_left);
        View v_line = view.findViewById(R.id.v_line);
        // The divider is hidden only when the index is the last in the full list. If the last area
        // is closed, the last visible row keeps its divider.
        if (i == userPageBean.getFunctionArea().size() - 1) {
            v_line.setVisibility(View.GONE);
        }
        tv_left.setText(functionArea.getName());
        switch (functionArea.getType()) {
            case 1:
                iv.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.icon_jinfu_purse));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //登录
                        if (SharedPreferencesUtil.isLogin(mActivity)) {
                            Intent intent = new Intent(mActivity, WebViewActivity.class);
                            // The wallet URL comes from the page captured when the row was built,
                            // not from later refreshes.
                            intent.putExtra("url", userPageBean.getMyWalletUrl());
                            intent.putExtra("title", functionArea.getName());
                            intent.putExtra("isNeedTitle", false);
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                    }
                });
                break;
            case 2:
                iv.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.icon_location));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //登录
                        if (SharedPreferencesUtil.isLogin(mActivity)) {
                            Intent address = new Intent(getActivity(), AddressManagerActivity.class);
                            startActivity(address);
                        } else {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                    }
                });
                break;
            case 3:
                iv.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.icon_coupon));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //登录
                        if (SharedPreferencesUtil.isLogin(mActivity)) {
                            Intent discountCoupon = new Intent(getActivity(), DiscountCouponActivity.class);
                            startActivity(discountCoupon);
                        } else {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                    }
                });
                break;
            case 4:
                iv.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.icon_kefu));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Service rows ask for confirmation before opening the dialer with the
                        // service number. ACTION_DIAL only fills in the number; the user still has
                        // to place the call.
                        DialogManager.Builder builder = new DialogManager.Builder(mActivity)
                                .setTitleText("您是否拨打 " + userPageBean.getServiceNumber() + "?");
                        builder.setOnConfirmClickListener(new OHMenuDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(OHMenuDialog ohMenuDialog) {
                                Intent dialIntent = new Intent("android.intent.action.DIAL",
                                        Uri.parse("tel:" + userPageBean.getServiceNumber()));
                                startActivity(dialIntent);
                            }
                        }).build().show();
                    }
                });
                break;
            case 5:
                iv.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.icon_fankui));

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //登录
                        if (SharedPreferencesUtil.isLogin(mActivity)) {
                            startActivity(new Intent(getActivity(), IdeaActivity.class));
                        } else {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                    }
                });
                break;
        }
        // The row is added in list order, after any rows added earlier in the same rebuild.
        mLlContent.addView(view);
    }

    /**
     * Passes the count text through to BadgeViewUtil, which attaches the badge to the given icon.
     */
    private void initBadgeView(ImageView imageView, String num) {
        BadgeViewUtil.initBadgeView(mActivity, imageView, num);
    }

    /**
     * Runs on the main thread. Logged in, it refetches user info; logged out, it resets the
     * header. In both cases it then reloads the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(RefreshUserInfoEvent event) {
        if (SharedPreferencesUtil.isLogin(mActivity)) {
            mUserInfoPresenter.getUserInfo();
        } else {
            mHeaderIcon.setImageResource(R.drawable.icon_user_head);
            mTvVipPhoneNum.setText("请登录");
        }
        if (mUserInfoPresenter != null) {
            mUserInfoPresenter.getUserPage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // initView has already requested the page, so the first resume only marks the fragment as
        // initialized.
        if (!isInit) {
            //默认第一次是不请求数据的
            isInit = true;
        } else {
            // Later resumes reload only while the tab is visible, so a hidden tab does not fetch
            // in the background.
            if (!isHidden) {
                showLoadingView();
                mUserInfoPresenter.getUserPage();
            }
        }
    }

    /**
     * Any pull refresh in progress is ended whether the tab is being hidden or shown. Showing the
     * tab always starts a fresh page load behind the loading view.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        pullScrollView.refreshCompleted();
        stopHeaderAnimation();
        if (!hidden) {
            showLoadingView();
            mUserInfoPresenter.getUserPage();
        }
    }

    /**
     * Guarded by isRunning so repeated status reports neither restart nor double-stop the frames;
     * stopHeaderAnimation below uses the same guard.
     */
    public void startHeaderAnimation() {
        if (headerAnimation != null && !headerAnimation.isRunning()) {
            headerAnimation.start();
        }
    }

    public void stopHeaderAnimation() {
        if (headerAnimation != null && headerAnimation.isRunning()) {
            headerAnimation.stop();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view comes from the base class inflating getLayoutId, and the @BindView fields are
        // filled against it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears the bound view fields so they no longer point at the
        // destroyed view.
        unbinder.unbind();
    }
}
