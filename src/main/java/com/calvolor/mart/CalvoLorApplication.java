/*
 * Application subclass that sets up process-wide services: attachBaseContext installs multidex,
 * and onCreate registers the app on the event bus, initializes sharing, stores the files directory
 * in Values.file, runs InitUtil, logs the analytics channel, and starts push and the QR-code
 * library. While registered, it turns each ToastEvent posted on the bus into a short toast, and
 * onTerminate unregisters it.
 */
package com.calvolor.mart;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.calvolor.mart.content.Values;
import com.calvolor.mart.util.InitUtil;
import com.calvolor.mart.util.LogUtils;
import com.calvolor.mart.util.ShareUtil;
import com.calvolor.mart.util.ToastUtil;
import com.calvolor.netlibrary.bus.EventBusHelper;
import com.calvolor.netlibrary.event.ToastEvent;
import com.umeng.analytics.AnalyticsConfig;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CalvoLorApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Multidex must be installed here, before onCreate, so classes in secondary dex files can
        // be loaded once startup code runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBusHelper.register(this);
        ShareUtil.setDebugMod(true);
        ShareUtil.init(getApplicationContext());
        Values.file = getFilesDir();
        InitUtil.init(getApplicationContext());
        String channelName = AnalyticsConfig.getChannel(getApplicationContext());
        LogUtils.e(channelName);
        JPushInterface.setDebugMode(true); // 设置开启日志，发布时请关闭日志
        JPushInterface.init(this);
        // The registration ID may still be empty if push registration has not finished by this
        // point.
        System.out.println("getRegistrationID === " + JPushInterface.getRegistrationID(this));
        ZXingLibrary.initDisplayOpinion(this);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread whatever thread posted it, so the toast
     * can be shown directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToastEvent(ToastEvent event) {
        ToastUtil.show(this, event.getMsg(), Toast.LENGTH_SHORT);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        EventBusHelper.unRegister(this);
    }
}
