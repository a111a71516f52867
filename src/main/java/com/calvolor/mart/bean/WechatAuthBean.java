package com.calvolor.mart.bean;

public class WechatAuthBean {


    /**
     * statusCode 状态（1：已注册;2:未注册）
     * token 注册后返回token
     * userId 注册Id
     * phone 电话
     */
    public String statusCode;
    public String token;
    public String userId;
    public String phone;
}
