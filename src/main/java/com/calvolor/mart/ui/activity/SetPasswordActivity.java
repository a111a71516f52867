/*
 * Lets the user identified by the "userId" intent extra choose a password. The save button hands
 * that id and the typed text to LoginPresenter.setPassword, and the back arrow closes the screen.
 * Views are looked up by hand rather than bound. The presenter created in onCreate is unsubscribed
 * in onDestroy.
 */
package com.calvolor.mart.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvolor.mart.R;
import com.calvolor.mart.base.BaseActivity;
import com.calvolor.mart.bean.RegisterLoginBean;
import com.calvolor.mart.bean.UserInfoBean;
import com.calvolor.mart.contract.LoginContract;
import com.calvolor.mart.presenter.LoginPresenter;

/**
 * 微信登录后为新账号(extra "userId")设置密码
 */
public class SetPasswordActivity extends BaseActivity implements LoginContract.View {

    private LoginPresenter loginPresenter;
    private String userId;
    private EditText passwordInput;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        // getStringExtra yields null when the extra is absent, and that value is passed to the
        // presenter unchanged.
        userId = getIntent().getStringExtra("userId");
        loginPresenter = new LoginPresenter(this);
        ((TextView) findViewById(R.id.navigation_bar_tv_title)).setText("设置密码");
        passwordInput = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.navigation_bar_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.bt_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password is sent exactly as typed, without trimming.
                loginPresenter.setPassword(userId, passwordInput.getText().toString());
            }
        });
    }

    @Override
    public void showLogin(String code) {

    }

    @Override
    public void showLogin(UserInfoBean userInfoBean) {

    }

    @Override
    public void showRegisterLogin(RegisterLoginBean userInfoBean) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's subscriptions after the base class teardown, once the screen is
        // gone.
        loginPresenter.unSubscribe();
    }
}
