package com.calvolor.mart.config.gilde;

public class GildeConfig {
    /**
     * 图片缓存目录名
     */
    public static final String GLIDE_CARCH_DIR = "image_catch";
    /**
     * 图片缓存的上限大小150M
     */
    public static final int GLIDE_CATCH_SIZE = 150 * 1000 * 1000;
}
