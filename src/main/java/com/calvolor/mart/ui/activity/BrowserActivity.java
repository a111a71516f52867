/*
 * Shows a fixed web page in a bridge-capable web view, choosing both the page and the title bar
 * text from the integer extra "type" of the launching intent; the back arrow closes the screen.
 */
package com.calvolor.mart.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.calvolor.mart.R;
import com.calvolor.mart.base.BaseActivity;

public class BrowserActivity extends BaseActivity {


    @BindView(R.id.title_bar_iv_back)
    ImageView titleBarIvBack;
    @BindView(R.id.title_bar_tv_title)
    TextView titleBarTvTitle;
    @BindView(R.id.show_web)
    BridgeWebView showWeb;
    @BindView(R.id.title_bar_right_title)
    TextView titleBarRightTitle;
    private int type = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        ButterKnife.bind(this);
        getData();
    }

    private void getData() {
        try {
            Intent intent = getIntent();
            // Falls back to the field's current 0 when the extra is missing, so a bare intent
            // opens the user agreement page. Any type other than 0 or 1 leaves the title and web
            // view as the layout defines them.
            type = intent.getIntExtra("type", type);
            switch (type) {
                case 0:
                    titleBarTvTitle.setText("示例商城用户协议");
                    showWeb.loadUrl("http://m.shop.example/promotion/#/useragreement");
                    break;
                case 1:
                    titleBarTvTitle.setText("优惠券使用规则");
                    showWeb.loadUrl("http://m.shop.example/promotion/#/couponrule");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick(R.id.title_bar_iv_back)
    public void onViewClicked() {
        finish();
    }


}
