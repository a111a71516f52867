package com.calvolor.mart.bean;

public class UpdateBean {

    /**
     * lastVersion : 最新版本号
     * downloadUrl : 下载地址
     * fileMd5 : 安装包MD5
     * isUpdate : 是否有更新
     * isForceUpdate : 是否强制更新
     */

    public String lastVersion;
    public String downloadUrl;
    public String fileMd5;
    public boolean isUpdate;
    public boolean isForceUpdate;
}
