/*
 * Resets a forgotten password with an SMS code. The get-code tap checks the network and the phone
 * field, starts a 60-second button countdown and requests the code. The confirm tap checks that
 * phone, code and password are non-empty and that both passwords match, then posts them and closes
 * the screen on success. The countdown state lives in static fields shared by every instance,
 * while canSendCode belongs to each instance and blocks new code requests until the countdown ends
 * or the SMS request fails. onDestroy cancels the pending countdown step and restores the
 * 60-second start.
 */
package hxzc.com.planetplan.activity;

import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import hxzc.com.planetplan.utils.SoftKeyInputHidWidget;
import hxzc.com.planetplan.utils.ToastUtil;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordActivity extends BaseActivity {
    @BindView(R.id.forget_edt_username)
    EditText mEdtUserPhone;
    @BindView(R.id.forget_edt_code)
    EditText mtEdtCode;
    @BindView(R.id.forget_get_code)
    TextView mGetCode;
    @BindView(R.id.forget_edt_pwd)
    EditText mEdtPwd;
    @BindView(R.id.forget_edt_pwd_again)
    EditText mEdtPwdAgain;
    private Dialog loadingDialog;
    /**
     * False from the start of a countdown until it finishes or the SMS request fails;
     * requestVerifyCode ignores taps while it is false.
     */
    private boolean canSendCode=true;

    @Override
    public int getLayoutId() {
        return R.layout.layout_forget_pwd;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).init();
        SoftKeyInputHidWidget.assistActivity(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.forget_get_code, R.id.forget_btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget_get_code:
                // This phone value is not trimmed, unlike the one used on confirm, so it is sent
                // exactly as typed.
                String phone = mEdtUserPhone.getText().toString();
                if (NetworkUtils.isNetworkAvailable(this)) {
                    requestVerifyCode(phone);
                }
                break;
            case R.id.forget_btn_sure:
                String phone2 = mEdtUserPhone.getText().toString().trim();
                String code = mtEdtCode.getText().toString().trim();
                String pwd = mEdtPwd.getText().toString().trim();
                String pwdAgain = mEdtPwdAgain.getText().toString().trim();

                // Checks run in this order and only the first failing one is reported. The
                // password is checked only for emptiness, and the repeat must equal it exactly
                // after both are trimmed.
                if (TextUtils.isEmpty(phone2)) {
                    showToast("请输入可用的手机号");
                } else if (TextUtils.isEmpty(code)) {
                    showToast("验证码不能为空");
                } else if (TextUtils.isEmpty(pwd)){
                    showToast("密码不能为空");
                }else if (!pwd.equals(pwdAgain)) {
                    showToast("两次输入密码不一致");
                } else {
                    if (NetworkUtils.isNetworkAvailable(this)) {
                        resetPassword(phone2, pwd, code);
                    }
                }

                break;
        }
    }


    /**
     * Seconds left on the code button. Because it is static, its value is shared by every instance
     * of this screen and carries over between them except where a reset or onDestroy sets it back
     * to 60.
     */
    public static int countdownSeconds = 60;
    /**
     * Static handler bound to the looper of the thread that first initialises this class; it runs
     * the countdown steps.
     */
    private static Handler handler = new Handler();
    /**
     * The currently scheduled countdown step, stored so onError and onDestroy can remove it from
     * the handler.
     */
    private static Runnable countdownTask;

    //验证码请求
    private void requestVerifyCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(ForgetPasswordActivity.this, "手机号码不能为空");
        } else {
            // The countdown starts before the request, so a second tap while the request is in
            // flight is already blocked.
            if (canSendCode) {
                startCountdown();
                sendSms(phone);
            }
        }
    }

    private void resetPassword(String phone, String pwd, String code) {
        OkHttpUtils.post()
                .url("https://api.example/appapi/login/get_pwd")
                .addParams("mobile", phone)
                .addParams("password", pwd)
                .addParams("verify", code)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            // Status 0 shows the server's msg; any other status counts as success
                            // and closes the screen.
                            if (status == 0) {
                                String msg = jsonObject.getString("msg");
                                ToastUtil.showToast(ForgetPasswordActivity.this, msg);
                            } else {
                                ToastUtil.showToast(ForgetPasswordActivity.this, "修改成功");
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast(ForgetPasswordActivity.this, "请求出错啦，请重新尝试");
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The loading dialog is created before the request, and onAfter dismisses
                        // it once the request ends either way.
                        loadingDialog = DialogUtil.createLoadingDialog(ForgetPasswordActivity.this, "", false);
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });

    }

    //获取验证码
    private void sendSms(String phone) {
        OkHttpUtils.post()
                .url("https://api.example/appapi/login/send_sms")
                .addParams("mobile", phone)
                .addParams("state", "1")
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    if (status == 1) {
                        ToastUtil.showToast(ForgetPasswordActivity.this, "发送成功");
                    } else {
                        String msg = jsonObject.getString("msg");
                        ToastUtil.showToast(ForgetPasswordActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast(ForgetPasswordActivity.this, "请求出错啦，请重新尝试");
                // A failed request stops the countdown and restores the button text, the 60-second
                // start and canSendCode, so the user can ask again at once.
                handler.removeCallbacks(countdownTask);
                mGetCode.setText("发送验证码");
                countdownSeconds = 60;
                canSendCode = true;
            }
        });
    }

    private void startCountdown() {
       canSendCode=false;
        // 初始化任务
        countdownTask = new Runnable() {
            @Override
            public void run() {
                // Shows the current value, then decrements it. From 60 the button reads 60, 59 … 2
                // at one-second steps. On the run that shows 1 the count reaches 0 and the text is
                // replaced at once, so the button resets about 59 seconds after the tap.
                mGetCode.setText("" + countdownSeconds--);
                if (countdownSeconds == 0) {
                    mGetCode.setClickable(true);
                    mGetCode.setText("发送验证码");
                    countdownSeconds = 60;
                    canSendCode=true;
                } else {
                    // Reposts itself only while seconds remain; reaching 0 ends the chain.
                    handler.postDelayed(this, 1000); // 安排下一次执行
                }
            }
        };
        // 立即开始执行任务
        handler.post(countdownTask);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Removing the pending step stops it touching this screen's views after destruction, and
        // resetting the static count lets the next instance start from 60.
        handler.removeCallbacks(countdownTask); // 移除回调
        countdownSeconds = 60;
    }
}
