/*
 * Drives the login, registration, password-reset and logout screens with Robolectric against
 * AppTest's PlanetServer. Each step types into fields, clicks a button and waits for the expected
 * toast text. The tests cover the order of client-side checks, server refusals (unregistered or
 * taken phone, wrong code, unknown invite code) and the countdown on the code button, run on the
 * main looper's clock. They also check what ends up in preferences and which screen starts next.
 * Toggling AppTest's offline flag confirms that failed requests show the generic error toast and
 * leave the code button ready again.
 */
package hxzc.com.planetplan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import hxzc.com.planetplan.activity.CommonAgreementActivity;
import hxzc.com.planetplan.activity.ForgetPasswordActivity;
import hxzc.com.planetplan.activity.LoginActivity;
import hxzc.com.planetplan.activity.MainActivity;
import hxzc.com.planetplan.activity.RegisterActivity;
import hxzc.com.planetplan.activity.SettingActivity;
import hxzc.com.planetplan.utils.PreferenceUtil;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 账号：登录、注册（验证码倒计时）、找回密码、退出登录，连同后台替身的规则。
 */
public class AccountTest extends AppTest {

    /** 点一下，等到出现这条提示。 */
    private void clickFor(Activity activity, int id, String toast) throws InterruptedException {
        // Resetting first means a matching toast left over from an earlier step cannot satisfy
        // this wait.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        // The toast may come from a network callback, so waitFor keeps pumping the main looper
        // until the latest toast matches.
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()), toast);
    }

    /**
     * setText fires any TextWatcher the screen registered, just as user typing would.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void assertStarted(Activity activity, Class<?> cls) {
        // getNextStartedActivity removes the intent it returns, so successive calls check
        // successive starts in order.
        assertEquals(cls.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds a fresh login screen through setup, fills both fields and clicks login. The screen is
     * returned so callers can check what it started or keep typing.
     */
    private LoginActivity login(String phone, String pwd, String toast) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_edt_username, phone);
        type(login, R.id.login_edt_pwd, pwd);
        clickFor(login, R.id.login_btn_login, toast);
        return login;
    }

    @Test
    public void logIn() throws Exception {
        // Keeps the uid the server assigned, to compare later with what the app stores on success.
        String uid = server.addUser("13800000010", PASSWORD, null);
        // The checks come in this order: empty phone first, then empty password, then the server's
        // wrong-password answer.
        LoginActivity login = login("", "", "手机号码不能为空");
        type(login, R.id.login_edt_username, "13800000010");
        clickFor(login, R.id.login_btn_login, "密码不能为空");
        type(login, R.id.login_edt_pwd, "654321");
        clickFor(login, R.id.login_btn_login, "密码错误");
        // An unregistered number with a correct password is still refused on the phone.
        login("13900000010", PASSWORD, "该手机号未注册");

        login = login("13800000010", PASSWORD, "登录成功");
        // A successful login stores the server's uid under the "uid" key.
        assertEquals(uid, PreferenceUtil.getString("uid", null));
        assertStarted(login, MainActivity.class);
        assertTrue(login.isFinishing());
        // A new login screen starts with the phone from the last successful login already filled
        // in, read back from storage.
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800000010", ((EditText) next.findViewById(R.id.login_edt_username)).getText().toString());
    }

    @Test
    public void register() throws Exception {
        String inviter = server.addUser("13800000020", PASSWORD, null);
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        reg.findViewById(R.id.register_user_agreement).performClick();
        // Idle runs the work the click posted, so the agreement screen's start is recorded before
        // it is read.
        shadowOf(getMainLooper()).idle();
        Intent agreement = shadowOf(reg).getNextStartedActivity();
        assertEquals(CommonAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        // The registration agreement link passes flag 1; the recharge agreement later passes 3.
        assertEquals(1, agreement.getIntExtra("flag", 0));

        type(reg, R.id.register_edt_username, "13800000021");
        // Asking for a code for an unused number succeeds and turns the button into a countdown.
        clickFor(reg, R.id.register_code, "发送成功");
        TextView send = reg.findViewById(R.id.register_code);
        assertEquals("60", send.getText().toString());
        // The countdown runs on the main looper's clock: after 1 s the button shows 59, and after
        // another 59 s (60 in all) it shows its label again.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59", send.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("发送验证码", send.getText().toString());

        // smsCode returns the code the server generated for that number, so the test never has to
        // guess it.
        type(reg, R.id.register_edt_code, server.smsCode("13800000021"));
        type(reg, R.id.register_edt_pwd, "abc123");
        type(reg, R.id.register_edt_pwd_again, "abc123");
        // The inviter's own invite code ties the new user to them, which is checked below through
        // inviterUid.
        type(reg, R.id.register_edt_yaoqing, server.user(inviter).inviteCode);
        clickFor(reg, R.id.register_btn_sure, "注册成功");
        String uid = PreferenceUtil.getString("uid", null);
        assertEquals("13800000021", server.user(uid).mobile);
        assertEquals(inviter, server.user(uid).inviterUid);
        assertStarted(reg, MainActivity.class);
        assertTrue(reg.isFinishing());
    }

    @Test
    public void registerRules() throws Exception {
        String inviter = server.addUser("13800000022", PASSWORD, null);
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class).setup();
        RegisterActivity reg = controller.get();
        // 逐项检查，空白不算输入
        int[] fields = {R.id.register_edt_username, R.id.register_edt_code, R.id.register_edt_pwd, R.id.register_edt_yaoqing};
        String[] toasts = {"请输入可用的手机号", "验证码不能为空", "密码不能为空", "邀请码不能为空"};
        // Each field in turn gets blanks, the matching toast is expected, and then the field gets
        // "x" so the next check can be reached. This shows the fields are checked in this order:
        // phone, code, password, invite code.
        for (int i = 0; i < fields.length; i++) {
            type(reg, fields[i], "  ");
            clickFor(reg, R.id.register_btn_sure, toasts[i]);
            type(reg, fields[i], "x");
        }
        // All four fields now hold "x" while the confirmation field is empty, so the next refusal
        // is the password mismatch.
        clickFor(reg, R.id.register_btn_sure, "两次输入密码不一致");

        type(reg, R.id.register_edt_username, "13800000022");
        // A number that is already registered is refused when a code is requested.
        clickFor(reg, R.id.register_code, "该手机号已注册");
        // Advancing 60 s ends any countdown, so the button accepts the next send.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        type(reg, R.id.register_edt_username, "13800000023");
        clickFor(reg, R.id.register_code, "发送成功");
        String code = server.smsCode("13800000023");
        // An extra digit makes a wrong code while every other field is valid, so only the
        // wrong-code answer can appear.
        type(reg, R.id.register_edt_code, code + "1");
        type(reg, R.id.register_edt_pwd, "abc123");
        type(reg, R.id.register_edt_pwd_again, "abc123");
        type(reg, R.id.register_edt_yaoqing, server.user(inviter).inviteCode);
        clickFor(reg, R.id.register_btn_sure, "验证码错误");
        type(reg, R.id.register_edt_code, code);
        // With the right code restored, an invite code no user owns gets the unknown-invite
        // answer.
        type(reg, R.id.register_edt_yaoqing, "000000");
        clickFor(reg, R.id.register_btn_sure, "邀请码不存在");
        // Neither refusal may leave an account behind on the server.
        assertNull(server.userByMobile("13800000023"));
        controller.pause().stop().destroy();  // 离开页面，倒计时复位
    }

    @Test
    public void resetPassword() throws Exception {
        server.addUser("13800000030", PASSWORD, null);
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.forget_edt_username, "13800000030");
        clickFor(forget, R.id.forget_get_code, "发送成功");
        type(forget, R.id.forget_edt_code, server.smsCode("13800000030"));
        type(forget, R.id.forget_edt_pwd, "654321");
        type(forget, R.id.forget_edt_pwd_again, "654321");
        // A successful reset closes the screen.
        clickFor(forget, R.id.forget_btn_sure, "修改成功");
        assertTrue(forget.isFinishing());

        // The old password now fails and the new one works, so the server really stored the
        // change.
        login("13800000030", PASSWORD, "密码错误");
        login("13800000030", "654321", "登录成功");
    }

    @Test
    public void resetRefusesUnknownPhone() throws Exception {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.forget_edt_username, "13900000031");
        // Requesting a code for an unregistered number is refused. Submitting checks for a blank
        // code locally before asking the server.
        clickFor(forget, R.id.forget_get_code, "该手机号未注册");
        type(forget, R.id.forget_edt_code, "  ");
        clickFor(forget, R.id.forget_btn_sure, "验证码不能为空");
        type(forget, R.id.forget_edt_code, "123456");
        type(forget, R.id.forget_edt_pwd, "654321");
        type(forget, R.id.forget_edt_pwd_again, "654321");
        // With every field filled, the server refuses the number again and the screen stays open.
        clickFor(forget, R.id.forget_btn_sure, "该手机号未注册");
        assertFalse(forget.isFinishing());
    }

    @Test
    public void logOut() throws Exception {
        // loginAs stores a signed-in user, so the main and settings screens start without a login
        // step.
        loginAs("13800000040");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The right title button on the settings screen logs out.
        setting.findViewById(R.id.titleview_btnRight).performClick();
        // Logout empties the whole preference file, not just the uid.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("planetplan", Context.MODE_PRIVATE)
                .getAll().isEmpty());
        assertStarted(setting, LoginActivity.class);
        // Both the earlier main screen and the settings screen finish, and the login screen is
        // started.
        assertTrue(main.isFinishing());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void offlineRequestsSayFailed() throws Exception {
        String failed = "请求出错啦，请重新尝试";
        String inviter = server.addUser("13800000024", PASSWORD, null);
        ActivityController<RegisterActivity> regController = Robolectric.buildActivity(RegisterActivity.class).setup();
        RegisterActivity reg = regController.get();
        type(reg, R.id.register_edt_username, "13800000025");
        // The interceptor reads the flag on every request, so setting it just before the click is
        // enough.
        offline = true;
        clickFor(reg, R.id.register_code, failed);
        // After a failed send the button shows its normal label, with no countdown running.
        assertEquals("发送验证码", ((TextView) reg.findViewById(R.id.register_code)).getText().toString());
        offline = false;
        clickFor(reg, R.id.register_code, "发送成功");  // 不用等倒计时即可重发
        type(reg, R.id.register_edt_code, server.smsCode("13800000025"));
        type(reg, R.id.register_edt_pwd, "abc123");
        type(reg, R.id.register_edt_pwd_again, "abc123");
        type(reg, R.id.register_edt_yaoqing, server.user(inviter).inviteCode);
        offline = true;
        // A submit that fails while offline shows the error toast.
        clickFor(reg, R.id.register_btn_sure, failed);
        // The loading dialog is closed on the failure path too.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        regController.pause().stop().destroy();

        // offline is still true at this point.
        server.addUser("13800000032", PASSWORD, null);
        ActivityController<ForgetPasswordActivity> forgetController = Robolectric.buildActivity(ForgetPasswordActivity.class).setup();
        ForgetPasswordActivity forget = forgetController.get();
        type(forget, R.id.forget_edt_username, "13800000032");
        clickFor(forget, R.id.forget_get_code, failed);  // 仍断网
        // The reset screen's code button also comes back to its label after the failure.
        assertEquals("发送验证码", ((TextView) forget.findViewById(R.id.forget_get_code)).getText().toString());
        offline = false;
        clickFor(forget, R.id.forget_get_code, "发送成功");
        type(forget, R.id.forget_edt_code, server.smsCode("13800000032"));
        type(forget, R.id.forget_edt_pwd, "654321");
        type(forget, R.id.forget_edt_pwd_again, "654321");
        offline = true;
        clickFor(forget, R.id.forget_btn_sure, failed);
        // A failed reset submit leaves the screen open.
        assertFalse(forget.isFinishing());
        forgetController.pause().stop().destroy();
    }
}
