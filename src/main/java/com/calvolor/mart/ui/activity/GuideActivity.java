/*
 * Shows a web page whose address and title come from the URL and TITLE intent extras, inside a
 * bridge web view that page script can call through three handler names. appAddProduct parses a
 * product id, asks GuidePresenter to add it and keeps the script's callback in mFun. When the add
 * succeeds, addSuccess answers through that callback and posts RefreshShopCartNumEvent. addProduct
 * answers at once with a fixed code, and jumpGoodsDetail opens GoodsDetailActivity for the parsed
 * id. A loading view shows from each page start until that page finishes.
 */
package com.calvolor.mart.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.calvolor.mart.R;
import com.calvolor.mart.base.BaseActivity;
import com.calvolor.mart.contract.GuideContract;
import com.calvolor.mart.event.RefreshShopCartNumEvent;
import com.calvolor.mart.presenter.GuidePresenter;
import com.calvolor.mart.util.LogUtils;
import com.calvolor.mart.widget.ScrollBridgeWebView;

import org.greenrobot.eventbus.EventBus;

public class GuideActivity extends BaseActivity implements GuideContract.View {

    /**
     * Intent extra keys that callers must set; initView reads the page address and the title from
     * them.
     */
    public static final String TITLE = "title";
    public static final String URL = "url";
    /**
     * Callback from the latest appAddProduct call, answered later in addSuccess. Each call
     * replaces it, so only the newest request gets the reply.
     */
    private CallBackFunction mFun;

    /**
     * Gson target for bridge data such as {"productId":"42"}, which sets productId to "42"; a
     * payload without that key leaves it null.
     */
    private class ProductIdBean {
        public String productId;
    }

    @BindView(R.id.navigation_bar_iv_back)
    ImageView mNavigationBarIvBack;
    @BindView(R.id.navigation_bar_tv_title)
    TextView mNavigationBarTvTitle;
    @BindView(R.id.sbw_webview)
    ScrollBridgeWebView mSbwWebView;
    private WebSettings mWebSettings;

    private GuidePresenter mGuidePresenter;
    private String url;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        // Created before initView, since the bridge handlers registered there call it.
        mGuidePresenter = new GuidePresenter(GuideActivity.this);
        initView();
    }

    @OnClick({R.id.navigation_bar_iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigation_bar_iv_back:
                finish();
                break;
        }
    }

    public void initView() {
        url = getIntent().getStringExtra(URL);
        title = getIntent().getStringExtra(TITLE);

        mNavigationBarTvTitle.setText(title);
        initmSbwWebView();
    }

    private void initmSbwWebView() {
        mWebSettings = mSbwWebView.getSettings();
        // LOAD_NO_CACHE makes every load go to the network rather than the HTTP cache.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //开启 DOM storage 功能
        mWebSettings.setDomStorageEnabled(true);
        //开启 database storage 功能
        mWebSettings.setDatabaseEnabled(true);
        //开启应用程序 Cache 缓存功能
        mWebSettings.setAppCacheEnabled(true);
        mSbwWebView.setDefaultHandler(new DefaultHandler());
        // The bridge client's own onPageStarted and onPageFinished are kept through super so its
        // page handling still runs; the overrides only add showing and hiding the loading view.
        mSbwWebView.setWebViewClient(new BridgeWebViewClient(mSbwWebView) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoadingView();
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoadingView();
            }

        });
        mSbwWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType, String capture) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            }
        });
        mSbwWebView.loadUrl(url);
        mSbwWebView.setWebChromeClient(new WebChromeClient());
        //JS 调用加购:接收商品 id
        mSbwWebView.registerHandler("appAddProduct", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The reply is held here instead of being sent, and goes out from addSuccess once
                // the presenter has added the product. For example, data {"productId":"42"} leads
                // to addProduct("42").
                mFun = function;
                Gson gson = new Gson();
                ProductIdBean productIdBean = gson.fromJson(data, ProductIdBean.class);
                mGuidePresenter.addProduct(productIdBean.productId);
                LogUtils.e("from js appAddProduct"+data);
            }
        });



        //再次注册方法;  返回处理结果!
        mSbwWebView.registerHandler("addProduct", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("from js addProduct "+data);
                // Answers the page at once with the same code that addSuccess sends, without
                // calling the presenter.
                function.onCallBack("0000");
            }

        });
        mSbwWebView.registerHandler("jumpGoodsDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("from js "+data);
                Gson gson = new Gson();
                ProductIdBean productIdBean = gson.fromJson(data, ProductIdBean.class);
                Intent intent = new Intent(GuideActivity.this,GoodsDetailActivity.class);
                // Opens the goods detail screen with the parsed id under the "productId" extra.
                intent.putExtra("productId",productIdBean.productId);
                startActivity(intent);

            }
        });

    }

    @Override
    public void addSuccess() {
        // Completes the pending appAddProduct call on the page with the success code before the
        // cart event below is posted.
        mFun.onCallBack("0000");
        //更新购物车角标
        EventBus.getDefault().post(new RefreshShopCartNumEvent(true));
    }


}
