/*
 * Binds MyTeamActivity's annotated view fields from a root view. It wires six clickable views to
 * the activity's onViewClicked through debounced listeners: both tab labels, both tab containers,
 * the copy text and the back button. Each clickable view is also kept in a private field so unbind
 * can remove its listener. unbind then clears all twelve activity fields, and a second call throws
 * IllegalStateException. Ids and field names mirror the annotations in MyTeamActivity, so both
 * sides must change together.
 */
package hxzc.com.planetplan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import hxzc.com.planetplan.R;

public class MyTeamActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this field, and a null value here means the binding has already been released.
   */
  private MyTeamActivity activity;

  /**
   * The first tab's label; the next three fields hold the second tab's label and the two tab
   * containers, all of which call the same handler.
   */
  private View oneView;

  private View twoView;

  private View linearOneView;

  private View linearTwoView;

  private View copyView;

  /**
   * The back button has no activity field, so this is its only reference.
   */
  private View backView;

  /**
   * Every id must exist under view: findRequiredView throws, naming the quoted field or method,
   * when one is missing. castView and findRequiredViewAsType also check the view's class before it
   * is assigned.
   */
  @UiThread
  public MyTeamActivity_ViewBinding(final MyTeamActivity activity, View view) {
    this.activity = activity;

    activity.mTitleviewTitle = Utils.findRequiredViewAsType(view, R.id.titleview_title, "field 'mTitleviewTitle'", TextView.class);
    activity.mTeamInvitation = Utils.findRequiredViewAsType(view, R.id.team_txt_invitation, "field 'mTeamInvitation'", TextView.class);
    // Found once and used both for the mTeamTxtOne field and for its click listener.
    View view1 = Utils.findRequiredView(view, R.id.team_txt_one, "field 'mTeamTxtOne' and method 'onViewClicked'");
    activity.mTeamTxtOne = Utils.castView(view1, R.id.team_txt_one, "field 'mTeamTxtOne'", TextView.class);
    oneView = view1;
    // DebouncingOnClickListener ignores another click, on any view that uses it, until the
    // re-enable it posts to the view has run. A double tap on a tab therefore triggers only one
    // reload.
    oneView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.team_txt_two, "field 'mTeamTxtTwo' and method 'onViewClicked'");
    activity.mTeamTxtTwo = Utils.castView(view1, R.id.team_txt_two, "field 'mTeamTxtTwo'", TextView.class);
    twoView = view1;
    twoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    activity.mTeamRecyclerview = Utils.findRequiredViewAsType(view, R.id.team_recyclerview, "field 'mTeamRecyclerview'", RecyclerView.class);
    activity.mTitleviewIvRight = Utils.findRequiredViewAsType(view, R.id.titleview_ivRight, "field 'mTitleviewIvRight'", ImageView.class);
    view1 = Utils.findRequiredView(view, R.id.lineraOne, "field 'mLineraOne' and method 'onViewClicked'");
    activity.mLineraOne = Utils.castView(view1, R.id.lineraOne, "field 'mLineraOne'", LinearLayout.class);
    linearOneView = view1;
    linearOneView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.lineraTwo, "field 'mLineraTwo' and method 'onViewClicked'");
    activity.mLineraTwo = Utils.castView(view1, R.id.lineraTwo, "field 'mLineraTwo'", LinearLayout.class);
    linearTwoView = view1;
    linearTwoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    // mTxtNoData is bound to the noNote id; only the field name differs from the id.
    activity.mTxtNoData = Utils.findRequiredViewAsType(view, R.id.noNote, "field 'mTxtNoData'", TextView.class);
    view1 = Utils.findRequiredView(view, R.id.team_txt_copy, "field 'mTeamTxtCopy' and method 'onViewClicked'");
    activity.mTeamTxtCopy = Utils.castView(view1, R.id.team_txt_copy, "field 'mTeamTxtCopy'", TextView.class);
    copyView = view1;
    copyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    activity.mMyTeam = Utils.findRequiredViewAsType(view, R.id.my_team, "field 'mMyTeam'", TextView.class);
    activity.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view1 = Utils.findRequiredView(view, R.id.titleview_btnLeft, "method 'onViewClicked'");
    backView = view1;
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and then nulled, so a second unbind hits the null check and
    // throws instead of touching views that are already cleared.
    MyTeamActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mTitleviewTitle = null;
    activity.mTeamInvitation = null;
    activity.mTeamTxtOne = null;
    activity.mTeamTxtTwo = null;
    activity.mTeamRecyclerview = null;
    activity.mTitleviewIvRight = null;
    activity.mLineraOne = null;
    activity.mLineraTwo = null;
    activity.mTxtNoData = null;
    activity.mTeamTxtCopy = null;
    activity.mMyTeam = null;
    activity.mRefreshLayout = null;

    // Detaching the listeners ends the anonymous classes' hold on the activity.
    oneView.setOnClickListener(null);
    oneView = null;
    twoView.setOnClickListener(null);
    twoView = null;
    linearOneView.setOnClickListener(null);
    linearOneView = null;
    linearTwoView.setOnClickListener(null);
    linearTwoView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
