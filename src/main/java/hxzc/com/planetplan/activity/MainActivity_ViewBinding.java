/*
 * Connects MainActivity's view fields and click handling to a given root view. The constructor
 * looks up each id with ButterKnife's Utils and stores the typed views into the activity's
 * package-visible fields. It also attaches debounced listeners that all forward to
 * MainActivity.onViewClicked. The clickable views are kept in this object's own fields so unbind
 * can detach their listeners. unbind clears the activity's fields and those listeners, and it may
 * run only once.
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

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private MainActivity activity;

  /**
   * Held only so unbind can remove its listener; the five fields below do the same for the tab
   * containers, which have no activity field of their own.
   */
  private View ivRightView;

  private View assetsView;

  private View crowdFundingView;

  private View baseView;

  private View applicationCenterView;

  private View userCenterView;

  /**
   * Every lookup is required: Utils.findRequiredView throws when the id is missing under view, and
   * the quoted description names the field or method in that error message. The layout must
   * therefore contain all of these ids.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity activity, View view) {
    this.activity = activity;

    activity.mTitleBtnLeft = Utils.findRequiredViewAsType(view, R.id.titleview_btnLeft, "field 'mTitleBtnLeft'", ImageView.class);
    activity.mTitleviewTitle = Utils.findRequiredViewAsType(view, R.id.titleview_title, "field 'mTitleviewTitle'", TextView.class);
    // One lookup serves both the field and the click handler: findRequiredView fetches the view,
    // and castView checks that it is an ImageView before it is assigned.
    View view1 = Utils.findRequiredView(view, R.id.titleview_ivRight, "field 'mTitleIvRight' and method 'onViewClicked'");
    activity.mTitleIvRight = Utils.castView(view1, R.id.titleview_ivRight, "field 'mTitleIvRight'", ImageView.class);
    ivRightView = view1;
    // DebouncingOnClickListener ignores further clicks, on any view that uses it, until the
    // re-enable it posts to the view's queue has run. A quick double tap therefore reaches
    // onViewClicked once.
    ivRightView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    activity.mTxtAssets = Utils.findRequiredViewAsType(view, R.id.fragment_txt_assets, "field 'mTxtAssets'", TextView.class);
    activity.mTxtCrowd = Utils.findRequiredViewAsType(view, R.id.fragment_txt_crowd, "field 'mTxtCrowd'", TextView.class);
    activity.mTxtHome = Utils.findRequiredViewAsType(view, R.id.fragment_txt_home, "field 'mTxtHome'", TextView.class);
    activity.mTxtAppc = Utils.findRequiredViewAsType(view, R.id.fragment_txt_appc, "field 'mTxtAppc'", TextView.class);
    activity.mTxtMine = Utils.findRequiredViewAsType(view, R.id.fragment_txt_mine, "field 'mTxtMine'", TextView.class);
    // The relative_* containers get listeners but no activity fields; onViewClicked tells them
    // apart only by view.getId().
    view1 = Utils.findRequiredView(view, R.id.relative_assets, "method 'onViewClicked'");
    assetsView = view1;
    assetsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.relative_crowd_funding, "method 'onViewClicked'");
    crowdFundingView = view1;
    crowdFundingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.relative_base, "method 'onViewClicked'");
    baseView = view1;
    baseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.relative_appliocation_center, "method 'onViewClicked'");
    applicationCenterView = view1;
    applicationCenterView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.relative_user_center, "method 'onViewClicked'");
    userCenterView = view1;
    userCenterView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and then nulled before anything is cleared, so a repeated
    // call fails at the null check instead of clearing twice.
    MainActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mTitleBtnLeft = null;
    activity.mTitleviewTitle = null;
    activity.mTitleIvRight = null;
    activity.mTxtAssets = null;
    activity.mTxtCrowd = null;
    activity.mTxtHome = null;
    activity.mTxtAppc = null;
    activity.mTxtMine = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so the views
    // no longer keep it reachable.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    assetsView.setOnClickListener(null);
    assetsView = null;
    crowdFundingView.setOnClickListener(null);
    crowdFundingView = null;
    baseView.setOnClickListener(null);
    baseView = null;
    applicationCenterView.setOnClickListener(null);
    applicationCenterView = null;
    userCenterView.setOnClickListener(null);
    userCenterView = null;
  }
}
