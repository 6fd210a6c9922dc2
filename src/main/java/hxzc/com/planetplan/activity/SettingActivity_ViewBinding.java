/*
 * Connects SettingActivity's layout to its fields and click handler with ButterKnife helpers. The
 * constructor finds each required view in source, casts it into the matching activity field, and
 * routes nine clickable views to onViewClicked through debouncing listeners. Those views are kept
 * in private fields so unbind can detach their listeners. unbind clears the activity's fields and
 * may run only once.
 */
package hxzc.com.planetplan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hxzc.com.planetplan.R;
import hxzc.com.planetplan.view.CircleImageView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private SettingActivity target;

  /**
   * The clickable views are stored only so that unbind can remove their listeners.
   */
  private View titleBtnRightView;

  private View bindingNameView;

  private View bindingIdCardView;

  private View titleBtnLeftView;

  private View chooiceSexView;

  private View chooiceAreaView;

  private View chooiceBankView;

  private View chooiceProtraitView;

  private View loginOutView;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleviewTitle = Utils.findRequiredViewAsType(source, R.id.titleview_title, "field 'mTitleviewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titleview_btnRight, "field 'mTitleviewBtnRight' and method 'onViewClicked'");
    target.mTitleviewBtnRight = Utils.castView(view, R.id.titleview_btnRight, "field 'mTitleviewBtnRight'", Button.class);
    titleBtnRightView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been dispatched, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mImgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'mImgUser'", CircleImageView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.setting_txt_nickName, "field 'mNickName'", EditText.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.setting_txt_sex, "field 'mSex'", TextView.class);
    target.mSettingArea = Utils.findRequiredViewAsType(source, R.id.setting_txt_area, "field 'mSettingArea'", TextView.class);
    target.mTruename = Utils.findRequiredViewAsType(source, R.id.setting_txt_truename, "field 'mTruename'", TextView.class);
    target.mIdCard = Utils.findRequiredViewAsType(source, R.id.setting_txt_idCard, "field 'mIdCard'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.setting_txt_phone, "field 'mPhone'", TextView.class);
    target.mBankCode = Utils.findRequiredViewAsType(source, R.id.setting_txt_bankCode, "field 'mBankCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_binding_name, "field 'mBindingName' and method 'onViewClicked'");
    target.mBindingName = Utils.castView(view, R.id.setting_binding_name, "field 'mBindingName'", RelativeLayout.class);
    bindingNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_binding_idCard, "field 'mBingingCard' and method 'onViewClicked'");
    target.mBingingCard = Utils.castView(view, R.id.setting_binding_idCard, "field 'mBingingCard'", RelativeLayout.class);
    bindingIdCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound only to the method are not assigned to any activity field; they are kept here
    // only for unbinding.
    view = Utils.findRequiredView(source, R.id.titleview_btnLeft, "method 'onViewClicked'");
    titleBtnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_chooice_sex, "method 'onViewClicked'");
    chooiceSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_chooice_area, "method 'onViewClicked'");
    chooiceAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_chooice_bank, "method 'onViewClicked'");
    chooiceBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_chooice_protrait, "method 'onViewClicked'");
    chooiceProtraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_out, "method 'onViewClicked'");
    loginOutView = view;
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
    // The target is read and then cleared before any other work, so a second unbind call throws
    // instead of touching null views.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleviewTitle = null;
    target.mTitleviewBtnRight = null;
    target.mImgUser = null;
    target.mNickName = null;
    target.mSex = null;
    target.mSettingArea = null;
    target.mTruename = null;
    target.mIdCard = null;
    target.mPhone = null;
    target.mBankCode = null;
    target.mBindingName = null;
    target.mBingingCard = null;

    // Removing each listener releases the anonymous class that holds target, and the local
    // reference is dropped as well.
    titleBtnRightView.setOnClickListener(null);
    titleBtnRightView = null;
    bindingNameView.setOnClickListener(null);
    bindingNameView = null;
    bindingIdCardView.setOnClickListener(null);
    bindingIdCardView = null;
    titleBtnLeftView.setOnClickListener(null);
    titleBtnLeftView = null;
    chooiceSexView.setOnClickListener(null);
    chooiceSexView = null;
    chooiceAreaView.setOnClickListener(null);
    chooiceAreaView = null;
    chooiceBankView.setOnClickListener(null);
    chooiceBankView = null;
    chooiceProtraitView.setOnClickListener(null);
    chooiceProtraitView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
  }
}
