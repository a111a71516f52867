package com.calvolor.mart.bean;

import java.util.List;

/**
 * 商品详情推荐商品
 */

public class DetailRecommendBean {
    public String price;//商品市场价
    public String activityPrice;//商品活动价格
    public List<String> proImg; //商品图片
    public String productId;//商品id
    public String productName;//商品名称
}
