/*
 * Connects RechargeScNoteActivity's four annotated fields to views in the source, sends
 * back-button clicks to its onViewClicked, and clears it all in unbind.
 */
package hxzc.com.planetplan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import hxzc.com.planetplan.R;

public class RechargeScNoteActivity_ViewBinding
        implements Unbinder
{
    private RechargeScNoteActivity target;
    /**
     * Kept only so unbind can remove its click listener.
     */
    private View backButtonView;

    @UiThread
    public RechargeScNoteActivity_ViewBinding(final RechargeScNoteActivity target, View source)
    {
        this.target = target;

        View view;
        target.mTitleviewTitle = Utils.findRequiredViewAsType(source, R.id.titleview_title, "field 'mTitleviewTitle'", TextView.class);
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mTxtNoBanlance = Utils.findRequiredViewAsType(source, R.id.txtNoBanlance, "field 'mTxtNoBanlance'", TextView.class);
        // The back button gets no field; its click calls the no-argument onViewClicked, which
        // finishes the activity.
        view = Utils.findRequiredView(source, R.id.titleview_btnLeft, "method 'onViewClicked'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        RechargeScNoteActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleviewTitle = null;
        target.mRecyclerview = null;
        target.mRefreshLayout = null;
        target.mTxtNoBanlance = null;

        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
