/*
 * Holds app-wide constants and mutable static state: current shop, city, cart count and address,
 * tab indexes, a currency sign and loading animation resources.
 */
package com.calvolor.mart.content;

import com.calvolor.mart.R;
import com.calvolor.mart.bean.AddressBean;

import java.io.File;

public class Values {

    public static final String IMAGE_URL_HEAD = "";

    /**
     * Kept as a string that starts at "0"; like the other non-final statics here, any code can
     * overwrite it.
     */
    public static String SHOP_CART_NUM = "0";

    public static String SHOP_NAME = "";
    public static String SHOP_POINT = "";
    public static String CITY = "北京";
    public static AddressBean ADDRESSBEAN;
    /**
     * 首页
     */
    public static final int HOME = 0;
    /**
     * 分类
     */
    public static final int CLASSIFY = 1;
    /**
     * 导购
     */
    public static final int GUIDE = 2;
    /**
     * 购物车
     */
    public static final int SHOP_CART = 3;
    /**
     * 我的
     */
    public static final int MINE = 4;

    public static File file;
    public static final String WHERE = "WHERE";

    public static final String RMB = "¥";

    /**
     * Nine raw resources, listed in numeric order from 1 to 9.
     */
    public static final int[] LOADING_RAW = {R.raw.oh_loading_1,R.raw.oh_loading_2,R.raw.oh_loading_3,
    R.raw.oh_loading_4,R.raw.oh_loading_5,R.raw.oh_loading_6,R.raw.oh_loading_7,R.raw.oh_loading_8,R.raw.oh_loading_9};
}
