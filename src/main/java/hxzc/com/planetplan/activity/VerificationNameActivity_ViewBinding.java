/*
 * Binds the title, the two inputs and the confirm button of a VerificationNameActivity, and sends
 * clicks on the confirm and back buttons to onViewClicked. The confirm button is both a field and
 * a click source, so one lookup serves both. unbind clears the fields and listeners, and it can
 * run only once.
 */
package hxzc.com.planetplan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hxzc.com.planetplan.R;

public class VerificationNameActivity_ViewBinding implements Unbinder {
    private VerificationNameActivity target;

    private View sureButtonView;
    private View leftButtonView;

    @UiThread
    public VerificationNameActivity_ViewBinding(final VerificationNameActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleviewTitle = Utils.findRequiredViewAsType(source, R.id.titleview_title, "field 'mTitleviewTitle'", TextView.class);
        target.mVnEdtName = Utils.findRequiredViewAsType(source, R.id.activity_vn_edtName, "field 'mVnEdtName'", EditText.class);
        target.mVnEdtIdCard = Utils.findRequiredViewAsType(source, R.id.activity_vn_edtIdCard, "field 'mVnEdtIdCard'", EditText.class);
        // This single lookup provides the confirm button for both the field and the listener.
        // castView then throws if that view is not a Button.
        view = Utils.findRequiredView(source, R.id.activity_na_sure, "field 'mNaSure' and method 'onViewClicked'");
        target.mNaSure = Utils.castView(view, R.id.activity_na_sure, "field 'mNaSure'", Button.class);
        // A private copy is kept because unbind nulls target.mNaSure before it detaches the
        // listener.
        sureButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.titleview_btnLeft, "method 'onViewClicked'");
        leftButtonView = view;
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
        VerificationNameActivity target = this.target;
        // Guards against a second unbind call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleviewTitle = null;
        target.mVnEdtName = null;
        target.mVnEdtIdCard = null;
        target.mNaSure = null;

        // The listeners are detached through the private copies, since the target's fields are
        // already null at this point.
        sureButtonView.setOnClickListener(null);
        sureButtonView = null;
        leftButtonView.setOnClickListener(null);
        leftButtonView = null;
    }
}
