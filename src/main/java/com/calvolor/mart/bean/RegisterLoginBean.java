package com.calvolor.mart.bean;

/**
 * 注册登录结果(调用方只传递，不读取字段)
 */
public class RegisterLoginBean {
}
