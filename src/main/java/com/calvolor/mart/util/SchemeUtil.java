/*
 * Turns an app link into an activity start. http and https links open in WebViewActivity, and
 * calvolor links are routed by host (goods, category, promotion) with query parameters copied into
 * extras. Anything else, including an unknown host, starts nothing.
 */
package com.calvolor.mart.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.calvolor.mart.content.Values;
import com.calvolor.mart.ui.activity.GoodsDetailActivity;
import com.calvolor.mart.ui.activity.LifePreferenceActivity;
import com.calvolor.mart.ui.activity.MainActivity;
import com.calvolor.mart.ui.activity.WebViewActivity;

/**
 * appLink 跳转：calvolor://goods|category|promotion?... 或 http(s) 网页
 */
public class SchemeUtil {

    private static final String SCHEME = "calvolor";

    public static void parseLink(Context context, String appLink) {
        if (TextUtils.isEmpty(appLink)) {
            return;
        }
        Uri uri = Uri.parse(appLink);
        String scheme = uri.getScheme();
        Intent intent = null;
        if ("http".equals(scheme) || "https".equals(scheme)) {
            intent = new Intent(context, WebViewActivity.class);
            // The whole link, query included, is passed on, and the title is left empty.
            intent.putExtra(WebViewActivity.URL, appLink);
            intent.putExtra(WebViewActivity.TITLE, "");
        } else if (SCHEME.equals(scheme)) {
            String host = uri.getHost();
            if ("goods".equals(host)) {
                intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra(GoodsDetailActivity.PRODUCTID, uri.getQueryParameter("productId"));
            } else if ("category".equals(host)) {
                // MainActivity.onNewIntent 会发出 OnAppLinkEvent
                intent = new Intent(context, MainActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and closes the
                // activities above it, instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra(Values.WHERE, Values.CLASSIFY);
                intent.putExtra("proTypeCode", uri.getQueryParameter("proTypeCode"));
            } else if ("promotion".equals(host)) {
                intent = new Intent(context, LifePreferenceActivity.class);
                // Each of the five keys is copied as is; absent ones become null extras.
                for (String key : new String[]{"title", "floorId", "positionId", "color", "anchorFontColor"}) {
                    intent.putExtra(key, uri.getQueryParameter(key));
                }
            }
        }
        if (intent == null) {
            return;
        }
        // Starting an activity from a context that is not an Activity requires the new-task flag,
        // or the framework throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
