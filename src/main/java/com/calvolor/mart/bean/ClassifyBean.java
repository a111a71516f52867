/*
 * Search category data: each top-level type carries banner details and a list of child types. Both
 * levels have an isSelected flag that the client sets.
 */
package com.calvolor.mart.bean;

import java.util.List;

/**
 * 搜索 -- 品牌/分类列表 数据Bean
 */
public class ClassifyBean {

    public String typeId;
    public String typeName;
    public String typeCode;
    public String sort;
    public String bannerImgUrl;
    public String bannerImgAction;
    public String defaultCategory;
    public boolean isSelected; // 数据源自定义，用于flag 对象是否选中
    public List<Children> childrens;

    /**
     * Non-static inner class, so each child belongs to an enclosing ClassifyBean instance.
     */
    public class Children {
        public String typeId;
        public String typeName;
        public String typeCode;
        public String sort;
        public String type;
        public String name;
        public String defaultCategory;
        public boolean isSelected; // 数据源自定义，用于flag 对象是否选中
    }

}
