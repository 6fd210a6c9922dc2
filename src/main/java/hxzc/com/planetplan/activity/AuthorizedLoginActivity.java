/*
 * Shows an authorization screen where a consent checkbox gates one POST. The POST sends the stored
 * uid. On a status of 1 it saves the returned URL and opens ShoppingCenterActivity. initView reads
 * uid from PreferenceUtil and builds the colored agreement text. onViewClicked routes all five
 * bound clicks. submitAuthorize runs the request: a loading dialog is created in onBefore and
 * dismissed in onAfter. The selected state of mActuorizeAgreement is the only consent flag; it
 * starts selected and its own click toggles it.
 */
package hxzc.com.planetplan.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import hxzc.com.planetplan.R;
import hxzc.com.planetplan.base.BaseActivity;
import hxzc.com.planetplan.utils.DialogUtil;
import hxzc.com.planetplan.utils.PreferenceUtil;
import hxzc.com.planetplan.utils.ToastUtil;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述:授权登录界面
 */
public class AuthorizedLoginActivity extends BaseActivity {
    @BindView(R.id.titleview_title)
    TextView mTitleviewTitle;

    @BindView(R.id.actuorize_agreement)
    ImageView mActuorizeAgreement;
    @BindView(R.id.agree_authorize_argument)
    TextView mAgreeAuthorizeArgument;
    /**
     * Read once in initView from preferences, with an empty string as the default. It is sent
     * unchanged as the request's only parameter.
     */
    private String uid;
    /**
     * Created in onBefore and dismissed in onAfter of the same request, so every submit replaces
     * it with a new dialog.
     */
    private Dialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_author_login;
    }

    @Override
    protected void initView() {
        // PreferenceUtil has to be initialised before getString can read uid.
        PreferenceUtil.init(this);
        uid = PreferenceUtil.getString("uid", "");
        mTitleviewTitle.setText("优享星空授权");
        String argument = "授权后表示您已同意《授权协议》";
        SpannableString spannableString = new SpannableString(argument);// 需要用这个类包装成SpannableString在setText使用
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#64b3f4"));
        // The span runs from the opening book-title bracket to the end of the text. Here "《" is at
        // index 9 of a 15-character string, so characters 9 to 14, the bracketed agreement title,
        // are colored. INCLUSIVE_EXCLUSIVE makes text inserted at the span's start take the color.
        spannableString.setSpan(foregroundColorSpan, argument.indexOf("《"), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mAgreeAuthorizeArgument.setText(spannableString);
        // Consent starts selected, so the agree button works without the user first tapping the
        // checkbox.
        mActuorizeAgreement.setSelected(true);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }


    @OnClick({R.id.actuorize_agreement, R.id.agree_authorize_argument, R.id.titleview_btnLeft, R.id.agree_authorize, R.id.cancel_authorize})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Flips the selected state; the agree case reads this state as its consent check.
            case R.id.actuorize_agreement:
                if (mActuorizeAgreement.isSelected()) {
                    mActuorizeAgreement.setSelected(false);

                } else {
                    mActuorizeAgreement.setSelected(true);

                }
                break;
            // Tapping the agreement text opens CommonAgreementActivity with an int extra named
            // flag; it does not toggle consent.
            case R.id.agree_authorize_argument:
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 2);
                openActivityWithBundle(CommonAgreementActivity.class, bundle);
                break;
            case R.id.titleview_btnLeft:
                finish();
                break;
            case R.id.agree_authorize:
                // Without consent the tap is ignored and no message is shown.
                if (mActuorizeAgreement.isSelected()) {
                    submitAuthorize();
                }
                break;
            case R.id.cancel_authorize:
                finish();
                break;

        }
    }

    /**
     * Posts uid as a form parameter. The callback hooks run in order: onBefore, then onResponse or
     * onError, then onAfter.
     */
    private void submitAuthorize() {
        OkHttpUtils
                .post()
                .url("https://api.shop.example/appapi/yhxk/set_go_yhxk")
                .addParams("uid", uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        loadingDialog = DialogUtil.createLoadingDialog(AuthorizedLoginActivity.this, "授权中", false);
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows a toast; onAfter still runs afterwards and
                        // closes the dialog.
                        ToastUtil.showToast(AuthorizedLoginActivity.this, "请求出错啦，请重新尝试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            // Any other status, or a body without an int "status", leaves the user
                            // on this screen with no message. JSON errors are only printed.
                            if (status == 1) {
                                String url = jsonObject.getString("data");
                                // The URL is saved under "url" in preferences so it outlives this
                                // screen. The same key also carries it as an Intent extra.
                                PreferenceUtil.putString("url", url);
                                Intent intent = new Intent(AuthorizedLoginActivity.this, ShoppingCenterActivity.class);
                                intent.putExtra("url", url);
                                startActivity(intent);
                                // Finishing here removes this screen, so Back from the shopping
                                // screen does not return to it.
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
