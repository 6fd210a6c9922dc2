/*
 * Drives the user profile screen: it shows the avatar, display name, level and resident number,
 * and routes taps on its menu entries to other screens or events. initView reads the stored uid,
 * subscribes to the event bus and, when the network is up, posts a profile request. The reply
 * fills the bound views, or sends the user to login when the server reports an expired session.
 * The shopping entry runs two requests in a chain: an authorization check, then a request for the
 * shop's address, which opens the shop screen. A RefreshLogo event carrying "refresh" repeats the
 * profile load, and onDestroy ends the event subscription.
 */
package hxzc.com.planetplan.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import hxzc.com.planetplan.R;
import hxzc.com.planetplan.activity.AboutUsActivity;
import hxzc.com.planetplan.activity.AuthorizedLoginActivity;
import hxzc.com.planetplan.activity.IncreaseCalculationActivity;
import hxzc.com.planetplan.activity.LoginActivity;
import hxzc.com.planetplan.activity.MyRPActivity;
import hxzc.com.planetplan.activity.MyTeamActivity;
import hxzc.com.planetplan.activity.SettingActivity;
import hxzc.com.planetplan.activity.ShoppingCenterActivity;
import hxzc.com.planetplan.activity.VerificationNameActivity;
import hxzc.com.planetplan.base.BaseFragment;
import hxzc.com.planetplan.entry.FirstEvent;
import hxzc.com.planetplan.entry.RefreshLogo;
import hxzc.com.planetplan.utils.NetworkUtils;
import hxzc.com.planetplan.utils.PreferenceUtil;
import hxzc.com.planetplan.utils.ToastUtil;
import hxzc.com.planetplan.view.CircleImageView;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class UserFragment extends BaseFragment {

    /**
     * The bound views below are set when the fragment's layout is bound and read only from
     * callbacks that first check isAdded.
     */
    @BindView(R.id.fragment_user_imgUser)
    CircleImageView mImgUser;

    @BindView(R.id.fragment_user_name)
    TextView mUserName;

    @BindView(R.id.fragment_user_level)
    TextView mUserLevel;

    @BindView(R.id.fragment_user_ranking)
    TextView mUserRanking;

    /**
     * Read once in initView and sent as the uid parameter by all three requests, so initView must
     * run before any click or event handler makes a request.
     */
    private String uid;

    public UserFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user;
    }

    /**
     * Order matters here: the preference store is initialised before the uid is read, and the
     * event bus subscription is in place before any refresh event can arrive.
     */
    @Override
    protected void initView() {

        PreferenceUtil.init(getActivity());
        uid = PreferenceUtil.getString("uid", "");


        // Paired with unregister in onDestroy; between the two calls, userEventBus receives
        // RefreshLogo events on the main thread.
        EventBus.getDefault().register(this);


        // Without a network no request is sent, and the views keep whatever the layout shows until
        // a later refresh event triggers a load.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            loadUserInfo(uid);
        }

    }

    /**
     * Posts the uid and applies the reply to the views. All work happens in handleResponse,
     * because the reply may arrive after the fragment has left its activity.
     */
    private void loadUserInfo(String uid) {
        OkHttpUtils.post()
                .url("https://api.example/appapi/user/get_user_info")
                .addParams("uid", uid)
                .build()
                .execute(new StringCallback() {


                    @Override
                    public void onResponse(String response, int id) {

                        handleResponse(response, id);

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // A failed profile request is only logged; the user gets no message and
                        // the views are left as they were.
                        Log.e("tag", "???" + e.toString());
                    }


                    public void handleResponse(String response, int id) {
                        // Once the fragment is detached, getActivity and the bound views can no
                        // longer be used, so a late reply is dropped.
                        if (!isAdded()) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A status of 0 is a failure; only code 101, an expired session, is
                            // acted on. The user is sent to login, and other failure codes change
                            // nothing.
                            if (jsonObject.getInt("status") == 0) {

                                if (jsonObject.getInt("code") == 101) {
                                    showToast("登录已过期，请重新登录");
                                    openActivity(LoginActivity.class);
                                    // Finishing the host activity removes this screen, so Back
                                    // cannot return to it with an expired session.
                                    getActivity().finish();
                                }

                            } else if (jsonObject.getInt("status") == 1) {
                                // A status of 1 means success, and the profile fields are read
                                // from the nested "data" object; any missing key throws
                                // JSONException, which stops the update part way through.
                                JSONObject dataObject = jsonObject.getJSONObject("data");
                                String mobile = dataObject.getString("mobile");

                                // The avatar is replaced only when the server sends a non-empty
                                // logo address; otherwise the image already shown stays.
                                if (!TextUtils.isEmpty(dataObject.getString("logo"))) {
                                    Glide.with(getActivity())
                                            .load(dataObject.getString("logo"))
                                            .into(mImgUser);
                                }

                                // 没有昵称时显示隐藏中间四位的手机号
                                if (TextUtils.isEmpty(dataObject.getString("nickname"))) {
                                    // Keeps the first three and the last four digits, so
                                    // 13812345678 becomes 138****5678.
                                    mUserName.setText(mobile.substring(0, 3) + "****" + mobile.substring(7, 11));
                                } else {
                                    mUserName.setText(dataObject.getString("nickname"));
                                }


                                mUserLevel.setText(dataObject.getString("calculate_grade_remark"));
                                // The resident number is the server's id field put inside a fixed
                                // sentence, for example id 42 reads as resident number 42 of the
                                // planet.
                                mUserRanking.setText("吉昂量子星球第" + dataObject.getString("id") + "位居民");
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    protected void initData() {

    }

    /**
     * A single handler for every menu entry; the binding calls it for each listed id and the
     * switch chooses the action from the id of the tapped view.
     */
    @OnClick({R.id.fragment_user_imgUser, R.id.fragment_user_setting, R.id.fragment_user_auth,
            R.id.fragment_user_ac_manager, R.id.fragment_user_energy, R.id.fragment_user_stone,
            R.id.fragment_user_increase, R.id.fragment_user_about, R.id.fragment_user_shopping,
            R.id.fragment_user_app
            , R.id.fragment_user_team, R.id.fragment_user_rp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the avatar opens the same settings screen as the settings entry.
            case R.id.fragment_user_imgUser:
                openActivity(SettingActivity.class);
                break;
            case R.id.fragment_user_setting:
                //设置
                openActivity(SettingActivity.class);
                break;
            case R.id.fragment_user_auth:
                //id认证
                openActivity(VerificationNameActivity.class);
                break;
            case R.id.fragment_user_ac_manager:
                //账户管理
                EventBus.getDefault().post(new FirstEvent("assets"));
                break;
            case R.id.fragment_user_energy:
                //我的能量
                ToastUtil.showToast(getActivity(), "即将上线...");
                break;
            case R.id.fragment_user_rp:
                //我的RP
                openActivity(MyRPActivity.class);
                break;
            case R.id.fragment_user_stone:
                //水晶石
                ToastUtil.showToast(getActivity(), "即将上线...");
                break;
            case R.id.fragment_user_increase:
                //增值计算
                openActivity(IncreaseCalculationActivity.class);
                break;
            case R.id.fragment_user_about:
                //关于我们
                openActivity(AboutUsActivity.class);
                break;
            case R.id.fragment_user_shopping:
                //商城
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    checkShoppingAuth();
                }

                break;
            case R.id.fragment_user_app:
                //应用
                EventBus.getDefault().post(new FirstEvent("ok"));
                break;
            case R.id.fragment_user_team:
                //我的团队
                openActivity(MyTeamActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * First step of the shop flow: asks the server whether this uid is authorized. Only a status
     * of 1 leads on to goToShoppingCenter.
     */
    private void checkShoppingAuth() {
        OkHttpUtils.post()
                .url("https://api.example/appapi/yhxk/go_yhxk")
                .addParams("uid", uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Unlike the profile load, a failure here is shown to the user as a retry
                        // toast, provided the fragment is still attached.
                        if (isAdded()) {
                            showToast("请求出错啦，请重新尝试");
                        }
                    }

                    public void handleResponse(String response, int id) {
                        if (!isAdded()) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("status") == 0) {
                                //未授权登录
                                if (jsonObject.getString("msg").contains("need")) {
                                    openActivity(AuthorizedLoginActivity.class);
                                }

                                //用户已过期
                                if (jsonObject.getInt("code") == 101) {
                                    showToast("登录已过期，请重新登录");
                                    openActivity(LoginActivity.class);
                                    getActivity().finish();
                                }

                            } else if (jsonObject.getInt("status") == 1) {
                                goToShoppingCenter();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Second step of the shop flow, run only after authorization succeeded: it fetches the shop
     * address and opens the shop screen.
     */
    private void goToShoppingCenter() {
        OkHttpUtils.post()
                .url("https://api.example/appapi/yhxk/set_go_yhxk")
                .addParams("uid", uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {

                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isAdded()) {
                            showToast("请求出错啦，请重新尝试");
                        }
                    }

                    public void handleResponse(String response, int id) {
                        if (!isAdded()) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Any status other than 1 is ignored without a message, so the tap
                            // appears to do nothing.
                            if (jsonObject.getInt("status") == 1) {
                                String url = jsonObject.getString("data");
                                Intent intent = new Intent(getActivity(), ShoppingCenterActivity.class);
                                // The shop screen receives the address under the "url" extra,
                                // taken from the string in "data".
                                intent.putExtra("url", url);
                                startActivity(intent);

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

    }


    /**
     * Unregistering here ends the subscription started in initView, so no RefreshLogo event
     * reaches this fragment once it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();


        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the message "refresh" reloads the profile with the uid stored at initView; any other
     * RefreshLogo message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(RefreshLogo e) {
        if (e.getMessage().equals("refresh")) {

            loadUserInfo(uid);

        }


    }
}
