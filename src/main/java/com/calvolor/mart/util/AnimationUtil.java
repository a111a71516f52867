/*
 * Static animation helpers for the shopping screens. One method builds a spring animation on a
 * view property. Two build looping frame animations by decoding raw image resources, either from
 * an id list or from resources named by number. Two run an add-to-cart effect: a temporary image
 * is added to a root view and moved along a quadratic curve from a source view to a target view.
 * When that motion ends, the cart badge is updated and the image is removed.
 */
package com.calvolor.mart.util;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.animation.DynamicAnimation;
import android.support.animation.SpringAnimation;
import android.support.animation.SpringForce;
import android.support.annotation.FloatRange;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calvolor.mart.R;
import com.calvolor.mart.content.Values;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

public class AnimationUtil {

    /**
     * 弹性动画
     *
     * @param object         动画执行的对象
     * @param property       动画方式
     * @param finalPosition  最终位置或者最终值
     * @param stiffness      弹簧刚度，决定了Animation的变化的激烈程度
     * @param dampingRatio   阻尼值，决定弹簧自然运动的减少速率
     */
    public static SpringAnimation createSpringAnimation(View object,
                                                        DynamicAnimation.ViewProperty property,
                                                        Float finalPosition,
                                                        @FloatRange(from = 0) Float stiffness,
                                                        @FloatRange(from = 0) Float dampingRatio) {
        // The spring drives the given property of the view toward finalPosition.
        SpringAnimation animation = new SpringAnimation(object, property);
        SpringForce spring = new SpringForce(finalPosition);
        spring.setStiffness(stiffness);
        spring.setDampingRatio(dampingRatio);
        animation.setSpring(spring);
        // Gives the spring a small initial push of 1 unit per second in the property's own units.
        animation.setStartVelocity(1f);
        return animation;
    }

    /**
     * 获取加载动画
     */
    public static AnimationDrawable getLoadingAnimation(Context context) {
        // One frame per id in Values.LOADING_RAW, each shown for 80 ms. With 10 ids, one cycle
        // lasts 800 ms and repeats because one-shot is off.
        AnimationDrawable animationDrawable = new AnimationDrawable();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // RGB_565 stores each pixel in 2 bytes instead of the 4 used by ARGB_8888. It has no alpha
        // channel, so the frames are opaque.
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        for (int i = 0; i < Values.LOADING_RAW.length; i++) {
            Bitmap bitmap = decodeRaw(context, Values.LOADING_RAW[i], opts);
            Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
            animationDrawable.addFrame(drawable, 80);
        }
        animationDrawable.setOneShot(false);
        return animationDrawable;
    }

    /**
     * Decodes one raw resource with the given options. The stream is closed in finally even when
     * decoding throws, and a failure to close is ignored. BitmapFactory returns null for data it
     * cannot decode.
     */
    private static Bitmap decodeRaw(Context context, int id, BitmapFactory.Options opts) {
        InputStream in = context.getResources().openRawResource(id);
        try {
            return BitmapFactory.decodeStream(in, null, opts);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 获取刷新动画，帧资源 loading_01 到 loading_50 通过反射查找
     */
    public static AnimationDrawable getRefreshAnimation(Context context) {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        try {
            // Resource ids are read by name through reflection on the generated R.raw class
            // instead of from a fixed list.
            R.raw res = new R.raw();
            for (int i = 1; i <= 50; i++) {
                // Pads to two digits: i = 7 gives "loading_07" and i = 23 gives "loading_23".
                String str = i < 10 ? "loading_0" + i : "loading_" + i;
                Field field = res.getClass().getDeclaredField(str);
                int idx = (Integer) field.get(res);

                Bitmap bitmap = decodeRaw(context, idx, opts);
                Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                animationDrawable.addFrame(drawable, 80);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        animationDrawable.setOneShot(false);
        return animationDrawable;
    }

    /**
     * 动画：贝塞尔曲线的属性动画
     *
     * @param from       开始移动的View视图
     * @param rootView   动画运动的根视图
     * @param target     动画移动的目标View
     */
    public static void addCart(Context context, final ImageView from, final ViewGroup rootView, final View target) {
        // Reused buffer that getPosTan fills with the current x and y on each frame.
        final float[] mCurrentPosition = new float[2];
        // 获取运动的视图
        final ImageView goods = new ImageView(context);
        goods.setImageDrawable(from.getDrawable());
        // Fixed 100 x 100 pixel moving image, placed in rootView at its default position. Its
        // translation below is therefore measured from rootView's origin.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, 100);
        rootView.addView(goods, params);
        // 获取View的坐标
        int[] parentLocation = new int[2];
        // Window coordinates of all three views. Subtracting the parent's coordinates makes the
        // points relative to rootView.
        rootView.getLocationInWindow(parentLocation);

        int[] startLoc = new int[2];
        from.getLocationInWindow(startLoc);
        int[] endLoc = new int[2];
        target.getLocationInWindow(endLoc);
        // 开始掉落的商品的起始点：商品起始点-父布局起始点+该商品图片的一半
        final float startX = startLoc[0] - parentLocation[0] + from.getWidth() / 2 - goods.getWidth() / 2;
        final float startY = startLoc[1] - parentLocation[1] + from.getHeight() / 2 - goods.getHeight() / 2;
        // 商品掉落后的终点坐标：购物车起始点-父布局起始点+购物车图片的1/3
        final float toX = endLoc[0] - parentLocation[0] + target.getWidth() / 3 - goods.getWidth();
        // The end point lies half the target's height above the target's top. Target top 1400,
        // parent 200 and height 80 give toY = 1120.
        final float toY = endLoc[1] - parentLocation[1] - target.getHeight() / 2;

        // 二次贝塞尔曲线运动
        final Path path = new Path();
        path.moveTo(startX, startY);
        // The control point sits midway in x at the start height. The curve therefore leaves level
        // and then bends toward the target.
        path.quadTo((startX + toX) / 2, startY, toX, toY);
        final PathMeasure mPathMeasure = new PathMeasure(path, false);
        // Animates distance along the path from 0 to its full length. With the linear
        // interpolator, the image moves at constant speed for 300 ms.
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        valueAnimator.setDuration(300);
        // 匀速线性插值器
        valueAnimator.setInterpolator(new LinearInterpolator());//插值器
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // mPathMeasure.getPosTan turns this distance into the point on the curve. The
                // tangent is not needed, so null is passed.
                float value = (Float) animation.getAnimatedValue();
                // 获取当前点坐标封装到mCurrentPosition
                mPathMeasure.getPosTan(value, mCurrentPosition, null);
                // 设置小球的位移
                goods.setTranslationX(mCurrentPosition[0]);
                goods.setTranslationY(mCurrentPosition[1]);
            }
        });
        // The end listener is added after start(). The end callback still arrives when the 300 ms
        // run finishes.
        valueAnimator.start();
        // 动画结束后的处理
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            // Android's cancel() reports onAnimationEnd after onAnimationCancel, so this cleanup
            // runs on either path.
            @Override
            public void onAnimationEnd(Animator animation) {
                //购物车动画
                BadgeViewUtil.initBadgeView(context, target, 28, 3, Values.SHOP_CART_NUM);
                // 把移动的图片imageView从父布局里移除
                rootView.removeView(goods);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 动画：横向贝塞尔曲线的属性动画
     *
     * @param from       开始移动的View视图
     * @param rootView   动画运动的根视图
     * @param target     动画移动的目标View
     */
    public static void addCartHor(Context context, final ImageView from, final ViewGroup rootView, final View target) {
        // Same motion as addCart, but with a fixed drawable, a 25 x 25 pixel image and a different
        // curve.
        final float[] mCurrentPosition = new float[2];
        // 获取运动的视图
        final ImageView goods = new ImageView(context);
        goods.setImageDrawable(context.getResources().getDrawable(R.drawable.point_add_car_animation));
        // Fixed 25 x 25 pixel image using the point_add_car_animation drawable, not the source
        // view's image.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(25, 25);
        rootView.addView(goods, params);
        // 获取View的坐标
        int[] parentLocation = new int[2];
        rootView.getLocationInWindow(parentLocation);

        int[] startLoc = new int[2];
        from.getLocationInWindow(startLoc);
        int[] endLoc = new int[2];
        target.getLocationInWindow(endLoc);
        // 开始掉落的商品的起始点：商品起始点-父布局起始点+该商品图片的一半
        final float startX = startLoc[0] - parentLocation[0] + from.getWidth() / 2 - goods.getWidth() / 2;
        final float startY = startLoc[1] - parentLocation[1] + from.getHeight() / 2 - goods.getHeight() / 2;
        // 商品掉落后的终点坐标：购物车起始点-父布局起始点+购物车图片的1/3
        final float toX = endLoc[0] - parentLocation[0] + target.getWidth() / 3 - goods.getWidth();
        final float toY = endLoc[1] - parentLocation[1] - target.getHeight() / 2;

        // 二次贝塞尔曲线运动
        final Path path = new Path();
        path.moveTo(startX, startY);
        // The control point sits straight above the start, at half of startY in rootView
        // coordinates. The path rises first, then sweeps sideways to the target. For example,
        // startY 660 puts the control point's y at 330.
        path.quadTo(startX, startY / 2, toX, toY);
        final PathMeasure mPathMeasure = new PathMeasure(path, false);
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        valueAnimator.setDuration(300);
        // 匀速线性插值器
        valueAnimator.setInterpolator(new LinearInterpolator());//插值器
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // 获取当前点坐标封装到mCurrentPosition
                mPathMeasure.getPosTan(value, mCurrentPosition, null);
                // 设置小球的位移
                goods.setTranslationX(mCurrentPosition[0]);
                goods.setTranslationY(mCurrentPosition[1]);
            }
        });
        valueAnimator.start();
        // 动画结束后的处理
        valueAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            // Same end handling as addCart: update the cart badge, then remove the temporary
            // image.
            @Override
            public void onAnimationEnd(Animator animation) {
                //购物车动画
                BadgeViewUtil.initBadgeView(context, target, 28, 3, Values.SHOP_CART_NUM);
                // 把移动的图片imageView从父布局里移除
                rootView.removeView(goods);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
}
