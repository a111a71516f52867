// Stand-in for the not-served Umeng share SDK: the platforms; only WeChat is used.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
