/*
 * Binds BindingBankActivity's views for ButterKnife. Eleven views are looked up in source and
 * assigned to fields on the target. Three of them (the back button, the confirm button and the
 * branch text) also route clicks through debouncing listeners to target.onViewClicked. Those three
 * views are kept here so unbind can detach their listeners after it nulls every field. unbind must
 * run once; a second call throws.
 */
package hxzc.com.planetplan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hxzc.com.planetplan.R;

public class BindingBankActivity_ViewBinding implements Unbinder {
    private BindingBankActivity target;

    /**
     * Kept only so unbind can remove these views' click listeners.
     */
    private View titleviewBtnLeftView;
    private View btnSureView;
    private View bankBranchView;

    @UiThread
    public BindingBankActivity_ViewBinding(final BindingBankActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so the error for a missing view
        // says which binding needed it.
        view = Utils.findRequiredView(source, R.id.titleview_btnLeft, "field 'mTitleviewBtnLeft' and method 'onViewClicked'");
        target.mTitleviewBtnLeft = Utils.castView(view, R.id.titleview_btnLeft, "field 'mTitleviewBtnLeft'", ImageView.class);
        titleviewBtnLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The spinners and edit texts are bound as fields only. The activity sets their listeners
        // itself in initListener.
        target.mTitleviewTitle = Utils.findRequiredViewAsType(source, R.id.titleview_title, "field 'mTitleviewTitle'", TextView.class);
        target.mBankSpn = Utils.findRequiredViewAsType(source, R.id.bankSpn, "field 'mBankSpn'", Spinner.class);
        target.mSpnPre = Utils.findRequiredViewAsType(source, R.id.spnPre, "field 'mSpnPre'", Spinner.class);
        target.mSpnCity = Utils.findRequiredViewAsType(source, R.id.spnCity, "field 'mSpnCity'", Spinner.class);
        target.mSpnBankBranch = Utils.findRequiredViewAsType(source, R.id.spnBankBranch, "field 'mSpnBankBranch'", Spinner.class);
        target.mEdtBankCode = Utils.findRequiredViewAsType(source, R.id.edtBankCode, "field 'mEdtBankCode'", EditText.class);
        target.mEdtBankName = Utils.findRequiredViewAsType(source, R.id.edtBankName, "field 'mEdtBankName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnSure, "field 'mBtnSure' and method 'onViewClicked'");
        target.mBtnSure = Utils.castView(view, R.id.btnSure, "field 'mBtnSure'", Button.class);
        btnSureView = view;
        // Debouncing drops a second tap on confirm until the first has been handled, so one quick
        // double tap does not post the card twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The branch text gets a click listener because onViewClicked opens the branch picker from
        // it.
        view = Utils.findRequiredView(source, R.id.bankBranch, "field 'mTxtBankBranch' and method 'onViewClicked'");
        target.mTxtBankBranch = Utils.castView(view, R.id.bankBranch, "field 'mTxtBankBranch'", TextView.class);
        bankBranchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // This view is required like the others: a layout without R.id.test makes binding fail.
        target.mTest = Utils.findRequiredViewAsType(source, R.id.test, "field 'mTest'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindingBankActivity target = this.target;
        // Stops a second unbind before it reaches the views below, which are already null after
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleviewBtnLeft = null;
        target.mTitleviewTitle = null;
        target.mBankSpn = null;
        target.mSpnPre = null;
        target.mSpnCity = null;
        target.mSpnBankBranch = null;
        target.mEdtBankCode = null;
        target.mEdtBankName = null;
        target.mBtnSure = null;
        target.mTxtBankBranch = null;
        target.mTest = null;

        // Removing the listeners drops their references to target, which each one captured when
        // the binding was built.
        titleviewBtnLeftView.setOnClickListener(null);
        titleviewBtnLeftView = null;
        btnSureView.setOnClickListener(null);
        btnSureView = null;
        bankBranchView.setOnClickListener(null);
        bankBranchView = null;
    }
}
