/*
 * Binds ExtractEcActivity to its layout. The constructor fills the four view fields by id and type
 * and gives each of the four clickable ids (back, all, confirm, apply) a listener that forwards
 * the tapped view to onViewClicked, which tells them apart by id. unbind clears those fields,
 * removes the four listeners and drops the activity reference, so it may be called only once.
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

public class ExtractEcActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set to null in unbind, and that null is how a second
   * unbind is detected.
   */
  private ExtractEcActivity target;

  /**
   * One field per clickable view, kept only so unbind can detach the listener set on it.
   */
  private View viewTitleviewBtnLeft;

  private View viewExtractTextAll;

  private View viewExtractBtnSure;

  private View viewExtractTextApply;

  @UiThread
  public ExtractEcActivity_ViewBinding(final ExtractEcActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field name if the id is absent or the view is not the
    // given type, so the layout must keep these ids and types.
    target.mTitleviewTitle = Utils.findRequiredViewAsType(source, R.id.titleview_title, "field 'mTitleviewTitle'", TextView.class);
    target.mExtractEdtAddress = Utils.findRequiredViewAsType(source, R.id.extract_edt_address, "field 'mExtractEdtAddress'", EditText.class);
    target.mExtractEdtNumber = Utils.findRequiredViewAsType(source, R.id.extract_edt_number, "field 'mExtractEdtNumber'", EditText.class);
    target.mExtractTextAllUser = Utils.findRequiredViewAsType(source, R.id.extract_text_allUser, "field 'mExtractTextAllUser'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titleview_btnLeft, "method 'onViewClicked'");
    viewTitleviewBtnLeft = view;
    // Every listener hands the clicked view itself to onViewClicked, so a single method serves all
    // four ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.extract_text_all, "method 'onViewClicked'");
    viewExtractTextAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.extract_btn_sure, "method 'onViewClicked'");
    viewExtractBtnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.extract_text_apply, "method 'onViewClicked'");
    viewExtractTextApply = view;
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
    ExtractEcActivity target = this.target;
    // Throwing on a cleared target stops a second unbind from reaching the already-nulled listener
    // views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the layout views.
    target.mTitleviewTitle = null;
    target.mExtractEdtAddress = null;
    target.mExtractEdtNumber = null;
    target.mExtractTextAllUser = null;

    // Removing listeners stops the views from calling back into the activity after unbinding.
    viewTitleviewBtnLeft.setOnClickListener(null);
    viewTitleviewBtnLeft = null;
    viewExtractTextAll.setOnClickListener(null);
    viewExtractTextAll = null;
    viewExtractBtnSure.setOnClickListener(null);
    viewExtractBtnSure = null;
    viewExtractTextApply.setOnClickListener(null);
    viewExtractTextApply = null;
  }
}
