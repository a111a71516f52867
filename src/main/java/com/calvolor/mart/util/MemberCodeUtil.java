/*
 * Produces a time-based numeric member code. It computes HMAC-SHA256, keyed by the decimal text of
 * the salt, over "userCode:timeStep", then turns the result into a decimal string cut to a
 * configured length. The same inputs give the same code within one 30-second window.
 */
package com.calvolor.mart.util;

import android.content.Context;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 会员码：用动态盐对 (用户Code, 当前30秒时间片) 做 HMAC，取其十进制数字
 */
public class MemberCodeUtil {

    private static final long STEP_MILLIS = 30 * 1000;
    private static final int DEFAULT_LENGTH = 18;

    public static String encrypt(int dynamicSalt, long userCode, Context context) {
        int length = SharedPreferencesUtil.getDynamicLength(context);
        // A stored length of zero or less falls back to 18 digits.
        if (length <= 0) {
            length = DEFAULT_LENGTH;
        }
        long step = System.currentTimeMillis() / STEP_MILLIS;
        Charset utf8 = Charset.forName("UTF-8");
        byte[] hash;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(String.valueOf(dynamicSalt).getBytes(utf8), "HmacSHA256"));
            hash = mac.doFinal((userCode + ":" + step).getBytes(utf8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        // The hash is read as a positive number. Shorter results are left-padded with zeros and
        // the last length digits are kept, so the code always has exactly length digits.
        StringBuilder digits = new StringBuilder(new BigInteger(1, hash).toString());
        while (digits.length() < length) {
            digits.insert(0, '0');
        }
        return digits.substring(digits.length() - length);
    }
}
