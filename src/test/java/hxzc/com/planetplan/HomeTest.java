/*
 * Robolectric tests that drive the home screen and the pages it opens against the in-process
 * `server`, whose users, release records and notices each test seeds before building an activity.
 * A test logs in, builds the activity, and polls with waitFor until network replies reach the
 * views. It then checks shown text, started intents, toasts, popups or the server's own user
 * fields. The helpers wrap view lookup, clicks, touches and intent checks. frame steps the main
 * looper one 16 ms tick, so that animations advance while the Choreographer is paused.
 */
package hxzc.com.planetplan;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import hxzc.com.planetplan.activity.AboutUsActivity;
import hxzc.com.planetplan.activity.CommonAgreementActivity;
import hxzc.com.planetplan.activity.IncreaseCalculationActivity;
import hxzc.com.planetplan.activity.InvitationActivity;
import hxzc.com.planetplan.activity.MainActivity;
import hxzc.com.planetplan.activity.NoticeListActivitity;
import hxzc.com.planetplan.activity.PermissionsActivity;
import hxzc.com.planetplan.entry.WaterBallBean;
import hxzc.com.planetplan.utils.PreferenceUtil;
import hxzc.com.planetplan.view.AntForestView;
import hxzc.com.planetplan.view.NoticeView;
import okhttp3.Dispatcher;
import planetserver.User;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 首页各项：总数与下拉刷新、收水晶球、公告、邀请海报、增加算力、即将上线、关于我们。
 */
@Config(shadows = HomeTest.ShadowFileImageDecoder.class)
public class HomeTest extends AppTest {

    /** Robolectric（非原生图形）没有 SDK 35 按文件解码的 native 方法（存入图库要用）：改走它已有的按流解码。 */
    @Implements(ImageDecoder.class)
    public static class ShadowFileImageDecoder extends ShadowImageDecoder {
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
                                              ImageDecoder.Source src) {
            // The length argument is not passed on; the stream form reads from the descriptor,
            // with the 8192-byte array as its read buffer.
            return nCreate(new FileInputStream(fd), new byte[8192], preferAnimation, src);
        }
    }

    /**
     * setup() runs create, start, resume and visible, so the view tree exists on return. Replies
     * to the activity's requests still arrive later, which is why callers wait on view contents.
     */
    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Casts to TextView, so an id that names another kind of view fails the test with a
     * ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        // Drains pending main-thread work first. For example, the fragment shown by clicking
        // relative_user_center must be attached before fragment_user_increase can be found.
        shadowOf(getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    private static Intent next(Activity activity, Class<?> expected) {
        // getNextStartedActivity removes the intent from the shadow's queue, so two calls in a row
        // check two successive starts. If nothing was started it returns null, and the next line
        // fails the test with a NullPointerException.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** 手指在 view 内 (x, y) 处按下再抬起。 */
    private static void tap(View view, float x, float y) {
        // Both events share one down time. The up comes 50 ms later, short enough to count as a
        // tap and not a long press; x and y are in the view's own coordinates.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // View posts its click handling after ACTION_UP, so the looper must idle before the
        // click's effects can be seen.
        shadowOf(getMainLooper()).idle();
    }

    /** 走一帧：Choreographer 暂停后，动画和界面刷新只随时钟前进。 */
    private static boolean frame() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
        // Always returns true, so it can lead an && chain in a waitFor condition and advance one
        // frame on every poll.
        return true;
    }

    @Test
    public void homeShowsTotalsAndGrowingBallAndPullReloads() throws Exception {
        // The user's fields are set before home() so that the first load reads them.
        User u = server.user(loginAs("13800000021"));
        u.totalCalculate = 12;
        u.gscb = 3;
        u.crystal = 4.5;
        u.gsccStone = 6;
        MainActivity main = home();
        // The totals arrive asynchronously and are shown with two decimals: gscb 3 gives "3.00",
        // crystal 4.5 gives "4.50" and totalCalculate 12 gives "12.00".
        waitFor(() -> text(main, R.id.fragment_home_energy).equals("3.00"));
        assertEquals("当前总算力  12.00", text(main, R.id.fragment_home_total_power));
        assertEquals("4.50", text(main, R.id.fragment_home_ec));
        assertEquals("6.00", text(main, R.id.fragment_home_rp));

        // 没有可收取的记录：一个不可点的“生长中”球
        AntForestView forest = main.findViewById(R.id.id_waterball);
        waitFor(() -> forest.getChildCount() == 1);
        assertEquals("生长中", ((TextView) forest.getChildAt(0)).getText().toString());
        // View.performClick returns false when no click listener is set, so this proves the
        // growing ball cannot be collected.
        assertFalse(forest.getChildAt(0).performClick());

        // 下拉松手后的回调要等转圈动画画完，Robolectric 不画：直接调下拉所调的监听
        u.crystal = 9;
        SwipeRefreshLayout swipe = main.findViewById(R.id.refreshLayout);
        // Reads the private listener field of the support SwipeRefreshLayout by reflection; if the
        // library renames it, getDeclaredField throws NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is set on first so that the assertion below shows the reload turned it off.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> text(main, R.id.fragment_home_ec).equals("9.00"));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void tappingBallCollectsItAndFloatsTheAmount() throws Exception {
        String uid = loginAs("13800000022");
        // Two records for this user give two collectable balls, in the order they were added.
        server.addRelease(uid, 12.5, 0);
        server.addRelease(uid, 3, 1);
        MainActivity main = home();
        AntForestView forest = main.findViewById(R.id.id_waterball);
        waitFor(() -> forest.getChildCount() == 2);
        TextView ball = (TextView) forest.getChildAt(0);
        assertEquals("12.50", ball.getText().toString());

        // With the Choreographer paused, animations move only when frame() advances the clock.
        // This keeps the "+12.50" floating view alive long enough to be found.
        ShadowChoreographer.setPaused(true);
        ball.performClick();
        FrameLayout floats = main.findViewById(R.id.id_ll_add_assets_anim);
        waitFor(() -> frame() && floats.getChildCount() == 1);
        assertEquals("+12.50", ((TextView) floats.getChildAt(0)).getText().toString());
        // The user started with no crystal, so after one collection the shown balance equals the
        // record, 0 + 12.5 = "12.50". The line after checks the server agrees.
        waitFor(() -> frame() && text(main, R.id.fragment_home_ec).equals("12.50"));
        assertEquals(12.5, server.user(uid).crystal, 0);
        // One more second lets the animations finish: the collected ball is gone (2 balls become
        // 1) and the floating amount is removed.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, forest.getChildCount());
        assertEquals(0, floats.getChildCount());
    }

    @Test
    public void collectOfCollectedOrForeignRecordIsRefusedAndShakes() throws Exception {
        String uid = loginAs("13800000023");
        String other = server.addUser("13800000024", PASSWORD, null);
        int mine = server.addRelease(uid, 5, 0);
        int foreign = server.addRelease(other, 7, 0);
        MainActivity main = home();
        AntForestView forest = main.findViewById(R.id.id_waterball);
        // Only the caller's own record is shown on load, so one ball appears even though two
        // records exist.
        waitFor(() -> forest.getChildCount() == 1);
        forest.getChildAt(0).performClick();
        waitFor(() -> server.user(uid).crystal == 5);

        // 已收取记录的旧球，和别人记录的球
        forest.setData(new ArrayList<>(Arrays.asList(new WaterBallBean("5.00", "", mine + "", false, "0"),
                new WaterBallBean("7.00", "", foreign + "", false, "0"))));
        ShadowChoreographer.setPaused(true);
        for (int i = 0; i < 2; i++) {
            View ball = forest.getChildAt(i);
            ball.performClick();
            // A refused collect is detected by the ball's horizontal translation leaving 0 during
            // its shake animation; the string labels the wait.
            waitFor(() -> frame() && ball.getTranslationX() != 0, "shake");
        }
        // After the shakes settle, both balls stay, the owner still has 5 from the first collect,
        // and the other user still has 0.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, forest.getChildCount());
        assertEquals(5, server.user(uid).crystal, 0);
        assertEquals(0, server.user(other).crystal, 0);
    }

    @Test
    public void noticesFlipAndOpenTheirPageFromStripAndList() throws Exception {
        loginAs("13800000025");
        server.addNotice("系统维护通知");
        server.addNotice("新版本上线");
        MainActivity main = home();
        NoticeView strip = main.findViewById(R.id.fragment_home_notice);
        // Two notices give two children in the flipping strip.
        waitFor(() -> strip.getChildCount() == 2);
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_fragemnt_top).getVisibility());
        // Robolectric 的窗口管理不告诉窗口已可见，ViewFlipper 便不翻：替它告知
        main.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        // Three seconds of looper time let the flipper advance once, from child 0 to child 1, the
        // second notice.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, strip.getDisplayedChild());

        // 手指点在标题上：打开这条公告
        View title = strip.getCurrentView();
        // The title must be narrower than the strip, or there is no empty space to tap for the
        // list case below.
        assertTrue(title.getRight() < strip.getWidth());
        // Tap one pixel inside the title's left edge, at its vertical middle.
        tap(strip, title.getLeft() + 1, title.getTop() + title.getHeight() / 2f);
        Intent page = next(main, CommonAgreementActivity.class);
        assertEquals(4, page.getIntExtra("flag", 0));
        // Building the target page from the intent shows that flag 4 makes it show the notice's
        // title and load that notice's page, here the second notice at /notice/2.
        CommonAgreementActivity notice = Robolectric.buildActivity(CommonAgreementActivity.class, page).setup().get();
        assertEquals("新版本上线", text(notice, R.id.titleview_title));
        assertEquals(server.baseUrl() + "/notice/2",
                shadowOf((WebView) notice.findViewById(R.id.webView)).getLastLoadedUrl());

        // 点在标题右边的空处：走公告条自己的点击，打开公告列表
        tap(strip, title.getRight() + 10, title.getTop() + title.getHeight() / 2f);
        NoticeListActivitity list = Robolectric.buildActivity(NoticeListActivitity.class,
                next(main, NoticeListActivitity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        waitFor(() -> rows.getChildCount() == 2);
        // The list passes title and url as extras; the first row is the first notice added, at
        // /notice/1.
        rows.getChildAt(0).findViewById(R.id.notice_title).performClick();
        page = next(list, CommonAgreementActivity.class);
        assertEquals(4, page.getIntExtra("flag", 0));
        assertEquals("系统维护通知", page.getStringExtra("title"));
        assertEquals(server.baseUrl() + "/notice/1", page.getStringExtra("url"));
    }

    /** 打开邀请页，长按海报，在“保存图片到本地”上点确定。 */
    private static InvitationActivity saveFrom(Intent intent) {
        // The long press opens an AlertDialog, found as the latest dialog. Its positive button
        // starts the save, and the activity is returned so that callers can check any permission
        // request it started.
        InvitationActivity activity = Robolectric.buildActivity(InvitationActivity.class, intent).setup().get();
        activity.findViewById(R.id.invitation_img).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("保存图片到本地", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return activity;
    }

    private static void grantStorage() {
        // Grants both permissions to the application, so the save goes ahead without starting
        // PermissionsActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void inviteOpensPosterAndLongPressSavesItToGallery() throws Exception {
        grantStorage();
        // With permission already granted, the poster is written to the xingqiu folder in external
        // storage.
        File gallery = new File(Environment.getExternalStorageDirectory(), "xingqiu");
        // Two users in turn show that each saved poster carries its own user's code. Deleting the
        // file at the end leaves exactly one file for the next pass to count.
        for (String mobile : new String[]{"13800000026", "13800000126"}) {
            String uid = loginAs(mobile);
            MainActivity main = home();
            Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
            // Waits until OkHttp has no running or queued calls, so that home's startup requests
            // finish before the invitation row is clicked.
            waitFor(() -> dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0);
            click(main, R.id.fragment_home_invitation);
            Intent intent = next(main, InvitationActivity.class);
            assertEquals(server.baseUrl() + "/poster/" + uid + ".png", intent.getStringExtra("invitation_url"));

            // Clears earlier toasts so that a previous pass's "保存成功" cannot satisfy the wait.
            ShadowToast.reset();
            saveFrom(intent);
            waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), "保存成功");
            // listFiles returns null if the folder was not created, which fails the next line with
            // a NullPointerException.
            File[] saved = gallery.listFiles();
            assertEquals(1, saved.length);
            // 存下的海报里的二维码是这位用户自己的邀请码
            BufferedImage poster = ImageIO.read(saved[0]);
            // Reads all ARGB pixels row by row, with the image width as scan size, as
            // RGBLuminanceSource expects.
            int[] pixels = poster.getRGB(0, 0, poster.getWidth(), poster.getHeight(), null, 0, poster.getWidth());
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(poster.getWidth(), poster.getHeight(), pixels)));
            // ZXing binarizes the luminance and reads the QR code; its text must equal the invite
            // code stored for this user.
            assertEquals(server.user(uid).inviteCode, new QRCodeReader().decode(bitmap).getText());
            assertTrue(saved[0].delete());
        }
    }

    @Test
    public void posterSaveAsksStoragePermissionAndToastsFailureOnMainThread() throws Exception {
        // No storage permission is granted here, so the first save starts PermissionsActivity for
        // a result.
        String uid = loginAs("13800000027");
        Intent intent = new Intent().putExtra("invitation_url", server.baseUrl() + "/poster/" + uid + ".png");
        InvitationActivity activity = saveFrom(intent);
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null, "permission request");
        ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PermissionsActivity.class.getName(), ask.intent.getComponent().getClassName());
        grantStorage();
        // The grant comes back as PERMISSIONS_GRANTED. That save goes to the planet folder, named
        // by uid, and the toast appends the absolute path.
        shadowOf(activity).receiveResult(ask.intent, PermissionsActivity.PERMISSIONS_GRANTED, null);
        File saved = new File(new File(Environment.getExternalStorageDirectory(), "planet"), uid + ".png");
        waitFor(() -> ("保存成功" + saved.getAbsolutePath()).equals(ShadowToast.getTextOfLatestToast()), "保存成功");

        // 存图目录被同名文件占住：保存失败，提示在主线程弹出
        assertTrue(new File(Environment.getExternalStorageDirectory(), "xingqiu").createNewFile());
        saveFrom(intent);
        // With permission now held, this save targets xingqiu and must fail with one toast.
        waitFor(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()), "保存失败");
    }

    @Test
    public void increasePowerShowsTotalAndRulesFromHomeAndUserCentre() throws Exception {
        User u = server.user(loginAs("13800000028"));
        u.totalCalculate = 20;
        // With idCard set, the page is expected to show the identity row as finished.
        u.idCard = "11010519491231002X";
        MainActivity main = home();
        click(main, R.id.fragment_home_linear_power);
        // The intent from the home row is only checked; the page is built from the user-centre
        // route below.
        next(main, IncreaseCalculationActivity.class);
        click(main, R.id.relative_user_center);
        click(main, R.id.fragment_user_increase);
        IncreaseCalculationActivity power = Robolectric.buildActivity(IncreaseCalculationActivity.class,
                next(main, IncreaseCalculationActivity.class)).setup().get();
        waitFor(() -> text(power, R.id.total).equals("20.00") && text(power, R.id.txt_rna_finish).equals("已完成"));

        // Each of the four rows shows a rules popup and dims the window to alpha 0.5. The popup's
        // close button must hide it and restore alpha 1.
        for (int row : new int[]{R.id.activity_increase_rna, R.id.activity_increase_bank,
                R.id.activity_increase_backups, R.id.realetive_login}) {
            click(power, row);
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            assertEquals(0.5f, power.getWindow().getAttributes().alpha, 0);
            popup.getContentView().findViewById(R.id.imgClose).performClick();
            assertFalse(popup.isShowing());
            assertEquals(1f, power.getWindow().getAttributes().alpha, 0);
        }
    }

    @Test
    public void createAndTransactionAreComingSoon() {
        loginAs("13800000029");
        MainActivity main = home();
        click(main, R.id.fragment_home_create);
        click(main, R.id.fragment_home_transaction);
        // Two clicks give two toasts with the same text; only the latest is read.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("即将上线...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutUsOpensFromUserCentre() {
        loginAs("13800000030");
        MainActivity main = home();
        click(main, R.id.relative_user_center);
        click(main, R.id.fragment_user_about);
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class,
                next(main, AboutUsActivity.class)).setup().get();
        assertEquals("关于我们", text(about, R.id.titleview_title));
        assertEquals("版本 1.0", text(about, R.id.about_txt_version));
        click(about, R.id.titleview_btnLeft);
        // The left title button finishes the page.
        assertTrue(about.isFinishing());
    }

    @Test
    public void leavingHomeBeforeItsRepliesOrFloatingAmountEndDoesNotCrash() throws Exception {
        // 登录已过期（后台不认这个 uid），首页的答复到时已离开
        PreferenceUtil.init(RuntimeEnvironment.getApplication());
        // uid 99 is written straight into preferences without a login, so every request from home
        // is rejected.
        PreferenceUtil.putString("uid", "99");
        server.addNotice("系统维护通知");
        synchronized (server) {  // 持有期间后台替身不答复
            // The whole lifecycle runs while the lock is held, so every reply arrives after
            // destroy; the test passes if nothing throws.
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        }
        waitForReplies();

        // 收下一个能晶，飘字未完时离开；另一个能晶、去商城、下拉刷新的答复都在离开之后
        String uid = loginAs("13800000031");
        server.addRelease(uid, 1, 0);
        server.addRelease(uid, 2, 0);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        AntForestView forest = main.findViewById(R.id.id_waterball);
        waitFor(() -> forest.getChildCount() == 2);
        // Taken before the first collect, since the collected ball is removed from the view.
        View second = forest.getChildAt(1);
        ShadowChoreographer.setPaused(true);
        forest.getChildAt(0).performClick();
        FrameLayout floats = main.findViewById(R.id.id_ll_add_assets_anim);
        waitFor(() -> frame() && floats.getChildCount() == 1);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The second collect, the shop click and the pull-to-refresh reload are all started and
        // the activity is destroyed while the lock is held, so all their replies land on a
        // destroyed activity.
        synchronized (server) {
            second.performClick();
            click(main, R.id.fragment_home_shopping);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.refreshLayout))).onRefresh();
            controller.pause().stop().destroy();
        }
        waitForReplies();
        // Three more seconds let the floating amount's animation end after the activity is gone.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** 没有存储权限时存海报：申请后获准，存到 planet 目录；返回唯一的那条提示。 */
    private String saveAfterGrant(Intent intent) throws Exception {
        InvitationActivity activity = saveFrom(intent);
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null, "permission request");
        // Reset after the permission request, so only toasts from the save itself are counted.
        ShadowToast.reset();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                PermissionsActivity.PERMISSIONS_GRANTED, null);
        waitFor(() -> ShadowToast.shownToastCount() > 0, "toast");
        // Waits 300 ms of real time and then drains the looper, so that a second toast posted from
        // another thread would be counted and fail the check for exactly one.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void posterSavedWithoutContentLengthIsScannedAndBlockedFolderOnlyFails() throws Exception {
        String uid = loginAs("13800000032");
        // The poster is served without a Content-Length header.
        server.chunked = true;
        Intent intent = new Intent().putExtra("invitation_url", server.baseUrl() + "/poster/" + uid + ".png");
        File saved = new File(new File(Environment.getExternalStorageDirectory(), "planet"), uid + ".png");
        assertEquals("保存成功" + saved.getAbsolutePath(), saveAfterGrant(intent));
        // The first broadcast the application sent must carry the saved file's Uri as its data.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Uri.fromFile(saved), scan.getData());

        // 存图目录被同名文件占住：只提示保存失败
        assertTrue(saved.delete() && saved.getParentFile().delete() && saved.getParentFile().createNewFile());
        // saveAfterGrant also proves that "保存失败" is the only toast.
        assertEquals("保存失败", saveAfterGrant(intent));
    }

    @Test
    public void noticeListAndHomeTotalsSaySoWhenTheirRequestFails() throws Exception {
        // With offline set, every request in this test fails.
        offline = true;
        // The notice list is opened with no one logged in.
        Robolectric.buildActivity(NoticeListActivitity.class).setup();
        waitForReplies();
        assertEquals("请求出错啦，请重新尝试", ShadowToast.getTextOfLatestToast());
        loginAs("13800000720");
        ShadowToast.reset();
        // The home totals request fails the same way after a login, and its toast is checked
        // separately after the reset.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitForReplies();
        assertEquals("请求出错啦，请重新尝试", ShadowToast.getTextOfLatestToast());
    }
}
