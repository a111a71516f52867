/*
 * Fills the static HeaderValues fields that request headers read: device brand, model and OS
 * release, current network type, screen size in pixels, a per-install UUID, first install time,
 * build flavor as channel, version name and the saved token. Each value is a snapshot taken when
 * init runs. Nothing here refreshes them, so a network change or a new token needs another write
 * to HeaderValues.
 */
package com.calvolor.mart.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.calvolor.mart.BuildConfig;
import com.calvolor.netlibrary.content.HeaderValues;

/**
 * 启动时填写请求头里的设备信息
 */
public class InitUtil {

    private static final String DEVICE_DATA = "device_data";
    private static final String UUID_TAG = "tag_uuid";

    public static void init(Context context) {
        HeaderValues.DEVICES = Build.BRAND + " " + Build.MODEL + " android " + Build.VERSION.RELEASE;
        HeaderValues.NET_WORK_TYPE = getNetWorkType(context);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        HeaderValues.SCREEN = metrics.widthPixels + "*" + metrics.heightPixels;
        HeaderValues.UUID = getUuid(context);
        try {
            // firstInstallTime is milliseconds since the epoch, sent as its decimal string. If the
            // package lookup fails, INSTALL_TIME keeps whatever it held before.
            HeaderValues.INSTALL_TIME = String.valueOf(context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).firstInstallTime);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        HeaderValues.CHANNEL_ID = BuildConfig.FLAVOR;
        HeaderValues.VERSION = BuildConfig.VERSION_NAME;
        HeaderValues.TOKEN = SharedPreferencesUtil.getToken(context);
    }

    // 安装后第一次生成，之后保持不变
    private static String getUuid(Context context) {
        SharedPreferences sp = context.getSharedPreferences(DEVICE_DATA, Context.MODE_PRIVATE);
        String uuid = sp.getString(UUID_TAG, null);
        // The id lives only in the private "device_data" preferences, so clearing app data makes
        // the next call create a new one. apply() writes in the background, but the value returned
        // is already usable.
        if (uuid == null) {
            uuid = java.util.UUID.randomUUID().toString();
            sp.edit().putString(UUID_TAG, uuid).apply();
        }
        return uuid;
    }

    private static String getNetWorkType(Context context) {
        NetworkInfo info = NetWorkHelper.getNetworkInfo(context);
        // No active network, or one that is not connected, gives an empty string.
        if (info == null || !info.isConnected()) {
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // Mobile networks are classed by subtype: the five listed older types map to "2g", LTE
        // maps to "4g", and every other subtype, including unknown ones, falls to "3g".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            default:
                return "3g";
        }
    }
}
