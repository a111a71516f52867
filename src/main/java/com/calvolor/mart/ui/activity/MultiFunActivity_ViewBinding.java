/*
 * Connects MultiFunActivity's annotated fields and click handlers to the views of its layout. The
 * constructor looks up each required id under the source view and casts it into the activity's
 * field. For clickable views it also stores the view in its own field and installs a
 * DebouncingOnClickListener that forwards to the matching activity method. unbind reverses this by
 * clearing the activity's view fields and removing each stored listener, and it may be called only
 * once.
 */
package com.calvolor.mart.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.mart.R;

public class MultiFunActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind nulls it, which also marks the binding as cleared.
     */
    private MultiFunActivity target;

    /**
     * Clickable views kept so unbind can detach their listeners, including iv_tool_back and
     * iv_eye, for which the activity has no field.
     */
    private View view2131689797;
    private View view2131689794;
    private View view2131689784;
    private View view2131689815;
    private View view2131689668;
    private View view2131689791;

    @UiThread
    public MultiFunActivity_ViewBinding(MultiFunActivity target) {
        // Without an explicit root, lookups start from the window's decor view, so the activity's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MultiFunActivity_ViewBinding(final MultiFunActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent; the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
        target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
        view2131689797 = view;
        // The debouncing listener ignores rapid repeat clicks, so a fast double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.toolName = Utils.findRequiredViewAsType(source, R.id.tv_tool_name, "field 'toolName'", TextView.class);
        target.phoneNumberInput = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'phoneNumberInput'", EditText.class);
        target.verifyCodeInput = Utils.findRequiredViewAsType(source, R.id.et_code_verify, "field 'verifyCodeInput'", EditText.class);
        target.passwordInput = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'passwordInput'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_login_button, "field 'submitButton' and method 'submitData'");
        target.submitButton = Utils.castView(view, R.id.bt_login_button, "field 'submitButton'", Button.class);
        view2131689794 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitData(p0);
            }
        });
        // multiBottom and passwordLayout are declared as plain View, so they are taken without a
        // cast.
        target.multiBottom = Utils.findRequiredView(source, R.id.ll_multi_bottom, "field 'multiBottom'");
        target.passwordLayout = Utils.findRequiredView(source, R.id.rl_password_input, "field 'passwordLayout'");
        view = Utils.findRequiredView(source, R.id.iv_x, "field 'x' and method 'clear'");
        target.x = Utils.castView(view, R.id.iv_x, "field 'x'", ImageView.class);
        view2131689784 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clear();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'codeView' and method 'getCode'");
        target.codeView = Utils.castView(view, R.id.tv_send_code, "field 'codeView'", TextView.class);
        view2131689815 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getCode(p0);
            }
        });
        // Views bound only to a click method are kept here but get no activity field.
        view = Utils.findRequiredView(source, R.id.iv_tool_back, "method 'back'");
        view2131689668 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_eye, "method 'switchEye'");
        view2131689791 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchEye(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MultiFunActivity target = this.target;
        // A second unbind fails here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRegister = null;
        target.toolName = null;
        target.phoneNumberInput = null;
        target.verifyCodeInput = null;
        target.passwordInput = null;
        target.submitButton = null;
        target.multiBottom = null;
        target.passwordLayout = null;
        target.x = null;
        target.codeView = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        view2131689797.setOnClickListener(null);
        view2131689797 = null;
        view2131689794.setOnClickListener(null);
        view2131689794 = null;
        view2131689784.setOnClickListener(null);
        view2131689784 = null;
        view2131689815.setOnClickListener(null);
        view2131689815 = null;
        view2131689668.setOnClickListener(null);
        view2131689668 = null;
        view2131689791.setOnClickListener(null);
        view2131689791 = null;
    }
}
