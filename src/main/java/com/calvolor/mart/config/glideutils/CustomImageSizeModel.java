/*
 * Declares the contract for a model that builds an image request URL from a target width and
 * height.
 */
package com.calvolor.mart.config.glideutils;

/* 向服务器请求图片 的处理类  */
public interface CustomImageSizeModel {
    public String requestCustomSizeUrl(int width, int height);
}
