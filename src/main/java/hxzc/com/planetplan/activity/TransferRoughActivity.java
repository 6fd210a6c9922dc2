/*
 * Lets the user send an amount from their own account to another account named by an 11-digit
 * mobile number. Setup shows the stored phone and, when online, fetches the fee rate and the
 * available total. Each edit of the receiver field clears the shown name and, at exactly 11
 * characters, asks the server for the receiver's name. The transfer button validates the inputs
 * and posts them. All three requests are asynchronous and report errors by toast, and a successful
 * transfer closes the screen.
 */
package hxzc.com.planetplan.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import hxzc.com.planetplan.R;
import hxzc.com.planetplan.base.BaseActivity;
import hxzc.com.planetplan.utils.NetworkUtils;
import hxzc.com.planetplan.utils.PreferenceUtil;
import hxzc.com.planetplan.utils.ToastUtil;


import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferRoughActivity extends BaseActivity{

    @BindView(R.id.titleview_title)
    TextView mTitleviewTitle;
    @BindView(R.id.transfer_account_own)
    TextView mTransferAccountOwn;
    @BindView(R.id.transfer_account_other)
    EditText mTransferAccountOther;
    @BindView(R.id.transfer_account_name)
    TextView mTransferAccountName;
    @BindView(R.id.transfer_number)
    EditText mTransferNumber;
    @BindView(R.id.transfer_free)
    TextView mTransferFree;
    @BindView(R.id.transfer_all_number)
    TextView mTransferAllNumber;
    @BindView(R.id.transfer_remark)
    EditText mTransferRemark;

    /**
     * 用户id
     */
    private String userId;

    /**
     * 用户电话
     */
    private String userPhone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_rough;
    }

    @Override
    protected void initView() {
        mTitleviewTitle.setText("红包转让");

        // init must run before the two getString reads; a missing key yields an empty string,
        // which is still shown or sent as it is.
        PreferenceUtil.init(this);
        //获取手机号
        userPhone = PreferenceUtil.getString("phone", "");
        //显示本人账户
        mTransferAccountOwn.setText(userPhone);

        userId = PreferenceUtil.getString("uid", "");

        // Only the fee and total lookup is gated on connectivity; when offline those fields stay
        // blank, and the later lookup and transfer requests are sent without this check.
        if (NetworkUtils.isConnected(this)) {
            loadTransferInfo();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        //监听接受者账号输入状态
        mTransferAccountOther.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing first means a stale name never stays beside a changed number, even when
                // the new text does not trigger a lookup.
                mTransferAccountName.setText("");
                // The lookup fires only at exactly 11 characters: typing the eleventh digit sends
                // one request, while a twelfth clears the name and sends none.
                if(!TextUtils.isEmpty(s.toString()) && s.toString().length() == 11){
                    checkMobileExists(s.toString());
                }
            }
        });
    }

    @OnClick({R.id.titleview_btnLeft, R.id.transfer_btn_transfer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleview_btnLeft:
                finish();
                break;
            case R.id.transfer_btn_transfer:
                // Double.parseDouble in transferStone throws NumberFormatException for non-numeric
                // amount text, such as a lone '.', and that case is reported here with the same
                // empty-amount message.
                try {
                    transferStone();
                } catch (NumberFormatException e) {
                    ToastUtil.showToast(TransferRoughActivity.this, "转让数量不能为空");
                }
                break;
        }
    }

    /**
     * 加载转让信息
     */
    private void loadTransferInfo() {
        // The uid read in initView is the only parameter, so this must run after userId is set, as
        // the order in initView ensures.
        OkHttpUtils
                .post()
                .url("https://app.example/appapi/user/get_transfet_stone_info")
                .addParams("uid", userId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast(TransferRoughActivity.this, "请求出错啦，请重新尝试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        parseTransferInfo(response, id);
                    }

                    /**
                     * 解析转让信息
                     */
                    public void parseTransferInfo(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Any status other than 1 is ignored, and a missing key throws
                            // JSONException, which is only printed, so the fee and total stay
                            // blank.
                            if (jsonObject.getInt("status") == 1) {
                                JSONObject json =jsonObject.getJSONObject("data");
                                double fee = json.getDouble("fee");
                                // The fee arrives as a fraction and is shown as a percent computed
                                // in double, so for example 0.5 becomes "50.0%".
                                mTransferFree.setText(fee*100+"%");
                                mTransferAllNumber.setText(json.getString("gscc_stone"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 判断接受者信息是否存在
     */
    private void checkMobileExists(String s) {
        OkHttpUtils
                .post()
                .url("https://app.example/appapi/info/check_mobile_exists")
                .addParams("mobile", s)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast(TransferRoughActivity.this, "请求出错啦，请重新尝试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        parseMobileCheck(response, id);
                    }

                    /**
                     * 解析手机号的验证结果
                     */
                    public void parseMobileCheck(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if(jsonObject.getInt("status") == 1){
                                // With status 1 the receiver's name is read from msg; otherwise
                                // the name field stays as afterTextChanged cleared it.
                                mTransferAccountName.setText(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 进行转让的网络请求
     */
    private void transferStone() {
        // Checks run in order: receiver, then empty amount, then amount below 1. The first failure
        // toasts and sends nothing; for example "0.5" passes the first two checks and stops at the
        // third.
        if(TextUtils.isEmpty(mTransferAccountOther.getText().toString())){
            ToastUtil.showToast(TransferRoughActivity.this, "对方账户不能为空");
        } else if (TextUtils.isEmpty(mTransferNumber.getText().toString())) {
            ToastUtil.showToast(TransferRoughActivity.this, "转让数量不能为空");
        } else if (Double.parseDouble(mTransferNumber.getText().toString()) < 1) {
            ToastUtil.showToast(TransferRoughActivity.this, "转让数量最少为1");
        } else {
            OkHttpUtils
                    .post()
                    .url("https://app.example/appapi/user/transfer_stone")
                    .addParams("uid", userId)
                    .addParams("number", mTransferNumber.getText().toString())
                    .addParams("mobile", mTransferAccountOther.getText().toString())
                    .addParams("remark", mTransferRemark.getText().toString())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtil.showToast(TransferRoughActivity.this, "请求出错啦，请重新尝试");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // parseTransferResult is defined on this anonymous callback, so its
                            // finish() and toasts act on the enclosing activity.
                            parseTransferResult(response, id);
                        }

                        /**
                         * 解析转让的结果
                         */
                        public void parseTransferResult(String response, int id) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Success toasts and finishes the activity; any other status shows
                                // the server's msg and keeps the screen open for another try.
                                if (jsonObject.getInt("status") == 1) {
                                    ToastUtil.showToast(TransferRoughActivity.this, "转让成功");
                                    finish();
                                } else {
                                    ToastUtil.showToast(TransferRoughActivity.this, jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }
}
