/*
 * Runs a real-name check screen. On start it reads the stored uid and requests the user's details;
 * if these already hold an id card number and a real name, it fills the form and disables it.
 * Pressing confirm checks that both inputs are non-empty, then posts them with the uid. A reply
 * with status 1 repeats the detail request, which then locks the form once the check is on record.
 * Any other status shows the server's msg text.
 */
package hxzc.com.planetplan.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import hxzc.com.planetplan.R;
import hxzc.com.planetplan.base.BaseActivity;
import hxzc.com.planetplan.utils.PreferenceUtil;
import hxzc.com.planetplan.utils.ToastUtil;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class VerificationNameActivity extends BaseActivity {

    @BindView(R.id.titleview_title)
    TextView mTitleviewTitle;
    @BindView(R.id.activity_vn_edtName)
    EditText mVnEdtName;
    @BindView(R.id.activity_vn_edtIdCard)
    EditText mVnEdtIdCard;
    @BindView(R.id.activity_na_sure)
    Button mNaSure;
    /**
     * Read once in initView from preferences, with an empty default, and sent unchanged in both
     * requests.
     */
    private String uid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_verification_name;
    }

    @Override
    protected void initView() {
        mTitleviewTitle.setText("实名认证");
        // The init call runs before the first read from preferences.
        PreferenceUtil.init(this);
        uid = PreferenceUtil.getString("uid", "");
        // Runs each time the screen opens, so a user who is already verified sees the form locked
        // straight away.
        loadUserDetail();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.titleview_btnLeft, R.id.activity_na_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleview_btnLeft:
                finish();
                break;
            case R.id.activity_na_sure:
                // The text is not trimmed, so input made only of spaces passes the emptiness
                // checks below.
                String realname = mVnEdtName.getText().toString();
                String id_card = mVnEdtIdCard.getText().toString();
                // An empty name returns before the id card is checked, so each press shows at most
                // one toast.
                if (TextUtils.isEmpty(realname)) {
                    ToastUtil.show(this, "请输入真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(id_card)) {
                    ToastUtil.show(this, "请输入真实身份证号");
                    return;
                }
                submitVerification(uid, realname, id_card);
                break;
            default:
                break;
        }
    }

    /**
     * Posts the uid, card number and name as form parameters. On success it does not lock the form
     * directly; it re-reads the details so the lock follows what the server reports.
     */
    private void submitVerification(String uid, String realname, String id_card) {
        OkHttpUtils.post()
                .url("https://app.example/appapi/user/check_id_card")
                .addParams("uid", uid)
                .addParams("id_card", id_card)
                .addParams("realname", realname)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        parseResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("tag", "????" + e.toString());
                        // A transport failure only shows a toast, and the form stays editable so
                        // the user can retry.
                        ToastUtil.show(VerificationNameActivity.this, "请求出错啦，请重新尝试");
                    }

                    public void parseResponse(String response, int id) {
                        Log.e("tag", "???" + response);
                        JSONObject object = null;
                        try {
                            object = new JSONObject(response);
                            // getInt throws JSONException if status is missing or not numeric.
                            // That lands in the catch, which only prints the trace, so the user
                            // sees no message.
                            int status = object.getInt("status");
                            if (status == 1) {
                                loadUserDetail();

                            } else {
                                ToastUtil.show(VerificationNameActivity.this, object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches details for uid. When both id_card and realname are non-empty, it shows them,
     * disables both inputs and the button, and changes the button's label.
     */
    private void loadUserDetail() {
        OkHttpUtils.post()
                .url("https://app.example/appapi/user/get_user_detail")
                .addParams("uid", uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        parseResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    public void parseResponse(String response, int id) {
                        JSONObject object = null;
                        try {
                            object = new JSONObject(response);
                            int status = object.getInt("status");
                            if (status == 1) {
                                // The details are read only when the raw reply text contains this
                                // key somewhere. Otherwise a status-1 reply leaves the form
                                // unchanged.
                                if (response.contains("bank_address")) {
                                    JSONObject data_obj = object.getJSONObject("data");
                                    String id_card = data_obj.getString("id_card");
                                    String realname = data_obj.getString("realname");
                                    // Both values must be non-empty; if either is empty, the form
                                    // stays editable.
                                    if (!TextUtils.isEmpty(id_card) && !TextUtils.isEmpty(realname)) {
                                        mVnEdtName.setText(realname);
                                        mVnEdtIdCard.setText(id_card);
                                        mNaSure.setText("已认证");
                                        mVnEdtName.setEnabled(false);
                                        mVnEdtIdCard.setEnabled(false);
                                        mNaSure.setEnabled(false);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
