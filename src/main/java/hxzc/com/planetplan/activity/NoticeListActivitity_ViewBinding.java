/*
 * Binds the notice screen's title, RecyclerView and refresh layout into NoticeListActivitity and
 * routes back-button clicks to its no-argument onViewClicked(). The constructor throws if any of
 * these ids is missing or holds a view of another type. unbind() clears the fields, detaches the
 * listener and throws if called a second time.
 */
package hxzc.com.planetplan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import hxzc.com.planetplan.R;

public class NoticeListActivitity_ViewBinding implements Unbinder {
  private NoticeListActivitity target;

  /**
   * Only the back button gets a listener, so it is the only view unbind() has to detach.
   */
  private View viewBtnLeft;

  @UiThread
  public NoticeListActivitity_ViewBinding(final NoticeListActivitity target, View source) {
    this.target = target;

    View view;
    target.mTitleviewTitle = Utils.findRequiredViewAsType(source, R.id.titleview_title, "field 'mTitleviewTitle'", TextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.titleview_btnLeft, "method 'onViewClicked'");
    viewBtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The activity's handler takes no View, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeListActivitity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleviewTitle = null;
    target.mRecyclerview = null;
    target.mRefreshLayout = null;

    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
  }
}
