// Stand-in for the not-served Banner library: a ViewPager of images that pages on by itself and reports clicks.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ViewPager mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Object> mImages = new ArrayList<>();
    private ImageLoader mImageLoader;
    private OnBannerListener mListener;
    private boolean mAutoPlay = true;
    private int mDelayTime = 2000;
    private boolean mStarted;

    private final Runnable mTask = new Runnable() {
        @Override
        public void run() {
            if (mImages.size() > 1 && mAutoPlay) {
                // Moving on from the last page jumps back to page 0 with an ordinary page change,
                // so the pager scrolls back across every page. The library's banner loops by
                // padding its pages at both ends, so it keeps scrolling forward.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mImages.size());
                mHandler.postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        // Only the image pager is added. The library's banner also draws a page indicator and
        // optional titles, which this stub never shows.
        mViewPager.setAdapter(new BannerPagerAdapter());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> images) {
        mImages.clear();
        if (images != null) {
            mImages.addAll(images);
        }
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    public Banner start() {
        mStarted = true;
        mViewPager.getAdapter().notifyDataSetChanged();
        mViewPager.setCurrentItem(0, false);
        startAutoPlay();
        return this;
    }

    public void update(List<?> images) {
        setImages(images);
        start();
    }

    private void startAutoPlay() {
        mHandler.removeCallbacks(mTask);
        if (mStarted && mAutoPlay && mImages.size() > 1) {
            mHandler.postDelayed(mTask, mDelayTime);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mHandler.removeCallbacks(mTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTask);
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (mImageLoader != null) {
                mImageLoader.displayImage(getContext(), mImages.get(position), imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.OnBannerClick(position);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
