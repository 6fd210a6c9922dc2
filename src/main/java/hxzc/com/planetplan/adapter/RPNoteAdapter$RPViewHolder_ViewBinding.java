/*
 * Connects the remark, time and money text fields of an RPNoteAdapter.RPViewHolder to their views
 * in one row, and clears them on unbind. Each lookup throws IllegalStateException naming the field
 * if the id is absent or the view is not a TextView. unbind nulls target first, so a second call
 * throws rather than clearing again.
 */
package hxzc.com.planetplan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hxzc.com.planetplan.R;

public class RPNoteAdapter$RPViewHolder_ViewBinding implements Unbinder {
  private RPNoteAdapter.RPViewHolder target;

  @UiThread
  public RPNoteAdapter$RPViewHolder_ViewBinding(RPNoteAdapter.RPViewHolder target, View source) {
    this.target = target;

    target.mItemRemark = Utils.findRequiredViewAsType(source, R.id.item_remark, "field 'mItemRemark'", TextView.class);
    target.mItemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'mItemTime'", TextView.class);
    target.mItemGoldcoinMoney = Utils.findRequiredViewAsType(source, R.id.item_goldcoin_money, "field 'mItemGoldcoinMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RPNoteAdapter.RPViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemRemark = null;
    target.mItemTime = null;
    target.mItemGoldcoinMoney = null;
  }
}
