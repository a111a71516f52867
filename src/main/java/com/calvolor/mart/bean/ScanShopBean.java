/*
 * The store currently chosen for scan-and-buy: its id, name and address, without a distance.
 */
package com.calvolor.mart.bean;

/**
 * 扫码购当前门店
 */
public class ScanShopBean {

    private String shopId;//门店id
    private String shopName;//门店名称
    private String address;//门店地址

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getAddress() {
        return address;
    }
}
