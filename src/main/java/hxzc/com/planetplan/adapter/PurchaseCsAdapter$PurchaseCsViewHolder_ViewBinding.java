/*
 * Connects the eight view fields of a PurchaseCsAdapter.PurchaseCsViewHolder to views in its row
 * and clears them again on unbind. The constructor looks up each id in source, one ImageView and
 * seven TextViews. It throws IllegalStateException naming the field if a view is absent or of the
 * wrong class. unbind nulls target before the fields, so a second call throws instead of clearing
 * twice.
 */
package hxzc.com.planetplan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hxzc.com.planetplan.R;

public class PurchaseCsAdapter$PurchaseCsViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind call.
   */
  private PurchaseCsAdapter.PurchaseCsViewHolder target;

  @UiThread
  public PurchaseCsAdapter$PurchaseCsViewHolder_ViewBinding(
      PurchaseCsAdapter.PurchaseCsViewHolder target, View source) {
    this.target = target;

    // The quoted text is used only in the error message when a lookup fails.
    target.mItemPcsImg = Utils.findRequiredViewAsType(source, R.id.item_pcs_img, "field 'mItemPcsImg'", ImageView.class);
    target.mItemPcsName = Utils.findRequiredViewAsType(source, R.id.item_pcs_name, "field 'mItemPcsName'", TextView.class);
    target.mItemPcsAuth = Utils.findRequiredViewAsType(source, R.id.item_pcs_auth, "field 'mItemPcsAuth'", TextView.class);
    target.mItemPcsAllcs = Utils.findRequiredViewAsType(source, R.id.item_pcs_allcs, "field 'mItemPcsAllcs'", TextView.class);
    target.mItemPcsPurchase = Utils.findRequiredViewAsType(source, R.id.item_pcs_purchase, "field 'mItemPcsPurchase'", TextView.class);
    target.mItemPcsAllSale = Utils.findRequiredViewAsType(source, R.id.item_pcs_all_sale, "field 'mItemPcsAllSale'", TextView.class);
    target.mItemPcsAllMai = Utils.findRequiredViewAsType(source, R.id.item_pcs_all_mai, "field 'mItemPcsAllMai'", TextView.class);
    target.mItemPcsAllGou = Utils.findRequiredViewAsType(source, R.id.item_pcs_all_gou, "field 'mItemPcsAllGou'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseCsAdapter.PurchaseCsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail at the null check above.
    this.target = null;

    target.mItemPcsImg = null;
    target.mItemPcsName = null;
    target.mItemPcsAuth = null;
    target.mItemPcsAllcs = null;
    target.mItemPcsPurchase = null;
    target.mItemPcsAllSale = null;
    target.mItemPcsAllMai = null;
    target.mItemPcsAllGou = null;
  }
}
