/*
 * Hosts the four main tabs and switches fragments into R.id.content as the bottom tabs are tapped,
 * keeping exactly one tab label selected. EventBus events can also switch tabs. Three seconds
 * after start it compares the server's version with the installed versionCode and may offer an
 * update link. From the second resume onward it asks the server whether the stored uid's login has
 * expired, and if so returns to LoginActivity. Back must be pressed twice within two seconds to
 * finish. onDestroy unregisters from EventBus, clears the delayed check and cancels tagged
 * requests.
 */
package hxzc.com.planetplan.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import hxzc.com.planetplan.R;
import hxzc.com.planetplan.base.BaseActivity;
import hxzc.com.planetplan.entry.FirstEvent;
import hxzc.com.planetplan.entry.RefreshIndeData;
import hxzc.com.planetplan.fragment.AppCenterFragment;
import hxzc.com.planetplan.fragment.AssetsFargment;
import hxzc.com.planetplan.fragment.HomeFragment;
import hxzc.com.planetplan.fragment.UserFragment;
import hxzc.com.planetplan.utils.ActivityManager;
import hxzc.com.planetplan.utils.PreferenceUtil;
import hxzc.com.planetplan.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    @BindView(R.id.titleview_btnLeft)
    ImageView mTitleBtnLeft;

    @BindView(R.id.titleview_title)
    TextView mTitleviewTitle;

    @BindView(R.id.titleview_ivRight)
    ImageView mTitleIvRight;

    @BindView(R.id.fragment_txt_home)
    TextView mTxtHome;

    @BindView(R.id.fragment_txt_appc)
    TextView mTxtAppc;
    @BindView(R.id.fragment_txt_crowd)
    TextView mTxtCrowd;
    @BindView(R.id.fragment_txt_mine)
    TextView mTxtMine;
    private HomeFragment homeFragment;
    private UserFragment userFragment;
    private AssetsFargment assetsFragment;
    private AppCenterFragment appCenterFragment;
    /**
     * Holds the four fragments in the order assets, home, user, app center.
     */
    private List<Fragment> fragments;
    /**
     * Stored as a float so it can be compared directly with the server's version, which is parsed
     * with Float.parseFloat.
     */
    private float versionCode;
    /**
     * Created on the main thread, so the delayed update check runs on the main thread.
     */
    private Handler handler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {

        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        ActivityManager.getInstance().addActivity(this);
        PreferenceUtil.init(this);

        mTitleBtnLeft.setVisibility(View.GONE);
        mTitleIvRight.setBackgroundResource(R.drawable.icon_scan);
        mTitleIvRight.setVisibility(View.VISIBLE);

        homeFragment = new HomeFragment();
        userFragment = new UserFragment();
        appCenterFragment = new AppCenterFragment();
        assetsFragment = new AssetsFargment();

        fragments = new ArrayList<>();
        fragments.add(assetsFragment);
        fragments.add(homeFragment);
        fragments.add(userFragment);
        fragments.add(appCenterFragment);
        // Home is the starting tab, and its label is marked selected to match.
        switchFragment(homeFragment, R.id.content, 1, false);
        mTxtHome.setSelected(true);
        mTitleviewTitle.setText("星球");
        // Called for its side effect of setting versionCode, which checkUpdate needs when it runs
        // three seconds later.
        getVersionName();

        // All pending callbacks are removed in onDestroy, so a check does not fire after the
        // screen is gone.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                //在主页延迟3秒检查更新
                checkUpdate();
            }
        }, 3000);

    }

    /**
     * 获取客户端当前版本号
     */
    public String getVersionName() {
        PackageInfo packageInfo;
        String versionName = "";

        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;

            // The int versionCode is widened to float; for example, a code of 12 becomes 12.0.
            versionCode = packageInfo.versionCode;

            if (versionName == null || versionName.length() <= 0) {
                versionName = "";
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        return versionName;
    }

    private void checkUpdate() {

        // Tagged with this activity so that cancelTag in onDestroy can cancel the request.
        OkHttpUtils
                .get()
                .url("https://api.example/appapi/info/getVersion")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {

                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }


                    public void handleResponse(String response, int id) {

                        try {

                            JSONObject json = new JSONObject(response);
                            int status = json.getInt("status");

                            if (status == 1) {

                                // Only status 1 is acted on. For example, a version of "13"
                                // against an installed versionCode of 12 gives 13.0 > 12.0, and
                                // the dialog is shown if app_download is non-empty. A non-numeric
                                // version would throw NumberFormatException, which this catch does
                                // not cover.
                                float latestVersion = Float.parseFloat(json.getString("version"));
                                String downloadUrl = json.getString("app_download");
                                String remark = json.getString("remark");

                                if (latestVersion > versionCode) {
                                    //检查到新的版本，升级提示.
                                    if (!TextUtils.isEmpty(downloadUrl)) {
                                        // The only caller passes "0", so the dialog here always
                                        // gets the "later" button.
                                        showUpdateDialog(downloadUrl, "0", remark);
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private AlertDialog updateDialog;

    /**
     * 更新提示界面
     */
    private void showUpdateDialog(final String downloadUrl, final String forceFlag, String remark) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("更新提示");
        builder.setMessage(remark);

        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                // The download URL is opened with ACTION_VIEW, leaving it to whatever app handles
                // that URI.
                Uri uri = Uri.parse(downloadUrl);
                Intent browseIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(browseIntent);
            }

        });

        // The "later" button is added unless forceFlag is "1". With the button missing and outside
        // touches disabled, the dialog can only be left through the update button or Back.
        if (!forceFlag.equals("1")) {
            builder.setNegativeButton("稍后再说", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {

                }
            });

        }

        updateDialog = builder.create();
        updateDialog.setCanceledOnTouchOutside(false);

        // The response can arrive after the activity has started finishing, so showing the dialog
        // is skipped then.
        if (!isDestroyed() && !isFinishing()) {

            updateDialog.show();
        }
    }


    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.relative_base, R.id.relative_appliocation_center, R.id.relative_assets, R.id.relative_crowd_funding, R.id.relative_user_center,
            R.id.titleview_ivRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relative_base:
                // All labels are cleared before one is selected, so only the current tab stays
                // highlighted.
                resetTabSelection();
                switchFragment(homeFragment, R.id.content, 1, false);
                mTxtHome.setSelected(true);
                mTitleviewTitle.setText("星球");

                // Reselecting home posts a RefreshIndeData("ok") event for any subscriber to
                // refresh its data.
                EventBus.getDefault().post(new RefreshIndeData("ok"));
                break;
            case R.id.relative_appliocation_center:
                resetTabSelection();
                switchFragment(appCenterFragment, R.id.content, 2, false);
                mTxtAppc.setSelected(true);
                mTitleviewTitle.setText("应用");
                break;
            case R.id.relative_assets:
                resetTabSelection();
                switchFragment(assetsFragment, R.id.content, 3, false);
                mTxtAssets.setSelected(true);
                mTitleviewTitle.setText("资产管理");
                break;
            case R.id.relative_crowd_funding:
                // This tab only shows a toast; the fragment and the selection stay unchanged.
                ToastUtil.showToast(this, "即将上线...");
                break;
            case R.id.relative_user_center:
                resetTabSelection();
                switchFragment(userFragment, R.id.content, 4, false);
                mTxtMine.setSelected(true);
                mTitleviewTitle.setText("我的");
                break;
            case R.id.titleview_ivRight:
                openActivity(CaptureActivity.class);
                break;
        }
    }

    @BindView(R.id.fragment_txt_assets)
    TextView mTxtAssets;

    private void resetTabSelection() {

        mTxtHome.setSelected(false);
        mTxtAppc.setSelected(false);
        mTxtAssets.setSelected(false);
        mTxtCrowd.setSelected(false);
        mTxtMine.setSelected(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * Delivered on the main thread because it touches views. "ok" switches to the app-center tab
     * and "assets" to the assets tab; any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(FirstEvent event) {
        if (event.getMsg().equals("ok")) {
            resetTabSelection();
            switchFragment(appCenterFragment, R.id.content, 2, false);
            mTxtAppc.setSelected(true);
            mTitleviewTitle.setText("应用中心");
        } else if (event.getMsg().equals("assets")) {
            resetTabSelection();
            switchFragment(assetsFragment, R.id.content, 3, false);
            mTxtAssets.setSelected(true);
            mTitleviewTitle.setText("资产管理");
        }
    }

    private long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            // The first press, or any press more than 2000 ms after the last prompt, shows the
            // prompt and restarts the window. For example, presses at 0 ms and 1500 ms finish the
            // activity, while presses at 0 ms and 2500 ms only prompt twice.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {

                ToastUtil.showToast(this, "再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {

                finish();
            }
            // Back key-downs are always consumed here, so the default back handling never runs.
            return true;
        } else {

            return super.onKeyDown(keyCode, event);
        }
    }

    private int resumeCount;

    @Override
    protected void onResume() {
        super.onResume();

        resumeCount++;
        // The first resume follows creation and is skipped. From the second resume onward, and
        // only when a uid is stored, the login check runs.
        if (resumeCount >= 2) {

            if (!TextUtils.isEmpty(PreferenceUtil.getString("uid", ""))) {
                checkLoginStatus(PreferenceUtil.getString("uid", ""));
            }
        }
    }

    /**
     * 检查登录是否已经超时.
     */
    private void checkLoginStatus(String uid) {

        // Unlike checkUpdate, this request has no tag, so onDestroy does not cancel it.
        OkHttpUtils
                .post()
                .url("https://api.example/appapi/index/get_gscb_release_data")
                .addParams("uid", uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    public void handleResponse(String response, int id) {

                        try {

                            JSONObject json = new JSONObject(response);

                            int status = json.getInt("status");
                            // Only status 0 with code 101 counts as an expired login. Any other
                            // reply, and any network error, leaves the user where they are.
                            if (status == 0) {
                                int code = json.getInt("code");

                                if (code == 101) {

                                    //登录已过期，重新登录.
                                    ToastUtil.showToast(MainActivity.this, "登录已过期，请重新登录");
                                    // LoginActivity is opened and this activity finished, so Back
                                    // does not return to the expired session.
                                    openActivity(LoginActivity.class);
                                    finish();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
