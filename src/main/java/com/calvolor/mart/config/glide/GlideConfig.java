/*
 * Names the folder Glide caches images in and caps that disk cache's size in bytes.
 */
package com.calvolor.mart.config.glide;

public class GlideConfig {
    /**
     * 图片缓存目录名
     */
    public static final String GLIDE_CACHE_DIR = "image_catch";
    /**
     * 图片缓存的上限大小150M
     */
    public static final int GLIDE_CACHE_SIZE = 150 * 1000 * 1000;
}
