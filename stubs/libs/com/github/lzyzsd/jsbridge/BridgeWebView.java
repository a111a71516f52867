// Stand-in for the not-served JsBridge library: a WebView whose page can call Java handlers registered by name.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The page calls {@code window.WebViewJavascriptBridge.callHandler(name, data, callback)} (defined by the script
 * injected when a page finishes loading), or directly {@code AndroidBridge.handleMessageFromPage(name, data, callbackId)};
 * Java code (and tests) can play the page's part with {@link #handleMessageFromPage(String, String, CallBackFunction)}.
 */
@SuppressLint("SetJavaScriptEnabled")
public class BridgeWebView extends WebView {
    static final String JS_INTERFACE = "AndroidBridge";
    private static final String BRIDGE_SCRIPT = "(function(){if(window.WebViewJavascriptBridge){return;}"
            + "var callbacks={},id=0;"
            + "window.WebViewJavascriptBridge={"
            + "callHandler:function(name,data,callback){var cid='';"
            + "if(typeof data==='function'){callback=data;data=null;}"
            + "if(callback){cid='cb_'+(++id);callbacks[cid]=callback;}"
            + "AndroidBridge.handleMessageFromPage(name,typeof data==='string'?data:JSON.stringify(data),cid);},"
            + "_handleCallBack:function(cid,data){var cb=callbacks[cid];if(cb){delete callbacks[cid];cb(data);}}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new PageInterface(), JS_INTERFACE);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        messageHandlers.put(handlerName, handler);
    }

    /** Delivers a call from the page: runs the handler registered under handlerName, else the default handler. */
    public void handleMessageFromPage(String handlerName, String data, CallBackFunction callBack) {
        BridgeHandler handler = messageHandlers.get(handlerName);
        if (handler == null) {
            handler = defaultHandler;
        }
        if (callBack == null) {
            callBack = new CallBackFunction() {
                @Override
                public void onCallBack(String answer) {
                }
            };
        }
        handler.handler(data, callBack);
    }

    void injectBridgeScript() {
        evaluateJavascript(BRIDGE_SCRIPT, null);
    }

    /** Reachable from the page's JavaScript as AndroidBridge; hands the call on to the UI thread. */
    private class PageInterface {

        @JavascriptInterface
        public void handleMessageFromPage(final String handlerName, final String data, final String callbackId) {
            post(new Runnable() {
                @Override
                public void run() {
                    BridgeWebView.this.handleMessageFromPage(handlerName, data, new CallBackFunction() {
                        @Override
                        public void onCallBack(String answer) {
                            if (callbackId != null && !callbackId.isEmpty()) {
                                evaluateJavascript("WebViewJavascriptBridge._handleCallBack("
                                        + JSONObject.quote(callbackId) + "," + JSONObject.quote(answer) + ");", null);
                            }
                        }
                    });
                }
            });
        }
    }
}
