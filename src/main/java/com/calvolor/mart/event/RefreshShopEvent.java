/*
 * The two constructors fill disjoint fields: either coordinates alone or an address alone. The
 * unused fields stay null, so a receiver must check which kind was set.
 */
package com.calvolor.mart.event;

import com.calvolor.mart.bean.AddressBean;

/**
 * 重新选择门店数据
 */
public class RefreshShopEvent {

    public String longitude;
    public String latitude;
    public AddressBean addressBean;

    public RefreshShopEvent(String longitude, String latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public RefreshShopEvent(AddressBean addressBean){
        this.addressBean = addressBean;
    }
}
