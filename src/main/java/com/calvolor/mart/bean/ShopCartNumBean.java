package com.calvolor.mart.bean;

public class ShopCartNumBean {
    /**
     * totalNum (string, optional): 购物车商品数量
     */


    public String totalNum;
}
