/*
 * Shows a static create-wallet screen: initView sets the title, initData loads nothing, and the
 * title bar's back button is the only listener, closing the screen.
 */
package hxzc.com.planetplan.activity;

import android.view.View;
import android.widget.TextView;

import hxzc.com.planetplan.R;
import hxzc.com.planetplan.base.BaseActivity;

/**
 * 创建钱包（功能即将上线）
 */
public class CreateWalletActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_wallet;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.titleview_title)).setText("创建钱包");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        findViewById(R.id.titleview_btnLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
