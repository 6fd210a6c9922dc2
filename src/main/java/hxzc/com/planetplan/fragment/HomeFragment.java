/*
 * Drives the home dashboard. When the view is created, it registers for EventBus events, reads the
 * stored uid and, if online, starts four independent requests. These load the notices, the account
 * totals, the collectable balls for AntForestView and the invitation URL, and each callback fills
 * its own views or fields. Tapping a ball posts a collect request; on success the ball is removed,
 * a "+amount" label floats up and fades, and the totals reload. The totals also reload on
 * pull-to-refresh and on a RefreshIndeData event. The shopping button runs the go_yhxk then
 * set_go_yhxk check before opening ShoppingCenterActivity. The EventBus registration in initView
 * is paired with the unregister in onDestroy.
 */
package hxzc.com.planetplan.fragment;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import hxzc.com.planetplan.R;
import hxzc.com.planetplan.activity.AuthorizedLoginActivity;
import hxzc.com.planetplan.activity.CommonAgreementActivity;
import hxzc.com.planetplan.activity.IncreaseCalculationActivity;
import hxzc.com.planetplan.activity.InvitationActivity;
import hxzc.com.planetplan.activity.LoginActivity;
import hxzc.com.planetplan.activity.NoticeListActivitity;
import hxzc.com.planetplan.activity.ShoppingCenterActivity;
import hxzc.com.planetplan.base.BaseFragment;
import hxzc.com.planetplan.entry.ECData;
import hxzc.com.planetplan.entry.Notice;
import hxzc.com.planetplan.entry.RefreshIndeData;
import hxzc.com.planetplan.entry.WaterBallBean;
import hxzc.com.planetplan.utils.NetworkUtils;
import hxzc.com.planetplan.utils.PreferenceUtil;
import hxzc.com.planetplan.utils.ToastUtil;
import hxzc.com.planetplan.view.AntForestView;
import hxzc.com.planetplan.view.NoticeView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.fragment_home_total_power)
    TextView mTotalPower;
    @BindView(R.id.id_tv_my_assets)
    TextView mIdTvMyAssets;
    @BindView(R.id.fragment_home_energy)
    TextView mTotalEnergy;
    @BindView(R.id.fragment_home_ec)
    TextView mTotalEc;
    @BindView(R.id.fragment_home_rp)
    TextView mTotalRp;
    @BindView(R.id.id_waterball)
    AntForestView mIdWaterball;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.id_ll_add_assets_anim)
    FrameLayout mIdLlAddAssetsAnim;
    @BindView(R.id.home_fragemnt_top)
    LinearLayout mHomeTop;
    @BindView(R.id.fragment_home_notice)
    NoticeView mNotice;
    @BindView(R.id.imgtest)
    ImageView mImageView;
    /**
     * Read once in initView; it is an empty string when nothing is stored, and it is sent as "uid"
     * in every request.
     */
    private String userId;
    /**
     * Balls from loadReleaseData are appended here, and the whole list is handed to
     * AntForestView.setData; this class never clears it.
     */
    private List<WaterBallBean> ballList = new ArrayList<>();
    /**
     * Filled by loadRemarks. Notice-click positions index into this list, so it must be in the
     * same order as the notices shown by NoticeView.
     */
    private List<Notice> noticeList =new ArrayList<>();
    /**
     * Null until loadUserShare gets status 1; an invitation tap before that passes a null extra.
     */
    private String invitationUrl; //邀请地址

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        PreferenceUtil.init(getActivity());
        // Registers before any request starts; userEventBus is the subscriber, and onDestroy must
        // unregister it.
        EventBus.getDefault().register(this);
        //获取用户id
        userId = PreferenceUtil.getString("uid", "");

        // When offline, none of the four loads run; pull-to-refresh later reloads only the totals.
        if (NetworkUtils.isConnected(getActivity())) {
            loadRemarks();
            loadIndexInfo(userId);
            loadReleaseData(userId);
            loadUserShare(userId);
        }
    }

    /**
     * Fetches the notice list with a plain GET and no parameters. The response is a top-level JSON
     * array of notice objects, and failures are ignored silently.
     */
    private void loadRemarks() {
        OkHttpUtils.get().url("https://api.shop.example/appapi/info/remark").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // The response can arrive after the fragment is detached; the guard stops it from
                // touching views or resources then.
                if (getActivity() == null) {
                    return;
                }
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    // The top notice bar is made visible only when at least one notice came back;
                    // otherwise it keeps its layout visibility.
                    if (jsonArray.length()>0){
                        mHomeTop.setVisibility(View.VISIBLE);
                    }
                    // Each array element is read as a string and parsed by Gson into a Notice.
                    // NoticeView gets the list again on every pass, so after the last pass it
                    // holds every notice.
                    for ( int x=0;x<jsonArray.length();x++){
                        String dataStr = jsonArray.getString(x);
                        Gson gson = new Gson();
                        Notice notice = gson.fromJson(dataStr,Notice.class);
                        noticeList.add(notice);
                        mNotice.setNoticeList(noticeList);
                        mNotice.startFlipping();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the account totals. Status 1 carries a "data" object whose four fields fill the text
     * views. Status 0 with code 101 means the login has expired. Any other combination changes
     * nothing.
     */
    private void loadIndexInfo(String uid) {
        OkHttpUtils.post()
                .url("https://api.shop.example/appapi/index/get_index_info")
                .addParams("uid", uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("tag", "???" + e.toString());
                        if (getActivity() != null) {
                            showToast("请求出错啦，请重新尝试");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getActivity() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // For example, {"status":0,"code":101} shows the expired toast, opens
                            // LoginActivity and finishes the host, while {"status":0,"code":5}
                            // does nothing.
                            if (jsonObject.getInt("status") == 0) {
                                if (jsonObject.getInt("code") == 101) {
                                    showToast("登录已过期，请重新登录");
                                    openActivity(LoginActivity.class);
                                    getActivity().finish();
                                }
                            } else if (jsonObject.getInt("status") == 1) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                // getString also accepts numeric JSON values and turns them into
                                // text, so numbers display as well.
                                mTotalPower.setText("当前总算力  " + data.getString("total_calculate"));
                                mTotalEnergy.setText(data.getString("gscb"));  //当前能量值
                                mTotalEc.setText(data.getString("crystal"));  //当前C值
                                mTotalRp.setText(data.getString("gscc_stone")); //当前宝石数量
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Loads the collectable balls. The body is parsed twice: as a JSONObject for status and code,
     * and by Gson into ECData for the entry list.
     */
    private void loadReleaseData(String uid) {
        OkHttpUtils.post()
                .url("https://api.shop.example/appapi/index/get_gscb_release_data")
                .addParams("uid", uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getActivity() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("status") == 1) {
                                ECData ecData = new Gson().fromJson(response, ECData.class);
                                // An empty entry list adds one placeholder ball in place of real
                                // entries, so the view never receives an empty list from this
                                // path.
                                if (ecData.getData().size() > 0) {
                                    for (int x = 0; x < ecData.getData().size(); x++) {
                                        WaterBallBean ballBean;
                                        // A source of 0 maps to type "0", and any other source
                                        // maps to "1". For example, source 2 becomes "1". This
                                        // type is later sent back as the "source" parameter in
                                        // collectWater.
                                        if (ecData.getData().get(x).getSource() == 0) {
                                            // The numeric id is turned into a string with + "" and
                                            // becomes the ball's record_id; the money value
                                            // becomes the amount shown when the ball is collected.
                                            ballBean = new WaterBallBean(ecData.getData().get(x).getMoney()
                                                    , "", ecData.getData().get(x).getId() + "", false, "0");
                                            ballList.add(ballBean);
                                        } else {
                                            ballBean = new WaterBallBean(ecData.getData().get(x).getMoney()
                                                    , "", ecData.getData().get(x).getId() + "", false, "1");
                                            ballList.add(ballBean);
                                        }
                                    }
                                } else {
                                    // The placeholder has no amount and no record id; its label is
                                    // "生长中" and its boolean flag is true, unlike real entries.
                                    WaterBallBean ballBean = new WaterBallBean("", "生长中", "", true, "0");
                                    ballList.add(ballBean);
                                }
                                mIdWaterball.setData(ballList);
                            } else if (jsonObject.getInt("code") == 101) {
                                showToast("登录已过期，请重新登录");
                                openActivity(LoginActivity.class);
                                getActivity().finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Stores the invitation URL from "msg" when status is 1. It touches only this field and no
     * views.
     */
    private void loadUserShare(String uid) {
        OkHttpUtils.post()
                .url("https://api.shop.example/appapi/index/user_share")
                .addParams("uid", uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("status") == 1) {
                                invitationUrl = jsonObject.getString("msg");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        // Routes each tapped ball, with its view and list position, to collectWater.
        mIdWaterball.setOnClickBallListener(new AntForestView.OnClickBallListener() {
            @Override
            public void onClickBall(View view, WaterBallBean ball, int position) {
                collectWater(view, ball, position);
            }
        });

        mNotice.setOnNoticeClickListener(new NoticeView.OnNoticeClickListener() {
            @Override
            public void onNoticeClick(int position, String trim) {
                Bundle bundle = new Bundle();
                bundle.putInt("flag",4);
                bundle.putString("title",noticeList.get(position).getTitle());
                bundle.putString("url",noticeList.get(position).getUrl());
                openActivityWithBundle(CommonAgreementActivity.class,bundle);
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The Handler is created on the UI thread inside the refresh callback. After 2000
                // ms it starts a totals reload and stops the spinner right away, without waiting
                // for the response.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may detach during the 2-second delay; the guard skips the
                        // reload and avoids the bound views.
                        if (getActivity() == null) {
                            return;
                        }
                        loadIndexInfo(userId);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }, 2000);
            }
        });
    }

    /**
     * Collects one ball. The ball's record id, type and amount are captured before the call, and
     * uid, id and source are sent. Status 1 removes the ball, floats "+amount" and reloads the
     * totals. A network error or any other status calls setViewAnimation on the ball view. A
     * malformed body is only logged.
     */
    private void collectWater(final View view, final WaterBallBean ball, final int position) {
        final String recordId = ball.record_id;
        final String type = ball.type;
        final String number = ball.number;
        OkHttpUtils.post()
                .url("https://api.shop.example/appapi/index/get_crtstal")
                .addParams("uid", userId)
                .addParams("id", recordId)
                .addParams("source", type)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (getActivity() == null) {
                    return;
                }
                // A failed collect leaves the ball in place and only calls setViewAnimation on its
                // view.
                mIdWaterball.setViewAnimation(view);
            }

            @Override
            public void onResponse(String response, int id) {
                if (getActivity() == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("status") == 1) {
                        mIdWaterball.removeBall(view, ball, position);
                        showFloatingText(number);
                        // The totals are reloaded from the server, not adjusted locally by the
                        // collected amount.
                        loadIndexInfo(userId);
                    } else {
                        mIdWaterball.setViewAnimation(view);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Each collect adds its own new label to the overlay frame, so several labels can float at the
     * same time.
     */
    private void showFloatingText(String number) {
        TextView tvFloatingText = new TextView(getActivity());
        tvFloatingText.setText("+" + number);
        tvFloatingText.setTextColor(getResources().getColor(R.color.color_d1d4fe));
        tvFloatingText.setTextSize(16);
        tvFloatingText.setGravity(Gravity.CENTER);
        mIdLlAddAssetsAnim.addView(tvFloatingText);
        animateFloatingText(tvFloatingText);
    }

    private void animateFloatingText(final TextView tvFloatingText) {
        // The label moves up 100 pixels and fades to fully transparent over 700 ms with
        // deceleration; the end listener then removes it so finished labels do not pile up in the
        // frame.
        tvFloatingText.animate()
                .translationY(-100)
                .alpha(0.0f)
                .setDuration(700)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Skips the removal when the fragment is detached, because there is then
                        // no activity to post to.
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mIdLlAddAssetsAnim.removeView(tvFloatingText);
                            }
                        });
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }

    /**
     * Create and transaction show a coming-soon toast. Power opens the calculation screen.
     * Invitation passes invitationUrl as "invitation_url". Shopping runs the server check only
     * when online. Notice opens the notice list.
     */
    @OnClick({R.id.fragment_home_create, R.id.fragment_home_transaction, R.id.fragment_home_linear_power,
            R.id.fragment_home_invitation, R.id.fragment_home_shopping, R.id.fragment_home_notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_home_create:
                ToastUtil.show(getActivity(),"即将上线...");
                break;
            case R.id.fragment_home_transaction:
                ToastUtil.show(getActivity(),"即将上线...");
                break;
            case R.id.fragment_home_linear_power:
                openActivity(IncreaseCalculationActivity.class);
                break;
            case R.id.fragment_home_invitation:
                Intent invitation = new Intent(getActivity(),InvitationActivity.class);
                invitation.putExtra("invitation_url",invitationUrl);
                startActivity(invitation);
                break;
            case R.id.fragment_home_shopping:
                if (NetworkUtils.isConnected(getActivity())) {
                    checkShoppingAuth();
                }
                break;
            case R.id.fragment_home_notice:
                openActivity(NoticeListActivitity.class);
                break;
        }
    }

    /**
     * Shopping check. Status 1 moves on to enableShopping. Status 0 opens authorised login when
     * "msg" contains "need", and runs the expired-login path when code is 101. Both can happen for
     * the same response.
     */
    private void checkShoppingAuth() {
        OkHttpUtils.post()
                .url("https://api.shop.example/appapi/yhxk/go_yhxk")
                .addParams("uid", userId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (getActivity() != null) {
                            showToast("请求出错啦，请重新尝试");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getActivity() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("status") == 0) {
                                if (jsonObject.getString("msg").contains("need")) {
                                    openActivity(AuthorizedLoginActivity.class);
                                }
                                // A missing "code" throws JSONException after any
                                // AuthorizedLoginActivity launch, and that exception is caught
                                // below.
                                if (jsonObject.getInt("code") == 101) {
                                    showToast("登录已过期，请重新登录");
                                    openActivity(LoginActivity.class);
                                    getActivity().finish();
                                }
                            } else if (jsonObject.getInt("status") == 1) {
                                enableShopping();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Reached only after go_yhxk returns status 1. On status 1 the "data" string is the shop URL,
     * passed to ShoppingCenterActivity as "url"; other statuses are ignored.
     */
    private void enableShopping() {
        OkHttpUtils.post()
                .url("https://api.shop.example/appapi/yhxk/set_go_yhxk")
                .addParams("uid", userId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (getActivity() != null) {
                            showToast("请求出错啦，请重新尝试");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getActivity() == null) {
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

    /**
     * EventBus delivers this on the main thread, so loadIndexInfo can update views. equals is
     * called on the message, so the sender must supply a non-null one, and only "ok" triggers the
     * reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(RefreshIndeData data) {
        if (data.getMseeage().equals("ok")) {
            loadIndexInfo(userId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView; without it, EventBus would keep delivering events
        // to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
