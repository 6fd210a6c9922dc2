/*
 * Drives MainActivity under Robolectric to check tab switching, the scanner shortcut, redirects on
 * an expired login, the delayed update check and exit on a double back press. Each test logs in
 * through loginAs and builds the activity with startMainController. click presses a view and then
 * drains the main looper so posted work has run before anything is asserted. assertShows checks
 * fragment visibility, tab-label selection and the title together, and assertSentToLogin bundles
 * the three signs of a redirect. Some tests change state on the server object, or rebuild the
 * OkHttpUtils client with an interceptor to watch the requests it sends.
 */
package hxzc.com.planetplan;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.TextView;


import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import hxzc.com.planetplan.activity.CaptureActivity;
import hxzc.com.planetplan.activity.LoginActivity;
import hxzc.com.planetplan.activity.MainActivity;
import hxzc.com.planetplan.fragment.AppCenterFragment;
import hxzc.com.planetplan.fragment.AssetsFargment;
import hxzc.com.planetplan.fragment.HomeFragment;
import hxzc.com.planetplan.fragment.UserFragment;
import hxzc.com.planetplan.utils.PreferenceUtil;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 主页：四个 tab、FirstEvent 切换、扫码入口、登录过期、检查更新、两次返回退出。
 */
public class MainTabsTest extends AppTest {
    /**
     * Every tab label view is listed, including crowd funding, which never becomes selected here
     * because tapping it only shows a toast; assertShows requires exactly one entry to be
     * selected.
     */
    private static final int[] TAB_TEXTS = {R.id.fragment_txt_home, R.id.fragment_txt_appc, R.id.fragment_txt_crowd,
            R.id.fragment_txt_mine, R.id.fragment_txt_assets};

    private ActivityController<MainActivity> startMainController() {
        // setup() runs create, start and resume, so the activity is visible and its first requests
        // have gone out.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private MainActivity startMain() {
        return startMainController().get();
    }

    private static void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // Clicks can post work to the main looper, so idling runs fragment transactions and toasts
        // before the caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    /** content 里只显示这个 fragment，只选中这个 tab 文字，标题为 title。 */
    private static void assertShows(MainActivity main, Class<?> fragment, int tabText, String title) {
        // Only fragments hosted in R.id.content are checked. Each must be hidden unless it is
        // exactly the expected class, and the fragment's simple name is used as the failure
        // message.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.content) {
                assertEquals(f.getClass().getSimpleName(), f.getClass() == fragment, !f.isHidden());
            }
        }
        for (int id : TAB_TEXTS) {
            // Exactly the given label is selected: for fragment_txt_assets, that view reports true
            // and the other four report false.
            assertEquals(id == tabText, main.findViewById(id).isSelected());
        }
        assertEquals(title, ((TextView) main.findViewById(R.id.titleview_title)).getText().toString());
    }

    private void assertSentToLogin(MainActivity main) throws InterruptedException {
        // finishing is waited for rather than asserted, because the expiry is learned from a
        // server reply and not during the click.
        waitFor(main::isFinishing, "MainActivity finishing");
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity consumes the queued intent, so each call checks the next launch
        // only.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabs() throws Exception {
        String uid = loginAs("13800000060");
        MainActivity main = startMain();
        TextView energy = main.findViewById(R.id.fragment_home_energy);
        // Home shows "0.00" once the new user's totals have loaded, so the tab switches start from
        // a settled screen.
        waitFor(() -> "0.00".equals(energy.getText().toString()), "home totals");

        click(main, R.id.relative_appliocation_center);
        assertShows(main, AppCenterFragment.class, R.id.fragment_txt_appc, "应用");
        click(main, R.id.relative_assets);
        assertShows(main, AssetsFargment.class, R.id.fragment_txt_assets, "资产管理");
        click(main, R.id.relative_crowd_funding);
        // No assertShows follows this click, because this tab only toasts and the assets tab stays
        // shown.
        assertEquals("即将上线...", ShadowToast.getTextOfLatestToast());
        click(main, R.id.relative_user_center);
        assertShows(main, UserFragment.class, R.id.fragment_txt_mine, "我的");

        // Links inside the user fragment also switch tabs. Reached this way, the title is "应用中心",
        // not the "应用" set by the bottom tab.
        click(main, R.id.fragment_user_app);
        assertShows(main, AppCenterFragment.class, R.id.fragment_txt_appc, "应用中心");
        click(main, R.id.relative_user_center);
        click(main, R.id.fragment_user_ac_manager);
        assertShows(main, AssetsFargment.class, R.id.fragment_txt_assets, "资产管理");

        click(main, R.id.titleview_ivRight);
        assertEquals(CaptureActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // After gscb is raised to 8.5 on the server user, returning home must fetch the totals
        // again; they are formatted with two decimals as "8.50".
        server.user(uid).gscb = 8.5;
        click(main, R.id.relative_base);
        assertShows(main, HomeFragment.class, R.id.fragment_txt_home, "星球");
        waitFor(() -> "8.50".equals(energy.getText().toString()), "home totals reloaded");
    }

    @Test
    public void expiredLoginSendsToLogin() throws Exception {
        // 首页：后台不认识保存的 uid
        PreferenceUtil.init(RuntimeEnvironment.getApplication());
        // PreferenceUtil is initialised here because a preference is written before any activity
        // has started in this test.
        PreferenceUtil.putString("uid", "99");
        assertSentToLogin(startMain());

        // 用户中心
        String uid = loginAs("13800000062");
        MainActivity main = startMain();
        // The uid is replaced only after the activity has started, so only the request made when
        // the user centre opens sees the unknown uid.
        PreferenceUtil.putString("uid", "99");
        // The toast is reset so the assertion sees this step's toast and not the one left by the
        // first redirect.
        ShadowToast.reset();
        click(main, R.id.relative_user_center);
        assertSentToLogin(main);

        // MainActivity 第二次 onResume
        PreferenceUtil.putString("uid", uid);
        // The activity starts with a valid uid so its first resume passes. The uid is then
        // swapped, so only the second onResume meets the unknown one.
        ActivityController<MainActivity> controller = startMainController();
        PreferenceUtil.putString("uid", "99");
        ShadowToast.reset();
        controller.pause().resume();
        assertSentToLogin(controller.get());
    }

    @Test
    public void updateDialogOnlyForNewerVersion() throws Exception {
        loginAs("13800000063");
        server.setVersion("1", "同一版本");  // 与 versionCode 1 相同：不提示
        startMain();
        // Looper time is moved 3 seconds past start so the delayed version check runs.
        // waitForReplies lets its reply land, and equal versions must open no dialog.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitForReplies();
        assertNull(ShadowDialog.getLatestDialog());

        server.setVersion("2", "修复若干问题");
        MainActivity main = startMain();
        // No dialog at 2 seconds but one after a further second, which places the check's delay
        // between 2 and 3 seconds of looper time.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> ShadowDialog.getLatestDialog() != null, "update dialog");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("更新提示", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals("修复若干问题", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button must open the APK URL under the server base with ACTION_VIEW.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server.baseUrl() + "/download/planet.apk", download.getDataString());
    }

    @Test
    public void doubleBackExits() throws Exception {
        loginAs("13800000064");
        MainActivity main = startMain();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Nothing advances the clock between the two presses. The first press only toasts and
        // keeps the activity; the second finishes it.
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void leavingBeforeUpdateCheckSkipsIt() throws Exception {
        loginAs("13800000065");
        List<String> paths = new CopyOnWriteArrayList<>();
        // The interceptor records each request's encoded path; a CopyOnWriteArrayList is used
        // because OkHttp threads append while the test thread reads.
        OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            paths.add(chain.request().url().encodedPath());
            return chain.proceed(chain.request());
        }).build());
        // The activity is destroyed before looper time passes the check's delay, so the pending
        // getVersion call must never be sent, even after 3 seconds and all replies.
        startMainController().pause().stop().destroy();  // 3 秒内离开主页
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitForReplies();
        assertFalse(paths.contains("/appapi/info/getVersion"));
    }
}
