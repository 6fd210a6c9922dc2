/*
 * Registration screen that collects a phone number, an SMS code, a password entered twice and an
 * invite code, checks them locally and posts them to the registration endpoint. A successful reply
 * stores the user id and the raw reply in preferences, opens MainActivity and closes this screen.
 * The code button starts a 60-second countdown on a shared static Handler before it sends the SMS
 * request. The canSendCode flag blocks repeat sends until the countdown ends or the SMS request
 * fails, which cancels the countdown and resets it.
 */
package hxzc.com.planetplan.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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

/**
 * 注册
 */

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.register_edt_username)
    EditText mEdtPhone;
    @BindView(R.id.register_edt_code)
    EditText mEdtCode;
    @BindView(R.id.register_edt_pwd)
    EditText mEdtPwd;
    @BindView(R.id.register_edt_pwd_again)
    EditText mEdtPwdAgain;
    @BindView(R.id.register_edt_yaoqing)
    EditText mEdtYaoqing;
    @BindView(R.id.register_agreement)
    ImageView mRegisterAgreement;
    @BindView(R.id.register_btn_sure)
    Button mBtnSure;
    @BindView(R.id.register_code)
    TextView mGetCode;//验证码
    private Dialog progressDialog;
    /**
     * Static, so the handler and the pending tick are shared by every instance of the screen;
     * onDestroy removes the tick so it does not keep running after the screen is gone.
     */
    private static Handler handler = new Handler();
    private static Runnable countdownTask;
    /**
     * Counts down from 60 and goes back to 60 when the countdown ends, when the SMS request fails
     * and in onDestroy.
     */
    public static int secondsLeft = 60;
    /**
     * Set false by startCountdown and true again only when the countdown reaches zero or the SMS
     * request errors; it is an instance field, so a new screen starts with it true.
     */
    private boolean canSendCode = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).init();
        PreferenceUtil.init(this);
        SoftKeyInputHidWidget.assistActivity(this);
        mRegisterAgreement.setSelected(true);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.register_agreement, R.id.register_code, R.id.register_btn_sure, R.id.register_txt_login, R.id.register_user_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_code:
                // With no network nothing happens; otherwise sendCode checks that the number is
                // not empty and that no countdown is running.
                String mobile = mEdtPhone.getText().toString();
                if (NetworkUtils.isNetworkAvailable(RegisterActivity.this)) {
                    sendCode(mobile);
                }
                break;
            case R.id.register_btn_sure:
                String phone = mEdtPhone.getText().toString().trim();
                String code = mEdtCode.getText().toString().trim();
                String pwd = mEdtPwd.getText().toString().trim();
                String pwdAgain = mEdtPwdAgain.getText().toString().trim();
                String yaoqing = mEdtYaoqing.getText().toString().trim();
                // Checks run in order and only the first failure is shown; pwdAgain is never
                // checked on its own, so an empty second entry against a password such as "abc"
                // ends in the mismatch message.
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入可用的手机号");
                } else if (TextUtils.isEmpty(code)) {
                    showToast("验证码不能为空");
                } else if (TextUtils.isEmpty(pwd)) {
                    showToast("密码不能为空");
                } else if (TextUtils.isEmpty(yaoqing)) {
                    showToast("邀请码不能为空");
                } else if (!pwd.equals(pwdAgain)) {
                    showToast("两次输入密码不一致");
                } else {
                    if (NetworkUtils.isNetworkAvailable(RegisterActivity.this)) {
                        register(phone, pwd, code, yaoqing);
                    }

                }
                break;
            case R.id.register_txt_login://登录
                finish();
                break;
            case R.id.register_user_agreement:
                Bundle bundle = new Bundle();
                // Flag 1 is the only extra passed to CommonAgreementActivity; how it is read there
                // is not shown.
                bundle.putInt("flag", 1);
                openActivityWithBundle(CommonAgreementActivity.class, bundle);
                break;
        }
    }

    /**
     * 注册发送
     */
    private void register(String phone, String pwd, String code, String yaoqing) {
        // Posts the four form fields; onBefore shows the loading dialog before the request goes
        // out, onAfter dismisses it after either onResponse or onError, and parsing of the reply
        // is left to handleRegisterResult.
        OkHttpUtils.post()
                .url("https://service.example/appapi/login/register")
                .addParams("mobile", phone)
                .addParams("password", pwd)
                .addParams("verify", code)
                .addParams("invite_code", yaoqing)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        progressDialog = DialogUtil.createLoadingDialog(RegisterActivity.this, "注册中", false);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(RegisterActivity.this, "请求出错啦，请重新尝试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleRegisterResult(response,id);
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        // onAfter can run without a dialog having been stored, so the null check
                        // keeps dismiss from failing.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                });

    }

    /**
     * 处理注册结果
     */
    public void handleRegisterResult(String response, int id){
        try {
            JSONObject object = new JSONObject(response);
            // Only status 0 counts as failure and shows the server's msg; any other status is
            // taken as success, e.g. {"status":1,"data":{"id":"42"}} stores uid "42" and the whole
            // reply under "login".
            if (object.getInt("status") == 0) {
                ToastUtil.show(RegisterActivity.this, object.getString("msg"));
            } else {
                showToast("注册成功");
                PreferenceUtil.putString("uid", object.getJSONObject("data").getString("id"));
                PreferenceUtil.putString("login", response);
                openActivity(MainActivity.class);
                finish();
            }
        } catch (JSONException e) {
            // Bad JSON, or a reply missing status, msg or data.id, ends here with a generic error
            // toast.
            e.printStackTrace();
            ToastUtil.show(RegisterActivity.this, "请求出错啦，请重新尝试");
        }
    }

    /**
     * 获取短信验证码
     */
    private void sendCode(String mobile) {
        // An empty number shows a toast and starts no countdown.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.show(this, "手机号码不能为空");
        } else {
            if (canSendCode) {
                // The countdown starts before the request, so the label changes at once; onError
                // in requestSmsCode undoes it if the request fails.
                startCountdown();
                requestSmsCode(mobile);
            }
        }
    }

    /**
     * 发送验证码
     */
    private void requestSmsCode(String mobile) {
        OkHttpUtils.post()
                .url("https://service.example/appapi/login/send_sms")
                .addParams("mobile", mobile)
                .addParams("state", "0")
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(RegisterActivity.this, "请求出错啦，请重新尝试");
                // Cancels the pending tick and restores the label, counter and flag so the user
                // can ask for a code again at once.
                handler.removeCallbacks(countdownTask);
                mGetCode.setText("发送验证码");
                secondsLeft = 60;
                canSendCode = true;
            }

            @Override
            public void onResponse(String response, int id) {
                handleSmsResult(response,id);
            }
        });
    }

    /**
     * 处理发送验证码结果
     */
    public void handleSmsResult(String response, int id){
        try {
            JSONObject obj = new JSONObject(response);
            // Status 1 means the SMS was sent; any other status shows the server's msg, and a
            // parse error is only logged while the countdown keeps running.
            if (obj.getInt("status") == 1) {
                ToastUtil.show(RegisterActivity.this, "发送成功");
            } else {
                ToastUtil.show(RegisterActivity.this, obj.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 计时器（60秒）
     */
    private void startCountdown() {
        canSendCode = false;
        // Each tick shows the current value and then decrements it: the first tick shows "60", and
        // the sixtieth shows "1", brings the count to 0 and restores the label, so the countdown
        // lasts about 59 seconds.
        countdownTask = new Runnable() {
            @Override
            public void run() {
                mGetCode.setText(secondsLeft-- + "");
                if (secondsLeft == 0) {
                    mGetCode.setClickable(true);
                    mGetCode.setText("发送验证码");
                    secondsLeft = 60;
                    canSendCode = true;
                } else {
                    handler.postDelayed(this, 1000);
                }
            }
        };
        // post runs the first tick without delay; every later tick is reposted 1000 ms apart from
        // inside the runnable.
        handler.post(countdownTask);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Removing the callback stops the ticks, and resetting secondsLeft lets the next instance
        // start again from 60.
        handler.removeCallbacks(countdownTask);
        secondsLeft = 60;
    }
}
