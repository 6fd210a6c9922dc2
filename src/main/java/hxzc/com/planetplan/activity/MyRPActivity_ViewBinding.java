/*
 * Fills MyRPActivity's @BindView fields from a root view and routes the clicks of the two title
 * buttons to onViewClicked. It keeps those two views so unbind can remove their listeners. The ids
 * and field names here mirror the annotations in MyRPActivity, so changing one side means changing
 * the other. unbind nulls every field it set and throws IllegalStateException when called a second
 * time.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import hxzc.com.planetplan.R;
import hxzc.com.planetplan.view.NumberRunningTextView;

public class MyRPActivity_ViewBinding implements Unbinder {
  private MyRPActivity activity;

  private View rightButtonView;

  private View leftButtonView;

  /**
   * Each lookup is required and throws, with the quoted description in its message, when the id is
   * absent. The NumberRunningTextView fields are also checked against that class before they are
   * assigned.
   */
  @UiThread
  public MyRPActivity_ViewBinding(final MyRPActivity activity, View view) {
    this.activity = activity;

    activity.mTitleviewTitle = Utils.findRequiredViewAsType(view, R.id.titleview_title, "field 'mTitleviewTitle'", TextView.class);
    // The right button is both a field and clickable, so one find feeds castView and the listener.
    View view1 = Utils.findRequiredView(view, R.id.titleview_btnRight, "field 'mTitleviewBtnRight' and method 'onViewClicked'");
    activity.mTitleviewBtnRight = Utils.castView(view1, R.id.titleview_btnRight, "field 'mTitleviewBtnRight'", Button.class);
    rightButtonView = view1;
    rightButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    activity.mTotalMoney = Utils.findRequiredViewAsType(view, R.id.totalMoney, "field 'mTotalMoney'", NumberRunningTextView.class);
    activity.mTotalWx = Utils.findRequiredViewAsType(view, R.id.totalWx, "field 'mTotalWx'", NumberRunningTextView.class);
    activity.mTotalAli = Utils.findRequiredViewAsType(view, R.id.totalAli, "field 'mTotalAli'", NumberRunningTextView.class);
    activity.mRecyclerview = Utils.findRequiredViewAsType(view, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    activity.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    activity.mNoNote = Utils.findRequiredViewAsType(view, R.id.noNote, "field 'mNoNote'", TextView.class);
    // The left button has no field in the activity; this binding holds its only reference.
    view1 = Utils.findRequiredView(view, R.id.titleview_btnLeft, "method 'onViewClicked'");
    leftButtonView = view1;
    leftButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and then nulled, which makes a repeated unbind fail at the
    // null check instead of clearing twice.
    MyRPActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mTitleviewTitle = null;
    activity.mTitleviewBtnRight = null;
    activity.mTotalMoney = null;
    activity.mTotalWx = null;
    activity.mTotalAli = null;
    activity.mRecyclerview = null;
    activity.mRefreshLayout = null;
    activity.mNoNote = null;

    // Listeners are removed so the views stop referring to the activity through the anonymous
    // listener classes.
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
  }
}
