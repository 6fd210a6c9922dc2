package hxzc.com.planetplan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hxzc.com.planetplan.R;

/**
 * Connects the seven asset buttons of AssetsFargment to its single onViewClicked handler. The
 * constructor must receive the fragment's inflated root view, because every id is looked up inside
 * it. Each lookup gets a debouncing click listener that passes the tapped view back, so the
 * fragment tells the buttons apart by id. unbind undoes all of this and may run only once. The
 * binding order differs from the order of the fragment's switch, but the order does not matter
 * because each listener is independent.
 */
public class AssetsFargment_ViewBinding implements Unbinder {
    /**
     * Non-null from the constructor until unbind; unbind uses null to detect a repeated call.
     */
    private AssetsFargment target;

    /**
     * One reference per bound view, kept only so unbind can detach its listener and release it.
     */
    private View extractView;
    private View purchaseView;
    private View exchangeView;
    private View transferView;
    private View rechargeView;
    private View walletView;
    private View scanView;

    @UiThread
    public AssetsFargment_ViewBinding(final AssetsFargment target, View source) {
        this.target = target;
        // findRequiredView throws when the id is absent from the layout, so a layout missing any
        // of these buttons fails at bind time rather than on a click.
        extractView = Utils.findRequiredView(source, R.id.fragment_assets_extract, "method 'onViewClicked'");
        // The debouncing listener ignores a quick second tap, so one double tap opens an activity
        // only once.
        extractView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        purchaseView = Utils.findRequiredView(source, R.id.fragment_assets_purchase, "method 'onViewClicked'");
        purchaseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        exchangeView = Utils.findRequiredView(source, R.id.fragment_assets_exchange, "method 'onViewClicked'");
        exchangeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        transferView = Utils.findRequiredView(source, R.id.fragment_assets_transfer, "method 'onViewClicked'");
        transferView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        rechargeView = Utils.findRequiredView(source, R.id.fragment_assets_recharge, "method 'onViewClicked'");
        rechargeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        walletView = Utils.findRequiredView(source, R.id.fragment_assets_wallet, "method 'onViewClicked'");
        walletView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The scan button is bound last; like the others, it forwards the tapped view so the
        // fragment can switch on its id.
        scanView = Utils.findRequiredView(source, R.id.fragment_assets_scan, "method 'onViewClicked'");
        scanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AssetsFargment target = this.target;
        // A second unbind call throws here, because the first call already nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each listener is detached before its view reference is dropped, so the views no longer
        // call into the fragment after unbind.
        extractView.setOnClickListener(null);
        extractView = null;
        purchaseView.setOnClickListener(null);
        purchaseView = null;
        exchangeView.setOnClickListener(null);
        exchangeView = null;
        transferView.setOnClickListener(null);
        transferView = null;
        rechargeView.setOnClickListener(null);
        rechargeView = null;
        walletView.setOnClickListener(null);
        walletView = null;
        scanView.setOnClickListener(null);
        scanView = null;
    }
}
