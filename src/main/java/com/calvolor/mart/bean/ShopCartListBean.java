package com.calvolor.mart.bean;

import java.util.List;

public class ShopCartListBean {

    /**
     * totalAmount (string, optional): 总计 ,
     * discountAmount (string, optional): 优惠 ,
     * amountPayable (string, optional): 应付 ,
     * venderId (string, optional): 商户ID ,
     * storeId (string, optional): 店铺ID ,
     * cartId (string, optional): 购物车ID ,
     * freightDescription (string, optional): 配送说明 ,
     * totalNum (string, optional): 总数 ,
     * cartDesc (string, optional): 购物车描述 ,
     * cartProductList (Array[cartProductList], optional): 购物车列表
     */

    public String totalAmount;
    public String discountAmount;
    public String amountPayable;
    public String venderId;
    public String storeId;
    public String cartId;
    public String freightDescription;
    public String totalNum;
    public String cartDesc;
    public List<CartProductList> cartProductList;


    public static class CartProductList {
        /**
         * orgProductId (string, optional): 商品SN ,
         * addTime (string, optional): 加入时间 ,
         * cartNumber (string, optional): 数量 ,
         * price (string, optional): 价格 ,
         * proSizeDescribe (string, optional): 规格描述 ,
         * proImg (array
         * , optional): 商品图片 ,
         * status (string, optional): 状态 ,
         * isCheck (boolean, optional): 是否选中 ,
         * isDeleteCheck (boolean, optional): 是否选中(管理购物车) ,
         * productId (string, optional): 商品ID ,
         * productName (string, optional): 商品名称 ,
         * description (string, optional): 描述 ,
         * promotionList (Array[promotionList], optional): 促销列表 ,
         * activityPrice (string, optional): 活动价格,若该productId有值，代表为活动商品 ,
         * stock (string, optional): 商品库存 ,
         * unableText (string, optional): 不可购买原因描述，不可购买(失效\赠品\加价购\组合商品) ,
         * isGift (boolean, optional) 是否赠品true false,
         * activityId (string, optional): 活动ID ,
         * giftMaxNum (string, optional): 赠品最大数量
         * expirationDate (string, optional): 购物车商品过期时间
         */

        public String orgProductId;
        public String addTime;
        public String cartNumber;
        public String price;
        public String proSizeDescribe;
        public List<String> proImg;
        public String status;
        public boolean isCheck;
        public boolean isDeleteCheck;
        public String productId;
        public String productName;
        public String description;
        public List<PromotionList> promotionList;
        public String activityPrice;
        public String stock;
        public String unableText;
        public boolean isGift;
        public String activityId;
        public String giftMaxNum;
        public String expirationDate;


        public class PromotionList {
            /**
             * promotionTag (string, optional): 营销标题 ,
             * color (string, optional): 标签颜色 ,
             * name (string, optional): 营销名称 ,
             * type (string, optional): 营销类型
             */

            public String promotionTag;
            public String color;
            public String name;
            public String type;

        }

    }


}
