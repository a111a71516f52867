/*
 * Wraps one base image URL and, when Glide asks for a given size, returns that URL with a size
 * suffix and its extension repeated, or the URL unchanged when it cannot be suffixed.
 */
package com.calvolor.mart.config.glideutils;

import android.text.TextUtils;

import com.calvolor.mart.util.LogUtils;

public class CustomImageSizeModelFutureStudio implements CustomImageSizeModel {
    String baseImageUrl;

    public CustomImageSizeModelFutureStudio(String baseImageUrl) {
        this.baseImageUrl = baseImageUrl;
    }

    @Override
    /* 根据Glide提供的图片尺寸去修改传给服务器的url,有不同的服务器的url格式不同  */
    public String requestCustomSizeUrl(int width, int height) {
        String url;
        // A null or empty base URL is returned as is.
        if (TextUtils.isEmpty(baseImageUrl)) {
            url = baseImageUrl;
        } else {
            int index = baseImageUrl.lastIndexOf(".");
            if (index > 0) {
                url = baseImageUrl + "_" + width + "x" + height + baseImageUrl.substring(index);
                LogUtils.e(url);
            } else {
                url = baseImageUrl;
            }
        }
        return url;
    }
}
