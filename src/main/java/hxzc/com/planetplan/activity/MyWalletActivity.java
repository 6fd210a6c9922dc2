/*
 * Shows the wallet screen. It supplies its layout and sets the page title in initView. Taps on the
 * bound title-bar and body views all arrive at one click handler, which either opens
 * CreateWalletActivity or closes the screen.
 */
package hxzc.com.planetplan.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import hxzc.com.planetplan.R;
import hxzc.com.planetplan.base.BaseActivity;

/**
 * 我的钱包
 */
public class MyWalletActivity extends BaseActivity{
    @BindView(R.id.titleview_title)
    TextView mTitleviewTitle;
    @BindView(R.id.titleview_ivRight)
    ImageView mTitleviewIvRight;
    @BindView(R.id.activity_mw_recycler)
    RecyclerView mActivityMwRecycler;

    @Override
    public int getLayoutId() {
        return R.layout.layout_my_wallet;
    }

    @Override
    protected void initView() {
        mTitleviewTitle.setText("我的钱包");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * The title-bar right icon and the create button both open the same CreateWalletActivity. The
     * back button finishes this screen and returns to whatever started it.
     */
    @OnClick({R.id.titleview_ivRight, R.id.titleview_btnLeft, R.id.activity_mw_create, R.id.activity_mw_addAss})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleview_ivRight:
                openActivity(CreateWalletActivity.class);
                break;
            case R.id.activity_mw_create:
                openActivity(CreateWalletActivity.class);
                break;
            case R.id.titleview_btnLeft:
                finish();
                break;
        }
    }
}
