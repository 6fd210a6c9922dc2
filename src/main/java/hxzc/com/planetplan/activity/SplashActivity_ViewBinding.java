/*
 * Fills SplashActivity's splash image field from the given root view and clears it again on
 * unbind, which throws if it is called a second time.
 */
package hxzc.com.planetplan.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hxzc.com.planetplan.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Throws if the layout has no imgSplash view.
    target.mImgSplash = Utils.findRequiredViewAsType(source, R.id.imgSplash, "field 'mImgSplash'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgSplash = null;
  }
}
