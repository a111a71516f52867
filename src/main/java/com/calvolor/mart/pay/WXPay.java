/*
 * Wraps the WeChat open SDK payment flow behind one shared instance. init creates it once with an
 * app id and registers that id, getInstance hands it out, and doPay checks the installed client,
 * validates the parameters and sends a PayReq. The SDK's answer does not come back through doPay:
 * another component must pass its error code to onResp, which turns it into one call on the
 * callback saved by the last doPay. getInstance returns null until init has run.
 */
package com.calvolor.mart.pay;

import android.content.Context;
import android.text.TextUtils;

import com.calvolor.mart.bean.PayInfo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WXPay {


    /**
     * Error codes passed to WXPayResultCallBack.onError: 1 when the client is missing or too old,
     * 2 for bad parameters, and 3 when the SDK reports a failed payment.
     */
    public static final int NO_OR_LOW_WX = 1;
    public static final int ERROR_PAY_PARAM = 2;
    public static final int ERROR_PAY = 3;

    private static WXPay mWXPay;
    private IWXAPI mWXApi;

    /**
     * Holds only the callback of the latest doPay; a new doPay replaces it and onResp clears it.
     */
    private WXPayResultCallBack mCallback;  // 微信支付结果回调接口
    private String mPayParam;   // 微信支付参数

    public WXPay(Context context, String wx_appid) {
        mWXApi = WXAPIFactory.createWXAPI(context, null);
        mWXApi.registerApp(wx_appid);
    }

    public static void init(Context context, String wx_appid) {
        if (mWXPay == null) {
            mWXPay = new WXPay(context, wx_appid);
        }
    }

    public static WXPay getInstance() {
        return mWXPay;
    }

    public IWXAPI getWXApi() {
        return mWXApi;
    }


    /**
     * 微信支付
     *
     * @param pay_param json格式的微信支付参数
     */
    public void doPay(String pay_param, PayInfo payParam, WXPayResultCallBack callback) {
        this.mPayParam = pay_param;
        this.mCallback = callback;

        // Each early return reports through the callback and sends no request.
        if (!check()) {
            if (mCallback != null) mCallback.onError(NO_OR_LOW_WX);
            return;
        }

        // 校验pay_param是否为合法json
        try {
            // This only checks that the string parses; the request fields below are read from the
            // PayInfo, not from this JSON.
            new JSONObject(mPayParam);
        } catch (JSONException e) {
            e.printStackTrace();
            if (mCallback != null) mCallback.onError(ERROR_PAY_PARAM);
            return;
        }

        // All seven fields must be non-empty; a single null or empty value, such as an empty sign,
        // ends with ERROR_PAY_PARAM.
        if (TextUtils.isEmpty(payParam.getAppId())
                || TextUtils.isEmpty(payParam.getPartnerid())
                || TextUtils.isEmpty(payParam.getPrepayid())
                || TextUtils.isEmpty(payParam.getPayPackage())
                || TextUtils.isEmpty(payParam.getNonceStr())
                || TextUtils.isEmpty(payParam.getTimeStamp())
                || TextUtils.isEmpty(payParam.getPaySign())) {
            if (mCallback != null) mCallback.onError(ERROR_PAY_PARAM);
            return;
        }

        PayReq req = new PayReq();

        req.appId = payParam.getAppId();
        req.partnerId = payParam.getPartnerid();
        req.prepayId = payParam.getPrepayid();
        req.packageValue = payParam.getPayPackage();
        req.nonceStr = payParam.getNonceStr();
        req.timeStamp = payParam.getTimeStamp();
        req.sign = payParam.getPaySign();

        mWXApi.sendReq(req);

    }


    /**
     * 获取微信支付结果
     * 0：成功  -1：错误  -2：取消
     */
    public void onResp(int error_code) {
        if (mCallback != null) {
            if (error_code == 0) {
                mCallback.onSuccess();
            } else if (error_code == -1) {
                mCallback.onError(ERROR_PAY);
            } else if (error_code == -2) {
                mCallback.onCancel();
            }
            // The callback is cleared after any code, even one outside 0, -1 and -2 that triggers
            // no callback, so a repeated response does nothing.
            mCallback = null;
        }
    }

    // 已安装微信且微信版本支持支付
    private boolean check() {
        // Requires the app to be installed and its reported API level to reach the fixed minimum;
        // an installed client with a lower level counts as NO_OR_LOW_WX.
        return mWXApi.isWXAppInstalled() && mWXApi.getWXAppSupportAPI() >= 570425345;
    }

    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }

}
