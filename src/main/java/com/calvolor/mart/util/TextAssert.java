/*
 * Converts text to a String, returning the literal "null" when null or empty.
 */
package com.calvolor.mart.util;

import android.text.TextUtils;

public class TextAssert {

    public static String assertText(CharSequence text) {

        return TextUtils.isEmpty(text) ? "null" : text.toString();
    }
}
