package com.calvolor.mart.bean;

/**
 * 附近的门店bean
 */

public class NearShopBean {

     public String shopId;//门店ID
     public String shopName;//门店名称
     public String address;//门店地址
     public String phone;//门店联系方式
     public String shopSn;//门店编号
}
