/*
 * Connects ExchangeEcActivity to its layout. The constructor looks up each required view by id,
 * casts it into the matching activity field, and gives the back button and the submit button a
 * listener that forwards the tapped view to onViewClicked. unbind reverses this by nulling the
 * activity's fields and detaching both listeners, and it may be called only once.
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

public class ExchangeEcActivity_ViewBinding implements Unbinder {
  private ExchangeEcActivity target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View viewTitleviewBtnLeft;

  private View viewExchargeExcharge;

  @UiThread
  public ExchangeEcActivity_ViewBinding(final ExchangeEcActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that failure.
    target.mTitleviewTitle = Utils.findRequiredViewAsType(source, R.id.titleview_title, "field 'mTitleviewTitle'", TextView.class);
    target.mDecomposeAll = Utils.findRequiredViewAsType(source, R.id.activity_excharge_all, "field 'mDecomposeAll'", TextView.class);
    target.mDecomposeQuan = Utils.findRequiredViewAsType(source, R.id.activity_excharge_quan, "field 'mDecomposeQuan'", TextView.class);
    target.mDecomposeEdit = Utils.findRequiredViewAsType(source, R.id.activity_excharge_edit, "field 'mDecomposeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.titleview_btnLeft, "method 'onViewClicked'");
    viewTitleviewBtnLeft = view;
    // The debouncing listener drops a tap that arrives right after another, so one tap submits
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_excharge_excharge, "method 'onViewClicked'");
    viewExchargeExcharge = view;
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
    ExchangeEcActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleviewTitle = null;
    target.mDecomposeAll = null;
    target.mDecomposeQuan = null;
    target.mDecomposeEdit = null;

    // Listeners are removed so these views no longer call into the activity after unbinding.
    viewTitleviewBtnLeft.setOnClickListener(null);
    viewTitleviewBtnLeft = null;
    viewExchargeExcharge.setOnClickListener(null);
    viewExchargeExcharge = null;
  }
}
