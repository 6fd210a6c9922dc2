/*
 * Covers the two identity screens. On NameCertificationActivity, the user picks three ID photos
 * from a bottom sheet (album or camera), fills in name and ID number, and submits. The tests check
 * the order of validation, the detour through the permissions screen, upload progress, the files
 * stored on the server, resubmission after rejection, and retries after each network step fails.
 * On VerificationNameActivity, name and ID number are checked and the screen locks once verified.
 * The view and file helpers come from UserCentreTest; failures come from the offline flag or from
 * an interceptor put on the shared OkHttpUtils client.
 */
package hxzc.com.planetplan;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import hxzc.com.planetplan.activity.NameCertificationActivity;
import hxzc.com.planetplan.activity.PermissionsActivity;
import hxzc.com.planetplan.activity.VerificationNameActivity;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import planetserver.PlanetServer;
import planetserver.User;

import static hxzc.com.planetplan.UserCentreTest.choose;
import static hxzc.com.planetplan.UserCentreTest.click;
import static hxzc.com.planetplan.UserCentreTest.download;
import static hxzc.com.planetplan.UserCentreTest.file;
import static hxzc.com.planetplan.UserCentreTest.start;
import static hxzc.com.planetplan.UserCentreTest.text;
import static hxzc.com.planetplan.UserCentreTest.toast;
import static hxzc.com.planetplan.UserCentreTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 实名认证：三张证件照上传审核（NameCertificationActivity）与姓名身份证号校验（VerificationNameActivity）。
 */
public class RealNameTest extends AppTest {
    /**
     * This number passes the certification screen's checks; it is used wherever a valid submit is
     * needed.
     */
    private static final String ID_CARD = "11010519491231002X";

    /** 点证件照位，在底部弹窗里选相册或相机，返回打开的 Intent。 */
    private static Intent choosePhoto(Activity a, int slot, int source) {
        // Tapping a slot opens the sheet, and choose returns the Intent the activity starts for
        // the chosen source.
        click(a, slot);
        return choose(a, source);
    }

    private static Intent picked(String name, String content) throws Exception {
        // The result Intent points at a file holding known content, so the uploaded bytes can be
        // compared after download.
        return new Intent().setData(Uri.fromFile(file(name, content)));
    }

    @Test
    public void idPhotosUploadAndSubmitForAudit() throws Exception {
        String uid = loginAs("13500000001");
        NameCertificationActivity n = start(NameCertificationActivity.class, null);
        // With everything empty, the photos are checked first.
        click(n, R.id.activity_na_sure);
        assertEquals("请上传身份证", toast());

        // 缺权限：先经权限界面，授予后打开相册
        Intent ask = choosePhoto(n, R.id.activity_na_idcard1, R.id.ablum);
        // Without granted permissions, choosing the album first launches PermissionsActivity
        // instead.
        assertEquals(PermissionsActivity.class.getName(), ask.getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity permissions = start(PermissionsActivity.class, ask);
        // PermissionsActivity's result code is fed back into the certification screen, which then
        // starts the album pick it deferred.
        shadowOf(n).receiveResult(ask, shadowOf(permissions).getResultCode(), null);
        Intent album = shadowOf(n).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        shadowOf(n).receiveResult(album, Activity.RESULT_OK, picked("front.jpg", "front"));

        Intent camera = choosePhoto(n, R.id.activity_na_idcard2, R.id.carmea);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes to a URI under the app's file provider. The test writes "back" into it
        // to play the camera's part.
        assertEquals("hxzc.com.planetplan.fileprovider", output.getAuthority());
        try (OutputStream out = n.getContentResolver().openOutputStream(output)) {
            out.write("back".getBytes(StandardCharsets.UTF_8));
        }
        // The camera result carries no data, so the photo has to be read from the output URI the
        // activity passed.
        shadowOf(n).receiveResult(camera, Activity.RESULT_OK, null);

        shadowOf(n).receiveResult(choosePhoto(n, R.id.activity_na_idcard3, R.id.ablum), Activity.RESULT_OK,
                picked("hand.jpg", "hand"));
        // With all three photos set, the name is checked next and then the ID number.
        click(n, R.id.activity_na_sure);
        assertEquals("请填写正确的姓名", toast());
        type(n, R.id.activity_na_edtName, "张三");
        click(n, R.id.activity_na_sure);
        assertEquals("请填写正确的身份证号码", toast());
        type(n, R.id.activity_na_edtIdCard, ID_CARD);

        List<String> shown = new ArrayList<>();
        ((TextView) n.findViewById(R.id.activity_na_sure)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                shown.add(s.toString());
            }
        });
        click(n, R.id.activity_na_sure);
        waitFor(() -> text(n, R.id.activity_na_sure).equals("审核中"), "audit record");
        // Progress must reach exactly "上传中，当前进度 100.00%", shown with two decimals.
        assertTrue(shown.toString(), shown.contains("上传中，当前进度 100.00%"));
        // While under review, both the button and the name field are disabled.
        assertFalse(n.findViewById(R.id.activity_na_sure).isEnabled());
        assertFalse(n.findViewById(R.id.activity_na_edtName).isEnabled());

        PlanetServer.Audit audit = server.audit(uid);
        assertEquals(Arrays.asList("张三", ID_CARD), Arrays.asList(audit.realname, audit.idCard));
        // Keys start with "idcard/", and the third (index 2, the hand-held photo) ends with
        // "2.jpg", tying each slot to its own index.
        assertTrue(audit.keys.toString(), audit.keys.get(0).startsWith("idcard/") && audit.keys.get(2).endsWith("2.jpg"));
        List<String> stored = new ArrayList<>();
        for (String key : audit.keys) {
            stored.add(download(server.baseUrl() + "/" + key));
        }
        // Downloading the keys in order must give front, back, hand, proving each slot's file went
        // to its own key.
        assertEquals(Arrays.asList("front", "back", "hand"), stored);

        // 审核未通过可重新提交
        audit.state = 2;
        NameCertificationActivity again = start(NameCertificationActivity.class, null);
        waitFor(() -> text(again, R.id.activity_na_sure).equals("审核未通过"), "rejected record");
        assertEquals("张三", text(again, R.id.activity_na_edtName));
        assertTrue(again.findViewById(R.id.activity_na_sure).isEnabled());
    }

    @Test
    public void nameAndIdRefusedWhenEmptyOrMalformedThenVerifiedAndLocked() throws Exception {
        User u = server.user(loginAs("13500000002"));
        VerificationNameActivity v = start(VerificationNameActivity.class, null);
        click(v, R.id.activity_na_sure);
        // Verification checks the name before the ID number.
        assertEquals("请输入真实姓名", toast());
        type(v, R.id.activity_vn_edtName, "李四");
        click(v, R.id.activity_na_sure);
        assertEquals("请输入真实身份证号", toast());
        // 位数不对、校验码不对
        for (String id : new String[]{"43010219900307123", "430102199003071235"}) {
            ShadowToast.reset();
            type(v, R.id.activity_vn_edtIdCard, id);
            click(v, R.id.activity_na_sure);
            // The error toast is waited for and not read at once; ShadowToast was reset above so
            // only this attempt's toast counts.
            waitFor(() -> "请填写正确的身份证号码".equals(toast()), id);
        }
        // Neither malformed number reaches the server user, whose realname stays empty.
        assertEquals("", u.realname);

        type(v, R.id.activity_vn_edtIdCard, "430102199003071234");
        click(v, R.id.activity_na_sure);
        // Success shows "已认证", disables the button and the ID field, and stores both values on the
        // server user.
        waitFor(() -> text(v, R.id.activity_na_sure).equals("已认证"), "verified");
        assertFalse(v.findViewById(R.id.activity_na_sure).isEnabled());
        assertFalse(v.findViewById(R.id.activity_vn_edtIdCard).isEnabled());
        assertEquals(Arrays.asList("李四", "430102199003071234"), Arrays.asList(u.realname, u.idCard));
    }

    @Test
    public void eachPickFillsItsOwnSlotAndFailedRequestsCanBeRetried() throws Exception {
        String uid = loginAs("13500000003");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored once the screen has opened.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null); // 断网时打开
        NameCertificationActivity n = start(NameCertificationActivity.class, null);
        shadowOf(cm).setActiveNetworkInfo(network);
        // 点正面后取消，再选反面；解析不出路径的图片被忽略；正面选自“下载”文档
        click(n, R.id.activity_na_idcard1);
        // Cancelling the sheet leaves no slot waiting, so the next album result fills only
        // idcard2.
        choose(n, R.id.cancle);
        shadowOf(n).receiveResult(choosePhoto(n, R.id.activity_na_idcard2, R.id.ablum), Activity.RESULT_OK,
                picked("back.jpg", "back"));
        shadowOf(n).receiveResult(choosePhoto(n, R.id.activity_na_idcard3, R.id.ablum), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/99")));
        String downloads = "com.android.providers.downloads.documents";
        ResolveInfo provider = new ResolveInfo();
        provider.providerInfo = new ProviderInfo();
        provider.providerInfo.authority = downloads;
        // A documents provider with the downloads authority is registered, and the
        // public_downloads row with id 7 returns dl.jpg's path in the DATA column, so the document
        // URI picked for idcard1 resolves to content "front".
        shadowOf(n.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), provider);
        RoboCursor row = new RoboCursor();
        row.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
        row.setResults(new Object[][]{{file("dl.jpg", "front").getPath()}});
        shadowOf(n.getContentResolver()).setCursor(Uri.parse("content://downloads/public_downloads/7"), row);
        shadowOf(n).receiveResult(choosePhoto(n, R.id.activity_na_idcard1, R.id.ablum), Activity.RESULT_OK,
                new Intent().setData(DocumentsContract.buildDocumentUri(downloads, "7")));
        shadowOf(n).receiveResult(choosePhoto(n, R.id.activity_na_idcard3, R.id.ablum), Activity.RESULT_OK,
                picked("hand.jpg", "hand"));
        type(n, R.id.activity_na_edtName, "张三");
        type(n, R.id.activity_na_edtIdCard, ID_CARD);

        // 没有上传路径：重新获取，先失败后成功
        offline = true;
        // The first submit goes out offline and must toast the request error; waitForReplies lets
        // the failed reply settle before the flag is cleared.
        click(n, R.id.activity_na_sure);
        assertEquals("请求出错啦，请重新尝试", toast());
        waitForReplies();
        offline = false;
        ShadowToast.reset();
        // The next submit, back online, still ends in the same toast, checked right after the
        // click.
        click(n, R.id.activity_na_sure);
        assertEquals("请求出错啦，请重新尝试", toast());
        waitForReplies();
        // 校验请求断网
        ShadowToast.reset();
        offline = true;
        // With the network dropped again, the check request fails, and its toast arrives with the
        // reply.
        click(n, R.id.activity_na_sure);
        waitFor(() -> "请求出错啦，请重新尝试".equals(toast()), "check error");
        // 校验通过后上传时断网
        offline = false;
        click(n, R.id.activity_na_sure);
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // Spinning until no OkHttp call is running lets the check request finish online, so going
        // offline afterwards fails only the upload.
        while (dispatcher.runningCallsCount() > 0) {
            Thread.sleep(10);
        }
        offline = true;
        // A failed upload shows "上传失败" and re-enables the button so the user can retry.
        waitFor(() -> text(n, R.id.activity_na_sure).equals("上传失败") && n.findViewById(R.id.activity_na_sure).isEnabled(),
                "upload failure");
        // 图片传完、提交审核时断网
        offline = false;
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        // Only requests to /user/real_auth fail, so the images upload but sending the audit does
        // not; the button returns to "提交" and is enabled.
        OkHttpUtils.initClient(client.newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith("/user/real_auth")) {
                throw new IOException("offline");
            }
            return chain.proceed(chain.request());
        }).build());
        click(n, R.id.activity_na_sure);
        waitFor(() -> text(n, R.id.activity_na_sure).equals("提交") && n.findViewById(R.id.activity_na_sure).isEnabled(),
                "submit failure");
        // The original client is restored so the last submit goes through.
        OkHttpUtils.initClient(client);

        click(n, R.id.activity_na_sure);
        waitFor(() -> text(n, R.id.activity_na_sure).equals("审核中"), "audit record");
        List<String> stored = new ArrayList<>();
        for (String key : server.audit(uid).keys) {
            // After the cancel, the ignored pick and the downloads document, the stored files
            // still read front, back, hand in slot order.
            assertTrue(key, key.startsWith("idcard/"));
            stored.add(download(server.baseUrl() + "/" + key));
        }
        assertEquals(Arrays.asList("front", "back", "hand"), stored);
    }

    @Test
    public void verificationFailingOnTheNetworkIsShown() throws Exception {
        loginAs("13500000004");
        VerificationNameActivity v = start(VerificationNameActivity.class, null);
        type(v, R.id.activity_vn_edtName, "李四");
        type(v, R.id.activity_vn_edtIdCard, "430102199003071234");
        // Valid input sent while offline must surface the request error.
        offline = true;
        click(v, R.id.activity_na_sure);
        waitFor(() -> "请求出错啦，请重新尝试".equals(toast()), "error toast");
    }
}
