/*
 * The result of placing an order: the new order id and the amount due, held here as a double
 * rather than a string.
 */
package com.calvolor.mart.bean;

/**
 * 下单成功结果
 */
public class OrderSuccessBean {

    private String orderId;//订单id
    private double receivableAmount;//应付金额

    public String getOrderId() {
        return orderId;
    }

    public double getReceivableAmount() {
        return receivableAmount;
    }
}
