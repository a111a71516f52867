/*
 * Screen-blocking loading dialog built through the nested Build class: create() inflates
 * dialog_loading into a LoadingDialog with the rotate_dialog theme and starts the loading
 * animation. Build's text and animation setters use views that exist only after create(), so they
 * must be called after it on the same Build. setCancelable must come before create() to take
 * effect. setWindow resizes a given dialog to a share of the screen size.
 */
package com.calvolor.mart.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolor.mart.R;
import com.calvolor.mart.util.AnimationUtil;

/**
 * Description:屏障加载的Dialog
 */
public class LoadingDialog extends Dialog {

    private Context mContext;

    /**
     * This constructor sets neither mContext nor the transparent background.
     */
    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        // A transparent window background leaves only the inflated content visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);//设置窗口背景为透明
    }

    public void setWindow(Context context, LoadingDialog dialog) {
        // context must be an Activity, or the cast throws ClassCastException.
        WindowManager m = ((Activity) context).getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // For a 1080x1920 screen this gives a height of 1152 and a width of 864 pixels.
        p.height = (int) (d.getHeight() * 0.6);   //高度设置为屏幕的0.6
        p.width = (int) (d.getWidth() * 0.8);    //宽度设置为屏幕的0.8
        dialog.getWindow().setAttributes(p);     //设置生效
    }

    public static class Build{
        private Context context;
        private LoadingDialog loadingDialog;
        private ImageView imageView;
        private TextView textView;
        private boolean cancelable;

        public Build(Context context){
            this.context = context;
        }

        /**
         * 创建对话框
         */
        public LoadingDialog create(){
            loadingDialog = new LoadingDialog(context, R.style.rotate_dialog);
            View view = View.inflate(context, R.layout.dialog_loading, null);
            imageView = (ImageView) view.findViewById(R.id.iv_loading);
            textView = (TextView) view.findViewById(R.id.tv_loading);
            AnimationDrawable loadingAnimation = AnimationUtil.getLoadingAnimation(context);
            imageView.setImageDrawable(loadingAnimation);
            loadingAnimation.start();
            loadingDialog.setContentView(view);
            // The flag is read only here, so calling setCancelable after create() changes nothing
            // on the dialog.
            loadingDialog.setCancelable(cancelable);
            loadingAnimation.start();
            return loadingDialog;
        }

        /**
         * 设置是否可取消
         */
        public Build setCancelable(boolean cancelable){
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 设置加载文字
         */
        public Build setLoadingText(String des){
            textView.setText(des);
            return this;
        }

        /**
         * 设置加载文字
         */
        public Build setLoadingText(int res){
            // The int overload takes a string resource id.
            textView.setText(res);
            return this;
        }

        /**
         * 设置加载动画
         */
        public Build setAnimationDrawable(AnimationDrawable drawable){
            imageView.setImageDrawable(drawable);
            return this;
        }

        /**
         * 设置动画图片资源
         */
        public Build setAnimationDrawable(int res){
            // The int overload sets the background, not the image, so it sits behind the drawable
            // that create() set.
            imageView.setBackgroundResource(res);
            return this;
        }
    }

}
