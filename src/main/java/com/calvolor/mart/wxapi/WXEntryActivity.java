/*
 * Subclasses the Umeng WeChat callback activity unchanged, so WeChat replies land here.
 */
package com.calvolor.mart.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
