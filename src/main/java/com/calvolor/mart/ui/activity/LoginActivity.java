/*
 * Signs a user in by phone and password or through WeChat, with both passed to LoginPresenter,
 * which reports back through showLogin. Two text watchers track the field lengths so the login
 * button is enabled only for an 11-character phone and a password of at least 6. On success the
 * user info and token go to shared preferences, a push alias is set, refresh events are posted,
 * and WebViewActivity or MainActivity starts depending on the "101" extra. WeChat auth needs
 * results forwarded to UMShareAPI in onActivityResult and a release in onDestroy.
 */
package com.calvolor.mart.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolor.mart.R;
import com.calvolor.mart.base.BaseActivity;
import com.calvolor.mart.bean.RegisterLoginBean;
import com.calvolor.mart.bean.UserInfoBean;
import com.calvolor.mart.bean.WechatLoginBean;
import com.calvolor.mart.contract.LoginContract;
import com.calvolor.mart.event.RefreshShopCartNumEvent;
import com.calvolor.mart.event.RefreshUserInfoEvent;
import com.calvolor.mart.presenter.LoginPresenter;
import com.calvolor.mart.push.AliasMethod;
import com.calvolor.mart.util.SharedPreferencesUtil;
import com.calvolor.mart.util.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/*
 *
 * 这是登录页面
 */

public class LoginActivity extends BaseActivity implements LoginContract.View {

    @BindView(R.id.et_name)
    EditText phoneNumberInput;
    @BindView(R.id.bt_login_button)
    Button btLoginButton;
    @BindView(R.id.et_password)
    EditText passwordInput;
    @BindView(R.id.iv_x)
    ImageView x;

    /**
     * Current lengths of the phone and password fields, updated by the watchers and read by
     * checkNum.
     */
    private int phoneNum, passwordNum;

    /**
     * True while the password shows as plain text; flipped on each eye tap.
     */
    private boolean isOpen = false;
    private LoginPresenter loginPresenter;
    public static final int sequence = 0;
    String from = "";
    public static final int FROM = 0X205;
    /**
     * Extra key used both to read the caller's origin in getData and to pass it on to quick login.
     */
    public static final String FROMWEBVIEW = "101";

    @OnClick({R.id.tv_forget_password, R.id.tv_register})
    void click(View v) {
        Intent intent = new Intent();
        intent.setClass(this, MultiFunActivity.class);
        switch (v.getId()) {
            //忘记密码
            case R.id.tv_forget_password:
                // MultiFunActivity gets type 0 for forgot password, 1 for register, and 3 from
                // quickLogin below.
                intent.putExtra("type", 0);
                break;
            //注册
            case R.id.tv_register:
                intent.putExtra("type", 1);
                break;
        }
        startActivity(intent);
    }

    @OnClick(R.id.ib_login_wechat)
    void wechatLogin() {
        // The result arrives in umAuthListener; it depends on onActivityResult forwarding to
        // UMShareAPI below.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
    }

    @OnClick(R.id.ib_login_quick)
    void quickLogin() {
        Intent intent = new Intent(this, MultiFunActivity.class);
        intent.putExtra("type", 3);
        // The caller's origin is passed on under the same "101" key.
        intent.putExtra("101", from);
        startActivity(intent);

    }

    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            WechatLoginBean wechatLoginBean = new WechatLoginBean();
            // Only four keys are copied; any others are ignored, and a missing key leaves that
            // bean field at its default while wechatLogin is still called.
            Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();  //获取key和value的set
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                String key = entry.getKey();
                String v = entry.getValue();
                switch (key) {
                    case "openid":
                        wechatLoginBean.openId = v;
                        break;
                    case "profile_image_url":
                        wechatLoginBean.headImgUrl = v;
                        break;
                    case "screen_name":
                        wechatLoginBean.nickName = v;
                        break;
                    case "gender":
                        wechatLoginBean.sex = v;
                        break;
                    default:
                        break;
                }
            }
            loginPresenter.wechatLogin(wechatLoginBean.openId, wechatLoginBean.nickName, wechatLoginBean.sex, wechatLoginBean.headImgUrl);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            ToastUtil.show(getContext(), "登录失败", Toast.LENGTH_SHORT);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            ToastUtil.show(getContext(), "取消登录", Toast.LENGTH_SHORT);
        }
    };

    @OnClick(R.id.iv_tool_back)
    void back() {
        finish();
    }

    @OnClick(R.id.iv_x)
    void clear() {
        // Clearing fires afterTextChanged, which hides this icon and disables the login button.
        phoneNumberInput.setText("");
    }

    //眼睛
    @OnClick(R.id.iv_eye)
    void switchEye(View view) {
        if (!isOpen) {
            ((ImageView) view).setImageResource(R.drawable.icon_login_eye_open);
            passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            ((ImageView) view).setImageResource(R.drawable.icon_login_eye_hide);
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor back at the end, since changing the transformation method moves it.
        passwordInput.setSelection(passwordInput.getText().length());
        isOpen = !isOpen;
    }

    @OnClick(R.id.bt_login_button)
    void loginClick(View view) {
        CharSequence phone = phoneNumberInput.getText();
        CharSequence password = passwordInput.getText();
        login(phone, password);
    }

    //登陆
    private void login(CharSequence phone, CharSequence password) {
        // No checks here; the enabled state of the button is the only gate on what reaches the
        // presenter.
        loginPresenter.login(phone.toString(), password.toString());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // from is read before anything else, so showLogin can branch on it.
        getData();
        initView();
        loginPresenter = new LoginPresenter(this);
    }

    private void getData() {
        from = getIntent().getStringExtra(FROMWEBVIEW);
    }

    private void initView() {
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        phoneNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                phoneNum = editable.length();
                // INVISIBLE keeps the clear icon's space, so the field does not shift when it
                // appears.
                x.setVisibility(phoneNum > 0 ? View.VISIBLE : View.INVISIBLE);
                checkNum();
            }
        });

        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                passwordNum = editable.length();
                checkNum();
            }
        });
    }

    private void checkNum() {
        // Counts characters, not digits: a 10-character phone keeps the button disabled, while 11
        // characters with a 6-character password enable it.
        btLoginButton.setEnabled(phoneNum == 11 && passwordNum >= 6);
    }

    @Override
    public void showLogin(UserInfoBean userInfoBean) {
        SharedPreferencesUtil.setUserInfoBean(this, userInfoBean);

        SharedPreferencesUtil.setUserId(this, userInfoBean.getUserId());
        System.out.println(userInfoBean.getUserCode());
        // Appending "" stores the user code as a string whatever type getUserCode returns.
        SharedPreferencesUtil.setUserCode(this, userInfoBean.getUserCode() + "");
        // The token overload saves the token, toasts, posts the refresh events and starts the next
        // activity; the push alias is set after that.
        showLogin(userInfoBean.getToken());

        AliasMethod.setAlias(this, 0, userInfoBean.getUserId());

    }

    @Override
    public void showLogin(String astoken) {
        SharedPreferencesUtil.setToken(this, astoken);
        ToastUtil.show(this, "登录成功", Toast.LENGTH_SHORT);
        EventBus.getDefault().post(new RefreshUserInfoEvent());
        EventBus.getDefault().post(new RefreshShopCartNumEvent());
        // Only the exact string "1" goes to WebViewActivity; null or any other value goes to
        // MainActivity.
        if ("1".equals(from)) {
            Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void showRegisterLogin(RegisterLoginBean data) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Umeng share API for this activity, then unsubscribes the presenter.
        UMShareAPI.get(this).release();
        loginPresenter.unSubscribe();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to Umeng so the WeChat authorization reaches umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
