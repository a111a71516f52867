/*
 * Wires DiscountCouponActivity's annotated view fields and its click handler to the views of its
 * layout, and later undoes that wiring. The constructor finds each view by id inside the source
 * view, casts it to the field's type and stores it in the activity. The back arrow, the rules
 * title and the bind button also get a debounced listener that forwards to onViewClicked. unbind
 * may run only once, and it clears the activity's view fields and these listeners.
 */
package com.calvolor.mart.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.calvolor.mart.R;

/**
 * @desc :DiscountCouponActivity_ViewBinding
 */
public class DiscountCouponActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind sets this to null, which marks the binding as
     * cleared.
     */
    private DiscountCouponActivity target;

    /**
     * Clickable views are kept here only so unbind can detach their listeners.
     */
    private View titleBarIvBackView;
    private View titleBarRightTitleView;
    private View btnBindView;

    @UiThread
    public DiscountCouponActivity_ViewBinding(DiscountCouponActivity target) {
        // When no source view is given, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DiscountCouponActivity_ViewBinding(final DiscountCouponActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description if the id is absent. The same view is then
        // cast to the field type and given the click listener.
        view = Utils.findRequiredView(source, R.id.title_bar_iv_back, "field 'titleBarIvBack' and method 'onViewClicked'");
        target.titleBarIvBack = Utils.castView(view, R.id.title_bar_iv_back, "field 'titleBarIvBack'", ImageView.class);
        titleBarIvBackView = view;
        // A debouncing listener ignores further clicks until it resets after passing one on, so a
        // rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Fields without a click handler are found and cast in one step.
        target.titleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_tv_title, "field 'titleBarTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_bar_right_title, "field 'titleBarRightTitle' and method 'onViewClicked'");
        target.titleBarRightTitle = Utils.castView(view, R.id.title_bar_right_title, "field 'titleBarRightTitle'", TextView.class);
        titleBarRightTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btn_bind' and method 'onViewClicked'");
        target.btn_bind = Utils.castView(view, R.id.btn_bind, "field 'btn_bind'", Button.class);
        btnBindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etCouponCode = Utils.findRequiredViewAsType(source, R.id.et_couponCode, "field 'etCouponCode'", EditText.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.rbCanUsed = Utils.findRequiredViewAsType(source, R.id.rb_can_used, "field 'rbCanUsed'", RadioButton.class);
        target.rbCanNotUsed = Utils.findRequiredViewAsType(source, R.id.rb_can_not_used, "field 'rbCanNotUsed'", RadioButton.class);
        target.rbUnused = Utils.findRequiredViewAsType(source, R.id.rb_unused, "field 'rbUnused'", RadioButton.class);
        target.lvCouponList = Utils.findRequiredViewAsType(source, R.id.lv_coupon_list, "field 'lvCouponList'", LRecyclerView.class);
        target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiscountCouponActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarIvBack = null;
        target.titleBarTvTitle = null;
        target.titleBarRightTitle = null;
        target.btn_bind = null;
        target.etCouponCode = null;
        target.radioGroup = null;
        target.rbCanUsed = null;
        target.rbCanNotUsed = null;
        target.rbUnused = null;
        target.lvCouponList = null;
        target.ll_empty = null;

        // Listeners are removed so the views no longer reach back into the activity through the
        // captured target.
        titleBarIvBackView.setOnClickListener(null);
        titleBarIvBackView = null;
        titleBarRightTitleView.setOnClickListener(null);
        titleBarRightTitleView = null;
        btnBindView.setOnClickListener(null);
        btnBindView = null;
    }
}
