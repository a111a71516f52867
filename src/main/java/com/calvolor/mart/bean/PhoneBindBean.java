/*
 * Four public strings returned for phone binding: status code, token, phone and user id.
 */
package com.calvolor.mart.bean;

/**
 * 手机号绑定/合并
 */

public class PhoneBindBean {
    public String statusCode;
    public String token;
    public String phone;
    public String userId;
}
