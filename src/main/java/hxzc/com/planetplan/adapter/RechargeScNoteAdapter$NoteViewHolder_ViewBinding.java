/*
 * Connects the five view fields of a RechargeScNoteAdapter.NoteViewHolder, one ImageView and four
 * TextViews, to their views in one row, and clears them on unbind. The constructor takes each view
 * from source by id. It throws IllegalStateException naming the field when a view is missing or of
 * another class.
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

public class RechargeScNoteAdapter$NoteViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind, which nulls it before the fields so that a second call
   * fails at the null check.
   */
  private RechargeScNoteAdapter.NoteViewHolder target;

  @UiThread
  public RechargeScNoteAdapter$NoteViewHolder_ViewBinding(
      RechargeScNoteAdapter.NoteViewHolder target, View source) {
    this.target = target;

    target.mItemRechargeNoteType = Utils.findRequiredViewAsType(source, R.id.item_recharge_note_type, "field 'mItemRechargeNoteType'", ImageView.class);
    target.mRechargeTypeName = Utils.findRequiredViewAsType(source, R.id.recharge_type_name, "field 'mRechargeTypeName'", TextView.class);
    target.mRechargeTime = Utils.findRequiredViewAsType(source, R.id.rechargeTime, "field 'mRechargeTime'", TextView.class);
    target.mRechargeCode = Utils.findRequiredViewAsType(source, R.id.rechargeCode, "field 'mRechargeCode'", TextView.class);
    target.mRechargeMoeny = Utils.findRequiredViewAsType(source, R.id.rechargeMoeny, "field 'mRechargeMoeny'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeScNoteAdapter.NoteViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemRechargeNoteType = null;
    target.mRechargeTypeName = null;
    target.mRechargeTime = null;
    target.mRechargeCode = null;
    target.mRechargeMoeny = null;
  }
}
