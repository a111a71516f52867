package com.calvolor.mart.bean;

import java.util.List;

/**
 * 商品详情
 */

public class DetailBean {

    public String activityId;//当前选择活动id
    public String price;//商品市场价
    public String activityPrice;//商品活动价格
    public List<String> proImg; //商品图片
    public String productId;//商品id
    public String productName;//商品名称
    public String proSizeDescribe;//商品规格
    public String description;//商品说明
    public String status;//商品状态0:已下架,1:上架,2:量少数不够
    public String cartNumber;//商品购物车数量
    public String stock;//商品库存
    public String storageCondition;//商品储存条件
    public String processingMethod;//商品加工方法
    public String brand;//品牌
    public String expirationDate;//保质期
    public String graphicDescription;//图文说明详情
    public List<PromotionList> promotionList;//商品所有活动
    public List<ProductAttributeVOS> productAttributeVOS;//商品规格属性

    public List<ProductAttributeVOS> getProductAttributeVOS() {
        return productAttributeVOS;
    }

    public class PromotionList{
        public String type;//活动或促销类型(1:打折;2:下单立减;3:赠品;4:降价抢购=特价商品;5:临期)
        public String name;//活动或促销名字
        public String activityTag;//活动标签(满赠满减活动显示的促销标签)
        public String promotionTag;//促销标签
        public String color;//标签颜色

    }

    public class ProductAttributeVOS{
        public String text;//规格属性名称
        public String value;//规格属性值
    }
}
