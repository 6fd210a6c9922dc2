/*
 * Binds PurchaseCsActivity's right title button, title text and RecyclerView. Clicks on the right
 * button, the title and the back button go to its onViewClicked(View), which tells them apart by
 * id. The constructor throws if a required id is absent or its view has another type. unbind()
 * clears the activity's fields, removes the three listeners and throws if the bindings were
 * already cleared.
 */
package hxzc.com.planetplan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hxzc.com.planetplan.R;

public class PurchaseCsActivity_ViewBinding implements Unbinder {
  private PurchaseCsActivity target;

  /**
   * The three clickable views are held here only so unbind() can remove their listeners.
   */
  private View viewBtnRight;

  private View viewTitle;

  private View viewBtnLeft;

  @UiThread
  public PurchaseCsActivity_ViewBinding(final PurchaseCsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titleview_btnRight, "field 'mTitleviewBtnRight' and method 'onViewClicked'");
    target.mTitleviewBtnRight = Utils.castView(view, R.id.titleview_btnRight, "field 'mTitleviewBtnRight'", Button.class);
    viewBtnRight = view;
    // Passing v lets the activity switch on v.getId(), since all three listeners call the same
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPurchasRecycler = Utils.findRequiredViewAsType(source, R.id.activity_purchas_recycler, "field 'mPurchasRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.titleview_title, "field 'mTitleviewTitle' and method 'onViewClicked'");
    target.mTitleviewTitle = Utils.castView(view, R.id.titleview_title, "field 'mTitleviewTitle'", TextView.class);
    viewTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button has no field and is looked up only to receive a listener.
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
    // Clearing target first marks the binding as released, so a second call fails at the null
    // check.
    PurchaseCsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleviewBtnRight = null;
    target.mPurchasRecycler = null;
    target.mTitleviewTitle = null;

    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
    viewTitle.setOnClickListener(null);
    viewTitle = null;
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
  }
}
