/*
 * Wires the views of the name-certification screen into a NameCertificationActivity and later
 * undoes that wiring. The constructor looks up each required view under source by id and stores it
 * in the activity's fields. It attaches click listeners that all call the activity's single
 * onViewClicked(View), so that method has to tell the views apart. This object keeps the clickable
 * views so unbind() can detach their listeners, and unbind() may run only once.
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

public class NameCertificationActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bound views; unbind() sets it to null, which is how a second
   * unbind() call is detected.
   */
  private NameCertificationActivity target;

  /**
   * Kept only so unbind() can remove the listener set on this view; the same holds for the other
   * view fields below.
   */
  private View viewSure;

  private View viewIdcardOne;

  private View viewIdcardTwo;

  private View viewIdcardThree;

  private View viewBtnLeft;

  /**
   * findRequiredView throws if an id is absent under source, and castView throws if the view is
   * not of the expected class, so a layout lacking any of these views fails here instead of
   * leaving a null field.
   */
  @UiThread
  public NameCertificationActivity_ViewBinding(final NameCertificationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_na_sure, "field 'mBtnSure' and method 'onViewClicked'");
    target.mBtnSure = Utils.castView(view, R.id.activity_na_sure, "field 'mBtnSure'", Button.class);
    viewSure = view;
    // Butter Knife's debouncing listener drops further clicks until the main thread has had a
    // pass, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitleviewTitle = Utils.findRequiredViewAsType(source, R.id.titleview_title, "field 'mTitleviewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_na_idcard1, "field 'mIdcardOne' and method 'onViewClicked'");
    target.mIdcardOne = Utils.castView(view, R.id.activity_na_idcard1, "field 'mIdcardOne'", ImageView.class);
    viewIdcardOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_na_idcard2, "field 'mIdcardTwo' and method 'onViewClicked'");
    target.mIdcardTwo = Utils.castView(view, R.id.activity_na_idcard2, "field 'mIdcardTwo'", ImageView.class);
    viewIdcardTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_na_idcard3, "field 'mIdcardThree' and method 'onViewClicked'");
    target.mIdcardThree = Utils.castView(view, R.id.activity_na_idcard3, "field 'mIdcardThree'", ImageView.class);
    viewIdcardThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRealName = Utils.findRequiredViewAsType(source, R.id.realName, "field 'mRealName'", TextView.class);
    target.mEdtIdName = Utils.findRequiredViewAsType(source, R.id.activity_na_edtName, "field 'mEdtIdName'", EditText.class);
    target.mRealIdCard = Utils.findRequiredViewAsType(source, R.id.realIdCard, "field 'mRealIdCard'", TextView.class);
    target.mEdtIdCardCode = Utils.findRequiredViewAsType(source, R.id.activity_na_edtIdCard, "field 'mEdtIdCardCode'", EditText.class);
    // The back button has no field in the activity and is bound only for clicks, so viewBtnLeft is
    // its only reference.
    view = Utils.findRequiredView(source, R.id.titleview_btnLeft, "method 'onViewClicked'");
    viewBtnLeft = view;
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
    // Target is read and cleared first, so a repeated call throws instead of nulling fields of an
    // already released activity.
    NameCertificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnSure = null;
    target.mTitleviewTitle = null;
    target.mIdcardOne = null;
    target.mIdcardTwo = null;
    target.mIdcardThree = null;
    target.mRealName = null;
    target.mEdtIdName = null;
    target.mRealIdCard = null;
    target.mEdtIdCardCode = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous listeners.
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewIdcardOne.setOnClickListener(null);
    viewIdcardOne = null;
    viewIdcardTwo.setOnClickListener(null);
    viewIdcardTwo = null;
    viewIdcardThree.setOnClickListener(null);
    viewIdcardThree = null;
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
  }
}
