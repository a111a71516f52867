/*
 * Connects MemberShipPointActivity's annotated view fields and its back-button click to the views
 * in a given root, and undoes both in unbind. It keeps the target and the clicked view so that
 * unbind can null the fields and detach the listener. unbind works once; a second call throws.
 */
package com.calvolor.mart.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.calvolor.mart.R;

public class MemberShipPointActivity_ViewBinding implements Unbinder {
    private MemberShipPointActivity target;

    /**
     * Held only so unbind can remove the click listener that was set on it.
     */
    private View view2131689675;

    @UiThread
    public MemberShipPointActivity_ViewBinding(MemberShipPointActivity target) {
        // With no explicit root, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberShipPointActivity_ViewBinding(final MemberShipPointActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the view is missing or has the wrong type, naming the
        // field in the message.
        target.growth = Utils.findRequiredViewAsType(source, R.id.growth, "field 'growth'", TextView.class);
        target.growthValue = Utils.findRequiredViewAsType(source, R.id.growth_value, "field 'growthValue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_bar_iv_back, "field 'titleBarIvBack' and method 'onViewClicked'");
        target.titleBarIvBack = Utils.castView(view, R.id.title_bar_iv_back, "field 'titleBarIvBack'", ImageView.class);
        view2131689675 = view;
        // The debouncing listener drops rapid repeat clicks, so onViewClicked, and therefore
        // finish, runs once per distinct tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.growthValueRecyclerView = Utils.findRequiredViewAsType(source, R.id.growth_value_recyclerView, "field 'growthValueRecyclerView'", LRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberShipPointActivity target = this.target;
        // target is nulled on the first unbind, so a second call fails here instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.growth = null;
        target.growthValue = null;
        target.titleBarIvBack = null;
        target.growthValueRecyclerView = null;

        view2131689675.setOnClickListener(null);
        view2131689675 = null;
    }
}
