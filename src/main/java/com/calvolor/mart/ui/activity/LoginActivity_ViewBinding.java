/*
 * Binds the login screen's views into a LoginActivity and routes clicks on eight views to the
 * activity's handler methods, then undoes this in unbind. The constructor looks up each id under a
 * source view, stores four views in the activity's fields, keeps all eight clickable views in
 * private fields and attaches a debouncing click listener to each. unbind can run only once: it
 * clears the activity fields, detaches every listener and drops its own references.
 */
package com.calvolor.mart.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.mart.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so null here means the bindings were already released.
   */
  private LoginActivity target;

  /**
   * These hold the clicked views only so unbind can remove their listeners later.
   */
  private View loginButtonView;
  private View xView;
  private View forgetPasswordView;
  private View registerView;
  private View wechatLoginView;
  private View quickLoginView;
  private View backView;
  private View eyeView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the whole window as the lookup root, so every id below may sit anywhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text only appears in the error Butter Knife raises when the id is missing or the
    // view has the wrong type.
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'passwordInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_login_button, "field 'btLoginButton' and method 'loginClick'");
    target.btLoginButton = Utils.castView(view, R.id.bt_login_button, "field 'btLoginButton'", Button.class);
    loginButtonView = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the previous click's
    // reset has run, so a fast double tap calls loginClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_x, "field 'x' and method 'clear'");
    target.x = Utils.castView(view, R.id.iv_x, "field 'x'", ImageView.class);
    xView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    target.phoneNumberInput = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'phoneNumberInput'", EditText.class);
    // Forget-password and register share one handler, which gets the clicked view so it can tell
    // them apart.
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'click'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'click'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_login_wechat, "method 'wechatLogin'");
    wechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_login_quick, "method 'quickLogin'");
    quickLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tool_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye, "method 'switchEye'");
    eyeView = view;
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
    LoginActivity target = this.target;
    // A second unbind fails here instead of calling methods on the view fields that the first call
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so any later call trips the check above.
    this.target = null;

    target.passwordInput = null;
    target.btLoginButton = null;
    target.x = null;
    target.phoneNumberInput = null;

    // Each anonymous listener holds the activity, so removing them stops the views from keeping it
    // reachable.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    xView.setOnClickListener(null);
    xView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    wechatLoginView.setOnClickListener(null);
    wechatLoginView = null;
    quickLoginView.setOnClickListener(null);
    quickLoginView = null;
    backView.setOnClickListener(null);
    backView = null;
    eyeView.setOnClickListener(null);
    eyeView = null;
  }
}
