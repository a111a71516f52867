/*
 * A member's account balance, held as a string rather than a number.
 */
package com.calvolor.mart.bean;

/**
 * 会员账户余额
 */
public class MemberBalanceBean {

    private String balance;//余额

    public String getBalance() {
        return balance;
    }
}
