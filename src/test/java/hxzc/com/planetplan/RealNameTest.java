package hxzc.com.planetplan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import hxzc.com.planetplan.activity.NameCertificationActivity;
import hxzc.com.planetplan.activity.PermissionsActivity;
import hxzc.com.planetplan.activity.VerificationNameActivity;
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
    private static final String ID_CARD = "11010519491231002X";

    /** 点证件照位，在底部弹窗里选相册或相机，返回打开的 Intent。 */
    private static Intent choosePhoto(Activity a, int slot, int source) {
        click(a, slot);
        return choose(a, source);
    }

    private static Intent picked(String name, String content) throws Exception {
        return new Intent().setData(Uri.fromFile(file(name, content)));
    }

    @Test
    public void idPhotosUploadAndSubmitForAudit() throws Exception {
        String uid = loginAs("13500000001");
        NameCertificationActivity n = start(NameCertificationActivity.class, null);
        click(n, R.id.activity_na_sure);
        assertEquals("请上传身份证", toast());

        // 缺权限：先经权限界面，授予后打开相册
        Intent ask = choosePhoto(n, R.id.activity_na_idcard1, R.id.ablum);
        assertEquals(PermissionsActivity.class.getName(), ask.getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity permissions = start(PermissionsActivity.class, ask);
        shadowOf(n).receiveResult(ask, shadowOf(permissions).getResultCode(), null);
        Intent album = shadowOf(n).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        shadowOf(n).receiveResult(album, Activity.RESULT_OK, picked("front.jpg", "front"));

        Intent camera = choosePhoto(n, R.id.activity_na_idcard2, R.id.carmea);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("hxzc.com.planetplan.fileprovider", output.getAuthority());
        try (OutputStream out = n.getContentResolver().openOutputStream(output)) {
            out.write("back".getBytes(StandardCharsets.UTF_8));
        }
        shadowOf(n).receiveResult(camera, Activity.RESULT_OK, null);

        shadowOf(n).receiveResult(choosePhoto(n, R.id.activity_na_idcard3, R.id.ablum), Activity.RESULT_OK,
                picked("hand.jpg", "hand"));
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
        assertTrue(shown.toString(), shown.contains("上传中，当前进度 100.00%"));
        assertFalse(n.findViewById(R.id.activity_na_sure).isEnabled());
        assertFalse(n.findViewById(R.id.activity_na_edtName).isEnabled());

        PlanetServer.Audit audit = server.audit(uid);
        assertEquals(Arrays.asList("张三", ID_CARD), Arrays.asList(audit.realname, audit.idCard));
        assertTrue(audit.keys.toString(), audit.keys.get(0).startsWith("idcard/") && audit.keys.get(2).endsWith("2.jpg"));
        List<String> stored = new ArrayList<>();
        for (String key : audit.keys) {
            stored.add(download(server.baseUrl() + "/" + key));
        }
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
        assertEquals("请输入真实姓名", toast());
        type(v, R.id.activity_vn_edtName, "李四");
        click(v, R.id.activity_na_sure);
        assertEquals("请输入真实身份证号", toast());
        // 位数不对、校验码不对
        for (String id : new String[]{"43010219900307123", "430102199003071235"}) {
            ShadowToast.reset();
            type(v, R.id.activity_vn_edtIdCard, id);
            click(v, R.id.activity_na_sure);
            waitFor(() -> "请填写正确的身份证号码".equals(toast()), id);
        }
        assertEquals("", u.realname);

        type(v, R.id.activity_vn_edtIdCard, "430102199003071234");
        click(v, R.id.activity_na_sure);
        waitFor(() -> text(v, R.id.activity_na_sure).equals("已认证"), "verified");
        assertFalse(v.findViewById(R.id.activity_na_sure).isEnabled());
        assertFalse(v.findViewById(R.id.activity_vn_edtIdCard).isEnabled());
        assertEquals(Arrays.asList("李四", "430102199003071234"), Arrays.asList(u.realname, u.idCard));
    }
}
