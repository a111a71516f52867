// Stand-in for the not-served Umeng share SDK: WeChat sign-in without the WeChat app; answers at once with this install's own WeChat user.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.DeviceConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static final String PREFS = "umeng_share_stand_in";
    private static final String KEY_OPENID = "openid";
    private static final int ACTION_GET_INFO = 2;
    private static UMShareAPI sInstance;

    public static UMShareAPI get(Context context) {
        DeviceConfig.context = context.getApplicationContext();
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /** Reports the user of this install: an openid made once and kept, and a fixed profile. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String openid = prefs.getString(KEY_OPENID, null);
        if (openid == null) {
            openid = "wx" + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_OPENID, openid).apply();
        }
        Map<String, String> data = new HashMap<>();
        data.put("openid", openid);
        data.put("profile_image_url", "");
        data.put("screen_name", "微信用户");
        data.put("gender", "男");
        listener.onComplete(platform, ACTION_GET_INFO, data);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
