/*
 * Holds the data for an activity page: banner image addresses and a list of categories, each with
 * a name, an image and products. Every field is read through getters. The only setter is
 * ProductListBean's setCartNumber, so the in-cart count is the one value the client changes after
 * loading.
 */
package com.calvolor.mart.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动页(生活优选)数据：轮播图 + 分类列表，每个分类带商品列表
 */
public class ActiveBean {

    private ArrayList<String> bannerList;//轮播图地址
    private ArrayList<CategoryListBean> categoryList;//分类列表

    public ArrayList<String> getBannerList() {
        return bannerList;
    }

    public ArrayList<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public static class CategoryListBean {
        private String categoryName;//分类名称
        private String categoryImg;//分类图片
        private List<ProductListBean> productList;//分类商品

        public String getCategoryName() {
            return categoryName;
        }

        public String getCategoryImg() {
            return categoryImg;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }

        public static class ProductListBean {
            private String productId;//商品id
            private String productName;//商品名称
            private String productImg;//商品图片
            /**
             * Prices are kept as strings, not numbers, so any arithmetic needs parsing first.
             */
            private String originalPrice;//商品价格
            private int stock;//商品库存
            private int cartNumber;//商品购物车数量

            public String getProductId() {
                return productId;
            }

            public String getProductName() {
                return productName;
            }

            public String getProductImg() {
                return productImg;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public int getStock() {
                return stock;
            }

            /**
             * This updates the local object only; nothing here sends the value anywhere.
             */
            public void setCartNumber(int cartNumber) {
                this.cartNumber = cartNumber;
            }
        }
    }
}
