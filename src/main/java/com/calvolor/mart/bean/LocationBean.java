/*
 * Two public lists: supported city names and frequently used addresses.
 */
package com.calvolor.mart.bean;

import java.util.List;

/**
 * 常去支持的城市
 */

public class LocationBean {
    public List<String> cityList;//城市列表
    public List<AddressBean> addressList;//常去的城市列表

}
