/*
 * Hosts a web guide page in a bridge WebView and wires its JavaScript calls to native screens and
 * to a presenter. initView builds the guide URL from the shared header values plus a seconds
 * timestamp, sets up storage and loading callbacks, loads the page and registers three bridge
 * handlers. The "appAddProduct" handler keeps the page's callback in mFun and asks the presenter
 * to add the product, and addSuccess later answers that callback and posts a cart refresh event.
 * The other two handlers open a new guide screen or a goods-detail screen from the JSON the page
 * sends.
 */
package com.calvolor.mart.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.calvolor.mart.R;
import com.calvolor.mart.base.BaseFragment;
import com.calvolor.mart.contract.GuideContract;
import com.calvolor.mart.event.RefreshShopCartNumEvent;
import com.calvolor.mart.presenter.GuidePresenter;
import com.calvolor.mart.ui.activity.GoodsDetailActivity;
import com.calvolor.mart.ui.activity.GuideActivity;
import com.calvolor.mart.util.LogUtils;
import com.calvolor.mart.widget.ScrollBridgeWebView;
import com.calvolor.netlibrary.content.HeaderValues;

import org.greenrobot.eventbus.EventBus;

public class GuideFragment extends BaseFragment implements GuideContract.View {

    private GuidePresenter mGuidePresenter;
    @BindView(R.id.sbw_webview)
    ScrollBridgeWebView mSbwWebView;
    private WebSettings mWebSettings;
    @BindView(R.id.rl_tool)
    RelativeLayout mRlTitleBar;
    /**
     * Callback from the most recent appAddProduct call; each new call overwrites it, so addSuccess
     * answers only the latest page request.
     */
    private CallBackFunction mFun;


    public static GuideFragment newInstance() {
        GuideFragment fragment = new GuideFragment();
        return fragment;
    }

    @Override
    public void afterInject() {
        // Creates the presenter that the appAddProduct handler calls and that reports back through
        // addSuccess.
        mGuidePresenter = new GuidePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guide;
    }

    @Override
    public void initView() {
        initmSbwWebView();
        initTitleBarPosition();
    }

    /**
     * Stretches the title bar by the status bar height and pads its top by the same amount, so its
     * content keeps the app bar height below the status bar; for example, a 168px app bar with a
     * 72px status bar becomes 240px tall with 72px top padding. The cast requires the bar's parent
     * to be a LinearLayout.
     */
    private void initTitleBarPosition() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRlTitleBar.getLayoutParams();
        params.height = mActivity.getResources().getDimensionPixelSize(R.dimen.app_bar_height) + statusBarHeight1;
        mRlTitleBar.setPadding(0, statusBarHeight1, 0, 0);
        mRlTitleBar.setLayoutParams(params);
    }


    private void initmSbwWebView() {

        // Seconds since the epoch, so 1700000000123 ms becomes "1700000000", sent as currentTime
        // in the query.
        long l = System.currentTimeMillis() / 1000;
        String s = String.valueOf(l);
        String guideUrl = "http://mall.example/promotion/#/guide?platform=2&storeId=" + HeaderValues.SHOP_ID + "&uuid=" + HeaderValues.UUID + "&token=" + HeaderValues.TOKEN + "&vendorId=" + "1" + "&channelId=" + HeaderValues.CHANNEL_ID + "&currentTime=" + s+"&screen="+HeaderValues.SCREEN;
        // Host of the guide page, taken once here and used by the jumpwebview handler to decide
        // which target URLs get the session parameters appended.
        final String guideHost = Uri.parse(guideUrl).getHost();
        // Log only the part before the query so the token stays out of the log
        LogUtils.e(guideUrl.substring(0, guideUrl.indexOf('?')));
        mWebSettings = mSbwWebView.getSettings();
        //设置应用缓存
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//web网页缓存模式
/*        DOM 存储API是HTML5提供的新特性，
        它提供了超越cookie的存储，之前JavaScript的本地存储使用的是cookie，
        但是cookie并不是专业为了存储而设计的，
        因为cookie的存储大小被限制在大约4KB，而且每次请求一个新页面的时候cookie都会被发送过去，这样无形中浪费了带宽。
        DOM存储另外一个目的是容纳更大容量的存储，而且并不会随着每次请求被发送出去。
        DOM有两种存储类型：
        localStorage：没有时间限制的数据存储
        sessionStorage：针对一个session的数据存储*/
        mWebSettings.setDomStorageEnabled(true);
        // 开启 database storage API 功能
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setAppCacheEnabled(true);//设置应用缓存

        mSbwWebView.setDefaultHandler(new DefaultHandler());
        // Calls super first to keep BridgeWebViewClient's handling, then shows the loading view
        // when a page starts and hides it when it finishes.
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

            // File chooser requests are ignored
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {

            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                this.openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                        String AcceptType, String capture) {
                this.openFileChooser(uploadMsg);
            }
        });


        mSbwWebView.loadUrl(guideUrl);

        // Replaces the chrome client set above, so from here on the page runs with a plain
        // WebChromeClient.
        mSbwWebView.setWebChromeClient(new WebChromeClient());
        mSbwWebView.registerHandler("appAddProduct", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Only this latest callback is kept, and addSuccess answers it with "0000".
                mFun = function;
                Gson gson = new Gson();
                ProductIdBean productIdBean = gson.fromJson(data, ProductIdBean.class);
                // Gson maps the JSON key productId by name, and a payload without that key passes
                // a null id to the presenter.
                mGuidePresenter.addProduct(productIdBean.productId);

                LogUtils.e("from js appAddProduct" + data);

            }

        });
        mSbwWebView.registerHandler("jumpwebview", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {

                LogUtils.e("from js jumpwebview " + data);

                long l = System.currentTimeMillis() / 1000;
                String s = String.valueOf(l);
                Gson gson = new Gson();
                JumpBean jumpBean = gson.fromJson(data, JumpBean.class);
                String url = jumpBean.url;
                // Only http or https URLs on the guide's own host get the platform, store, session
                // and timestamp parameters appended; a link to another host, or a relative path
                // with no scheme, opens unchanged.
                if (isGuideHost(jumpBean.url, guideHost)) {
                    url=jumpBean.url+"?platform=2&storeId=" + HeaderValues.SHOP_ID + "&uuid=" + HeaderValues.UUID + "&token=" + HeaderValues.TOKEN + "&vendorId=" + "1" + "&channelId=" + HeaderValues.CHANNEL_ID + "&currentTime=" + s+"&screen="+HeaderValues.SCREEN;
                }
                // Every jump opens a new GuideActivity with a fixed title, and the tit value sent
                // by the page is not used.
                Intent i = new Intent(mActivity, GuideActivity.class);
                i.putExtra("url", url);
                i.putExtra("title",  "生活指南");
                startActivity(i);

            }

        });

        mSbwWebView.registerHandler("jumpGoodsDetail", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {

                LogUtils.e("from js " + data);
                Gson gson = new Gson();
                ProductIdBean productIdBean = gson.fromJson(data, ProductIdBean.class);
                // Opens the goods-detail screen for the product id the page sent.
                Intent i = new Intent(mActivity, GoodsDetailActivity.class);
                i.putExtra("productId", productIdBean.productId);
                startActivity(i);

            }

        });

    }


    /**
     * Scheme and host are both compared without regard to case, so "HTTPS" matches; null input or
     * a URL without a scheme returns false.
     */
    private static boolean isGuideHost(String url, String guideHost) {
        if (url == null || guideHost == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && guideHost.equalsIgnoreCase(uri.getHost());
    }

    /**
     * Gson targets for the bridge JSON, so the field names must match the JSON keys exactly.
     */
    private class ProductIdBean {
        public String productId;
    }

    private class JumpBean {
        public String url;
        public String tit;

    }

    /**
     * Reports success to the page that asked for the add and posts a RefreshShopCartNumEvent with
     * true so subscribers can update the cart count.
     */
    @Override
    public void addSuccess() {
        mFun.onCallBack("0000");
        EventBus.getDefault().post(new RefreshShopCartNumEvent(true));
    }

}
