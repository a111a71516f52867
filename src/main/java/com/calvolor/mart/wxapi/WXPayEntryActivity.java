/*
 * Activity that WeChat opens with a payment result. Each intent, at creation or delivered to the
 * running instance, goes to the WXPay instance's API handler, which calls back onResp; the error
 * code then goes to WXPay and the screen closes. When the handler rejects the intent, or no WXPay
 * instance exists, the screen closes at once.
 */
package com.calvolor.mart.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calvolor.mart.pay.WXPay;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付结果回调页：把结果交给 WXPay.onResp 后关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest intent instead of the one that
        // created the activity.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // 不是微信的回调(或未发起过支付)时直接关闭
        if (WXPay.getInstance() == null || !WXPay.getInstance().getWXApi().handleIntent(intent, this)) {
            finish();
        }
    }

    /**
     * Requests started from WeChat get no handling; only responses matter here.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only the error code is passed on; the instance is the one handleIntent found non-null
        // before routing here.
        WXPay.getInstance().onResp(baseResp.errCode);
        finish();
    }
}
