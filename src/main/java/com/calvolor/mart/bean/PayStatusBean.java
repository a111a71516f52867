/*
 * Read-only payment result: a flag that picks the success or failure page, the order number and
 * the paid amount.
 */
package com.calvolor.mart.bean;

/**
 * 支付状态bean
 */

public class PayStatusBean {

    private boolean payStatus;//true:显示支付成功页,false:显示支付失败页或订单详情失败页

    private String orderSn;//订单编号

    private String allPrice;//支付金额

    public boolean isPayStatus() {
        return payStatus;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getAllPrice() {
        return allPrice;
    }
}
