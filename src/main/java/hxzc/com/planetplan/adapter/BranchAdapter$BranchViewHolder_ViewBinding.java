/*
 * Binds a branch row holder's text view and clickable layout by id. Each lookup throws if its id
 * is missing or the view is of another class. unbind nulls both fields and throws if it runs a
 * second time.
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

public class BranchAdapter$BranchViewHolder_ViewBinding implements Unbinder {
    private BranchAdapter.BranchViewHolder target;

    @UiThread
    public BranchAdapter$BranchViewHolder_ViewBinding(BranchAdapter.BranchViewHolder target, View source) {
        this.target = target;

        target.mTxt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'mTxt'", TextView.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.linear_spinner, "field 'mLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BranchAdapter.BranchViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail at the check above.
        this.target = null;

        target.mTxt = null;
        target.mLayout = null;
    }
}
