/*
 * One change record, with its description, value and time all kept as strings; ScoreValue extends
 * it without changes.
 */
package com.calvolor.mart.bean;

/**
 * 成长值变动记录
 */
public class GrowthValue {

    private String name;//变动说明
    private String value;//变动值
    private String time;//变动时间

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getTime() {
        return time;
    }
}
