/*
 * Connects InvitationActivity's fields and back button to views found in the inflated layout.
 * Binding finds each required view, casts it, and attaches a debounced click listener that calls
 * onViewClicked. unbind reverses all of this exactly once.
 */
package hxzc.com.planetplan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hxzc.com.planetplan.R;

public class InvitationActivity_ViewBinding implements Unbinder {
  private InvitationActivity target;

  private View backButton;

  @UiThread
  public InvitationActivity_ViewBinding(final InvitationActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleviewTitle = Utils.findRequiredViewAsType(source, R.id.titleview_title, "field 'mTitleviewTitle'", TextView.class);
    target.mInvitationImg = Utils.findRequiredViewAsType(source, R.id.invitation_img, "field 'mInvitationImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.titleview_btnLeft, "method 'onViewClicked'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleviewTitle = null;
    target.mInvitationImg = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}
