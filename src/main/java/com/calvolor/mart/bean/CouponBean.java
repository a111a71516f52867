/*
 * One page of coupons plus the total page count, which callers can compare with the page they
 * requested to stop loading more. Each coupon keeps its type and amounts as strings. Per the field
 * comments, type "0" is an amount off above a threshold, "1" is a cash offset and "2" is free
 * delivery.
 */
package com.calvolor.mart.bean;

import java.util.List;

/**
 * 优惠券分页列表
 */
public class CouponBean {

    private int totalPage;//总页数
    private List<DatasBean> datas;//优惠券列表

    public int getTotalPage() {
        return totalPage;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    /**
     * 一张优惠券
     */
    public static class DatasBean {
        private String couponId;//优惠券id
        private String couponCode;//优惠券号
        private String couponName;//优惠券名称
        private String couponDescribe;//优惠券说明
        private String couponType;//类型 0:满减 1:抵现 2:免运费
        /**
         * The threshold and the discount are strings, so they must be parsed before being compared
         * with an order total.
         */
        private String limitAmount;//满多少可用
        private String offsetAmount;//抵扣金额
        private String vaildDate;//有效期

        public String getCouponId() {
            return couponId;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getCouponDescribe() {
            return couponDescribe;
        }

        public String getCouponType() {
            return couponType;
        }

        public String getLimitAmount() {
            return limitAmount;
        }

        public String getOffsetAmount() {
            return offsetAmount;
        }

        public String getVaildDate() {
            return vaildDate;
        }
    }
}
