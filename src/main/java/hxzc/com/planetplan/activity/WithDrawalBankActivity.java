/*
 * Shows the withdrawal screen. The layout id is handed to BaseActivity, initView sets the title,
 * and clicks on the back and commit buttons both reach onViewClicked. The view id there chooses
 * the action; the back button closes the screen.
 */
package hxzc.com.planetplan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import hxzc.com.planetplan.R;
import hxzc.com.planetplan.base.BaseActivity;

public class WithDrawalBankActivity extends BaseActivity {

    @BindView(R.id.titleview_title)
    TextView mTitleviewTitle;
    @BindView(R.id.banlance)
    TextView mBanlance;
    @BindView(R.id.edtNumber)
    EditText mEdtNumber;
    @BindView(R.id.txtNumber)
    TextView mTxtNumber;
    @BindView(R.id.bank)
    TextView mBank;
    @BindView(R.id.bankDetails)
    TextView mBankDetails;
    @BindView(R.id.bankCode)
    TextView mBankCode;
    @BindView(R.id.bankUser)
    TextView mBankUser;

    @Override
    public int getLayoutId() {
        return R.layout.activity_with_drawals_bank;
    }

    @Override
    protected void initView() {
        mTitleviewTitle.setText("提现");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }


    /**
     * The binding class wires both ids to this method, so each click arrives here with the clicked
     * view.
     */
    @OnClick({R.id.titleview_btnLeft, R.id.btnCommit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleview_btnLeft:
                finish();
                break;
        }
    }
}
