/*
 * Binds RegisterActivity's view fields from the inflated layout and routes clicks on five views to
 * its onViewClicked through debouncing listeners. The constructor looks each view up by id, casts
 * it and stores it on the target. It also keeps its own reference to every clickable view so that
 * unbind can remove their listeners later. unbind clears the target's fields and listeners and may
 * be called only once.
 */
package hxzc.com.planetplan.activity;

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

import hxzc.com.planetplan.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared and makes a second unbind throw.
   */
  private RegisterActivity target;

  private View agreementView;

  private View sureButtonView;

  private View getCodeView;

  private View userAgreementView;

  private View loginView;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Lookups are required: a missing view or one of the wrong type fails here, and the quoted
    // text names the field in that error.
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.register_edt_username, "field 'mEdtPhone'", EditText.class);
    target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.register_edt_code, "field 'mEdtCode'", EditText.class);
    target.mEdtPwd = Utils.findRequiredViewAsType(source, R.id.register_edt_pwd, "field 'mEdtPwd'", EditText.class);
    target.mEdtPwdAgain = Utils.findRequiredViewAsType(source, R.id.register_edt_pwd_again, "field 'mEdtPwdAgain'", EditText.class);
    target.mEdtYaoqing = Utils.findRequiredViewAsType(source, R.id.register_edt_yaoqing, "field 'mEdtYaoqing'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_agreement, "field 'mRegisterAgreement' and method 'onViewClicked'");
    target.mRegisterAgreement = Utils.castView(view, R.id.register_agreement, "field 'mRegisterAgreement'", ImageView.class);
    // Kept only so that unbind can remove the listener; the same pattern repeats for the other
    // clickable views.
    agreementView = view;
    // Each listener holds target, so the activity stays reachable until unbind removes the
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_btn_sure, "field 'mBtnSure' and method 'onViewClicked'");
    target.mBtnSure = Utils.castView(view, R.id.register_btn_sure, "field 'mBtnSure'", Button.class);
    sureButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_code, "field 'mGetCode' and method 'onViewClicked'");
    target.mGetCode = Utils.castView(view, R.id.register_code, "field 'mGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The agreement text and the login link only take clicks and have no field on the activity, so
    // they are found but not cast.
    view = Utils.findRequiredView(source, R.id.register_user_agreement, "method 'onViewClicked'");
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_txt_login, "method 'onViewClicked'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Reading target into a local and clearing the field first makes unbind run once; a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtPhone = null;
    target.mEdtCode = null;
    target.mEdtPwd = null;
    target.mEdtPwdAgain = null;
    target.mEdtYaoqing = null;
    target.mRegisterAgreement = null;
    target.mBtnSure = null;
    target.mGetCode = null;

    // Removing the listeners drops their references to the activity before the views are released.
    agreementView.setOnClickListener(null);
    agreementView = null;
    sureButtonView.setOnClickListener(null);
    sureButtonView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
