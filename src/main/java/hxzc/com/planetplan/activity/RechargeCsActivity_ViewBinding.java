/*
 * Connects RechargeCsActivity's annotated fields to views found in the given source view and
 * routes six clickable views to its onViewClicked. unbind later reverses all of this.
 */
package hxzc.com.planetplan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hxzc.com.planetplan.R;

public class RechargeCsActivity_ViewBinding
        implements Unbinder
{
    /**
     * Non-null while bound; unbind nulls it, and it then serves as the marker that bindings are
     * already cleared.
     */
    private RechargeCsActivity target;
    /**
     * Click views are held here only so unbind can detach their listeners.
     */
    private View rightButtonView;
    private View txtArgumentView;
    private View leftButtonView;
    private View aliPayView;
    private View wxPayView;
    private View sureView;

    /**
     * Every lookup is required: a missing id or a view of the wrong type throws at construction,
     * and the description string names the field or method for that error.
     */
    @UiThread
    public RechargeCsActivity_ViewBinding(final RechargeCsActivity target, View source)
    {
        this.target = target;

        View view;
        target.mTitleviewTitle = Utils.findRequiredViewAsType(source, R.id.titleview_title, "field 'mTitleviewTitle'", TextView.class);
        // This view is both a field and a click source, so it is found once and then cast, instead
        // of using findRequiredViewAsType.
        view = Utils.findRequiredView(source, R.id.titleview_btnRight, "field 'mTitleviewBtnRight' and method 'onViewClicked'");
        target.mTitleviewBtnRight = Utils.castView(view, R.id.titleview_btnRight, "field 'mTitleviewBtnRight'", Button.class);
        rightButtonView = view;
        // DebouncingOnClickListener ignores a click that comes right after another one, so quick
        // repeated taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.mRechargeAll = Utils.findRequiredViewAsType(source, R.id.activity_recharge_all, "field 'mRechargeAll'", TextView.class);
        target.mExplain = Utils.findRequiredViewAsType(source, R.id.recharge_explain, "field 'mExplain'", TextView.class);
        target.mRechargeRecycler = Utils.findRequiredViewAsType(source, R.id.activity_recharge_recycler, "field 'mRechargeRecycler'", RecyclerView.class);
        target.mRechargeEdit = Utils.findRequiredViewAsType(source, R.id.activity_recharge_edit, "field 'mRechargeEdit'", TextView.class);
        target.mRechargeImgAli = Utils.findRequiredViewAsType(source, R.id.activity_recharge_img_ali, "field 'mRechargeImgAli'", ImageView.class);
        target.mRechargeImgWx = Utils.findRequiredViewAsType(source, R.id.activity_recharge_img_wx, "field 'mRechargeImgWx'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.recharge_txt_argumeng, "field 'mTxtArgument' and method 'onViewClicked'");
        target.mTxtArgument = Utils.castView(view, R.id.recharge_txt_argumeng, "field 'mTxtArgument'", TextView.class);
        txtArgumentView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        // The back button has only a method binding and no field, so it is kept just in
        // leftButtonView.
        view = Utils.findRequiredView(source, R.id.titleview_btnLeft, "method 'onViewClicked'");
        leftButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        // The payment rows and confirm button are bound by click only, while their icons are
        // separate fields above.
        view = Utils.findRequiredView(source, R.id.activity_recharge_aliPay, "method 'onViewClicked'");
        aliPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_recharge_wxPay, "method 'onViewClicked'");
        wxPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_recharge_sure, "method 'onViewClicked'");
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        RechargeCsActivity target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields keeps the activity from holding views after unbinding.
        target.mTitleviewTitle = null;
        target.mTitleviewBtnRight = null;
        target.mRechargeAll = null;
        target.mExplain = null;
        target.mRechargeRecycler = null;
        target.mRechargeEdit = null;
        target.mRechargeImgAli = null;
        target.mRechargeImgWx = null;
        target.mTxtArgument = null;

        // Listeners are removed before the references are dropped, so the views no longer point
        // back at the target.
        rightButtonView.setOnClickListener(null);
        rightButtonView = null;
        txtArgumentView.setOnClickListener(null);
        txtArgumentView = null;
        leftButtonView.setOnClickListener(null);
        leftButtonView = null;
        aliPayView.setOnClickListener(null);
        aliPayView = null;
        wxPayView.setOnClickListener(null);
        wxPayView = null;
        sureView.setOnClickListener(null);
        sureView = null;
    }
}
