/*
 * Wires the three clickable views of AppCenterFragment to its onViewClicked method and removes
 * that wiring again on unbind. The constructor looks up each view by id inside the inflated layout
 * and attaches a debouncing click listener. unbind clears the target, the listeners and the view
 * references. It may run only once per binding.
 */
package hxzc.com.planetplan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hxzc.com.planetplan.R;

public class AppCenterFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled in unbind; a null value marks the binding as already
     * cleared.
     */
    private AppCenterFragment target;

    private View investView;
    private View shoppingView;
    private View joinView;

    @UiThread
    public AppCenterFragment_ViewBinding(final AppCenterFragment target, View source) {
        this.target = target;
        // findRequiredView throws if the id is missing from the layout; the description string
        // names the bound method in that error.
        investView = Utils.findRequiredView(source, R.id.fragment_appc_invest, "method 'onViewClicked'");
        // ButterKnife's debouncing listener drops rapid repeat taps, so one double tap calls
        // onViewClicked only once.
        investView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        shoppingView = Utils.findRequiredView(source, R.id.linear_shopping, "method 'onViewClicked'");
        shoppingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        joinView = Utils.findRequiredView(source, R.id.linear_join, "method 'onViewClicked'");
        joinView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AppCenterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the listeners, so a second unbind call fails at the check
        // above instead of touching views that are already null.
        this.target = null;

        investView.setOnClickListener(null);
        investView = null;
        shoppingView.setOnClickListener(null);
        shoppingView = null;
        joinView.setOnClickListener(null);
        joinView = null;
    }
}
