/*
 * Drives the user-centre screens end to end under Robolectric against AppTest's server: the
 * profile header on MainActivity's user tab, SettingActivity's edit-and-save flow with avatar
 * upload, bank card binding, the team list and the red-packet records. Static helpers wrap the
 * Robolectric plumbing: idle runs queued main-looper work, click idles first and returns the
 * Intent it started, and drag and touch synthesise pulls on the refresh layout. Tests edit the
 * server's User objects directly and make requests fail through the inherited offline flag or
 * through OkHttp interceptors. Clients installed with OkHttpUtils.initClient stay in force until
 * replaced.
 */
package hxzc.com.planetplan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Semaphore;

import hxzc.com.planetplan.activity.AboutUsActivity;
import hxzc.com.planetplan.activity.BindingBankActivity;
import hxzc.com.planetplan.activity.ChooiceBranchActivity;
import hxzc.com.planetplan.activity.ChooiceSexActivity;
import hxzc.com.planetplan.activity.IncreaseCalculationActivity;
import hxzc.com.planetplan.activity.MainActivity;
import hxzc.com.planetplan.activity.MyRPActivity;
import hxzc.com.planetplan.activity.MyTeamActivity;
import hxzc.com.planetplan.activity.SettingActivity;
import hxzc.com.planetplan.activity.VerificationNameActivity;
import hxzc.com.planetplan.activity.WithDrawalBankActivity;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import planetserver.PlanetServer;
import planetserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 个人中心：头部资料、个人设置（头像上传）、银行卡、团队、红包。
 */
public class UserCentreTest extends AppTest {

    /**
     * Runs every task already due on the main looper. Delayed tasks wait for idleFor, which also
     * moves the clock.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Works for any TextView subclass, such as EditText or Button. A different view type throws
     * ClassCastException.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Returns null when no toast has been shown since the last ShadowToast.reset. Waits therefore
     * compare with the constant first, as in "上传失败".equals(toast()).
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * setup() runs create, start, postCreate, resume and visible, so the activity is laid out and
     * its resume work has been queued.
     */
    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** 点击后返回被打开界面的 Intent。 */
    static Intent click(Activity a, int id) {
        // Pending main-looper work runs first, so the view reflects every reply delivered before
        // the tap.
        idle();
        a.findViewById(id).performClick();
        // getNextStartedActivity removes the Intent from Robolectric's queue, so each Intent is
        // returned once. It is null when the click started nothing, which the branch check in
        // bankCardListsFailOrMissingAreToldNotSent relies on.
        return shadowOf(a).getNextStartedActivity();
    }

    /** 在底部图片弹窗里点相册或相机，返回打开的 Intent。 */
    static Intent choose(Activity a, int source) {
        // The image source menu is read as the application's latest PopupWindow, and source is the
        // id of the album or camera item inside it.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(source).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    static File file(String name, String content) throws Exception {
        // The file lives in the app's cache dir, so the picker result path is real and readable.
        // Its content is what download later compares against.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    static String download(String url) throws Exception {
        // Uses the app's own OkHttp client, so any interceptor installed through
        // OkHttpUtils.initClient applies here too. body().string() reads the whole body and closes
        // it.
        return OkHttpUtils.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build())
                .execute().body().string();
    }

    private MainActivity userTab() throws InterruptedException {
        // A null Intent makes Robolectric build its default launch Intent for MainActivity.
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.relative_user_center);
        // A non-empty ranking line is taken as the sign that the profile reply has been shown.
        waitFor(() -> !text(main, R.id.fragment_user_ranking).isEmpty());
        return main;
    }

    private SettingActivity settings(String mobile) throws InterruptedException {
        SettingActivity s = start(SettingActivity.class, null);
        // Matching the phone number confirms that this user's data has loaded before the test
        // edits any field.
        waitFor(() -> text(s, R.id.setting_txt_phone).equals(mobile));
        return s;
    }

    /** 头像：图片选择器返回 file。 */
    private static void pickAvatar(SettingActivity s, int source, File file) {
        click(s, R.id.setting_chooice_protrait);
        Intent picker = choose(s, source);
        // Only the camera item may ask the picker to take a photo.
        assertEquals(source == R.id.carmea, picker.getBooleanExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, false));
        ImageItem item = new ImageItem();
        item.path = file.getPath();
        // Delivers one ImageItem straight to SettingActivity's onActivityResult, so the picker
        // screen is never built.
        shadowOf(s).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(Arrays.asList(item))));
    }

    /** 地区选择器：先选省，再选市。 */
    private static void pickArea(SettingActivity s, String province, String city) {
        click(s, R.id.setting_chooice_area);
        // getLatestDialog is read again on the second pass, so the city name is looked up in the
        // dialog showing after the province click.
        for (String name : new String[]{province, city}) {
            ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            for (int i = 0; i < list.getCount(); i++) {
                if (list.getItemAtPosition(i).equals(name)) {
                    // Builds a fresh row view and fires the list's OnItemClickListener, passing i
                    // as both position and id. A name not in the list clicks nothing.
                    list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                }
            }
        }
    }

    /** 在刷新布局上按下、拖动 dy（dp）、抬起，再走过 2 秒的加载延时。 */
    private static void drag(View v, float dy) {
        touch(v, dy);
        // idleFor advances the paused clock by 2 s and runs every task that falls due in that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** 按下、拖动 dy、松开，不等下拉或上拉的 2 秒延时。 */
    private static void touch(View v, float dy) {
        // Converts dp to px. At density 2.0, dy = 100 moves the finger from y = 100 to y = 300,
        // while a negative dy pulls upwards.
        float px = dy * v.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // All three events share downTime t, are 10 ms apart and keep x = 10, so the gesture is
        // purely vertical.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 100 + px, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 100 + px, 0));
    }

    /** 滚到列表底部再上拉加载更多。 */
    private static void loadMore(Activity a, RecyclerView list) {
        // getItemCount() - 1 would be -1 on an empty adapter. Every caller waits for a full page
        // before loading more.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        // A negative dy is an upward pull from the bottom of the list.
        drag(a.findViewById(R.id.refreshLayout), -100);
    }

    /** 第 2 页断网加载失败时提示出错；恢复后再上拉，拿到的仍是第 2 页。 */
    private void failedLoadMoreIsToldAndAskedAgain(Activity a, RecyclerView list) throws InterruptedException {
        // Clearing earlier toasts keeps an older identical message from satisfying the assertion.
        ShadowToast.reset();
        offline = true;
        loadMore(a, list);
        waitForReplies();
        assertEquals("请求出错啦，请重新尝试", toast());
        offline = false;
        loadMore(a, list);
        // 11 is the 10 items of page 1 plus the single item of page 2. It proves the retry asked
        // for page 2 again, not page 3, and did not reload page 1.
        waitFor(() -> list.getAdapter().getItemCount() == 11, "page 2 after the failure");
    }

    @Test
    public void profileHeaderShowsUserAndOpensEntries() throws Exception {
        loginAs("13800000001");
        MainActivity main = userTab();
        // With no nickname set, the mobile number appears masked in the header.
        assertEquals("138****0001", text(main, R.id.fragment_user_name));
        assertEquals("一星", text(main, R.id.fragment_user_level));
        assertEquals("吉昂量子星球第1位居民", text(main, R.id.fragment_user_ranking));

        // entries and screens are parallel arrays: entries[i] must open screens[i].
        int[] entries = {R.id.fragment_user_setting, R.id.fragment_user_auth, R.id.fragment_user_rp,
                R.id.fragment_user_increase, R.id.fragment_user_about, R.id.fragment_user_team};
        Class<?>[] screens = {SettingActivity.class, VerificationNameActivity.class, MyRPActivity.class,
                IncreaseCalculationActivity.class, AboutUsActivity.class, MyTeamActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // Only the target class name is checked; the opened screens are not built.
            assertEquals(screens[i].getName(), click(main, entries[i]).getComponent().getClassName());
        }
    }

    @Test
    public void editProfileUploadsShownAvatarAndRefreshesHeader() throws Exception {
        // Fields set on the server's User before the tab opens come back in the first profile
        // reply.
        User u = server.user(loginAs("13800000002"));
        u.nickname = "老王";
        u.sex = "男";
        u.province = "湖南省";
        u.city = "长沙市";
        MainActivity main = userTab();
        assertEquals("老王", text(main, R.id.fragment_user_name));

        // Building SettingActivity from the Intent the tap produced reproduces the real
        // navigation.
        SettingActivity s = start(SettingActivity.class, click(main, R.id.fragment_user_setting));
        waitFor(() -> text(s, R.id.setting_txt_nickName).equals("老王"));
        assertEquals("男", text(s, R.id.setting_txt_sex));
        assertEquals("湖南省长沙市", text(s, R.id.setting_txt_area));
        assertEquals("13800000002", text(s, R.id.setting_txt_phone));

        pickAvatar(s, R.id.ablum, file("first.jpg", "first"));
        // The later camera pick must replace the album pick; the download below must return
        // "second", not "first".
        pickAvatar(s, R.id.carmea, file("second.jpg", "second"));

        Intent chooseSex = click(s, R.id.setting_chooice_sex);
        ChooiceSexActivity sex = start(ChooiceSexActivity.class, chooseSex);
        sex.findViewById(R.id.sex_txt_woman).performClick();
        // Passes the sex screen's own result code and Intent back to settings, as its finish
        // would.
        shadowOf(s).receiveResult(chooseSex, shadowOf(sex).getResultCode(), shadowOf(sex).getResultIntent());
        assertEquals("女", text(s, R.id.setting_txt_sex));

        pickArea(s, "广东省", "深圳市");
        type(s, R.id.setting_txt_nickName, "小王");
        // btn_login_out is the save action on this screen, as the toasts show. The wait ends when
        // the screen finishes after a successful save.
        click(s, R.id.btn_login_out);
        waitFor(s::isFinishing, "saved");

        assertEquals("保存成功", toast());
        assertEquals(Arrays.asList("小王", "女", "广东省", "深圳市"), Arrays.asList(u.nickname, u.sex, u.province, u.city));
        // The message argument shows the actual logo URL if the prefix check fails.
        assertTrue(u.logo, u.logo.startsWith(server.baseUrl() + "/avatar/"));
        assertEquals("second", download(u.logo));
        // MainActivity is still alive behind settings, and its header must reload with the new
        // nickname.
        waitFor(() -> text(main, R.id.fragment_user_name).equals("小王"), "header refreshed");
    }

    @Test
    public void saveChecksEachFieldAndOssRefusalFails() throws Exception {
        User u = server.user(loginAs("13800000003"));
        SettingActivity s = settings("13800000003");
        // Each press stops at the first missing field, in the order nickname, sex, area, avatar.
        click(s, R.id.btn_login_out);
        assertEquals("请设置昵称", toast());
        type(s, R.id.setting_txt_nickName, "小李");
        click(s, R.id.btn_login_out);
        assertEquals("请选择性别", toast());
        // Result code 2 with a sex extra is fed in directly, so ChooiceSexActivity is never built.
        shadowOf(s).receiveResult(click(s, R.id.setting_chooice_sex), 2, new Intent().putExtra("sex", "男"));
        click(s, R.id.btn_login_out);
        assertEquals("请选择地区", toast());
        pickArea(s, "湖南省", "长沙市");
        click(s, R.id.btn_login_out);
        assertEquals("请上传用户头像", toast());

        // STS 凭证来自另一个后台：OSS 不认得这个 token，拒绝上传
        PlanetServer sts = new PlanetServer().start();
        // Rewrites only paths ending in /get_app_config to the second server's port and keeps
        // scheme and host. Every other call still reaches the main server.
        OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            Request r = chain.request();
            return chain.proceed(!r.url().encodedPath().endsWith("/get_app_config") ? r
                    : r.newBuilder().url(r.url().newBuilder().port(sts.port()).build()).build());
        }).build());
        pickAvatar(s, R.id.ablum, file("me.jpg", "me"));
        click(s, R.id.btn_login_out);
        waitFor(() -> "上传失败".equals(toast()), "upload refused");
        // The second server stops only after the refusal toast, so the config request has been
        // served by then.
        sts.stop();
        // Nothing was saved on the server, and the screen stays open.
        assertEquals(Arrays.asList("", "", ""), Arrays.asList(u.nickname, u.sex, u.logo));
        assertFalse(s.isFinishing());
    }

    @Test
    public void bindBankCardFromSettings() throws Exception {
        User u = server.user(loginAs("13800000004"));
        SettingActivity s = settings("13800000004");
        BindingBankActivity b = start(BindingBankActivity.class, click(s, R.id.txt_chooice_bank));
        Spinner banks = b.findViewById(R.id.bankSpn);
        Spinner provinces = b.findViewById(R.id.spnPre);
        // The counts 6 and 4 show that both the bank list and the area list replies have been
        // applied.
        waitFor(() -> banks.getCount() == 6 && provinces.getCount() == 4, "banks and areas");
        banks.setSelection(5);
        provinces.setSelection(1);
        // Idling after the province choice lets the city Spinner refill before its selection is
        // set.
        idle();
        ((Spinner) b.findViewById(R.id.spnCity)).setSelection(1);
        idle();

        Intent chooseBranch = click(b, R.id.bankBranch);
        ChooiceBranchActivity c = start(ChooiceBranchActivity.class, chooseBranch);
        RecyclerView branches = c.findViewById(R.id.recyclerview);
        waitFor(() -> branches.getChildCount() == 2, "branches");
        // Tapping the second row sets the branch screen's result, which is then handed back to the
        // bank screen.
        branches.getChildAt(1).findViewById(R.id.linear_spinner).performClick();
        shadowOf(b).receiveResult(chooseBranch, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        assertEquals("招商银行深圳支行", text(b, R.id.bankBranch));

        type(b, R.id.edtBankCode, "6225880011112222");
        type(b, R.id.edtBankName, "王五");
        click(b, R.id.btnSure);
        waitFor(b::isFinishing, "bound");
        assertEquals(Arrays.asList("招商银行", "招商银行深圳支行", "6225880011112222", "王五"),
                Arrays.asList(u.bankUser, u.bankAddress, u.bankCard, u.bankName));
        // The settings screen is still alive and must reload to show the new card number.
        waitFor(() -> text(s, R.id.setting_txt_bankCode).equals("6225880011112222"), "settings reloaded");
    }

    @Test
    public void bankCardChecksAndResubmitKeepsPrefilledCard() throws Exception {
        User u = server.user(loginAs("13800000005"));
        u.bankUser = "中国银行";
        u.bankCard = "6216600000000001";
        u.bankAddress = "中国银行长沙支行";
        u.bankName = "张三";
        SettingActivity s = settings("13800000005");
        BindingBankActivity b = start(BindingBankActivity.class, click(s, R.id.txt_chooice_bank));
        // The holder name is prefilled from the saved card.
        assertEquals("张三", text(b, R.id.edtBankName));
        Spinner banks = b.findViewById(R.id.bankSpn);
        // The bank preselection depends on the bank list reply, so it is awaited before any
        // submit.
        waitFor(() -> "中国银行".equals(banks.getSelectedItem()), "bank preselected");

        // The checks run in order: card number first, then holder name. Each failure leaves the
        // screen open for the next try.
        type(b, R.id.edtBankCode, "");
        click(b, R.id.btnSure);
        assertEquals("请输入正确的卡号", toast());
        type(b, R.id.edtBankCode, "6216600000000002");
        type(b, R.id.edtBankName, "");
        click(b, R.id.btnSure);
        assertEquals("请输入持卡人姓名", toast());
        type(b, R.id.edtBankName, "张三");
        click(b, R.id.btnSure);
        waitFor(b::isFinishing, "bound");
        // The bank and branch stay as prefilled, and only the card number changes.
        assertEquals(Arrays.asList("中国银行", "中国银行长沙支行", "6216600000000002", "张三"),
                Arrays.asList(u.bankUser, u.bankAddress, u.bankCard, u.bankName));
    }

    @Test
    public void bankCardListsFailOrMissingAreToldNotSent() throws Exception {
        loginAs("13800000007");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindingBankActivity.class).putExtras(new Bundle());
        // Offline from creation, so the list requests fail and the error toast appears.
        offline = true;
        BindingBankActivity b = start(BindingBankActivity.class, intent);
        waitForReplies();
        assertEquals("请求出错啦，请重新尝试", toast());
        type(b, R.id.edtBankCode, "6225880011113333");
        type(b, R.id.edtBankName, "赵六");
        // Without lists, tapping the branch field opens nothing and only warns.
        assertEquals(null, click(b, R.id.bankBranch));
        assertEquals("请先选择开户银行和所在地", toast());
        // A card number and holder name are not enough; the missing bank is reported first.
        click(b, R.id.btnSure);
        assertEquals("请选择开户银行", toast());

        offline = false;
        // The same Intent builds a fresh screen while online.
        BindingBankActivity b2 = start(BindingBankActivity.class, intent);
        waitForReplies();
        waitFor(() -> ((Spinner) b2.findViewById(R.id.spnCity)).getCount() > 0, "lists");
        type(b2, R.id.edtBankCode, "6225880011113333");
        type(b2, R.id.edtBankName, "赵六");
        click(b2, R.id.btnSure);
        // With the lists loaded, the next missing field is the branch.
        assertEquals("请选择开户支行", toast());
        // A branch result is fed in without building ChooiceBranchActivity. Going offline then
        // makes the bind request itself fail, and the screen must stay open.
        shadowOf(b2).receiveResult(click(b2, R.id.bankBranch), 2, new Intent().putExtra("branch", "中国工商银行长沙支行"));
        offline = true;
        click(b2, R.id.btnSure);
        waitFor(() -> "请求出错啦，请重新尝试".equals(toast()), "bind failed");
        assertFalse(b2.isFinishing());
    }

    @Test
    public void avatarUploadFailuresReleaseScreenThenSaveSucceeds() throws Exception {
        User u = server.user(loginAs("13800000008"));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        ShadowConnectivityManager net = shadowOf(cm);
        // The network reads as absent only while SettingActivity is created. It is restored before
        // any field is filled in.
        net.setActiveNetworkInfo(null);
        SettingActivity s = start(SettingActivity.class, null);
        net.setActiveNetworkInfo(online);
        type(s, R.id.setting_txt_nickName, "小赵");
        shadowOf(s).receiveResult(click(s, R.id.setting_chooice_sex), 2, new Intent().putExtra("sex", "男"));
        pickArea(s, "湖南省", "长沙市");
        pickAvatar(s, R.id.ablum, file("zhao.jpg", "zhao"));

        // The first save attempt runs offline: it must show the upload failure and dismiss the
        // latest dialog so the screen is usable again.
        offline = true;
        click(s, R.id.btn_login_out);
        waitFor(() -> "上传失败".equals(toast()), "upload failed offline");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        offline = false;

        // 上传回调答复未保存
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        // Replaces the body of every PUT response with {"Status":0}, while other methods pass
        // through unchanged.
        OkHttpUtils.initClient(client.newBuilder().addInterceptor(chain -> {
            Response r = chain.proceed(chain.request());
            return !chain.request().method().equals("PUT") ? r
                    : r.newBuilder().body(ResponseBody.create(MediaType.get("application/json"), "{\"Status\":0}")).build();
        }).build());
        // Resetting toasts keeps the earlier identical failure toast from ending this wait at
        // once.
        ShadowToast.reset();
        click(s, R.id.btn_login_out);
        waitFor(() -> "上传失败".equals(toast()), "callback refused");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", u.nickname);

        // With the original client back, the third attempt must save all four fields and close the
        // screen.
        OkHttpUtils.initClient(client);
        click(s, R.id.btn_login_out);
        waitFor(s::isFinishing, "saved");
        assertEquals(Arrays.asList("小赵", "男", "湖南省", "长沙市"), Arrays.asList(u.nickname, u.sex, u.province, u.city));
    }

    @Test
    public void myTeamShowsLevelsPagedCopiesCodeAndCalls() throws Exception {
        String uid = loginAs("13900000000");
        // Eleven direct invitees give a first page of 10 and a second page of 1. The extra user
        // invited by the first invitee is the only level-2 member.
        for (int i = 1; i <= 11; i++) {
            // %02d pads the suffix: i = 1 gives 01 and i = 11 gives 11.
            server.addUser(String.format("139000000%02d", i), PASSWORD, uid);
        }
        server.addUser("13700000001", PASSWORD, server.userByMobile("13900000001").id);
        MyTeamActivity t = start(MyTeamActivity.class, null);
        RecyclerView list = t.findViewById(R.id.team_recyclerview);
        // A level-2 count of "1" shows the counts reply has arrived along with the first page.
        waitFor(() -> list.getAdapter().getItemCount() == 10 && text(t, R.id.team_txt_two).equals("1"));
        assertEquals("11", text(t, R.id.team_txt_one));
        String code = server.user(uid).inviteCode;
        assertEquals(code, text(t, R.id.team_txt_invitation));
        click(t, R.id.team_txt_copy);
        assertEquals("已复制", toast());
        ClipboardManager clipboard = (ClipboardManager) t.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold exactly the invite code shown.
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        loadMore(t, list);
        waitFor(() -> list.getAdapter().getItemCount() == 11, "page 2");
        loadMore(t, list);
        // A third pull-up finds nothing and shows the no-more-data toast.
        waitFor(() -> "暂无更多数据加载".equals(toast()), "no page 3");
        list.scrollToPosition(0);
        idle();
        // A pull-down from the top reloads page 1 and drops page 2, bringing the list back to 10
        // items.
        drag(t.findViewById(R.id.refreshLayout), 100);
        waitFor(() -> list.getAdapter().getItemCount() == 10, "refreshed");

        click(t, R.id.lineraTwo);
        // getChildCount confirms the single row is laid out, so its call button can be clicked.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1, "level 2");
        list.getChildAt(0).findViewById(R.id.friendCall).performClick();
        Intent dial = shadowOf(t).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The call button opens the dialer with the level-2 member's number.
        assertEquals("tel:13700000001", dial.getDataString());
    }

    @Test
    public void emptyTeamLevelShowsNoData() throws Exception {
        server.addUser("13900000101", PASSWORD, loginAs("13900000100"));
        MyTeamActivity t = start(MyTeamActivity.class, null);
        RecyclerView list = t.findViewById(R.id.team_recyclerview);
        View noData = t.findViewById(R.id.noNote);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // One level-1 member, so the empty notice stays hidden.
        assertEquals(View.GONE, noData.getVisibility());
        click(t, R.id.lineraTwo);
        // Level 2 is empty: the notice shows and the list drops level 1's row.
        waitFor(() -> noData.getVisibility() == View.VISIBLE, "empty level 2");
        assertEquals(0, list.getAdapter().getItemCount());
        click(t, R.id.lineraOne);
        // Switching back fills the list again and hides the notice.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && noData.getVisibility() == View.GONE, "level 1 again");
    }

    @Test
    public void myRedPacketsShowTotalPagedRecordsAndWithdrawal() throws Exception {
        String uid = loginAs("13600000000");
        // A balance of 1000 covers the 11 transfers of 1 to 11, which total 66.
        server.user(uid).gsccStone = 1000;
        server.addUser("13600000001", PASSWORD, null);
        for (int i = 1; i <= 11; i++) {
            // Transfers are posted with the app's own client to create 11 records, and close()
            // releases each response.
            OkHttpUtils.getInstance().getOkHttpClient().newCall(new Request.Builder()
                    .url(server.baseUrl() + "/appapi/user/transfer_stone").post(new FormBody.Builder().add("uid", uid)
                            .add("mobile", "13600000001").add("number", String.valueOf(i)).build()).build()).execute().close();
        }
        MyRPActivity r = start(MyRPActivity.class, null);
        RecyclerView list = r.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 10 && !text(r, R.id.totalMoney).equals("0"));
        // One more second of clock runs any timed updates of the total before its exact value is
        // compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("930.70", text(r, R.id.totalMoney));

        loadMore(r, list);
        waitFor(() -> list.getAdapter().getItemCount() == 11, "page 2");

        // The title-bar right button opens the withdrawal screen.
        WithDrawalBankActivity w = start(WithDrawalBankActivity.class, click(r, R.id.titleview_btnRight));
        assertEquals("提现", text(w, R.id.titleview_title));
    }

    @Test
    public void profileReplyAfterLeavingMainIsDropped() throws Exception {
        loginAs("13800000010");
        ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class).setup();
        waitForReplies();
        // The gate is released only after MainActivity is destroyed, so the profile reply arrives
        // for a screen that is gone. The test passes if handling it throws nothing.
        Semaphore gate = holdFirst("/get_user_info");
        click(main.get(), R.id.relative_user_center);
        idle();
        // Tears down in lifecycle order before the held reply is let through.
        main.pause().stop().destroy();
        gate.release();
        waitForReplies();
    }

    @Test
    public void myTeamCountTapsSwitchAndLateOrFailedPagesNeitherMixNorSkip() throws Exception {
        String uid = loginAs("13900000200");
        for (int i = 1; i <= 11; i++) {
            server.addUser(String.format("139000002%02d", i), PASSWORD, uid);
        }
        server.addUser("13700000201", PASSWORD, server.userByMobile("13900000201").id);
        // Creation while offline must show exactly two error toasts.
        offline = true;
        start(MyTeamActivity.class, null);
        waitForReplies();
        assertEquals(2, ShadowToast.shownToastCount());
        offline = false;

        // A screen destroyed while its /get_team_info reply is held must drop that reply without
        // failing.
        Semaphore gate = holdFirst("/get_team_info");
        Robolectric.buildActivity(MyTeamActivity.class).setup().pause().stop().destroy();
        gate.release();
        waitForReplies();

        MyTeamActivity t = start(MyTeamActivity.class, null);
        RecyclerView list = t.findViewById(R.id.team_recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Tapping the level-2 count switches the list just as the lineraTwo tab does.
        click(t, R.id.team_txt_two);
        waitFor(() -> list.getAdapter().getItemCount() == 1, "level 2");
        // The level-1 request stays held while level 2 is chosen again. Its late reply must not
        // replace level 2's single row.
        gate = holdFirst("/get_team_data");
        click(t, R.id.lineraOne);
        click(t, R.id.lineraTwo);
        gate.release();
        waitForReplies();
        assertEquals(1, list.getAdapter().getItemCount());

        click(t, R.id.team_txt_one);
        waitFor(() -> list.getAdapter().getItemCount() == 10, "level 1");
        // Level 1 shows 10 rows again, and page 2 is then tested through a failed and a retried
        // pull-up.
        failedLoadMoreIsToldAndAskedAgain(t, list);
    }

    @Test
    public void myRedPacketsFailuresAreToldAndRecordsHideTheEmptyNotice() throws Exception {
        String uid = loginAs("13600000100");
        offline = true;
        MyRPActivity r = start(MyRPActivity.class, null);
        waitForReplies();
        // Creation while offline must show exactly two error toasts.
        assertEquals(2, ShadowToast.shownToastCount());
        offline = false;
        View refresh = r.findViewById(R.id.refreshLayout);
        View noNote = r.findViewById(R.id.noNote);
        RecyclerView list = r.findViewById(R.id.recyclerview);
        // Once back online, a pull-down with no records shows the empty notice.
        drag(refresh, 100);
        waitFor(() -> noNote.getVisibility() == View.VISIBLE, "no records");

        server.user(uid).gsccStone = 1000;
        server.addUser("13600000101", PASSWORD, null);
        // Eleven transfers of 1 give 11 records: a first page of 10 and a second page of 1.
        for (int i = 1; i <= 11; i++) {
            OkHttpUtils.getInstance().getOkHttpClient().newCall(new Request.Builder()
                    .url(server.baseUrl() + "/appapi/user/transfer_stone").post(new FormBody.Builder().add("uid", uid)
                            .add("mobile", "13600000101").add("number", "1").build()).build()).execute().close();
        }
        drag(refresh, 100);
        waitFor(() -> list.getAdapter().getItemCount() == 10, "records");
        // Records being present must hide the empty notice again.
        assertEquals(View.GONE, noNote.getVisibility());

        failedLoadMoreIsToldAndAskedAgain(r, list);

        // The first refresh is held while a second starts. The list must end with one page of 10,
        // not 20.
        Semaphore gate = holdFirst("/get_gscc_stone_record");
        list.scrollToPosition(0);
        idle();
        drag(refresh, 100);
        drag(refresh, 100);  // 前一次刷新尚未答复
        gate.release();
        waitForReplies();
        assertEquals(10, list.getAdapter().getItemCount());

        // touch skips the 2 s delay, so at teardown both the held /get_index_info reply and the
        // delayed refresh work are still pending.
        gate = holdFirst("/get_index_info");
        ActivityController<MyRPActivity> left =
                Robolectric.buildActivity(MyRPActivity.class).setup();
        touch(left.get().findViewById(R.id.refreshLayout), 100);
        left.pause().stop().destroy();  // 刷新的 2 秒内、总额答复之前离开
        gate.release();
        waitForReplies();
        // Runs the delayed refresh work after destroy; the test passes if nothing fails on the
        // destroyed screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
