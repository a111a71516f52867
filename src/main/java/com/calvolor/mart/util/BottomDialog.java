/*
 * A bottom sheet set up by chained setters: they store the layout, dim level, tag and view
 * listener on the instance, and the base class reads them back through its getters when it
 * inflates and shows the dialog.
 */
package com.calvolor.mart.util;

import android.support.v4.app.FragmentManager;
import android.view.View;

/**
 * 底部弹框：create(fm).setViewListener(..).setLayoutRes(..).show()
 */
public class BottomDialog extends BaseBottomDialog {

    private FragmentManager fragmentManager;
    /**
     * Stays 0 until setLayoutRes is called; it must be set before show, because the base class
     * inflates it directly.
     */
    private int layoutRes;
    private float dimAmount = 0.2f;
    private String tag = "BottomDialog";
    private ViewListener viewListener;

    public static BottomDialog create(FragmentManager manager) {
        BottomDialog dialog = new BottomDialog();
        dialog.fragmentManager = manager;
        return dialog;
    }

    public BottomDialog setViewListener(ViewListener listener) {
        viewListener = listener;
        return this;
    }

    public BottomDialog setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public BottomDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BottomDialog setTag(String tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public void bindView(View v) {
        // With no listener the inflated view is shown as it is, with nothing bound.
        if (viewListener != null) {
            viewListener.bindView(v, this);
        }
    }

    @Override
    public float getDimAmount() {
        return dimAmount;
    }

    @Override
    public String getFragmentTag() {
        return tag;
    }

    public BaseBottomDialog show() {
        // Uses the manager given to create and the tag from setTag, which defaults to
        // BottomDialog.
        show(fragmentManager);
        return this;
    }

    public interface ViewListener {
        void bindView(View v, BaseBottomDialog dialog);
    }
}
