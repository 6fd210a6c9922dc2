/*
 * Connects the six view fields of one FriendAdapter.FriendViewHolder to views found in its row,
 * and can clear them later. The constructor fills the fields from source. unbind nulls the holder
 * reference first and then every field, so it works once per binding.
 */
package hxzc.com.planetplan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hxzc.com.planetplan.R;
import hxzc.com.planetplan.view.CircleImageView;

public class FriendAdapter$FriendViewHolder_ViewBinding implements Unbinder {
  private FriendAdapter.FriendViewHolder target;

  @UiThread
  public FriendAdapter$FriendViewHolder_ViewBinding(FriendAdapter.FriendViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException quoting the field if source has no view with that
    // id, or if the view is of another class. A layout mismatch therefore fails here rather than
    // at first use.
    target.mFriendLogo = Utils.findRequiredViewAsType(source, R.id.mt_team_img, "field 'mFriendLogo'", CircleImageView.class);
    target.mFriendName = Utils.findRequiredViewAsType(source, R.id.friendName, "field 'mFriendName'", TextView.class);
    target.mFriendLevel = Utils.findRequiredViewAsType(source, R.id.friendLevel, "field 'mFriendLevel'", TextView.class);
    target.mFriendPhone = Utils.findRequiredViewAsType(source, R.id.friendPhone, "field 'mFriendPhone'", TextView.class);
    target.mFriendStar = Utils.findRequiredViewAsType(source, R.id.friendStar, "field 'mFriendStar'", TextView.class);
    target.mFriendCall = Utils.findRequiredViewAsType(source, R.id.friendCall, "field 'mFriendCall'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendAdapter.FriendViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFriendLogo = null;
    target.mFriendName = null;
    target.mFriendLevel = null;
    target.mFriendPhone = null;
    target.mFriendStar = null;
    target.mFriendCall = null;
  }
}
