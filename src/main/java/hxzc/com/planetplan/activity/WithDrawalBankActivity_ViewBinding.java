/*
 * Binds the withdrawal screen's title, balance, amount input and bank text views into a
 * WithDrawalBankActivity, and sends back and commit button clicks to its onViewClicked. Each view
 * is looked up by id in the source hierarchy and stored on the target. The two buttons are kept in
 * private fields because the activity has no fields for them. unbind clears everything and throws
 * if it is called a second time.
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

public class WithDrawalBankActivity_ViewBinding implements Unbinder {
    private WithDrawalBankActivity target;

    private View leftButtonView;
    private View commitButtonView;

    @UiThread
    public WithDrawalBankActivity_ViewBinding(final WithDrawalBankActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is of another class. Renaming a
        // layout id or changing a widget type breaks the binding at screen start.
        target.mTitleviewTitle = Utils.findRequiredViewAsType(source, R.id.titleview_title, "field 'mTitleviewTitle'", TextView.class);
        target.mBanlance = Utils.findRequiredViewAsType(source, R.id.banlance, "field 'mBanlance'", TextView.class);
        target.mEdtNumber = Utils.findRequiredViewAsType(source, R.id.edtNumber, "field 'mEdtNumber'", EditText.class);
        target.mTxtNumber = Utils.findRequiredViewAsType(source, R.id.txtNumber, "field 'mTxtNumber'", TextView.class);
        target.mBank = Utils.findRequiredViewAsType(source, R.id.bank, "field 'mBank'", TextView.class);
        target.mBankDetails = Utils.findRequiredViewAsType(source, R.id.bankDetails, "field 'mBankDetails'", TextView.class);
        target.mBankCode = Utils.findRequiredViewAsType(source, R.id.bankCode, "field 'mBankCode'", TextView.class);
        target.mBankUser = Utils.findRequiredViewAsType(source, R.id.bankUser, "field 'mBankUser'", TextView.class);
        view = Utils.findRequiredView(source, R.id.titleview_btnLeft, "method 'onViewClicked'");
        leftButtonView = view;
        // Both listeners call the same method, so onViewClicked has to branch on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCommit, "method 'onViewClicked'");
        commitButtonView = view;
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
        WithDrawalBankActivity target = this.target;
        // A second unbind call fails here instead of running on fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleviewTitle = null;
        target.mBanlance = null;
        target.mEdtNumber = null;
        target.mTxtNumber = null;
        target.mBank = null;
        target.mBankDetails = null;
        target.mBankCode = null;
        target.mBankUser = null;

        // Detaching the listeners stops the buttons from reaching the activity through the
        // captured target.
        leftButtonView.setOnClickListener(null);
        leftButtonView = null;
        commitButtonView.setOnClickListener(null);
        commitButtonView = null;
    }
}
