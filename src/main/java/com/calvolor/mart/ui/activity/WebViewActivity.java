/*
 * Shows a web page in a BridgeWebView and answers the page's named JS bridge calls. onCreate reads
 * the url, title, orderSn and isNeedTitle extras, binds the views and registers with EventBus,
 * then initWebView sets cookies for the url, configures the WebView, loads the page and registers
 * the handlers. Handlers either close the screen, open LoginActivity, MainActivity or
 * PaySuccessActivity, or just log and reply "0000". A RefreshUserInfoEvent on the main thread
 * rewrites the cookies and reloads the page. onDestroy destroys the WebView, unbinds the views and
 * unregisters from EventBus.
 */
package com.calvolor.mart.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.calvolor.mart.R;
import com.calvolor.mart.base.BaseActivity;
import com.calvolor.mart.bean.ShopCartListBean;
import com.calvolor.mart.contract.ShopCartContract;
import com.calvolor.mart.event.RefreshUserInfoEvent;
import com.calvolor.mart.presenter.ShopCartPresenter;
import com.calvolor.mart.util.LogUtils;
import com.calvolor.mart.util.SharedPreferencesUtil;
import com.calvolor.mart.util.ToastUtil;
import com.calvolor.netlibrary.bus.EventBusHelper;
import com.calvolor.netlibrary.content.HeaderValues;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The ShopCartContract.View callbacks are empty, so nothing reaches the page from that side.
 */
public class WebViewActivity extends BaseActivity implements ShopCartContract.View{
    @BindView(R.id.navigation_bar) RelativeLayout mNavigationBar;
    @BindView(R.id.navigation_bar_tv_title) public TextView mTitle;
    @BindView(R.id.bwv_webview) public BridgeWebView webView;
    @BindView(R.id.navigation_bar_iv_back) ImageView mNavigationBarIvBack;
    private WebSettings mWebSettings;
    /**
     * url is both the page loaded and the address every cookie in initCookie is set for.
     */
    private String url;
    private String title;
    /**
     * orderSn is only forwarded to PaySuccessActivity after a successful payment.
     */
    private String orderSn;

    private Unbinder mUnbinder;
    /**
     * Callers launch this screen with these extra keys.
     */
    public static final String ORDER_SN = "orderSn";
    public static final String TITLE = "title";
    public static final String URL = "url";
    public static final String NEED_TITLE = "isNeedTitle";
    /**
     * When false, the navigation bar is hidden after each page finishes loading, and it stays
     * visible until then.
     */
    private boolean isNeedTitle = true;
    private ShopCartPresenter shopCartPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_web);
        // Registered before the views are bound, so onLogin can run for as long as the activity is
        // alive; the matching unregister is in onDestroy.
        EventBusHelper.register(this);
        mUnbinder = ButterKnife.bind(this);
        Intent intent = getIntent();
        url = intent.getStringExtra(URL);
        title = intent.getStringExtra(TITLE);
        orderSn = intent.getStringExtra(ORDER_SN);
        // A missing extra gives true, which keeps the title bar.
        isNeedTitle = intent.getBooleanExtra(NEED_TITLE,true);
        mNavigationBar.setVisibility(View.VISIBLE);
        // The title passed in shows first, and onReceivedTitle replaces it with the page's own
        // title once that arrives.
        mTitle.setText(title);
        shopCartPresenter = new ShopCartPresenter(this);
        initWebView();
    }

    private void initWebView() {
        // Cookies are written before loadUrl so that the first request for the page already
        // carries them.
        initCookie();
        mWebSettings = webView.getSettings();
        // 设置缓存模式，默认情况不使用缓存
        // LOAD_CACHE_ONLY   只从缓存中加载页面
        // LOAD_NO_CACHE     不使用缓存，只从网络获取数据
        // LOAD_DEFAULT      根据cache-control 来判断是否使用缓存
        // LOAD_CACHE_ELSE_NETWORK 如果本地有就从本地加载，本地没有就从网络上加载
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //缓存相关配置
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setAppCacheEnabled(true);
        // DefaultHandler takes JS messages that name no registered handler.
        webView.setDefaultHandler(new DefaultHandler());

        // The super calls in both overrides keep BridgeWebViewClient's own page handling, which
        // the JS bridge depends on.
        webView.setWebViewClient(new BridgeWebViewClient(webView){
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // This fires for each page start, including reloads from onLogin, and each one is
                // paired with hideLoadingView in onPageFinished.
                showLoadingView();
            }
            public void onPageFinished(WebView view, String url){
                super.onPageFinished(view, url);
                hideLoadingView();
                // The null check covers a finish callback that arrives after onDestroy has unbound
                // the views.
                if(!isNeedTitle&&mNavigationBar!=null){
                    mNavigationBar.setVisibility(View.GONE);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Each title the page reports overwrites the bar title, including the one taken
                // from the intent.
                mTitle.setText(title);
                super.onReceivedTitle(view, title);
            }


            // File selection is not handled
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType, String capture) {
                openFileChooser(uploadMsg);
            }

        });

        webView.loadUrl(url);

        // The four cart handlers (appAddProduct, addProduct, appReduceProduct, reduceProduct) only
        // log the data and reply "0000", the same code onPayResult treats as success.
        webView.registerHandler("appAddProduct", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function){
                LogUtils.e("from js appAddProduct"+ data);
                function.onCallBack("0000");
            }
        });

        webView.registerHandler("addProduct", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function){
                LogUtils.e("from js addProduct "+ data);
                function.onCallBack("0000");
            }
        });
        webView.registerHandler("appReduceProduct", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function){
                LogUtils.e("from js appReduceProduct"+ data);
                function.onCallBack("0000");
            }
        });
        webView.registerHandler("reduceProduct", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function){
                LogUtils.e("from js reduceProduct"+ data);
                function.onCallBack("0000");
            }
        });

        // This handler never calls function, so no JS callback comes back from it.
        webView.registerHandler("jumpGoodsDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("from js "+ data);
            }
        });
        // back, onAccountBalanceBackApp, onFullCardBackApp and goBack all just close this screen.
        webView.registerHandler("back", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("from js "+ data);
                finish();
            }
        });
        webView.registerHandler("login", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("from js login"+ data);
                // The page stays loaded behind LoginActivity, and a RefreshUserInfoEvent posted
                // later refreshes its cookies through onLogin.
                Intent intent = new Intent(WebViewActivity.this,LoginActivity.class);
                intent.putExtra("101","1");
                startActivity(intent);
            }
        });
        webView.registerHandler("onAccountBalanceBackApp", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("from js "+ data);
                finish();
            }
        });

        webView.registerHandler("onFullCardBackApp", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("from js "+ data);
                finish();
            }
        });

        webView.registerHandler("goBack", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("from js "+ data);
                finish();
            }
        });
        webView.registerHandler("goShopCar", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("from js "+ data);
                Intent intent = new Intent(getContext(),MainActivity.class);
                // MainActivity gets the int extra WHERE; what the value selects is decided there.
                intent.putExtra("WHERE",3);
                startActivity(intent);
            }
        });
        webView.registerHandler("onPayResult", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("from js "+ data);
                // data is parsed as JSON into PayBean by field name. Only the code "0000" counts
                // as success; any other code, including a missing one, shows the failure toast and
                // leaves the user on this page.
                Gson gson = new Gson();
                PayBean payBean = gson.fromJson(data,PayBean.class);
                if (!"0000".equals(payBean.code)) {
                    ToastUtil.show(getContext(),"支付失败",Toast.LENGTH_SHORT);
                    return;
                }
                ToastUtil.show(getContext(),"支付成功",Toast.LENGTH_SHORT);
                Intent intent = new Intent(WebViewActivity.this,PaySuccessActivity.class);
                // The order number comes from the launching intent, not from the payment result,
                // and orderAmt is forwarded as the string the page sent.
                intent.putExtra("orderSn",orderSn);
                intent.putExtra("orderPrice",payBean.orderAmt);
                startActivity(intent);
            }
        });
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, which the WebView calls below need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(RefreshUserInfoEvent addSuccessEven) {
        // The cookies are rewritten first so the reload sends the token that SharedPreferences now
        // holds.
        initCookie();
        webView.reload();
    }


    private void initCookie(){
        // The token is read fresh on each call, so after a login this picks up the new value.
        String token = SharedPreferencesUtil.getToken(this);
        // Seconds, not milliseconds: 12,345,678 ms becomes 12345 and is sent as "12345".
        long time = System.currentTimeMillis() / 1000;
        String timeStr = String.valueOf(time);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Each setCookie call stores one name=value pair for url, giving six cookies with no
        // expiry attributes.
        cookieManager.setCookie(url, "token="+token);
        cookieManager.setCookie(url, "storeId="+HeaderValues.SHOP_ID);
        cookieManager.setCookie(url, "currenTime="+timeStr);
        cookieManager.setCookie(url, "uuid="+HeaderValues.UUID);
        cookieManager.setCookie(url, "channelId="+HeaderValues.CHANNEL_ID);
        cookieManager.setCookie(url, "screen="+HeaderValues.SCREEN);

        // Before API 21, cookies are persisted through CookieSyncManager; from API 21 on,
        // CookieManager.flush does it.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }
    }

    /**
     * Only the back arrow is bound here, and tapping it closes the screen.
     */
    @OnClick({R.id.navigation_bar_iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navigation_bar_iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Child views are removed before destroy, and both happen before super.onDestroy, while
        // the WebView is still attached.
        if (webView!=null){
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
        // Unbinding nulls the bound view fields, which is why the WebView is released before this
        // point.
        mUnbinder.unbind();
        EventBusHelper.unRegister(this);
    }

    @Override
    public void showCartList(ShopCartListBean shopCartListBean) {

    }

    @Override
    public void refreshShopCart(View v) {

    }

    private class ProductIdBean{
        public String productId;
    }

    private class PayBean{
        /**
         * Gson fills these fields from matching JSON keys; orderSerialNo is parsed but never read.
         */
        public String code;
        public String orderSerialNo;
        public String orderAmt;
    }
}
