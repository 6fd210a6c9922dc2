/*
 * Exercises the assets screens end to end with Robolectric. It covers recharge through the PayTask
 * test switch, paged recharge history with pull-to-refresh and load-more, red packet transfer with
 * its fee, and crystal decomposition. It also covers QR scanning through a shadow camera and
 * entries that only show a coming-soon toast. Balances are set directly on PlanetServer User
 * objects before a screen starts and read back afterwards, so each test checks both the UI and the
 * server's state. Helpers click and idle the main looper, wait for toasts, and drive pull
 * gestures.
 */
package hxzc.com.planetplan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

import hxzc.com.planetplan.activity.CaptureActivity;
import hxzc.com.planetplan.activity.PermissionsActivity;
import hxzc.com.planetplan.activity.CommonAgreementActivity;
import hxzc.com.planetplan.activity.CreateWalletActivity;
import hxzc.com.planetplan.activity.ExchangeEcActivity;
import hxzc.com.planetplan.activity.ExtractEcActivity;
import hxzc.com.planetplan.activity.MainActivity;
import hxzc.com.planetplan.activity.MyWalletActivity;
import hxzc.com.planetplan.activity.PurchaseCsActivity;
import hxzc.com.planetplan.activity.RechargeCsActivity;
import hxzc.com.planetplan.activity.RechargeScNoteActivity;
import hxzc.com.planetplan.activity.ResultActivity;
import hxzc.com.planetplan.activity.TransferRoughActivity;
import hxzc.com.planetplan.utils.PreferenceUtil;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import planetserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 资产页的各项功能：充值（支付宝替身）、充值记录、红包转让、分解能晶、扫一扫、即将上线的入口。
 */
public class AssetsTest extends AppTest {

    @After
    public void resetPay() {
        // The paid switch is set through a static method, so it is cleared after every test to
        // stop a paid answer from carrying into the next.
        PayTask.setPaidForTest(false);
    }

    private <T extends Activity> T start(Class<T> cls) {
        // setup runs create through resume, so a screen's startup requests are already sent when
        // this returns.
        return Robolectric.buildActivity(cls).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        // Looks the id up from the window's decor view by reusing the View overload.
        return text(a.getWindow().getDecorView(), id);
    }

    private static void click(View v) {
        v.performClick();
        // Idle runs what the click posted to the main thread; replies from the network still need
        // waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private void waitToast(String text) throws InterruptedException {
        // This only polls the latest toast and never clears it, which is why waitRequestError
        // resets after each match.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), "toast " + text);
    }

    private static String nextScreen(Activity a) {
        // Removes the next started intent and returns the class name of its target.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void rechargePaysThroughAlipayAndOpensHistory() throws Exception {
        String uid = loginAs("13800000011");
        // Set on the server before the screen starts, so the screen's first balance request
        // returns 88.
        server.user(uid).gsccStone = 88;
        RechargeCsActivity a = start(RechargeCsActivity.class);
        // Both the balance with two decimals and the rate text come from replies, so the test
        // waits for both.
        waitFor(() -> text(a, R.id.activity_recharge_all).equals("88.00")
                && text(a, R.id.recharge_explain).equals("可获得红包比例为1：1.5,即10元15.0个"));
        // The default first amount, 10, at rate 1.5 gives 15.0 red packets.
        assertEquals("可获得红包15.0个", text(a, R.id.activity_recharge_edit));

        RecyclerView grid = a.findViewById(R.id.activity_recharge_recycler);
        // The grid has three columns and six amounts, and the first amount is selected at start.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(6, grid.getChildCount());
        assertTrue(grid.getChildAt(0).isSelected());
        // Tapping the fourth amount, 100, moves the selection there and recomputes 100 × 1.5 =
        // 150.0.
        click(grid.getChildAt(3));
        assertEquals("100元", text(grid.getChildAt(3), R.id.item_recharge_txt));
        assertTrue(grid.getChildAt(3).isSelected());
        assertFalse(grid.getChildAt(0).isSelected());
        assertEquals("可获得红包150.0个", text(a, R.id.activity_recharge_edit));

        // Choosing the wx row selects its icon and clears the ali one; the history later shows
        // this choice as the record's type.
        click(a.findViewById(R.id.activity_recharge_wxPay));
        assertTrue(a.findViewById(R.id.activity_recharge_img_wx).isSelected());
        assertFalse(a.findViewById(R.id.activity_recharge_img_ali).isSelected());

        click(a.findViewById(R.id.recharge_txt_argumeng));
        Intent agreement = shadowOf(a).getNextStartedActivity();
        assertEquals(CommonAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        // The recharge agreement link passes flag 3.
        assertEquals(3, agreement.getIntExtra("flag", 0));

        // Makes the next PayTask payment report success.
        PayTask.setPaidForTest(true);
        click(a.findViewById(R.id.activity_recharge_sure));
        waitToast("支付成功");
        assertTrue(a.isFinishing());
        // The success path starts the history screen, which is built from that very intent.
        Intent history = shadowOf(a).getNextStartedActivity();
        RechargeScNoteActivity note = Robolectric.buildActivity(RechargeScNoteActivity.class, history).setup().get();
        RecyclerView list = note.findViewById(R.id.recyclerview);
        // Exactly one record is expected: the 100 just paid, shown with a plus sign and two
        // decimals.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("微信充值", text(list.getChildAt(0), R.id.recharge_type_name));
        assertEquals("+100.00", text(list.getChildAt(0), R.id.rechargeMoeny));
        // 付款通知到了后台：红包加了 100 × 1.5
        RechargeCsActivity again = start(RechargeCsActivity.class);
        // The starting 88 plus 150 gives 238.00, read back through a new recharge screen.
        waitFor(() -> text(again, R.id.activity_recharge_all).equals("238.00"), "red packets credited");
    }

    @Test
    public void rechargeUnpaidAnswerShowsFailure() throws Exception {
        server.user(loginAs("13800000012")).gsccStone = 88;
        RechargeCsActivity a = start(RechargeCsActivity.class);
        waitFor(() -> text(a, R.id.recharge_explain).startsWith("可获得红包比例"));
        // Picks the third amount. PayTask is left unpaid, so the payment answer is a failure.
        click(((RecyclerView) a.findViewById(R.id.activity_recharge_recycler)).getChildAt(2));
        click(a.findViewById(R.id.activity_recharge_sure));
        waitToast("支付失败");
        assertFalse(a.isFinishing());
        // A failed payment neither closes the screen nor opens the history.
        assertNull(shadowOf(a).getNextStartedActivity());

        // The right title button opens the history directly; with no paid order, its empty text
        // shows and the list stays empty.
        click(a.findViewById(R.id.titleview_btnRight));
        RechargeScNoteActivity note = Robolectric.buildActivity(RechargeScNoteActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        waitFor(() -> note.findViewById(R.id.txtNoBanlance).getVisibility() == View.VISIBLE, "暂无充值记录");
        assertEquals(0, ((RecyclerView) note.findViewById(R.id.recyclerview)).getChildCount());
        RechargeCsActivity again = start(RechargeCsActivity.class);
        // The balance is still 88.00, so an unpaid order credited nothing.
        waitFor(() -> text(again, R.id.activity_recharge_all).equals("88.00"), "red packets");
    }

    /** 一笔付过款的 10 元订单：经 App 所用的下单接口与支付宝替身。 */
    private void addOrder(String uid) throws Exception {
        // Calls the order endpoint through the app's own client, so the interceptor routes it to
        // the test server just like an app request.
        try (Response reply = OkHttpUtils.getInstance().getOkHttpClient().newCall(new Request.Builder()
                .url(server.baseUrl() + "/appapi/Crystalorder/create_order")
                .post(new FormBody.Builder().add("uid", uid).add("money", "10").add("out_trade_type", "0").build())
                .build()).execute()) {
            PayTask.setPaidForTest(true);
            // The reply's msg field is the order string given to payV2; with the switch set to
            // paid, the payment completes for that order.
            new PayTask(null).payV2(new JSONObject(reply.body().string()).getString("msg"), true);
        }
    }

    /** 列表滚到 position 后，在刷新控件上按下、拖动 dy、抬起，再等过 2 秒的延时加载。 */
    private static void pull(RecyclerView list, int position, View layout, float dy) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // Downward pulls start near the top at y 20 and upward drags start at y 400. For example,
        // dy -300 moves from 400 to 100.
        float y = dy > 0 ? 20 : 400;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        for (int i = 1; i <= 4; i++) {
            // Four equal steps: for dy 300 from 20, the moves are at 95, 170, 245 and 320.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y + dy * i / 4, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, y + dy, 0));
        // Advancing 2 s of looper time runs the refresh layout's delayed load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void historyPagesRefreshesAndLoadsMore() throws Exception {
        String uid = loginAs("13800000021");
        // Eleven paid orders are one more than the first page, which the next wait shows holds 10.
        for (int i = 0; i < 11; i++) {
            addOrder(uid);
        }
        RechargeScNoteActivity a = start(RechargeScNoteActivity.class);
        RecyclerView list = a.findViewById(R.id.recyclerview);
        View layout = a.findViewById(R.id.refreshLayout);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Dragging up at the last item loads page 2, which holds the eleventh record.
        pull(list, 9, layout, -300);
        waitFor(() -> list.getAdapter().getItemCount() == 11, "page 2");
        pull(list, 10, layout, -300);
        // Another load finds nothing more and says so in a toast.
        waitToast("暂无更多数据加载");

        // Pulling down refreshes back to the first page only, 10 records.
        pull(list, 0, layout, 300);
        waitFor(() -> list.getAdapter().getItemCount() == 10, "refresh");
        offline = true;
        // A load-more attempt while offline fails. The next online attempt still brings page 2, so
        // the failed attempt did not move the page forward.
        pull(list, 9, layout, -300);
        waitRequestError();
        offline = false;
        pull(list, 9, layout, -300);
        waitFor(() -> list.getAdapter().getItemCount() == 11, "page 2 after a failed load");
    }

    @Test
    public void historyShowsEmptyTextAndTheReplysMsg() throws Exception {
        loginAs("13800000022");
        RechargeScNoteActivity a = start(RechargeScNoteActivity.class);
        // A new user has no orders, so the empty text shows.
        waitFor(() -> a.findViewById(R.id.txtNoBanlance).getVisibility() == View.VISIBLE);

        // With a uid the server does not know, the reply's message is shown as a toast.
        PreferenceUtil.putString("uid", "999");
        start(RechargeScNoteActivity.class);
        waitToast("登录已过期");
    }

    @Test
    public void transferMovesStonesPlusFee() throws Exception {
        User me = server.user(loginAs("13800000031"));
        // The screen reads this balance at start, and the server changes it when the transfer goes
        // through.
        me.gsccStone = 100;
        User other = server.user(server.addUser("13900000032", PASSWORD, null));
        other.realname = "李四";
        TransferRoughActivity a = start(TransferRoughActivity.class);
        assertEquals("13800000031", text(a, R.id.transfer_account_own));
        waitFor(() -> text(a, R.id.transfer_all_number).equals("100.00"));
        // The fee rate is shown as 5.0%.
        assertEquals("5.0%", text(a, R.id.transfer_free));

        type(a, R.id.transfer_account_other, "13900000032");
        // Typing the recipient's phone triggers a lookup that fills in their real name.
        waitFor(() -> text(a, R.id.transfer_account_name).equals("李四"));
        type(a, R.id.transfer_number, "10");
        type(a, R.id.transfer_remark, "谢谢");
        click(a.findViewById(R.id.transfer_btn_transfer));
        waitToast("转让成功");
        assertTrue(a.isFinishing());
        // Sending 10 with a 5% fee of 0.5 takes 10.5: 100 − 10.5 = 89.5, and the recipient gets
        // exactly 10.
        assertEquals(89.5, me.gsccStone, 1e-9);
        assertEquals(10, other.gsccStone, 1e-9);
    }

    @Test
    public void transferRefusals() throws Exception {
        User me = server.user(loginAs("13800000041"));
        me.gsccStone = 10;
        server.addUser("13900000042", PASSWORD, null);
        TransferRoughActivity a = start(TransferRoughActivity.class);
        View send = a.findViewById(R.id.transfer_btn_transfer);
        // Local checks answer at once, so the toast is there right after the click's idle with no
        // waiting.
        click(send);
        assertEquals("对方账户不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.transfer_account_other, "13900000042");
        click(send);
        assertEquals("转让数量不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.transfer_number, "0.5");
        click(send);
        // 0.5 is below the minimum amount of 1.
        assertEquals("转让数量最少为1", ShadowToast.getTextOfLatestToast());

        type(a, R.id.transfer_number, "10");
        click(send);
        // 10 plus the 5% fee needs 10.5 against a balance of 10, and the refusal comes back in a
        // reply.
        waitToast("红包余额不足");
        // 5 plus its fee, 5.25, is affordable, so the next two refusals are about the recipient:
        // first an unregistered number, then the sender's own number.
        type(a, R.id.transfer_number, "5");
        type(a, R.id.transfer_account_other, "13900000049");
        click(send);
        waitToast("对方账户不存在");
        type(a, R.id.transfer_account_other, "13800000041");
        click(send);
        waitToast("不能转让给自己");
        assertFalse(a.isFinishing());
        // None of the refusals changed the sender's balance.
        assertEquals(10, me.gsccStone, 1e-9);
    }

    @Test
    public void decomposeTurnsCrystalsIntoEnergy() throws Exception {
        User me = server.user(loginAs("13800000051"));
        me.crystal = 250;
        // fjTicket is shown as the ticket count.
        me.fjTicket = 3;
        ExchangeEcActivity a = start(ExchangeEcActivity.class);
        waitFor(() -> text(a, R.id.activity_excharge_all).equals("250.00"));
        assertEquals("分解券：3 张", text(a, R.id.activity_excharge_quan));

        // Decomposing 100 of 250 leaves 150.00 and credits exactly 100 gscb, one for one.
        type(a, R.id.activity_excharge_edit, "100");
        click(a.findViewById(R.id.activity_excharge_excharge));
        waitFor(() -> text(a, R.id.activity_excharge_all).equals("150.00"));
        assertEquals("分解成功", ShadowToast.getTextOfLatestToast());
        assertEquals(100, me.gscb, 1e-9);
    }

    @Test
    public void decomposeChecksAndRefusesMoreThanTheBalance() throws Exception {
        User me = server.user(loginAs("13800000052"));
        me.crystal = 250;
        ExchangeEcActivity a = start(ExchangeEcActivity.class);
        View send = a.findViewById(R.id.activity_excharge_excharge);
        click(send);
        // Empty input and 50, below the 100 minimum, are refused locally. 300 is over the 250
        // balance and is refused in a reply, with nothing moved.
        assertEquals("请输入要分解的能晶", ShadowToast.getTextOfLatestToast());
        type(a, R.id.activity_excharge_edit, "50");
        click(send);
        assertEquals("能晶分解最少100起", ShadowToast.getTextOfLatestToast());
        type(a, R.id.activity_excharge_edit, "300");
        click(send);
        waitToast("能晶余额不足");
        assertEquals(250, me.crystal, 1e-9);
        assertEquals(0, me.gscb, 1e-9);
    }

    /** 一帧 NV21 预览：Y 平面为二维码的亮度（text 为 null 时是一张白帧），其后是 UV 平面。 */
    private static byte[] frame(Camera camera, String text) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 takes width × height luma bytes plus half as many chroma bytes: 640×480 gives
        // 307200 + 153600 = 460800.
        byte[] data = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(data, (byte) 255);
        // Chroma at 128 carries no colour, so only the luma plane forms the picture.
        Arrays.fill(data, size.width * size.height, data.length, (byte) 128);
        if (text != null) {
            // The code is drawn at the full preview size, so each matrix point maps to one luma
            // byte.
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
            for (int y = 0; y < size.height; y++) {
                for (int x = 0; x < size.width; x++) {
                    // Set points of the code become black (0) and the rest white.
                    data[y * size.width + x] = code.get(x, y) ? 0 : (byte) 255;
                }
            }
        }
        return data;
    }

    private ResultActivity scan(String text) throws Exception {
        // Granting CAMERA first lets the screen open the camera instead of asking for the
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CaptureActivity c = start(CaptureActivity.class);
        // The screen's mCamera field is read by reflection, so the shadow camera can push a frame
        // into its preview callback.
        Camera camera = ReflectionHelpers.getField(c, "mCamera");
        shadowOf(camera).invokePreviewCallback(frame(camera, text));
        // Decoding happens inside the callback. Right after it, the screen is finishing and has
        // started ResultActivity with the text as the "result" extra.
        assertTrue(c.isFinishing());
        Intent result = shadowOf(c).getNextStartedActivity();
        assertEquals(text, result.getStringExtra("result"));
        return Robolectric.buildActivity(ResultActivity.class, result).setup().get();
    }

    @Test
    public void scanDecodesQrCodeAndShowsTheResult() throws Exception {
        loginAs("13800000061");
        MainActivity main = start(MainActivity.class);
        // The title bar's scan icon opens CaptureActivity.
        click(main.findViewById(R.id.titleview_ivRight));
        assertEquals(CaptureActivity.class.getName(), nextScreen(main));
        // Switching to the assets tab first makes its scan entry available; that entry opens
        // CaptureActivity too.
        click(main.findViewById(R.id.relative_assets));
        click(main.findViewById(R.id.fragment_assets_scan));
        assertEquals(CaptureActivity.class.getName(), nextScreen(main));

        String url = "http://www.example.com/";
        ResultActivity web = scan(url);
        // A URL result is shown in the WebView, which loads it.
        assertEquals(View.VISIBLE, web.findViewById(R.id.web).getVisibility());
        assertEquals(url, shadowOf((android.webkit.WebView) web.findViewById(R.id.web)).getLastLoadedUrl());

        ResultActivity txt = scan("GSCC-20190001");
        // Plain text is shown with a label instead, and the loading dialog is closed.
        assertEquals("扫描结果：GSCC-20190001", text(txt, R.id.txtResult));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void scanFrameWithoutCodeKeepsScanningAndNoCameraPermissionCloses() throws Exception {
        // Without CAMERA, the screen starts PermissionsActivity, and a denied result closes the
        // screen.
        CaptureActivity denied = start(CaptureActivity.class);
        Intent ask = shadowOf(denied).getNextStartedActivity();
        assertEquals(PermissionsActivity.class.getName(), ask.getComponent().getClassName());
        shadowOf(denied).receiveResult(ask, PermissionsActivity.PERMISSIONS_DENIED, null);
        assertTrue(denied.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CaptureActivity c = start(CaptureActivity.class);
        Camera camera = ReflectionHelpers.getField(c, "mCamera");
        // A blank white frame decodes to nothing, so the screen stays open and starts nothing.
        shadowOf(camera).invokePreviewCallback(frame(camera, null));
        assertFalse(c.isFinishing());
        assertNull(shadowOf(c).getNextStartedActivity());
    }

    @Test
    public void comingSoonEntriesAndUnstartedScreens() throws Exception {
        loginAs("13800000071");
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.relative_assets));
        // Counting toasts proves that each of the three entries shows a toast of its own.
        int before = ShadowToast.shownToastCount();
        for (int id : new int[]{R.id.fragment_assets_purchase, R.id.fragment_assets_extract, R.id.fragment_assets_wallet}) {
            click(main.findViewById(id));
            assertEquals("即将上线...", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(before + 3, ShadowToast.shownToastCount());
        // None of the three entries starts a screen.
        assertNull(shadowOf(main).getNextStartedActivity());

        // The screens behind those entries still work when started directly; their titles, buttons
        // and links are checked.
        PurchaseCsActivity purchase = start(PurchaseCsActivity.class);
        assertEquals("购买晶石", text(purchase, R.id.titleview_title));
        assertEquals("订单记录", text(purchase, R.id.titleview_btnRight));
        assertEquals(View.VISIBLE, purchase.findViewById(R.id.titleview_btnRight).getVisibility());
        // The purchase screen lists five options.
        assertEquals(5, ((RecyclerView) purchase.findViewById(R.id.activity_purchas_recycler)).getAdapter().getItemCount());
        click(purchase.findViewById(R.id.titleview_btnLeft));
        assertTrue(purchase.isFinishing());

        ExtractEcActivity extract = start(ExtractEcActivity.class);
        assertEquals("兑换GSCB", text(extract, R.id.titleview_title));
        click(extract.findViewById(R.id.extract_text_apply));
        // Applying on the extract screen opens the wallet and closes itself.
        assertEquals(MyWalletActivity.class.getName(), nextScreen(extract));
        assertTrue(extract.isFinishing());

        MyWalletActivity wallet = start(MyWalletActivity.class);
        assertEquals("我的钱包", text(wallet, R.id.titleview_title));
        click(wallet.findViewById(R.id.activity_mw_create));
        assertEquals(CreateWalletActivity.class.getName(), nextScreen(wallet));
        assertEquals("创建钱包", text(start(CreateWalletActivity.class), R.id.titleview_title));
    }

    private void waitRequestError() throws InterruptedException {
        waitToast("请求出错啦，请重新尝试");
        // Resetting after a match makes the next waitRequestError wait for a new error toast
        // instead of seeing this one.
        ShadowToast.reset();
    }

    @Test
    public void historyTellsAFailedRequestAndHidesTheEmptyTextOnceRecordsCome() throws Exception {
        String uid = loginAs("13800000081");
        RechargeScNoteActivity a = start(RechargeScNoteActivity.class);
        RecyclerView list = a.findViewById(R.id.recyclerview);
        View empty = a.findViewById(R.id.txtNoBanlance);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        offline = true;
        // A refresh while offline fails with the error toast.
        pull(list, 0, a.findViewById(R.id.refreshLayout), 300);
        waitRequestError();
        offline = false;
        // An order added while online makes the next refresh bring one record and hide the empty
        // text.
        addOrder(uid);
        pull(list, 0, a.findViewById(R.id.refreshLayout), 300);
        waitFor(() -> list.getAdapter().getItemCount() == 1, "refresh");
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void decomposeAndTransferTellAFailedRequest() throws Exception {
        User me = server.user(loginAs("13800000082"));
        me.crystal = 250;
        me.gsccStone = 100;
        server.addUser("13900000083", PASSWORD, null);
        // Offline from the start, so each screen's startup request fails with its own error toast
        // before any click.
        offline = true;
        ExchangeEcActivity e = start(ExchangeEcActivity.class);
        waitRequestError();
        type(e, R.id.activity_excharge_edit, "100");
        click(e.findViewById(R.id.activity_excharge_excharge));
        waitRequestError();

        TransferRoughActivity t = start(TransferRoughActivity.class);
        waitRequestError();
        // Typing the recipient fires the name lookup, which fails too.
        type(t, R.id.transfer_account_other, "13900000083");
        waitRequestError();
        type(t, R.id.transfer_number, "10");
        click(t.findViewById(R.id.transfer_btn_transfer));
        waitRequestError();
        assertFalse(t.isFinishing());
        // Attempts made while offline left every balance untouched.
        assertEquals(250, me.crystal, 1e-9);
        assertEquals(100, me.gsccStone, 1e-9);
    }

    @Test
    public void aLoneDecimalPointIsRefusedAndANewRecipientDropsTheOldName() throws Exception {
        User me = server.user(loginAs("13800000084"));
        me.gsccStone = 10;
        server.user(server.addUser("13900000085", PASSWORD, null)).realname = "王五";
        TransferRoughActivity t = start(TransferRoughActivity.class);
        type(t, R.id.transfer_account_other, "13900000085");
        waitFor(() -> text(t, R.id.transfer_account_name).equals("王五"));
        type(t, R.id.transfer_account_other, "13900000089");
        // Waiting for the lookup of the unknown number shows that it clears the name found for the
        // earlier recipient.
        waitForReplies();
        assertEquals("", text(t, R.id.transfer_account_name));
        // A lone "." counts as empty input on both the transfer and the decompose screen.
        type(t, R.id.transfer_number, ".");
        click(t.findViewById(R.id.transfer_btn_transfer));
        assertEquals("转让数量不能为空", ShadowToast.getTextOfLatestToast());

        ExchangeEcActivity e = start(ExchangeEcActivity.class);
        type(e, R.id.activity_excharge_edit, ".");
        click(e.findViewById(R.id.activity_excharge_excharge));
        assertEquals("请输入要分解的能晶", ShadowToast.getTextOfLatestToast());
        assertEquals(10, me.gsccStone, 1e-9);
    }
}
