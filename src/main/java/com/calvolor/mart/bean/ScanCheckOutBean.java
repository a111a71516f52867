/*
 * Checkout summary whose amounts are strings, so any arithmetic needs parsing first. It also holds
 * coupon fields and the shop details in a nested AppShopVO.
 */
package com.calvolor.mart.bean;

public class ScanCheckOutBean {

    public String productAmount;//商品总金额
    public String freightAmount;//运费(运费超过需重新计算并跳转购物车重新提交)
    public String packageAmount;//打包费(仅限外卖商品)
    public String promotionAmount;//优惠金额(可折扣显示,1元就显示折扣)
    public String couponNumber;
    public String couponAmount;
    public String couponId;
    public String receivableAmount;//支付金额
    public String orderRemark;//订单备注
    public AppShopVO appShopVO;

    /**
     * Non-static inner class; the shop's longitude and latitude are strings too.
     */
    public class AppShopVO {
        public String shopName;//门店名称
        public String address;//门店地址
        public String shopSn;//门店编号
        public String longitude;//门店经度
        public String latitude;//门店纬度
        public String phone;//门店联系方式
    }
}
