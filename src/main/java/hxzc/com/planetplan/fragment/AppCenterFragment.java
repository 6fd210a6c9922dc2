/*
 * Shows the app-centre screen. Only the shopping entry does real work: when the device is online
 * it runs a two-step server check for the stored user id. First go_yhxk decides whether the user
 * may enter the shop. On success, set_go_yhxk returns the shop URL, which opens
 * ShoppingCenterActivity. The join entry only shows a contact-customer-service toast. Both network
 * callbacks return early if the fragment is no longer attached, so a late response never touches a
 * detached fragment.
 */
package hxzc.com.planetplan.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import hxzc.com.planetplan.R;
import hxzc.com.planetplan.activity.AuthorizedLoginActivity;
import hxzc.com.planetplan.activity.LoginActivity;
import hxzc.com.planetplan.activity.ShoppingCenterActivity;
import hxzc.com.planetplan.base.BaseFragment;
import hxzc.com.planetplan.utils.NetworkUtils;
import hxzc.com.planetplan.utils.PreferenceUtil;
import hxzc.com.planetplan.utils.ToastUtil;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AppCenterFragment extends BaseFragment {
    /**
     * Read once in initView from preferences; it is an empty string when no "uid" was stored, and
     * it is sent as the "uid" parameter in both shopping requests.
     */
    private String userId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_app_center;
    }

    @Override
    protected void initView() {
        // Preferences are initialised with the host activity before the read below, and the read
        // depends on that order.
        PreferenceUtil.init(getActivity());
        userId = PreferenceUtil.getString("uid", "");
    }

    @Override
    protected void initData() {

    }

    /**
     * These ids get their click listeners from AppCenterFragment_ViewBinding, which calls this
     * method with the tapped view.
     */
    @OnClick({R.id.fragment_appc_invest, R.id.linear_shopping, R.id.linear_join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_shopping:
                // When offline the tap is dropped silently: no request is sent and no message is
                // shown.
                if (NetworkUtils.isConnected(getActivity())) {
                    checkShoppingAuth();
                }
                break;
            case R.id.linear_join:
                ToastUtil.show(getActivity(),"请与公司客服联系");
                break;
        }
    }

    /**
     * First step of the shopping handshake. A status of 1 moves on to enableShopping. A status of
     * 0 may send the user to authorised login, to a fresh login, or to both. Any other status is
     * ignored.
     */
    private void checkShoppingAuth() {
        OkHttpUtils.post()
                .url("https://api.shop.example/appapi/yhxk/go_yhxk")
                .addParams("uid", userId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The request can finish after the fragment is detached, and showToast
                        // needs a live host.
                        if (isAdded()) {
                            showToast("请求出错啦，请重新尝试");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Stops before any UI work or activity launch when the fragment has
                        // already left its activity.
                        if (!isAdded()) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("status") == 0) {
                                // These two checks are independent. For example,
                                // {"status":0,"msg":"need ...","code":101} opens
                                // AuthorizedLoginActivity and then also LoginActivity.
                                if (jsonObject.getString("msg").contains("need")) {
                                    openActivity(AuthorizedLoginActivity.class);
                                }
                                // getInt throws JSONException when "code" is absent; that
                                // exception is caught below, after any AuthorizedLoginActivity
                                // launch has already happened.
                                if (jsonObject.getInt("code") == 101) {
                                    showToast("登录已过期，请重新登录");
                                    openActivity(LoginActivity.class);
                                    // Finishes the host activity so that Back from the login
                                    // screen does not return to the expired session.
                                    getActivity().finish();
                                }
                            } else if (jsonObject.getInt("status") == 1) {
                                enableShopping();
                            }
                        } catch (JSONException e) {
                            // A malformed body or a missing key is only logged; the user sees no
                            // message.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Second step, reached only after go_yhxk reports status 1. On status 1 the "data" string is
     * the shop URL, passed as the "url" extra; any other status does nothing.
     */
    private void enableShopping() {
        OkHttpUtils.post()
                .url("https://api.shop.example/appapi/yhxk/set_go_yhxk")
                .addParams("uid", userId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isAdded()) {
                            showToast("请求出错啦，请重新尝试");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!isAdded()) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("status") == 1) {
                                String url = jsonObject.getString("data");
                                Intent intent = new Intent(getActivity(), ShoppingCenterActivity.class);
                                intent.putExtra("url", url);
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
