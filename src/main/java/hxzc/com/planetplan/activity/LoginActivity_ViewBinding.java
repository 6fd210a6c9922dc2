/*
 * Wires LoginActivity's four fields to views in the inflated layout. It attaches debounced click
 * listeners to the login button, the forgot-password text and the register text, and all three
 * forward the clicked view to the same onViewClicked, which dispatches by view id. Each clickable
 * view is kept in a field so that unbind can detach its listener. unbind then clears the
 * activity's fields and refuses a second call.
 */
package hxzc.com.planetplan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hxzc.com.planetplan.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View loginButton;

  private View forgetPasswordView;

  private View registerView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtUsername = Utils.findRequiredViewAsType(source, R.id.login_edt_username, "field 'mEdtUsername'", EditText.class);
    target.mEdtPwd = Utils.findRequiredViewAsType(source, R.id.login_edt_pwd, "field 'mEdtPwd'", EditText.class);
    target.mTest = Utils.findRequiredViewAsType(source, R.id.test, "field 'mTest'", RelativeLayout.class);
    target.mMain = Utils.findRequiredViewAsType(source, R.id.main, "field 'mMain'", RelativeLayout.class);
    // findRequiredView throws if the id is missing from the layout, so a layout change that drops
    // one of these ids fails at bind time rather than at click time.
    view = Utils.findRequiredView(source, R.id.login_btn_login, "method 'onViewClicked'");
    loginButton = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // dispatched, which keeps a double tap from sending two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_text_forget_pwd, "method 'onViewClicked'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_text_register, "method 'onViewClicked'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // The null check makes a repeated unbind fail loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtUsername = null;
    target.mEdtPwd = null;
    target.mTest = null;
    target.mMain = null;

    // Listeners are detached before the references are dropped, so the views no longer hold the
    // activity through the anonymous listeners.
    loginButton.setOnClickListener(null);
    loginButton = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
