/*
 * Connects the text and the surrounding LinearLayout of a RechargeCsAdapter.RechargeCsViewHolder
 * to their views in one row, and clears them on unbind. A missing view, or one of another class,
 * makes the constructor throw IllegalStateException naming the field. Because unbind sets target
 * to null before clearing the fields, a second call throws.
 */
package hxzc.com.planetplan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hxzc.com.planetplan.R;

public class RechargeCsAdapter$RechargeCsViewHolder_ViewBinding implements Unbinder {
  private RechargeCsAdapter.RechargeCsViewHolder target;

  @UiThread
  public RechargeCsAdapter$RechargeCsViewHolder_ViewBinding(
      RechargeCsAdapter.RechargeCsViewHolder target, View source) {
    this.target = target;

    target.mItemRechargeTxt = Utils.findRequiredViewAsType(source, R.id.item_recharge_txt, "field 'mItemRechargeTxt'", TextView.class);
    target.mItemRechargeLinear = Utils.findRequiredViewAsType(source, R.id.item_recharge_linear, "field 'mItemRechargeLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeCsAdapter.RechargeCsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemRechargeTxt = null;
    target.mItemRechargeLinear = null;
  }
}
