/*
 * Read-only holder of eight payment request strings: app id, partner id, prepay id, sign type,
 * nonce, timestamp, signature and package. There are no setters, so the values are filled from
 * outside and read through getters.
 */
package com.calvolor.mart.bean;

public class PayInfo {
    private String appId;
    private String partnerid;
    private String prepayid;
    private String signType;
    private String nonceStr;
    private String timeStamp;
    private String paySign;
    private String payPackage;

    public String getAppId() {
        return appId;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSignType() {
        return signType;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPaySign() {
        return paySign;
    }

    public String getPayPackage() {
        return payPackage;
    }
}
