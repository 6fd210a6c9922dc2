/*
 * Takes a phone number and password, checks that both are present, and posts them to the login
 * endpoint. A loading dialog spans the request. The JSON reply either shows the server's message
 * or stores the phone, uid and raw response in preferences and moves to MainActivity. The stored
 * phone is read back on the next launch to prefill the username field.
 */
package hxzc.com.planetplan.activity;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import hxzc.com.planetplan.R;
import hxzc.com.planetplan.base.BaseActivity;
import hxzc.com.planetplan.utils.DialogUtil;
import hxzc.com.planetplan.utils.NetworkUtils;
import hxzc.com.planetplan.utils.PreferenceUtil;
import hxzc.com.planetplan.utils.SoftKeyInputHidWidget;
import hxzc.com.planetplan.utils.ToastUtil;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.main)
    RelativeLayout mMain;
    @BindView(R.id.login_edt_username)
    EditText mEdtUsername;
    @BindView(R.id.login_edt_pwd)
    EditText mEdtPwd;
    @BindView(R.id.test)
    RelativeLayout mTest;
    /**
     * Created in onBefore and dismissed in onAfter, so it only exists while a request is in
     * flight.
     */
    private Dialog progressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {

        //设置沉浸式状态栏
        ImmersionBar.with(this).init();

        // PreferenceUtil is initialised before the first read below and before the writes in the
        // login callback.
        PreferenceUtil.init(this);
        // This is the value saved under "phone" by a successful login, so a returning user sees
        // their number prefilled.
        String phone = PreferenceUtil.getString("phone", null);

        if (!TextUtils.isEmpty(phone)) {
            mEdtUsername.setText(phone);
        }

        SoftKeyInputHidWidget.assistActivity(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {

        mEdtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }


    @OnClick({R.id.login_btn_login, R.id.login_text_forget_pwd, R.id.login_text_register})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.login_btn_login:

                String phone = mEdtUsername.getText().toString();
                String pwd = mEdtPwd.getText().toString();

                // Phone is checked before password, so an empty form reports only the phone error.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast(this, "手机号码不能为空");
                    return;
                }

                if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.showToast(this, "密码不能为空");
                    return;
                }

                // With no network the button does nothing further here and no request is sent.
                if (NetworkUtils.isNetworkAvailable(this)) {
                    login(phone, pwd);
                }
                break;

            case R.id.login_text_forget_pwd:
                openActivity(ForgetPasswordActivity.class);
                break;

            case R.id.login_text_register:

                openActivity(RegisterActivity.class);
                break;
        }
    }


    /**
     * The mobile parameter is final because the success callback stores it as "phone".
     */
    private void login(final String mobile, String password) {

        OkHttpUtils
                .post()
                .url("https://api.example/appapi/login/login_pwd")
                .addParams("mobile", mobile)
                .addParams("password", password)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        progressDialog = DialogUtil.createLoadingDialog(LoginActivity.this, "登录中", false);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast(LoginActivity.this, "请求出错啦，请重新尝试");
                    }


                    public void handleResponse(String response, int id) {

                        try {

                            JSONObject json = new JSONObject(response);

                            // Status 0 means failure and shows the server's "msg". Any other
                            // status is treated as success.
                            int status = json.getInt("status");
                            if (status == 0) {
                                //登录失败.
                                ToastUtil.showToast(LoginActivity.this, json.getString("msg"));
                            } else {

                                //登录成功.

                                ToastUtil.showToast(LoginActivity.this, "登录成功");

                                // The uid comes from data.id; a missing field throws
                                // JSONException, which is only logged below.
                                JSONObject dataEntry = json.getJSONObject("data");
                                String uid = dataEntry.getString("id");

                                PreferenceUtil.putString("phone", mobile);
                                PreferenceUtil.putString("uid", uid);
                                // The whole raw response is kept under "login", alongside the
                                // extracted uid.
                                PreferenceUtil.putString("login", response);

                                openActivity(MainActivity.class);
                                // Finishing removes the login screen, so Back from MainActivity
                                // does not return to it.
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        // The null check covers the case where onAfter runs without onBefore
                        // having created the dialog.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在 activity onDestroy()时调用
        ImmersionBar.with(this).destroy();
    }

}
