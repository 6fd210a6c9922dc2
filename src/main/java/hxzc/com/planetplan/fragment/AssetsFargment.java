/*
 * Shows the assets screen and routes its seven buttons. Recharge, scan, transfer and exchange open
 * their own activities through openActivity. Purchase, extract and wallet show a coming-soon toast
 * and open nothing. No data is loaded, and the view and data hooks are empty.
 */
package hxzc.com.planetplan.fragment;

import android.view.View;

import butterknife.OnClick;

import hxzc.com.planetplan.R;
import hxzc.com.planetplan.activity.CaptureActivity;
import hxzc.com.planetplan.activity.ExchangeEcActivity;
import hxzc.com.planetplan.activity.RechargeCsActivity;
import hxzc.com.planetplan.activity.TransferRoughActivity;
import hxzc.com.planetplan.base.BaseFragment;
import hxzc.com.planetplan.utils.ToastUtil;

public class AssetsFargment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_assets;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Click listeners for these ids are attached by AssetsFargment_ViewBinding, which forwards
     * every tap here.
     */
    @OnClick({R.id.fragment_assets_purchase, R.id.fragment_assets_extract, R.id.fragment_assets_recharge,
            R.id.fragment_assets_scan, R.id.fragment_assets_transfer, R.id.fragment_assets_wallet,
            R.id.fragment_assets_exchange})
    public void onViewClicked(View view) {
        // Dispatches on the tapped view's id; an id without a case does nothing.
        switch (view.getId()) {
            // Purchase, extract and wallet share the same toast and open no screen.
            case R.id.fragment_assets_purchase:
                ToastUtil.show(getActivity(),"即将上线...");
                break;
            case R.id.fragment_assets_extract:
                ToastUtil.show(getActivity(),"即将上线...");
                break;
            case R.id.fragment_assets_recharge:
                openActivity(RechargeCsActivity.class);
                break;
            case R.id.fragment_assets_scan:
                // Scanning is handled by CaptureActivity; this fragment receives no result from
                // it.
                openActivity(CaptureActivity.class);
                break;
            case R.id.fragment_assets_transfer:
                openActivity(TransferRoughActivity.class);
                break;
            case R.id.fragment_assets_wallet:
                ToastUtil.show(getActivity(),"即将上线...");
                break;
            case R.id.fragment_assets_exchange:
                openActivity(ExchangeEcActivity.class);
                break;
        }
    }
}
