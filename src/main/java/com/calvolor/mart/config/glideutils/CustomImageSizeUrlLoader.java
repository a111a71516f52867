/*
 * Builds each image URL by passing the width and height Glide asks for to the model, so the server
 * can return an image sized to fit the target.
 */
package com.calvolor.mart.config.glideutils;

import android.content.Context;

import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

/* 按 Glide 给出的尺寸向服务器请求图片 */
public class CustomImageSizeUrlLoader extends BaseGlideUrlLoader<CustomImageSizeModel> {

    public CustomImageSizeUrlLoader(Context context) {
        super(context);
    }

    @Override
    protected String getUrl(CustomImageSizeModel model, int width, int height) {
        return model.requestCustomSizeUrl(width, height);
    }
}
