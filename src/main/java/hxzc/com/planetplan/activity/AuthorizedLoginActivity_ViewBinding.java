/*
 * Wires AuthorizedLoginActivity's views and clicks for ButterKnife. The constructor finds each
 * required view in source and stores the three annotated fields on the target. It routes five
 * clicks to target.onViewClicked through debouncing listeners. The five clicked views are also
 * kept here so unbind can detach their listeners. unbind clears the fields and the listeners, and
 * it may run only once per binding.
 */
package hxzc.com.planetplan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hxzc.com.planetplan.R;

public class AuthorizedLoginActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private AuthorizedLoginActivity target;

    /**
     * These view references exist only so unbind can remove the click listeners. The back, agree
     * and cancel buttons have no field on the activity.
     */
    private View actuorizeAgreementView;
    private View agreeAuthorizeArgumentView;
    private View titleviewBtnLeftView;
    private View agreeAuthorizeView;
    private View cancelAuthorizeView;

    @UiThread
    public AuthorizedLoginActivity_ViewBinding(final AuthorizedLoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing from the layout or the view has the
        // wrong type. The description string supplies the field name for the error.
        target.mTitleviewTitle = Utils.findRequiredViewAsType(source, R.id.titleview_title, "field 'mTitleviewTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.actuorize_agreement, "field 'mActuorizeAgreement' and method 'onViewClicked'");
        target.mActuorizeAgreement = Utils.castView(view, R.id.actuorize_agreement, "field 'mActuorizeAgreement'", ImageView.class);
        actuorizeAgreementView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one. This stops a quick double tap on agree from starting two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.agree_authorize_argument, "field 'mAgreeAuthorizeArgument' and method 'onViewClicked'");
        target.mAgreeAuthorizeArgument = Utils.castView(view, R.id.agree_authorize_argument, "field 'mAgreeAuthorizeArgument'", TextView.class);
        agreeAuthorizeArgumentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Only click routing is bound for this view; the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.titleview_btnLeft, "method 'onViewClicked'");
        titleviewBtnLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.agree_authorize, "method 'onViewClicked'");
        agreeAuthorizeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_authorize, "method 'onViewClicked'");
        cancelAuthorizeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthorizedLoginActivity target = this.target;
        // A second unbind throws here, so the owner must call unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleviewTitle = null;
        target.mActuorizeAgreement = null;
        target.mAgreeAuthorizeArgument = null;

        // Listeners capture target, so clearing them stops the views from keeping the activity
        // reachable.
        actuorizeAgreementView.setOnClickListener(null);
        actuorizeAgreementView = null;
        agreeAuthorizeArgumentView.setOnClickListener(null);
        agreeAuthorizeArgumentView = null;
        titleviewBtnLeftView.setOnClickListener(null);
        titleviewBtnLeftView = null;
        agreeAuthorizeView.setOnClickListener(null);
        agreeAuthorizeView = null;
        cancelAuthorizeView.setOnClickListener(null);
        cancelAuthorizeView = null;
    }
}
