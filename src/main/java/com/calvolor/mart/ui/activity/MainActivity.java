/*
 * Hosts the main screen, whose five bottom-bar buttons switch between five fragments that are
 * added on first use and then only shown or hidden. On creation it binds views, registers with
 * EventBus and asks one presenter for update info and the other for bottom-bar skins, whose
 * results come back through the showBottomBarInfo, showCartNum and showUpdateInfo callbacks. Cart
 * count refreshes and add-to-cart animations arrive as bus events. A new intent with a WHERE extra
 * jumps to a tab, and two back presses within two seconds exit.
 */
package com.calvolor.mart.ui.activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolor.mart.R;
import com.calvolor.mart.base.BaseFragment;
import com.calvolor.mart.bean.BottomBarBean;
import com.calvolor.mart.bean.ShopCartNumBean;
import com.calvolor.mart.bean.UpdateBean;
import com.calvolor.mart.config.glideutils.SDFileHelper;
import com.calvolor.mart.content.Values;
import com.calvolor.mart.contract.MainContract;
import com.calvolor.mart.contract.UpdateContract;
import com.calvolor.mart.event.OnAppLinkEvent;
import com.calvolor.mart.event.RefreshShopCartNumEvent;
import com.calvolor.mart.event.ShowAddCartAnimationEvent;
import com.calvolor.mart.presenter.MainPresenter;
import com.calvolor.mart.presenter.UpdatePresenter;
import com.calvolor.mart.ui.fragment.ClassifyFragment;
import com.calvolor.mart.ui.fragment.GuideFragment;
import com.calvolor.mart.ui.fragment.HomeFragment;
import com.calvolor.mart.ui.fragment.ShopCartFragment;
import com.calvolor.mart.ui.fragment.UserFragment;
import com.calvolor.mart.util.AnimationUtil;
import com.calvolor.mart.util.BadgeViewUtil;
import com.calvolor.mart.util.ToastUtil;
import com.calvolor.mart.widget.custom.reveallayout.CircularRevealButton;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends CheckPermissionsActivity implements MainContract.View, UpdateContract.View {

    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.rb_home)
    CircularRevealButton radioHome;
    @BindView(R.id.rb_classify)
    CircularRevealButton radioClassify;
    @BindView(R.id.rb_guide)
    CircularRevealButton radioGuide;
    @BindView(R.id.rb_shop_cart)
    CircularRevealButton radioShopCart;
    @BindView(R.id.rb_mine)
    CircularRevealButton radioMine;

    /**
     * fragments and radioButtons are parallel arrays, so index i of one belongs with index i of
     * the other: home, classify, guide, cart, mine.
     */
    private BaseFragment[] fragments;
    private CircularRevealButton[] radioButtons;
    /**
     * Starts at 0, so the first setIndexSelected(0) has nothing to hide.
     */
    private int lastIndex;//当前fragment index
    private MainPresenter mainPresenter;
    private UpdatePresenter mUpdatePresenter;
    private ImageView mShaopView;
    /**
     * Set by showAddCartAnimation so the next showCartNum plays the fly-to-cart animation instead
     * of redrawing the badge. It is reset once the animation runs.
     */
    private boolean isFromHomeGoods = false;
    private SDFileHelper sdFileHelper;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Registration delivers RefreshShopCartNumEvent and ShowAddCartAnimationEvent to the
        // subscriber methods below. It is undone at the end of onDestroy.
        EventBus.getDefault().register(this);
        sdFileHelper = new SDFileHelper(this);
        mainPresenter = new MainPresenter(this);
        mUpdatePresenter = new UpdatePresenter(this);
        mUpdatePresenter.getUpdateInfo();
        mainPresenter.getBottomBarInfo();
        initFragment();
    }

    private void initFragment() {
        // This order decides which tab number each button stands for in onClick and onNewIntent.
        radioButtons = new CircularRevealButton[]{radioHome, radioClassify, radioGuide, radioShopCart, radioMine};

        HomeFragment homeFragment = HomeFragment.newInstance();
        ClassifyFragment classifyFragment = ClassifyFragment.newInstance();
        GuideFragment guideFragment = GuideFragment.newInstance();
        ShopCartFragment shopCarFragment = ShopCartFragment.newInstance();
        UserFragment userFragment = UserFragment.newInstance();
        fragments = new BaseFragment[]{homeFragment, classifyFragment, guideFragment, shopCarFragment, userFragment};

        // With lastIndex still 0, this adds and shows the home fragment without hiding anything.
        setIndexSelected(0);
        radioButtons[0].setChecked(true);
    }

    private void setIndexSelected(int index) {
        // Leaves only the button at index checked and clears all the others.
        for (int i = 0; i < radioButtons.length; i++) {
            radioButtons[i].setChecked(i == index);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Reselecting the current tab skips the hide, so that fragment stays visible.
        if(lastIndex != index){
            ft.hide(fragments[lastIndex]);
        }
        // A fragment goes into main_container the first time its tab is chosen and is only shown
        // after that, so its state survives tab switches.
        if (!fragments[index].isAdded()) {
            ft.add(R.id.main_container, fragments[index]).show(fragments[index]);
        } else {
            ft.show(fragments[index]);
        }
        ft.commit();
        lastIndex = index;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) return;
        // WHERE picks the tab. The default of -1 means an intent without it leaves the current tab
        // alone.
        int index = intent.getIntExtra("WHERE",-1);
        if (index >= 0) {
            // Only tab 1 (classify) takes a deep link. When proTypeCode is non-empty, the intent
            // is posted as OnAppLinkEvent and handed to that fragment before the switch. For
            // example, WHERE=1 with a proTypeCode forwards the link and selects tab 1, while
            // WHERE=3 just selects the cart tab.
            if(index == 1){
                String proTypeCode = intent.getStringExtra("proTypeCode");
                if (!TextUtils.isEmpty(proTypeCode)) {
                    EventBus.getDefault().post(new OnAppLinkEvent(intent));
                    fragments[index].setAppLinkIntent(intent);
                }

            }
            setIndexSelected(index);
        }
    }

    @OnClick({R.id.rb_home, R.id.rb_classify, R.id.rb_guide, R.id.rb_shop_cart, R.id.rb_mine})
    public void onClick(View view) {
        // Maps each bottom button id to its position in the arrays built in initFragment.
        switch (view.getId()) {
            case R.id.rb_home:
                setIndexSelected(0);
                break;
            case R.id.rb_classify:
                setIndexSelected(1);
                break;
            case R.id.rb_guide:
                setIndexSelected(2);
                break;
            case R.id.rb_shop_cart:
                setIndexSelected(3);
                break;
            case R.id.rb_mine:
                setIndexSelected(4);
                break;

            default:
                break;
        }
    }

    /**
     * Runs on a background thread and only asks the presenter for a fresh count. The count is
     * displayed in showCartNum.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onRefreshData(RefreshShopCartNumEvent event) {
        mainPresenter.showCartNum();
    }

    @Override
    protected void onDestroy() {
        mainPresenter.unSubscribe();
        // Takes this path only when the activity is really closing, not when it is rebuilt for a
        // configuration change.
        if (isFinishing()) {
            android.os.Process.killProcess(android.os.Process.myPid());
            ActivityManager activityMgr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            activityMgr.killBackgroundProcesses(getPackageName());
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override//显示底部栏颜色皮肤
    public void showBottomBarInfo(List<BottomBarBean> bottomBarBeen) {
        // Five entries mean the guide tab is in use, so it is made visible. With fewer entries
        // radioGuide keeps its layout visibility, and initBottomBar shifts the later entries past
        // it.
        if (bottomBarBeen.size() == 5)
            radioGuide.setVisibility(View.VISIBLE);
       for (int i = 0; i < bottomBarBeen.size(); i++) {
            BottomBarBean mBottomBarBean = bottomBarBeen.get(i);
            // Icons are read from local files keyed by their URLs. A skin is applied only when
            // both icons are already stored. Otherwise both are saved, so the button keeps its
            // current look this time.
            Drawable normalBitmap = sdFileHelper.getFileBitmap(mBottomBarBean.getImgUrl());
            Drawable activityBitmap = sdFileHelper.getFileBitmap(mBottomBarBean.getActiveImgUrl());
            if(normalBitmap != null && activityBitmap != null)//图片已缓存，则初始化底部菜单栏
                initBottomBar(mBottomBarBean,normalBitmap,activityBitmap,i);
            else//否则保存到sd卡
            {
                sdFileHelper.savePicture(mBottomBarBean.getImgUrl());
                sdFileHelper.savePicture(mBottomBarBean.getActiveImgUrl());
            }
        }
    }

    private void initBottomBar(BottomBarBean mBottomBarBean,Drawable normalDrawable,Drawable activityDrawable,int currentIndex)
    {
        // Maps an entry's position to a button and skips the guide button while it is GONE. With
        // four entries and guide hidden: 0 home, 1 classify, 2 cart, 3 mine. With five entries: 2
        // guide, 3 cart, 4 mine.
        switch (currentIndex) {
            case 0:
                initRadioButton(radioHome,normalDrawable, activityDrawable,mBottomBarBean);
                break;
            case 1:
                initRadioButton(radioClassify,normalDrawable, activityDrawable,mBottomBarBean);
                break;
            case 2:
                if(radioGuide.getVisibility() == View.GONE)
                    initRadioButton(radioShopCart,normalDrawable, activityDrawable,mBottomBarBean);
                else
                    initRadioButton(radioGuide,normalDrawable, activityDrawable,mBottomBarBean);
                break;
            case 3:
                if(radioGuide.getVisibility() == View.GONE)
                    initRadioButton(radioMine,normalDrawable, activityDrawable,mBottomBarBean);
                else
                    initRadioButton(radioShopCart,normalDrawable, activityDrawable,mBottomBarBean);
                break;
            case 4:
                initRadioButton(radioMine,normalDrawable, activityDrawable,mBottomBarBean);
                break;
            default:
                break;
        }
    }

    private void initRadioButton(CircularRevealButton radio, Drawable normalDrawable, Drawable activityDrawable, BottomBarBean mBottomBarBean)
    {
        radio.setDeFocusDrawable(normalDrawable);
        radio.setFocusDrawable(activityDrawable);
        radio.setText(mBottomBarBean.getTitle());
    }

    @Override
    public void showCartNum(ShopCartNumBean shopCartNumBean) {
        // The total goes into the shared Values field before either branch, so it is stored
        // whichever way the change is shown.
        Values.SHOP_CART_NUM = shopCartNumBean.totalNum;
        // After an add-to-cart event, the change is shown by animating the tapped image toward the
        // cart button. Otherwise the badge on the cart button is redrawn with the total.
        if (isFromHomeGoods) {
            AnimationUtil.addCart(getContext(), mShaopView, rl, radioShopCart);
            isFromHomeGoods = false;
        } else {
            BadgeViewUtil.initBadgeView(this, radioShopCart, 21f, -1f, shopCartNumBean.totalNum);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showAddCartAnimation(ShowAddCartAnimationEvent event) {
        // The flag is set before the count is requested, so the showCartNum that follows takes the
        // animation branch.
        isFromHomeGoods = true;
        mainPresenter.showCartNum();
        mShaopView = (ImageView) event.getView();
    }
    @Override
    public void showUpdateInfo(UpdateBean updateBean) {

    }
    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long firstTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            //按下的如果是BACK
            case KeyEvent.KEYCODE_BACK:
                // Only ACTION_DOWN is handled here. Any other action falls through to the default
                // key handling below.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    long secondTime = System.currentTimeMillis();
                    // Example: presses at 10,000 ms and 11,500 ms are 1,500 ms apart, so the
                    // second one exits. A press at 13,000 ms after one at 10,000 ms only shows the
                    // hint again and restarts the two-second window.
                    if (secondTime - firstTime > 2000) {                                         //如果两次按键时间间隔大于2秒，则不退出
                        ToastUtil.show(this, "再按一次退出程序", Toast.LENGTH_SHORT);
                        firstTime = secondTime;                                         //更新firstTime
                    } else {                                                    //两次按键小于2秒时，退出应用
                        finish();
                        System.exit(0);
                    }
                    // Consumes the back press, so the default handling never closes the activity
                    // on a first press.
                    return true;
                }

        }
        // Keys other than back get the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
