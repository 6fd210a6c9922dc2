/*
 * Screen for exchanging GSCB, with an address field, an amount field and a user-total label bound
 * from the layout. Its click handler closes the screen on the back button. On the apply link it
 * opens MyWalletActivity and then finishes, so going back from the wallet skips this screen.
 */
package hxzc.com.planetplan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import hxzc.com.planetplan.R;
import hxzc.com.planetplan.base.BaseActivity;

public class ExtractEcActivity extends BaseActivity {
    @BindView(R.id.titleview_title)
    TextView mTitleviewTitle;
    @BindView(R.id.extract_edt_address)
    EditText mExtractEdtAddress;
    @BindView(R.id.extract_edt_number)
    EditText mExtractEdtNumber;
    @BindView(R.id.extract_text_allUser)
    TextView mExtractTextAllUser;

    @Override
    public int getLayoutId() {
        return R.layout.activity_extract_ec;
    }

    @Override
    protected void initView() {
        mTitleviewTitle.setText("兑换GSCB");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.titleview_btnLeft, R.id.extract_text_all, R.id.extract_btn_sure, R.id.extract_text_apply})
    public void onViewClicked(View view) {
        // onViewClicked chooses its action by the tapped view's id, and the two ids without a case
        // reach no branch.
        switch (view.getId()) {
            case R.id.titleview_btnLeft:
                finish();
                break;
            case R.id.extract_text_apply: //申请兑换GSCB
                openActivity(MyWalletActivity.class);
                finish();
                break;
        }
    }
}
