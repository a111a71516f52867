/*
 * Binds four title-bar and button views from a ScanPayFaileActivity layout into the activity's
 * fields, and clears them again on unbind; no click listeners are attached here.
 */
package com.calvolor.mart.ui.scavenging;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.mart.R;

public class ScanPayFaileActivity_ViewBinding implements Unbinder {
    private ScanPayFaileActivity target;

    @UiThread
    public ScanPayFaileActivity_ViewBinding(ScanPayFaileActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanPayFaileActivity_ViewBinding(ScanPayFaileActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // text names the field in that error.
        target.titleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_tv_title, "field 'titleBarTvTitle'", TextView.class);
        target.tvLookOrder = Utils.findRequiredViewAsType(source, R.id.tv_look_order, "field 'tvLookOrder'", Button.class);
        target.tvRePay = Utils.findRequiredViewAsType(source, R.id.tv_re_pay, "field 'tvRePay'", Button.class);
        target.titleBarIvBack = Utils.findRequiredViewAsType(source, R.id.title_bar_iv_back, "field 'titleBarIvBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanPayFaileActivity target = this.target;
        // A second unbind call fails here, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarTvTitle = null;
        target.tvLookOrder = null;
        target.tvRePay = null;
        target.titleBarIvBack = null;
    }
}
