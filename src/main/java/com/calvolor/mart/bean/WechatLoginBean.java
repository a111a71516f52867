/*
 * Holds a third-party login profile: open id, nickname, sex and avatar URL, all as public strings.
 * The constants pair each field with a string key, but nothing in this class reads them.
 */
package com.calvolor.mart.bean;

public class WechatLoginBean {

    public String openId;
    public String nickName;
    public String sex;
    public String headImgUrl;


    public final static String OPEN_ID = "openid";
    public final static String NICK_NAME = "screen_name";
    public final static String SEX = "gender";
    public final static String HEAD_IMG_URL = "profile_image_url";

    public WechatLoginBean(String openId, String nickName, String sex, String headImgUrl) {
        this.openId = openId;
        this.nickName = nickName;
        this.sex = sex;
        this.headImgUrl = headImgUrl;
    }

    public WechatLoginBean() {
        super();
    }
}
