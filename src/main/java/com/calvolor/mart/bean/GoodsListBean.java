package com.calvolor.mart.bean;

import java.util.List;

/**
 * 商品列表
 */

public class GoodsListBean {
    public String activityId;//当前选择活动id
    public String price;//商品市场价
    public String activityPrice;//商品活动价格
    public List<String> proImg; //商品图片
    public String productId;//商品id
    public String productName;//商品名称
    public String proSizeDescribe;//商品规格
    public String cartNumber;//商品购物车数量
    public String stock;//商品库存
    public List<PromotionList> promotionList;//商品所有活动

    public class PromotionList{
        public String type;//活动或促销类型(1:打折;2:下单立减;3:赠品;4:降价抢购=特价商品;5:临期)
        public String typeName;//活动或促销标志
        public String name;//活动或促销名字
        public String activityTag;//活动标签(满赠满减活动显示的促销标签)
        public String promotionTag;//促销标签
        public String color;//标签颜色

    }
}
