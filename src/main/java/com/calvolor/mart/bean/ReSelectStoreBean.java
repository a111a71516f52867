/*
 * A product name and a quantity, both stored as public strings.
 */
package com.calvolor.mart.bean;

public class ReSelectStoreBean {
    public String productName;//商品名称
    public String number;//商品数量
}
