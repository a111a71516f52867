package com.calvolor.mart.bean;

/**
 * 搜索结果Bean 数据配置
 */
public class ProductSearchResultBean2 {
}
