/*
 * Adapts the banner library's ImageLoader by passing each image path to ImageLoadUtils together
 * with a drawable resource id.
 */
package com.calvolor.mart.glide;

import android.content.Context;
import android.widget.ImageView;

import com.calvolor.mart.R;
import com.calvolor.mart.config.glideutils.ImageLoadUtils;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Paths must be Strings; any other type fails this cast with ClassCastException.
        ImageLoadUtils.loadImage(context, (String) path, imageView, R.drawable.bg_banner_loading_750_300);
    }
}
