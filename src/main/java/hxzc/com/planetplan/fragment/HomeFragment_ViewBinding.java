/*
 * Connects a HomeFragment to the views of its inflated layout and routes taps on six of them back
 * to the fragment. The constructor looks up each view by id under the given root and writes it
 * into the fragment's fields. For the clickable views it attaches a debouncing listener that calls
 * the fragment's onViewClicked with the tapped view. unbind is the only way back: it clears the
 * fragment's fields and detaches every listener, and it may run only once per binding.
 */
package hxzc.com.planetplan.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hxzc.com.planetplan.R;
import hxzc.com.planetplan.view.AntForestView;
import hxzc.com.planetplan.view.NoticeView;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null first, which is how a second
     * unbind call is detected.
     */
    private HomeFragment target;

    /**
     * References kept only for views that received a click listener, so unbind can remove those
     * listeners without searching the hierarchy again.
     */
    private View viewNotice;
    private View viewLinearPower;
    private View viewShopping;
    private View viewCreate;
    private View viewTransaction;
    private View viewInvitation;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        target.mIdWaterball = Utils.findRequiredViewAsType(source, R.id.id_waterball, "field 'mIdWaterball'", AntForestView.class);
        target.mIdTvMyAssets = Utils.findRequiredViewAsType(source, R.id.id_tv_my_assets, "field 'mIdTvMyAssets'", TextView.class);
        target.mIdLlAddAssetsAnim = Utils.findRequiredViewAsType(source, R.id.id_ll_add_assets_anim, "field 'mIdLlAddAssetsAnim'", FrameLayout.class);
        // The notice view is both a field and a click target, so it is found once as a plain View,
        // then cast for the field, and the same instance gets the listener.
        view = Utils.findRequiredView(source, R.id.fragment_home_notice, "field 'mNotice' and method 'onViewClicked'");
        target.mNotice = Utils.castView(view, R.id.fragment_home_notice, "field 'mNotice'", NoticeView.class);
        viewNotice = view;
        // The debouncing listener lets only the first of several rapid taps through, so a double
        // tap cannot trigger onViewClicked twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTotalEnergy = Utils.findRequiredViewAsType(source, R.id.fragment_home_energy, "field 'mTotalEnergy'", TextView.class);
        target.mTotalEc = Utils.findRequiredViewAsType(source, R.id.fragment_home_ec, "field 'mTotalEc'", TextView.class);
        target.mTotalRp = Utils.findRequiredViewAsType(source, R.id.fragment_home_rp, "field 'mTotalRp'", TextView.class);
        target.mTotalPower = Utils.findRequiredViewAsType(source, R.id.fragment_home_total_power, "field 'mTotalPower'", TextView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.imgtest, "field 'mImageView'", ImageView.class);
        target.mHomeTop = Utils.findRequiredViewAsType(source, R.id.home_fragemnt_top, "field 'mHomeTop'", LinearLayout.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        // From here on the views are click targets only; no fragment field is written, and the
        // view is kept solely so its listener can be cleared later.
        view = Utils.findRequiredView(source, R.id.fragment_home_linear_power, "method 'onViewClicked'");
        viewLinearPower = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_home_shopping, "method 'onViewClicked'");
        viewShopping = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_home_create, "method 'onViewClicked'");
        viewCreate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_home_transaction, "method 'onViewClicked'");
        viewTransaction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_home_invitation, "method 'onViewClicked'");
        viewInvitation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Reverses the constructor so the views stop calling into the fragment and the fragment stops
     * holding the views.
     */
    @Override
    public void unbind() {
        final HomeFragment target = this.target;
        // A second call fails loudly rather than dereferencing listener fields that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIdWaterball = null;
        target.mIdTvMyAssets = null;
        target.mIdLlAddAssetsAnim = null;
        target.mNotice = null;
        target.mTotalEnergy = null;
        target.mTotalEc = null;
        target.mTotalRp = null;
        target.mTotalPower = null;
        target.mImageView = null;
        target.mHomeTop = null;
        target.mSwipeRefreshLayout = null;

        // Clearing each listener drops the anonymous class that captured the fragment, so a view
        // that outlives this binding no longer calls onViewClicked.
        viewNotice.setOnClickListener(null);
        viewNotice = null;
        viewLinearPower.setOnClickListener(null);
        viewLinearPower = null;
        viewShopping.setOnClickListener(null);
        viewShopping = null;
        viewCreate.setOnClickListener(null);
        viewCreate = null;
        viewTransaction.setOnClickListener(null);
        viewTransaction = null;
        viewInvitation.setOnClickListener(null);
        viewInvitation = null;
    }
}
