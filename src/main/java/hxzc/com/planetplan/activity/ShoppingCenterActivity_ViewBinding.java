/*
 * Looks up the title text, web view, right title button and network icon in the given root view
 * and stores them in the activity's fields. It routes clicks on the right button, the network icon
 * and the left title button to the activity's single onViewClicked handler. The three clicked
 * views are also kept here so unbind can detach their listeners after clearing the activity's
 * fields. unbind may run only once per instance.
 */
package hxzc.com.planetplan.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hxzc.com.planetplan.R;

public class ShoppingCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses the null to detect a second call.
   */
  private ShoppingCenterActivity target;

  private View viewTitleRight;

  private View viewNetwork;

  private View viewTitleLeft;

  @UiThread
  public ShoppingCenterActivity_ViewBinding(final ShoppingCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field if the id is missing, so
    // every id here must exist in the inflated layout.
    target.mTitleviewTitle = Utils.findRequiredViewAsType(source, R.id.titleview_title, "field 'mTitleviewTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.titleview_btnRight, "field 'mTitleviewRight' and method 'onViewClicked'");
    target.mTitleviewRight = Utils.castView(view, R.id.titleview_btnRight, "field 'mTitleviewRight'", Button.class);
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.network, "field 'mNetwork' and method 'onViewClicked'");
    target.mNetwork = Utils.castView(view, R.id.network, "field 'mNetwork'", ImageView.class);
    viewNetwork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The left button has no field in the activity; it is kept only in viewTitleLeft so its
    // listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.titleview_btnLeft, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleviewTitle = null;
    target.mWebView = null;
    target.mTitleviewRight = null;
    target.mNetwork = null;

    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewNetwork.setOnClickListener(null);
    viewNetwork = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
