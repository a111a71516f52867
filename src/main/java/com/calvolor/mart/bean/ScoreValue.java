package com.calvolor.mart.bean;

/**
 * 积分变动记录（字段同成长值变动记录）
 */
public class ScoreValue extends GrowthValue {
}
