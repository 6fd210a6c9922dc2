/*
 * Lets a user decompose crystals. On open it reads the stored uid and fetches the current crystal
 * balance and ticket count into two text views. The submit button checks the typed amount before
 * posting it with the uid. A successful submission shows a toast and calls the balance fetch
 * again, so the shown totals always come from the server rather than being adjusted locally. Both
 * requests show a retry toast on network failure, and a JSON parse failure is only printed,
 * leaving the views unchanged.
 */
package hxzc.com.planetplan.activity;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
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

public class ExchangeEcActivity extends BaseActivity {
    @BindView(R.id.titleview_title)
    TextView mTitleviewTitle;
    @BindView(R.id.activity_excharge_all)
    TextView mDecomposeAll;
    @BindView(R.id.activity_excharge_quan)
    TextView mDecomposeQuan;
    @BindView(R.id.activity_excharge_edit)
    EditText mDecomposeEdit;
    /**
     * Balance string from the last successful fetch, also shown in mDecomposeAll.
     */
    private String crystal;
    /**
     * Stored user id, read once in initView; it is an empty string when no uid was saved, and it
     * is still sent as-is to both endpoints.
     */
    private String uid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_ec;
    }

    @Override
    protected void initView() {
        mTitleviewTitle.setText("分解能晶");
        // PreferenceUtil is given a context before getString reads from it.
        PreferenceUtil.init(this);
        uid = PreferenceUtil.getString("uid", "");
        // The number class plus the decimal flag lets the keyboard accept values such as 150.5,
        // which Double.parseDouble below can read.
        mDecomposeEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL); //设置输入方式为数字键盘

        // Runs after uid is read because the request sends it.
        loadCrystal(uid);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.titleview_btnLeft, R.id.activity_excharge_excharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleview_btnLeft:
                finish();
                break;
            case R.id.activity_excharge_excharge:  //提交分解请求
                String number = mDecomposeEdit.getText().toString();
                if (TextUtils.isEmpty(number)) {
                    ToastUtil.showToast(ExchangeEcActivity.this, "请输入要分解的能晶");
                } else {
                    double dEcNumber;
                    try {
                        // Text the keyboard allows can still fail to parse, for example "." alone.
                        // The catch shows the same prompt, and its break leaves the switch without
                        // submitting.
                        dEcNumber = Double.parseDouble(number);
                    } catch (NumberFormatException e) {
                        ToastUtil.showToast(ExchangeEcActivity.this, "请输入要分解的能晶");
                        break;
                    }
                    // The minimum is checked on the parsed value, so "99.9" is refused while "100"
                    // and "100.0" pass. The original string, not the double, is what gets
                    // submitted.
                    if (dEcNumber < 100) {
                        ToastUtil.showToast(ExchangeEcActivity.this, "能晶分解最少100起");
                    } else {
                        exchangeCrystal(number);
                    }
                }
                break;
        }
    }

    //获取能晶数据
    private void loadCrystal(String uid) {
        OkHttpUtils.post().url("https://api.example/appapi/user/get_crystal")
                .addParams("uid", uid)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    // Only status 1 updates the views; any other status is ignored without a
                    // message.
                    if (status == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        crystal = data.getString("crystal");
                        mDecomposeAll.setText(crystal);
                        // fj_ticket is the ticket count shown beside the balance.
                        String quan = data.getString("fj_ticket");
                        mDecomposeQuan.setText("分解券：" + quan + " 张");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast(ExchangeEcActivity.this, "请求出错啦，请重新尝试");
            }
        });
    }

    //提交分解请求
    private void exchangeCrystal(String number) {
        OkHttpUtils.post().url("https://api.example/appapi/user/crystal_exchange_gscb")
                .addParams("uid", uid)
                .addParams("number", number)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    // On success the balance is fetched again so the new totals appear; any other
                    // status shows the server's msg text unchanged.
                    if (status == 1) {
                        ToastUtil.showToast(ExchangeEcActivity.this, "分解成功");
                        loadCrystal(uid);
                    } else {
                        String msg = jsonObject.getString("msg");
                        ToastUtil.showToast(ExchangeEcActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast(ExchangeEcActivity.this, "请求出错啦，请重新尝试");
            }
        });

    }
}
