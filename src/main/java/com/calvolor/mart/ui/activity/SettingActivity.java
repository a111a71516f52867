/*
 * Settings screen that shows the app version and cache size and offers cache clearing, an about
 * page, an update check and logout. LoginPresenter and UpdatePresenter are created in onCreate and
 * report back through the LoginContract and UpdateContract callbacks; onDestroy unsubscribes both
 * before unbinding the views. Logout removes the push alias and calls the server logout; the reply
 * arrives in showLogin, which wipes local login data, posts refresh events and closes the screen.
 * The about URL is read from the ABOUT_QUANSHI extra of the starting intent.
 */
package com.calvolor.mart.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calvolor.mart.R;
import com.calvolor.mart.base.BaseActivity;
import com.calvolor.mart.bean.RegisterLoginBean;
import com.calvolor.mart.bean.UpdateBean;
import com.calvolor.mart.bean.UserInfoBean;
import com.calvolor.mart.contract.LoginContract;
import com.calvolor.mart.contract.UpdateContract;
import com.calvolor.mart.event.RefreshShopCartNumEvent;
import com.calvolor.mart.event.RefreshUserInfoEvent;
import com.calvolor.mart.presenter.LoginPresenter;
import com.calvolor.mart.presenter.UpdatePresenter;
import com.calvolor.mart.push.AliasMethod;
import com.calvolor.mart.util.DataCleanManager;
import com.calvolor.mart.util.SharedPreferencesUtil;
import com.calvolor.mart.util.TextAssert;
import com.calvolor.mart.util.ToastUtil;
import com.calvolor.mart.util.net.FileDownloadHandler;
import com.calvolor.mart.widget.custom.ItemTextView;
import com.calvolor.netlibrary.bus.EventBusHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 设置页面
 */
public class SettingActivity extends BaseActivity implements LoginContract.View, UpdateContract.View {

    // 关于全时的跳转页面

    public static final String ABOUT_QUANSHI = "about_url";
    @BindView(R.id.navigation_bar_iv_back)
    ImageView mNavigationBarIvBack;
    @BindView(R.id.navigation_bar_tv_title)
    TextView title;
    @BindView(R.id.tv_setting_version)
    TextView version;
    @BindView(R.id.bt_logout_button)
    Button mBtLogoutButton;
    @BindView(R.id.navigation_bar_right_title)
    TextView mNavigationBarRightTitle;
    @BindView(R.id.itv_about)
    ItemTextView mItvAbout;
    @BindView(R.id.tv_cache)
    TextView mTvCache;
    @BindView(R.id.iv_delete_cache)
    ImageView mIvDeleteCache;
    @BindView(R.id.rl_cache)
    RelativeLayout mRlCache;
    /**
     * Kept so onDestroy can release the ButterKnife bindings.
     */
    private Unbinder mBind;
    private LoginPresenter loginPresenter;
    private UpdatePresenter updatePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        mBind = ButterKnife.bind(this);

        loginPresenter = new LoginPresenter(this);
        updatePresenter = new UpdatePresenter(this);

        title.setText("设置");
        // If the package lookup throws, getVersionName returns a fallback label, so the text shows
        // "v " followed by either the version name or that label.
        version.setText("v ".concat(TextAssert.assertText(getVersionName())));
        // The logout button is hidden whenever no token is stored.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(this))) {
            mBtLogoutButton.setVisibility(View.GONE);
        }

        // Computing the cache size may throw; if it does, the text keeps its layout default.
        try {
            mTvCache.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.rl_cache, R.id.itv_about, R.id.bt_logout_button, R.id.navigation_bar_iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_cache:
                // After clearing, the size is computed again rather than set to zero, so whatever
                // the clear left behind is what gets shown.
                DataCleanManager.clearAllCache(this);
                try {
                    mTvCache.setText(DataCleanManager.getTotalCacheSize(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.itv_about:
                Intent intent = new Intent(SettingActivity.this, GuideActivity.class);
                // The URL comes from the extra supplied by the launching screen, with the current
                // version name appended as a query parameter.
                intent.putExtra("url", getIntent().getStringExtra(ABOUT_QUANSHI) + "?version=" + getVersionName());
                intent.putExtra("title", "关于全时");
                startActivity(intent);
                break;
            case R.id.bt_logout_button:
                //删除推送用户别名
                AliasMethod.deleteAlias(this, 0);
                // 调用登出接口
                loginPresenter.logout();
                break;

            case R.id.navigation_bar_iv_back:
                finish();
                break;
        }
    }


    @OnClick(R.id.navigation_bar_right_title)
    public void update(View view) {
        // The result of the update check comes back in showUpdateInfo.
        updatePresenter.getUpdateInfo();
    }

    /**
     * @return 版本名称
     */
    private String getVersionName() {
        // Any failure in the lookup gives the fallback label instead of throwing to the caller.
        PackageManager pm = this.getPackageManager();
        PackageInfo packageInfo = null;
        String versionName;
        try {
            packageInfo = pm.getPackageInfo("com.calvolor.mart", 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            versionName = "获取失败";
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    public void showLogin(UserInfoBean userInfoBean) {
        // A null bean is ignored; otherwise handling is shared with the token overload.
        if (userInfoBean != null) {
            showLogin(userInfoBean.getToken());
        }
    }

    @Override
    public void showLogin(String token) {
        // The token is not used: on this screen every login callback ends a logout, so local login
        // data is cleared and the screen closes.
        SharedPreferencesUtil.clearLoginInfo(getContext());
        // These two events let other screens drop the user info and recount the cart after logout.
        EventBusHelper.post(new RefreshUserInfoEvent(false));
        EventBus.getDefault().post(new RefreshShopCartNumEvent());
        finish();
    }

    @Override
    public void showRegisterLogin(RegisterLoginBean registerLoginBean) {

    }

    @Override
    public void showUpdateInfo(UpdateBean updateBean) {
        PackageManager packageManager;
        try {
            packageManager = getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            String versionName = packInfo.versionName;
            System.out.println("versionName:" + versionName);
            // Equal version strings mean no update is needed; any difference at all starts the
            // download.
            if (updateBean.lastVersion.equals(versionName)) {
                ToastUtil.show(this, "当前已是最新版本", Toast.LENGTH_SHORT);
            } else {
                FileDownloadHandler fileDownloadHandler = new FileDownloadHandler(SettingActivity.this, updateBean);
                fileDownloadHandler.downLoad();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenters are unsubscribed so pending requests stop reporting to this destroyed
        // screen, and then the view bindings are released.
        loginPresenter.unSubscribe();
        updatePresenter.unSubscribe();
        mBind.unbind();
    }
}
