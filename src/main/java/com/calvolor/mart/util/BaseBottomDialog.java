/*
 * Subclasses supply the layout, the view binding, the dim level and the tag. This base inflates
 * the layout in onCreateView and hands it to bindView, and in onStart, once the dialog window
 * exists, turns that window into a full-width, content-height sheet at the bottom of the screen.
 */
package com.calvolor.mart.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 底部弹出的 DialogFragment
 */
public abstract class BaseBottomDialog extends DialogFragment {

    public abstract int getLayoutRes();

    public abstract void bindView(View v);

    public abstract float getDimAmount();

    public abstract String getFragmentTag();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme and only drops the title.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(getLayoutRes(), container, false);
        bindView(v);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // A transparent window background lets only the layout's own background show, without the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        // Set in onStart because the window attributes are reachable only once the dialog exists,
        // and they are applied again on each start.
        params.dimAmount = getDimAmount();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, getFragmentTag());
    }
}
