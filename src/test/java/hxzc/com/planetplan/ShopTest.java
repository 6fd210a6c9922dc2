/*
 * Tests the shop flow: the authorization screen, the shop WebView screen, agreement and notice
 * pages, and the app centre. The shop can be reached from three tabs, listed in SHOP_ENTRIES.
 * Before authorization each entry launches AuthorizedLoginActivity; afterwards each launches
 * ShoppingCenterActivity with the user's shop URL. page fetches served pages through the app's own
 * OkHttp client to check their content. Failures are made with the offline flag or an interceptor,
 * and holdFirst gates test replies that arrive after MainActivity is destroyed.
 */
package hxzc.com.planetplan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.util.concurrent.Semaphore;

import hxzc.com.planetplan.activity.AuthorizedLoginActivity;
import hxzc.com.planetplan.activity.CommonAgreementActivity;
import hxzc.com.planetplan.activity.LoginActivity;
import hxzc.com.planetplan.activity.MainActivity;
import hxzc.com.planetplan.activity.ShoppingCenterActivity;
import hxzc.com.planetplan.utils.PreferenceUtil;
import okhttp3.Request;
import okhttp3.Response;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 商城授权、商城页面、协议页面与应用中心。
 */
public class ShopTest extends AppTest {

    /**
     * Each pair is the tab to select and then the shop button inside that tab.
     */
    private static final int[][] SHOP_ENTRIES = {
            {R.id.relative_base, R.id.fragment_home_shopping},
            {R.id.relative_user_center, R.id.fragment_user_shopping},
            {R.id.relative_appliocation_center, R.id.linear_shopping}};

    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private Intent nextStarted(Activity activity, Class<?> expected) throws InterruptedException {
        Intent[] next = new Intent[1];
        // A one-slot array carries the intent out of the lambda. The launch follows a server
        // reply, so it is waited for, and getNextStartedActivity consumes what it returns.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, expected.getSimpleName());
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** 按 WebView 的方式取页面（请求同样发到后台替身）。 */
    private String page(String url) throws Exception {
        // The app's own client is used so requests reach the same server and pass through any
        // installed interceptor; try-with-resources closes the response after the body is read.
        try (Response response = OkHttpUtils.getInstance().getOkHttpClient()
                .newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(url, 200, response.code());
            return response.body().string();
        }
    }

    private Activity start(Class<? extends Activity> cls, Bundle extras) {
        return Robolectric.buildActivity(cls, new Intent().putExtras(extras)).setup().get();
    }

    @Test
    public void shopOpensFromEachTabOnceAuthorized() throws Exception {
        String uid = loginAs("13800000701");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent authorize = null;
        // Before authorization, all three entries must lead to the authorization screen; the last
        // intent is kept to build it.
        for (int[] entry : SHOP_ENTRIES) {
            click(main, entry[0]);
            click(main, entry[1]);
            authorize = nextStarted(main, AuthorizedLoginActivity.class);
        }
        Activity login = Robolectric.buildActivity(AuthorizedLoginActivity.class, authorize).setup().get();
        click(login, R.id.agree_authorize);
        // The tick starts selected (one click clears it below), so agreeing here opens the shop
        // straight away.
        nextStarted(login, ShoppingCenterActivity.class);

        String url = server.baseUrl() + "/shop/" + uid + ".html";
        Intent shop = null;
        for (int[] entry : SHOP_ENTRIES) {
            click(main, entry[0]);
            click(main, entry[1]);
            shop = nextStarted(main, ShoppingCenterActivity.class);
            // Once authorized, every entry goes straight to the shop with the uid's page in the
            // "url" extra.
            assertEquals(url, shop.getStringExtra("url"));
        }

        Activity screen = Robolectric.buildActivity(ShoppingCenterActivity.class, shop).setup().get();
        WebView web = screen.findViewById(R.id.webView);
        ShadowWebView webShadow = shadowOf(web);
        assertEquals(url, webShadow.getLastLoadedUrl());
        assertTrue(page(url).contains("<title>优享星空</title>"));
        // ShadowWebView does not render pages, so the title the page serves is handed to the
        // chrome client by hand, and the screen title must follow it.
        webShadow.getWebChromeClient().onReceivedTitle(web, "优享星空");  // 页面标题到达，如真机 WebView
        assertEquals("优享星空", ((TextView) screen.findViewById(R.id.titleview_title)).getText().toString());

        click(screen, R.id.network);
        // The network button reloads the page once.
        assertEquals(1, webShadow.getReloadInvocations());
        // With two history entries, the first back press goes back inside the WebView and keeps
        // the screen; the second finishes it.
        webShadow.pushEntryToHistory(url);
        webShadow.pushEntryToHistory(server.baseUrl() + "/shop/" + uid + ".html#cart");  // 在商城里点进一页
        click(screen, R.id.titleview_btnLeft);
        assertEquals(1, webShadow.getGoBackInvocations());
        assertFalse(screen.isFinishing());
        click(screen, R.id.titleview_btnLeft);
        assertTrue(screen.isFinishing());

        screen = Robolectric.buildActivity(ShoppingCenterActivity.class, shop).setup().get();
        // The right button reads "关闭" and finishes the screen regardless of history.
        assertEquals("关闭", ((TextView) screen.findViewById(R.id.titleview_btnRight)).getText().toString());
        click(screen, R.id.titleview_btnRight);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void authorizeNeedsTheTickAndRemembersTheShop() throws Exception {
        String uid = loginAs("13800000702");
        Activity login = start(AuthorizedLoginActivity.class, new Bundle());
        assertEquals("优享星空授权", ((TextView) login.findViewById(R.id.titleview_title)).getText().toString());

        click(login, R.id.agree_authorize_argument);
        // The agreement link opens CommonAgreementActivity with flag 2, which maps to "授权协议" in
        // agreementsAndNoticesShowServedPages.
        assertEquals(2, nextStarted(login, CommonAgreementActivity.class).getIntExtra("flag", 0));

        click(login, R.id.actuorize_agreement);
        // The tick starts selected, so this click clears it, and agreeing then sends nothing,
        // which the absent dialog shows.
        assertFalse(login.findViewById(R.id.actuorize_agreement).isSelected());
        click(login, R.id.agree_authorize);
        assertNull("nothing sent", ShadowDialog.getLatestDialog());
        click(login, R.id.actuorize_agreement);
        assertTrue(login.findViewById(R.id.actuorize_agreement).isSelected());
        click(login, R.id.agree_authorize);
        String url = nextStarted(login, ShoppingCenterActivity.class).getStringExtra("url");
        assertEquals(server.baseUrl() + "/shop/" + uid + ".html", url);
        // The granted shop URL is saved under "url", and the home shop button then opens it
        // without asking again.
        assertEquals(url, PreferenceUtil.getString("url", ""));
        assertTrue(login.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.fragment_home_shopping);
        assertEquals(url, nextStarted(main, ShoppingCenterActivity.class).getStringExtra("url"));

        // Both the cancel button and the title's back button finish the authorization screen.
        for (int close : new int[]{R.id.cancel_authorize, R.id.titleview_btnLeft}) {
            login = start(AuthorizedLoginActivity.class, new Bundle());
            click(login, close);
            assertTrue(login.isFinishing());
        }
    }

    @Test
    public void agreementsAndNoticesShowServedPages() throws Exception {
        String[] names = {"用户协议", "授权协议", "充值协议"};
        // Flags 1 to 3 map to names[flag - 1]; the URL each one loads must serve a page with that
        // title.
        for (int flag = 1; flag <= 3; flag++) {
            Bundle extras = new Bundle();
            extras.putInt("flag", flag);
            Activity agreement = start(CommonAgreementActivity.class, extras);
            String name = names[flag - 1];
            assertEquals(name, ((TextView) agreement.findViewById(R.id.titleview_title)).getText().toString());
            String url = shadowOf((WebView) agreement.findViewById(R.id.webView)).getLastLoadedUrl();
            assertTrue(url, page(url).contains("<title>" + name + "</title>"));
        }

        server.addNotice("春节放假通知");
        Bundle extras = new Bundle();
        extras.putInt("flag", 4);
        extras.putString("title", "春节放假通知");
        extras.putString("url", server.baseUrl() + "/notice/1");
        // Flag 4 takes its title and URL from the extras instead of a fixed agreement page.
        Activity notice = start(CommonAgreementActivity.class, extras);
        assertEquals("春节放假通知", ((TextView) notice.findViewById(R.id.titleview_title)).getText().toString());
        String url = shadowOf((WebView) notice.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "/notice/1", url);
        assertTrue(page(url).contains("春节放假通知"));
    }

    @Test
    public void appCentreJoinAsksToContactService() {
        loginAs("13800000703");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.relative_appliocation_center);
        click(main, R.id.linear_join);
        assertEquals("请与公司客服联系", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownUidGetsCode101AndIsSentToLogin() throws Exception {
        loginAs("13800000704");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PreferenceUtil.putString("uid", "999");  // 后台不认识的 uid（应用中心打开时读取）
        click(main, R.id.relative_appliocation_center);
        click(main, R.id.linear_shopping);
        nextStarted(main, LoginActivity.class);
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        // The code 101 reply shows the expiry toast, opens LoginActivity and finishes
        // MainActivity.
        assertTrue(main.isFinishing());
    }

    /** 从首页、个人中心与应用中心进商城，都提示请求出错。 */
    private void shopFailsFromEachTab(Activity main) throws InterruptedException {
        for (int[] entry : SHOP_ENTRIES) {
            click(main, entry[0]);
            waitForReplies();  // 切换标签页自己的请求先答完，提示只来自商城
            ShadowToast.reset();
            click(main, entry[1]);
            waitFor(() -> "请求出错啦，请重新尝试".equals(ShadowToast.getTextOfLatestToast()), "shop failure");
        }
    }

    @Test
    public void shopRequestFailuresAreTold() throws Exception {
        loginAs("13800000705");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForReplies();
        Activity login = start(AuthorizedLoginActivity.class, new Bundle());
        offline = true;
        click(login, R.id.agree_authorize);
        waitFor(() -> "请求出错啦，请重新尝试".equals(ShadowToast.getTextOfLatestToast()), "authorize failure");
        // After the failure the loading dialog is no longer showing and the screen stays open, so
        // agreeing can be retried.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
        // While offline and unauthorized, each tab's shop button also fails with the same toast.
        shopFailsFromEachTab(main);

        offline = false;
        click(login, R.id.agree_authorize);
        nextStarted(login, ShoppingCenterActivity.class);
        OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith("/set_go_yhxk")) {  // 已授权，只有取商城地址失败
                throw new IOException("offline");
            }
            return chain.proceed(chain.request());
        }).build());
        // Now that the user is authorized, only the shop-address request fails, and every tab must
        // still report it.
        shopFailsFromEachTab(main);
    }

    @Test
    public void shopRepliesAfterLeavingMainAreDropped() throws Exception {
        loginAs("13800000706");
        for (String path : new String[]{"/go_yhxk", "/set_go_yhxk"}) {  // 未授权时答复去授权，授权后答复商城地址
            for (int[] entry : SHOP_ENTRIES) {
                ActivityController<MainActivity> main =
                        Robolectric.buildActivity(MainActivity.class).setup();
                waitForReplies();
                // holdFirst returns a gate for the first request to this path. hasQueuedThreads
                // becomes true once that request waits on it, and MainActivity is destroyed before
                // release, so the reply lands after leaving.
                Semaphore gate = holdFirst(path);
                click(main.get(), entry[0]);
                click(main.get(), entry[1]);
                waitFor(gate::hasQueuedThreads, path);
                main.pause().stop().destroy();
                gate.release();
                waitForReplies();
            }
            // Authorizing after the first round makes the second round's entries request
            // /set_go_yhxk.
            Activity login = start(AuthorizedLoginActivity.class, new Bundle());
            click(login, R.id.agree_authorize);
            nextStarted(login, ShoppingCenterActivity.class);
        }
    }
}
