/*
 * Binds the four text views of a calculation force row holder by id. Each lookup throws if the id
 * is missing or the view is not a TextView. unbind nulls all four fields and throws if it is
 * called a second time.
 */
package hxzc.com.planetplan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hxzc.com.planetplan.R;

public class CalculationForceAdapter$CalculationForceViewHolder_ViewBinding implements Unbinder {
    private CalculationForceAdapter.CalculationForceViewHolder target;

    @UiThread
    public CalculationForceAdapter$CalculationForceViewHolder_ViewBinding(CalculationForceAdapter.CalculationForceViewHolder target, View source) {
        // The target is stored so unbind can null the same holder's fields later.
        this.target = target;

        target.mCfTask = Utils.findRequiredViewAsType(source, R.id.cfTask, "field 'mCfTask'", TextView.class);
        target.mCfExplain = Utils.findRequiredViewAsType(source, R.id.cfExplain, "field 'mCfExplain'", TextView.class);
        target.mCfRemuneration = Utils.findRequiredViewAsType(source, R.id.cfRemuneration, "field 'mCfRemuneration'", TextView.class);
        target.mFinishTask = Utils.findRequiredViewAsType(source, R.id.finishTask, "field 'mFinishTask'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CalculationForceAdapter.CalculationForceViewHolder target = this.target;
        // A null target means unbind already ran, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCfTask = null;
        target.mCfExplain = null;
        target.mCfRemuneration = null;
        target.mFinishTask = null;
    }
}
