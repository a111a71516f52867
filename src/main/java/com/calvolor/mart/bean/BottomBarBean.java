/*
 * Read-only data for one bottom navigation button: its title, active color, normal and selected
 * image URLs, and its link target. The class has no setters or constructor, so its values come
 * from outside.
 */
package com.calvolor.mart.bean;

public class BottomBarBean {
    private String title;//底部按钮title
    private String activeColor;//底部按钮选中颜色
    private String imgUrl;//默认图片url
    private String activeImgUrl;//选中图片url
    /**
     * Kept as a String, so the codes 0, 1 and 2 must be compared as text, not as numbers.
     */
    private String linkPageType;//接口页面类型(0:首页,1:原生页面,2:H5页面)
    private String linkAddress;//页面地址
    private String appLink;//小程序link
    private String httpLink;//http url

    public String getTitle() {
        return title;
    }

    public String getActiveColor() {
        return activeColor;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getActiveImgUrl() {
        return activeImgUrl;
    }

    public String getLinkPageType() {
        return linkPageType;
    }

    public String getLinkAddress() {
        return linkAddress;
    }

    public String getAppLink() {
        return appLink;
    }

    public String getHttpLink() {
        return httpLink;
    }
}
