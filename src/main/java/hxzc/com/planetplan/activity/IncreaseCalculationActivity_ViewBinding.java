/*
 * Binds IncreaseCalculationActivity to its layout. The constructor fills the title, total and
 * verification-status text views by id and type. It gives the back button and the four
 * popup-opening items a listener that forwards the tapped view to onViewClicked. unbind nulls the
 * three fields, removes all five listeners and clears the activity reference, so a second call
 * throws.
 */
package hxzc.com.planetplan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hxzc.com.planetplan.R;

public class IncreaseCalculationActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; that null marks the binding as cleared.
   */
  private IncreaseCalculationActivity target;

  /**
   * Stored click views, one per listener, used only by unbind to detach them.
   */
  private View viewTitleviewBtnLeft;

  private View viewIncreaseRna;

  private View viewIncreaseBank;

  private View viewIncreaseBackups;

  private View viewRealetiveLogin;

  @UiThread
  public IncreaseCalculationActivity_ViewBinding(final IncreaseCalculationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field name if the id is absent or the view has another
    // type, so a layout change must keep these ids and types.
    target.mTitleviewTitle = Utils.findRequiredViewAsType(source, R.id.titleview_title, "field 'mTitleviewTitle'", TextView.class);
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.total, "field 'mTotal'", TextView.class);
    target.mTxtRnaFinish = Utils.findRequiredViewAsType(source, R.id.txt_rna_finish, "field 'mTxtRnaFinish'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titleview_btnLeft, "method 'onViewClicked'");
    viewTitleviewBtnLeft = view;
    // Debouncing listeners drop a tap that arrives right after another, so one tap opens the popup
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_increase_rna, "method 'onViewClicked'");
    viewIncreaseRna = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_increase_bank, "method 'onViewClicked'");
    viewIncreaseBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_increase_backups, "method 'onViewClicked'");
    viewIncreaseBackups = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.realetive_login, "method 'onViewClicked'");
    viewRealetiveLogin = view;
    // realetive_login is handled like the other three items in onViewClicked and opens the same
    // popup.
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
    IncreaseCalculationActivity target = this.target;
    // Throwing on a cleared target stops a second unbind from reaching the stored views, which the
    // first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleviewTitle = null;
    target.mTotal = null;
    target.mTxtRnaFinish = null;

    // Removing the listeners stops taps from reaching the activity after unbinding.
    viewTitleviewBtnLeft.setOnClickListener(null);
    viewTitleviewBtnLeft = null;
    viewIncreaseRna.setOnClickListener(null);
    viewIncreaseRna = null;
    viewIncreaseBank.setOnClickListener(null);
    viewIncreaseBank = null;
    viewIncreaseBackups.setOnClickListener(null);
    viewIncreaseBackups = null;
    viewRealetiveLogin.setOnClickListener(null);
    viewRealetiveLogin = null;
  }
}
