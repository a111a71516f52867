/*
 * Serializable order button: a display name, an int code that identifies the action, and a color
 * string, each with a getter and setter. Because it is Serializable, it can be put into an Intent
 * or Bundle extra.
 */
package com.calvolor.mart.bean;

import java.io.Serializable;

/**
 * 订单按钮实体类
 */

public class OrderBtnBean implements Serializable {
    private String btnName;
    private int btnCode;
    private String btnColor;

    public String getBtnName() {
        return btnName;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public int getBtnCode() {
        return btnCode;
    }

    public void setBtnCode(int btnCode) {
        this.btnCode = btnCode;
    }

    public String getBtnColor() {
        return btnColor;
    }

    public void setBtnColor(String btnColor) {
        this.btnColor = btnColor;
    }
}
