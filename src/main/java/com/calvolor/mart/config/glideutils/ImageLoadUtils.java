/*
 * Static helpers that start Glide loads into an ImageView, each wrapping the URL in a
 * CustomImageSizeModelFutureStudio so that the loader passed to using() fetches a size-suffixed
 * URL. The overloads differ by lifecycle owner (Context or Fragment), by an optional placeholder
 * resource, and by scaling: centerCrop, fitCenter, or a choice made from a type code. Every
 * overload fades the image in and first asks for a thumbnail at a tenth of the size. Each delivers
 * its result through a GlideDrawableImageViewTarget that also sets the drawable itself. initUrl
 * builds the same suffixed URL by hand from the view's current size.
 */
package com.calvolor.mart.config.glideutils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.calvolor.mart.util.LogUtils;

public class ImageLoadUtils {
    /**
     * Type codes read only by the five-argument loadImage to pick the scale transform.
     */
    public static final int FIT_CENTER = 0;
    public static final int CENTER_CROP = 1;

    /**
     * 自定义图片链接，使图片保持清晰
     */
    public static void loadImage(Context context, final String url, final ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle; the model is built
        // anew per call, so each load carries its own URL.
        CustomImageSizeModel customImageRequest = new CustomImageSizeModelFutureStudio(url);
        Glide.with(context).using(new CustomImageSizeUrlLoader(context)).load(customImageRequest)
                .centerCrop().crossFade().thumbnail(0.1f).into(
                new GlideDrawableImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                        // Sets the drawable again after the base target has already shown it; this
                        // anonymous target is what receives the loaded image.
                        imageView.setImageDrawable(resource);
                    }
                });
    }

    /**
     * The URL must contain a dot, because the dot's index goes straight into substring; the view
     * should be laid out, since width and height are 0 before layout, giving e.g. "a.png_0x0.png".
     */
    public static String initUrl(ImageView imageView, String url) {
        int index = url.lastIndexOf(".");
        url = url + "_" + imageView.getWidth() + "x" + imageView.getHeight() + url.substring(index);
        LogUtils.e(url);
        return url;
    }

    /**
     * Same as the two-argument Context overload, plus a placeholder resource shown while loading.
     */
    public static void loadImage(Context context, final String url, final ImageView imageView, int placeholdeImage) {
        CustomImageSizeModel customImageRequest = new CustomImageSizeModelFutureStudio(url);
        Glide.with(context).using(new CustomImageSizeUrlLoader(context)).load(customImageRequest)
                .placeholder(placeholdeImage)
                .centerCrop().crossFade().thumbnail(0.1f).into(
                new GlideDrawableImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                        imageView.setImageDrawable(resource);
                    }
                });
    }

    /**
     * Uses fitCenter rather than centerCrop, unlike the other fixed overloads; the loader's
     * context comes from the fragment, which is null while the fragment is detached.
     */
    public static void loadImage(Fragment fragment, final String url, final ImageView imageView) {
        CustomImageSizeModel customImageRequest = new CustomImageSizeModelFutureStudio(url);
        Glide.with(fragment).using(new CustomImageSizeUrlLoader(fragment.getContext())).load(customImageRequest)
                .fitCenter().crossFade().thumbnail(0.1f).into(
                new GlideDrawableImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                        imageView.setImageDrawable(resource);
                    }
                });
    }

    /**
     * Fragment-bound counterpart of the placeholder Context overload, cropping to fill the view.
     */
    public static void loadImage(Fragment fragment, final String url, final ImageView imageView, int placeholdeImage) {
        CustomImageSizeModel customImageRequest = new CustomImageSizeModelFutureStudio(url);
        Glide.with(fragment).using(new CustomImageSizeUrlLoader(fragment.getContext())).load(customImageRequest)
                .placeholder(placeholdeImage)
                .centerCrop().crossFade().thumbnail(0.1f).into(
                new GlideDrawableImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                        imageView.setImageDrawable(resource);
                    }
                });
    }

    public static void loadImage(Fragment fragment, final String url, final ImageView imageView, int placeholdeImage, int type) {
        CustomImageSizeModel customImageRequest = new CustomImageSizeModelFutureStudio(url);
        // The builder is kept so the transform can be chosen afterwards; Glide's builder methods
        // modify and return the same builder, so the later centerCrop or fitCenter call takes
        // effect without reassignment.
        DrawableRequestBuilder<CustomImageSizeModel> stringDrawableRequestBuilder = Glide.with(fragment).using(new CustomImageSizeUrlLoader(fragment.getContext())).load(customImageRequest)
                .placeholder(placeholdeImage)
                .crossFade().thumbnail(0.1f);
        // A type other than CENTER_CROP (1) or FIT_CENTER (0), such as 2, adds no transform at
        // all.
        if (type == CENTER_CROP) {
            stringDrawableRequestBuilder.centerCrop();
        } else if (type == FIT_CENTER) {
            stringDrawableRequestBuilder.fitCenter();
        }
        stringDrawableRequestBuilder.into(new GlideDrawableImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                        imageView.setImageDrawable(resource);
                    }
                });
    }
}
