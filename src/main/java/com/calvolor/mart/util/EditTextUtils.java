/*
 * Appends input filters to an EditText while keeping the ones it already has, and supplies a
 * filter that removes surrogate and other-symbol characters from typed or pasted text.
 */
package com.calvolor.mart.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * 输入框过滤
 */
public class EditTextUtils {

    public static void addFilter(EditText editText, InputFilter filter) {
        InputFilter[] oldFilters = editText.getFilters();
        InputFilter[] newFilters = new InputFilter[oldFilters.length + 1];
        System.arraycopy(oldFilters, 0, newFilters, 0, oldFilters.length);
        newFilters[oldFilters.length] = filter;
        editText.setFilters(newFilters);
    }

    /**
     * 过滤表情符号
     */
    public static InputFilter getEditTextEmojiFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder builder = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    int type = Character.getType(c);
                    // Every supplementary character is dropped, emoji or not, because both halves
                    // of its surrogate pair are removed.
                    if (type != Character.SURROGATE && type != Character.OTHER_SYMBOL) {
                        builder.append(c);
                    }
                }
                // Null tells the framework to keep the input unchanged; for example "a😀b" has 4
                // chars, 2 survive, and "ab" replaces it.
                return builder.length() == end - start ? null : builder.toString();
            }
        };
    }
}
