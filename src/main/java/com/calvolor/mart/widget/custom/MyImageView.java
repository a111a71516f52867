/*
 * ImageView whose height follows the image's aspect ratio at the given width, for full-width
 * banners.
 */
package com.calvolor.mart.widget.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 横幅图片：宽度铺满，高度按图片宽高比计算
 */
public class MyImageView extends ImageView {

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        // Without a drawable, with a drawable of no intrinsic size, or with an unspecified width,
        // the normal ImageView measuring applies.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Integer math, multiplied before dividing: width 1080 with a 750 x 300 image gives
            // 1080 * 300 / 750 = 432.
            int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
