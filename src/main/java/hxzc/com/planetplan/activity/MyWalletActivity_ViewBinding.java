/*
 * Connects MyWalletActivity to its inflated view tree. The constructor looks up each required view
 * by id and assigns it to the activity's field. It also gives four views a debounced click
 * listener that forwards the tapped view to onViewClicked. Those four views are kept in fields so
 * unbind can detach their listeners and drop every reference. After the first unbind, a second
 * call throws.
 */
package hxzc.com.planetplan.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hxzc.com.planetplan.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  private View ivRightView;
  private View btnLeftView;
  private View createView;
  private View addAssView;

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleviewTitle = Utils.findRequiredViewAsType(source, R.id.titleview_title, "field 'mTitleviewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titleview_ivRight, "field 'mTitleviewIvRight' and method 'onViewClicked'");
    target.mTitleviewIvRight = Utils.castView(view, R.id.titleview_ivRight, "field 'mTitleviewIvRight'", ImageView.class);
    ivRightView = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the previous click has been
    // handled. A quick double tap therefore runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mActivityMwRecycler = Utils.findRequiredViewAsType(source, R.id.activity_mw_recycler, "field 'mActivityMwRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.titleview_btnLeft, "method 'onViewClicked'");
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_mw_create, "method 'onViewClicked'");
    createView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_mw_addAss, "method 'onViewClicked'");
    addAssView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    // Reading and clearing target first makes unbind one-shot. A repeat call finds null and throws
    // instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleviewTitle = null;
    target.mTitleviewIvRight = null;
    target.mActivityMwRecycler = null;

    // Each listener is removed before its view reference is dropped. The views then no longer hold
    // anonymous listeners that capture the activity.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    createView.setOnClickListener(null);
    createView = null;
    addAssView.setOnClickListener(null);
    addAssView = null;
  }
}
