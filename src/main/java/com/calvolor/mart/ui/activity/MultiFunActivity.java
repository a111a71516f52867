/*
 * One screen serves four flows chosen by the int "type" extra: password recovery, registration,
 * phone binding and quick login. handleIntent reads the extras, initView adapts the title, button
 * text, hints and visible sections to the flow, and text watchers on the phone, code and password
 * inputs keep length counters that checkNum turns into the submit button's enabled state. The
 * send-code button starts a countdown through TimerDown and asks LoginPresenter for a code, and
 * submit checks the password characters and calls the presenter request for the flow. The
 * presenter answers through the LoginContract.View callbacks, which store the session and open the
 * next screen.
 */
package com.calvolor.mart.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolor.mart.R;
import com.calvolor.mart.base.BaseActivity;
import com.calvolor.mart.bean.RegisterLoginBean;
import com.calvolor.mart.bean.UserInfoBean;
import com.calvolor.mart.contract.LoginContract;
import com.calvolor.mart.event.RefreshShopCartNumEvent;
import com.calvolor.mart.event.RefreshUserInfoEvent;
import com.calvolor.mart.presenter.LoginPresenter;
import com.calvolor.mart.push.AliasMethod;
import com.calvolor.mart.util.SharedPreferencesUtil;
import com.calvolor.mart.util.TimerDown;
import com.calvolor.mart.util.ToastUtil;
import com.calvolor.netlibrary.bus.EventBusHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName: MultiFun
 * @Description: 注册页面 , 忘记密码页面 , 绑定手机号页面 , 快捷登录
 */
public class MultiFunActivity extends BaseActivity implements LoginContract.View{


    /**
     * Values of the "type" extra; handleIntent falls back to FORGET_PASSWORD when it is absent,
     * and both initView and submit switch on them.
     */
    public static final int FORGET_PASSWORD = 0;
    public static final int REGISTER = 1;
    public static final int BIND_PHONE = 2;
    public static final int QUICK_LOGIN = 3;

    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_tool_name)
    TextView toolName;
    @BindView(R.id.et_name)
    EditText phoneNumberInput;      //手机号输入框
    @BindView(R.id.et_code_verify)
    EditText verifyCodeInput;         //验证码输入框
    @BindView(R.id.et_password)
    EditText passwordInput;                //密码输入框
    @BindView(R.id.bt_login_button)
    Button submitButton;                //完成按钮
    @BindView(R.id.ll_multi_bottom)
    View multiBottom;                //隐私协议
    //密码输入框父容器
    @BindView(R.id.rl_password_input)
    View passwordLayout;
    /**
     * Clear button for the phone input; the phone watcher shows it only while the input holds
     * text.
     */
    @BindView(R.id.iv_x)
    ImageView x;     //清除按钮
    @BindView(R.id.tv_send_code)
    TextView codeView;   //获取验证



    //动态绑定页面传过来的参数
    private int type = FORGET_PASSWORD;
    /**
     * True only for QUICK_LOGIN; checkNum then leaves the password length out of the submit rule.
     */
    private boolean isQuickLogin = false;
    /**
     * Read from the "101" extra; showLogin opens WebViewActivity when it equals "1" and
     * MainActivity otherwise, including when the extra is absent and this is null.
     */
    private String from = "";
    /**
     * Credentials are kept only by the REGISTER branch of submit, so showRegisterLogin can log in
     * with them after registration succeeds; they stay empty in the other flows.
     */
    private String userPhone = "";
    private String userPassWord = "";
    private LoginPresenter loginPresenter;

    /**
     * Listener left on the shared countdown once this screen is destroyed; it holds no screen.
     */
    private static final TimerDown.TextWatch DETACHED_WATCH = new TimerDown.TextWatch() {
        @Override
        public void setTime(int timer) {
        }
    };

    /*
        绑定手机号时由启动页面传入的用户信息
    */
    private String userId;
    private String openId;
    private String nickName;
    private String sex;
    private String headImgUrl;

    //各输入框的输入长度
    private int phoneNum;
    /**
     * Lengths last seen by the text watchers; checkNum compares them against 11, 6 and 6.
     */
    private int codeNum;
    private int passwordNum;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_fun);
        ButterKnife.bind(this);
        // handleIntent must run before initView so the switch sees the real type, and the
        // presenter is created before any click can reach it.
        handleIntent();
        loginPresenter = new LoginPresenter(this);
        // If a countdown from an earlier visit is still running, initSendCod attaches this
        // screen's codeView as its listener so the remaining seconds keep showing and the button
        // stays disabled.
        if (TimerDown.init().isRunning()) {
            this.initSendCod();
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        TimerDown.init().setOnTextWatch(DETACHED_WATCH);
        super.onDestroy();
    }


    private void handleIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // Any number other than the four constants matches no case in initView or submit,
            // leaving the layout as inflated and making submit send nothing.
            type = intent.getIntExtra("type", FORGET_PASSWORD);
            userId = intent.getStringExtra("userId");
            openId = intent.getStringExtra("openId");
            nickName = intent.getStringExtra("nickName");
            sex = intent.getStringExtra("sex");
            headImgUrl = intent.getStringExtra("headImgUrl");
            isQuickLogin = type == QUICK_LOGIN;
            //判断来源
            from = intent.getStringExtra("101");
        }
    }

    /**
     * 四种情况的UI和逻辑处理
     */
    private void initView() {
        // FORGET_PASSWORD hides the agreement area; QUICK_LOGIN hides the whole password row
        // because that flow sends no password.
        switch (type) {
            case FORGET_PASSWORD:
                toolName.setText("\u627e\u56de\u5bc6\u7801");
                submitButton.setText("\u63d0\u4ea4");
                multiBottom.setVisibility(View.GONE);
                passwordInput.setHint("\u8bf7\u8f93\u5165\u65b0\u5bc6\u7801");
                break;
            case REGISTER:
                toolName.setText("\u6ce8\u518c");
                submitButton.setText("\u6ce8\u518c");
                multiBottom.setVisibility(View.VISIBLE);
                passwordInput.setHint("\u8bf7\u8f93\u5165\u5bc6\u7801");
                break;
            case BIND_PHONE:
                toolName.setText("\u7ed1\u5b9a\u624b\u673a\u53f7");
                submitButton.setText("\u786e\u8ba4");
                multiBottom.setVisibility(View.VISIBLE);
                passwordInput.setHint("\u8bf7\u8f93\u5165\u5bc6\u7801");
                break;
            case QUICK_LOGIN:
                toolName.setText("\u5feb\u6377\u767b\u5f55");
                submitButton.setText("\u767b\u5f55");
                multiBottom.setVisibility(View.VISIBLE);
                passwordLayout.setVisibility(View.GONE);
                break;

        }

        // 键盘始终显示
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        //手机号码输入框控制
        phoneNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts characters, not digits; the code button turns green and enabled at
                // exactly 11, so 10 or 12 characters keep it grey and disabled.
                phoneNum = s.length();
                // While a countdown runs, the timer callback owns codeView's color and enabled
                // state, so typing must not re-enable it.
                if (!TimerDown.init().isRunning()) {
                    codeView.setTextColor(phoneNum == 11 ? Color.parseColor("#00D849") : Color.parseColor("#666666"));
                    codeView.setEnabled(phoneNum == 11);
                }
                x.setVisibility(phoneNum > 0 ? View.VISIBLE : View.INVISIBLE);
                checkNum();
            }
        });


        //验证码输入控制
        verifyCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only exactly 6 characters count as a complete code in checkNum.
                codeNum = s.length();
                checkNum();
            }
        });

        //密码输入框控制
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Outside quick login, checkNum needs at least 6 password characters.
                passwordNum = s.length();
                checkNum();
            }
        });
    }

    /**
     * 检查所有输入框的数量校验输入框的输入情况，
     * 如果符合条件可以提交
     */
    private void checkNum() {
        // Example: phone 11, code 6 and password 5 characters enable submit in quick login but not
        // in the other three flows.
        if (isQuickLogin) {
            submitButton.setEnabled(phoneNum == 11 && codeNum == 6);
        } else {
            submitButton.setEnabled(phoneNum == 11 && codeNum == 6 && passwordNum >= 6);
        }
    }


    /**
     * 获取验证码的ui动画
     */
    private void initSendCod() {
        // The watcher receives the remaining seconds: 45 shows "45s" in grey with codeView
        // disabled, and 0 restores the label, green color and enabled state whatever the phone
        // length is; schedule then starts the countdown.
        TimerDown.init().setOnTextWatch(new TimerDown.TextWatch() {
            @Override
            public void setTime(int timer) {
                if (timer != 0) {
                    codeView.setText(String.valueOf(timer).concat("s"));
                    codeView.setTextColor(Color.parseColor("#666666"));
                    codeView.setEnabled(false);
                } else {
                    codeView.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
                    codeView.setTextColor(Color.parseColor("#00D849"));
                    codeView.setEnabled(true);
                }
            }
        }).schedule();
    }

    /**
     * 返回
     */
    @OnClick(R.id.iv_tool_back)
    void back() {
        finish();
    }

    /**
     * 清空手机号
     */
    @OnClick(R.id.iv_x)
    void clear() {
        // Setting empty text fires the phone watcher, which hides this button and re-evaluates the
        // code and submit buttons.
        phoneNumberInput.setText("");
    }

    /**
     * False means the next tap on the eye icon reveals the password as plain text.
     */
    private boolean isOpen = false;

    /**
     * 点击小眼睛后的操作
     *
     * @param view
     */
    @OnClick(R.id.iv_eye)
    void switchEye(View view) {
        if (!isOpen) {
            ((ImageView) view).setImageResource(R.drawable.icon_login_eye_open);
            passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            ((ImageView) view).setImageResource(R.drawable.icon_login_eye_hide);
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());

        }
        // 切换后将EditText光标置于末尾
        passwordInput.setSelection(passwordInput.getText().length());
        isOpen = !isOpen;
    }


    /**
     * 验证码发送
     *
     * @param view
     */
    @OnClick(R.id.tv_send_code)
    void getCode(View view) {
        // The countdown starts as soon as the request is issued, independent of its outcome; the
        // button is only enabled once the phone input holds 11 characters.
        this.initSendCod();
        loginPresenter.getCode(phoneNumberInput.getText().toString());
    }

    /**
     * 提交数据
     *
     * @param view
     */
    @OnClick(R.id.bt_login_button)
    void submitData(View view) {
        String phone = phoneNumberInput.getText().toString();
        String password = passwordInput.getText().toString();
        String code = verifyCodeInput.getText().toString();

        // Phone and code lengths were already enforced through the button's enabled state; submit
        // checks only the password's characters.
        submit(phone, password, code);
    }

    private void submit(String phone, String password, String code) {

        /*
            这段正则表达式可以匹配 密码的验证
            判断用户输入的密码是由数字、大小写字母组成，不包含标点符号和空格
         */
        if (!TextUtils.isEmpty(password)) {
            // An empty password skips this check, which quick login relies on because its password
            // row is hidden. Example: "abc123" passes, while "abc 123" or "abc_123" fails and
            // submission stops after a toast.
            boolean isMatacher = password.matches("^[A-Za-z0-9]+$");
            if (!isMatacher) {
                ToastUtil.show(getContext(), "\u5bc6\u7801\u53ea\u80fd\u5305\u542b\u6570\u5b57\u5927\u5c0f\u5199\u5b57\u6bcd", 0);
                return;
            }
        }

        switch (type) {
            case FORGET_PASSWORD:
                // Each case issues a different presenter request; results arrive later through the
                // View callbacks.
                loginPresenter.forgotPassword(phone, password, code);
                break;
            case REGISTER:
                // Saved here because showRegisterLogin receives no credentials and must log in
                // with these.
                userPhone = phone;
                userPassWord = password;
                loginPresenter.register(phone, password, code);
                break;
            case BIND_PHONE:
                loginPresenter.bindPhone(userId, phone, code, password, openId, nickName, sex, headImgUrl);
                break;
            case QUICK_LOGIN:
                loginPresenter.quickLogin(phone, code);
                break;
        }

    }

    @Override
    public void showLogin(UserInfoBean userInfoBean) {
        // The profile and user id are stored first, then showLogin(String) handles the token,
        // toast, refresh events and navigation; the push alias is set last from the same user id.
        SharedPreferencesUtil.setUserInfoBean(this, userInfoBean);
        SharedPreferencesUtil.setUserId(this, userInfoBean.getUserId());
        SharedPreferencesUtil.setUserCode(this, userInfoBean.getUserCode() + "");
        showLogin(userInfoBean.getToken());

        //登录成功，绑定推送别名
        AliasMethod.setAlias(this, 0, userInfoBean.getUserId());
    }

    @Override
    public void showLogin(String token) {
        // The token is saved before the refresh events are posted and before the next screen
        // starts.
        SharedPreferencesUtil.setToken(this, token);
        ToastUtil.show(this, "\u767b\u5f55\u6210\u529f", 0);
        EventBusHelper.post(new RefreshUserInfoEvent());
        EventBus.getDefault().post(new RefreshShopCartNumEvent());
        // "1".equals keeps a null from false.
        if ("1".equals(from)){
            Intent intent1=new Intent(this, WebViewActivity.class);
            startActivity(intent1);
        }else {
            Intent intent =new Intent(this, MainActivity.class);
            startActivity(intent);
        }


    }


    @Override
    public void showRegisterLogin(RegisterLoginBean registerLoginBean) {
        // Registration success is followed by a normal login with the credentials saved in submit,
        // and that result comes back through showLogin.
        loginPresenter.login(userPhone, userPassWord);
    }


    @OnClick(R.id.tv_register)
    public void onViewClicked() {
        //显示注册协议页面
        Intent intent =new Intent(this, BrowserActivity.class);
        intent.putExtra("type", 0);
        startActivity(intent);
    }
}
