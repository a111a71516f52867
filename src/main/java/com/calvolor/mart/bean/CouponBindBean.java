/*
 * The result of binding a coupon: a success flag and a message to show the user.
 */
package com.calvolor.mart.bean;

/**
 * 绑定优惠券结果
 */
public class CouponBindBean {

    private boolean bindStatus;//是否绑定成功
    private String message;//提示信息

    public boolean isBindStatus() {
        return bindStatus;
    }

    public String getMessage() {
        return message;
    }
}
