/*
 * Carries a shop's name and address as public fields, both set by the constructor.
 */
package com.calvolor.mart.event;

/**
 * 重新选择门店数据
 */
public class ReSelectShopEvent {

    public String shopName;
    public String shopAddr;

    public ReSelectShopEvent(String shopName, String shopAddr) {
        this.shopName = shopName;
        this.shopAddr = shopAddr;
    }
}
