/*
 * Holds the values that the APIManager interceptor copies into request headers. Every field except
 * PLATFORM is a mutable static, so a value assigned elsewhere applies to each request built
 * afterwards.
 */
package com.calvolor.netlibrary.content;

/**
 * HTTP请求的Raw-Header内容
 */

public class HeaderValues {
    public static final String PLATFORM = "2";
    public static String DEVICES = "";       //"小米 note3 android 8.0"
    public static String NET_WORK_TYPE = "";    //"wifi 2g 3g 4g"
    public static String SMART_LOADING = "1";    //1是 2否
    public static String SCREEN = "";       //"720*1280"
    public static String UUID = "";
    public static String CURRENT_TIME = ""; //当前请求的时间戳
    public static String INSTALL_TIME = ""; //app安装时间戳
    public static String CHANNEL_ID = "";   //自定义渠道号，不唯一
    public static String VERSION = "";      //当前app的version
    public static String API_VERSION = "1.0.0";
    /**
     * Sent as the token header only while non-empty.
     */
    public static String TOKEN = "";
    /**
     * Sent under the header name storeId.
     */
    public static String SHOP_ID = "";
    public static String VENDORID = "20001";
    public static String SCAN_SHOP_ID = "";// 扫码关注的storeId

}
