/*
 * Wires the transfer screen's views into the fields of a TransferRoughActivity and sends clicks on
 * its back and transfer buttons to the activity's onViewClicked. The constructor looks up each
 * view in the source hierarchy by id and stores it on the target. It keeps the two clickable views
 * in private fields so that unbind can detach their listeners later. unbind clears the target's
 * fields and listeners, and it can run only once for each binding.
 */
package hxzc.com.planetplan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hxzc.com.planetplan.R;

public class TransferRoughActivity_ViewBinding implements Unbinder {
    private TransferRoughActivity target;

    /**
     * Kept only so unbind can remove the listener, because the activity has no field for this
     * view.
     */
    private View leftButtonView;
    private View transferButtonView;

    @UiThread
    public TransferRoughActivity_ViewBinding(final TransferRoughActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view is not of the
        // requested class. A layout change must keep these ids and widget types.
        target.mTitleviewTitle = Utils.findRequiredViewAsType(source, R.id.titleview_title, "field 'mTitleviewTitle'", TextView.class);
        target.mTransferAccountOwn = Utils.findRequiredViewAsType(source, R.id.transfer_account_own, "field 'mTransferAccountOwn'", TextView.class);
        target.mTransferAccountOther = Utils.findRequiredViewAsType(source, R.id.transfer_account_other, "field 'mTransferAccountOther'", EditText.class);
        target.mTransferAccountName = Utils.findRequiredViewAsType(source, R.id.transfer_account_name, "field 'mTransferAccountName'", TextView.class);
        target.mTransferNumber = Utils.findRequiredViewAsType(source, R.id.transfer_number, "field 'mTransferNumber'", EditText.class);
        target.mTransferAllNumber = Utils.findRequiredViewAsType(source, R.id.transfer_all_number, "field 'mTransferAllNumber'", TextView.class);
        target.mTransferFree = Utils.findRequiredViewAsType(source, R.id.transfer_free, "field 'mTransferFree'", TextView.class);
        target.mTransferRemark = Utils.findRequiredViewAsType(source, R.id.transfer_remark, "field 'mTransferRemark'", EditText.class);
        view = Utils.findRequiredView(source, R.id.titleview_btnLeft, "method 'onViewClicked'");
        leftButtonView = view;
        // Both buttons share one handler, so onViewClicked has to tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.transfer_btn_transfer, "method 'onViewClicked'");
        transferButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TransferRoughActivity target = this.target;
        // A second call to unbind fails here instead of touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleviewTitle = null;
        target.mTransferAccountOwn = null;
        target.mTransferAccountOther = null;
        target.mTransferAccountName = null;
        target.mTransferNumber = null;
        target.mTransferAllNumber = null;
        target.mTransferFree = null;
        target.mTransferRemark = null;

        // Removing the listeners means the buttons no longer reach the activity through the
        // anonymous classes, which capture it.
        leftButtonView.setOnClickListener(null);
        leftButtonView = null;
        transferButtonView.setOnClickListener(null);
        transferButtonView = null;
    }
}
