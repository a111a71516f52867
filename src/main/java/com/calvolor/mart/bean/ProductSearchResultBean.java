/*
 * One product in search results, with prices as strings, a list of images, stock, the in-cart
 * count and promotion tags. Only cartNumber has a setter, so the client can update the count after
 * adding to the cart without reloading.
 */
package com.calvolor.mart.bean;

import java.util.List;

/**
 * 搜索结果中的一个商品
 */
public class ProductSearchResultBean {

    private String productId;//商品id
    private String productName;//商品名称
    private String price;//商品价格
    private String activityPrice;//商品活动价格
    private List<String> proImg;//商品图片
    private int stock;//商品库存
    private int cartNumber;//商品购物车数量
    private List<PromotionList> promotionList;//商品活动

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getPrice() {
        return price;
    }

    public String getActivityPrice() {
        return activityPrice;
    }

    public List<String> getProImg() {
        return proImg;
    }

    public int getStock() {
        return stock;
    }

    public int getCartNumber() {
        return cartNumber;
    }

    public void setCartNumber(int cartNumber) {
        this.cartNumber = cartNumber;
    }

    public List<PromotionList> getPromotionList() {
        return promotionList;
    }

    /**
     * The fields are public with no getters; each entry holds a tag's text and its color string.
     */
    public static class PromotionList {
        public String promotionTag;//促销标签
        public String color;//标签颜色
    }
}
