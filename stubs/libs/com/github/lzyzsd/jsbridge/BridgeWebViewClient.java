// Stand-in for the not-served JsBridge library: a WebViewClient that puts the bridge's JS side into each loaded page.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    private final BridgeWebView mWebView;

    public BridgeWebViewClient(BridgeWebView webView) {
        mWebView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        mWebView.injectBridgeScript();
    }
}
