/*
 * Binds ForgetPasswordActivity to its layout. The constructor fills the phone, code, password and
 * repeat fields and the code button, and forwards taps on the code button and the confirm button
 * to onViewClicked. unbind nulls those fields and detaches both listeners, and it throws if called
 * a second time.
 */
package hxzc.com.planetplan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hxzc.com.planetplan.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null to mark the binding as cleared.
   */
  private ForgetPasswordActivity target;

  private View viewForgetGetCode;

  private View viewForgetBtnSure;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtUserPhone = Utils.findRequiredViewAsType(source, R.id.forget_edt_username, "field 'mEdtUserPhone'", EditText.class);
    target.mtEdtCode = Utils.findRequiredViewAsType(source, R.id.forget_edt_code, "field 'mtEdtCode'", EditText.class);
    // The code button is both a field and a click target, so it is looked up once and the same
    // view is cast for mGetCode and given the listener.
    view = Utils.findRequiredView(source, R.id.forget_get_code, "field 'mGetCode' and method 'onViewClicked'");
    target.mGetCode = Utils.castView(view, R.id.forget_get_code, "field 'mGetCode'", TextView.class);
    viewForgetGetCode = view;
    // The debouncing listener drops a tap arriving right after another; slower repeats are blocked
    // by the activity's canSendCode flag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEdtPwd = Utils.findRequiredViewAsType(source, R.id.forget_edt_pwd, "field 'mEdtPwd'", EditText.class);
    target.mEdtPwdAgain = Utils.findRequiredViewAsType(source, R.id.forget_edt_pwd_again, "field 'mEdtPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_btn_sure, "method 'onViewClicked'");
    viewForgetBtnSure = view;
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
    ForgetPasswordActivity target = this.target;
    // Throwing here stops a second unbind from reaching the view fields, which were nulled by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtUserPhone = null;
    target.mtEdtCode = null;
    target.mGetCode = null;
    target.mEdtPwd = null;
    target.mEdtPwdAgain = null;

    // Listeners are cleared through these stored views because the activity's own fields were
    // nulled just above.
    viewForgetGetCode.setOnClickListener(null);
    viewForgetGetCode = null;
    viewForgetBtnSure.setOnClickListener(null);
    viewForgetBtnSure = null;
  }
}
