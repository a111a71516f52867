/*
 * A store for scan-and-buy, with an id, a name, an address and its distance in meters held as a
 * double.
 */
package com.calvolor.mart.bean;

/**
 * 扫码购门店
 */
public class ScanLocBean {

    private String shopId;//门店id
    private String shopName;//门店名称
    private String address;//门店地址
    private double distance;//距离(米)

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getAddress() {
        return address;
    }

    public double getDistance() {
        return distance;
    }
}
