/*
 * Drives the login, registration, password and session-loss flows through real activities against
 * the fake backend that the ServerRule sets up, then checks both the screens and the server-side
 * state. Each test either logs in through the rule or walks the login screen itself. It reads the
 * stored uid, token and username back from BaseApplication.BasePreferences to see whether a
 * session exists; an empty uid means signed out. SMS codes are taken from the server's sms_codes
 * map, so a test must first tap a get-code button for that phone. The private helpers wrap the
 * common click-then-follow and pay-password grid steps.
 */
package com.lc.maihang;

import static com.lc.maihang.ServerRule.next;
import static com.lc.maihang.Views.screen;
import static com.lc.maihang.Views.text;
import static com.lc.maihang.Views.toast;
import static com.lc.maihang.Views.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lc.maihang.activity.login.LoginRegisterActivity;
import com.lc.maihang.activity.login.RegistActivity;
import com.lc.maihang.activity.login.ResetPasswordActivity;
import com.lc.maihang.activity.mine.AccountSafeActivity;
import com.lc.maihang.activity.mine.SettingActivity;
import com.lc.maihang.activity.order.ChangePayPswActivity;
import com.lc.maihang.activity.order.ForgetPayPswActivity;
import com.lc.maihang.activity.order.ForgetPayPswPhoneVerActivity;
import com.lc.maihang.fragment.AccessoriesFragment;
import com.lc.maihang.fragment.HomeFragment;
import com.lc.maihang.fragment.MyFragment;
import com.lc.maihang.server.State;

import io.rong.imlib.RongIMClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Login, register and passwords: A1-A11, and the paths that reset the login state. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * A number that is not registered at the start of a test; A3_registerChecks asserts that no
     * member exists under it. Tests use it both for sign-up and as the new bound phone.
     */
    private static final String NEW_PHONE = "13900000001";

    /**
     * Gives each test its own backend. Tests seed and inspect that backend directly through
     * backend.server.state.
     */
    @Rule
    public ServerRule backend = new ServerRule();

    /** Taps the view and opens the screen that tap started. */
    private <T extends Activity> T open(Activity from, int id) {
        // next(from) reads the screen this click started, and backend.open starts it. The return
        // type is inferred from the assignment, so the caller's declared type must match the
        // screen that really opens, or a cast fails.
        from.findViewById(id).performClick();
        return backend.open(next(from));
    }

    /** Types each entry in turn into a 6-digit pay password grid. */
    private void grid(Activity screen, int id, String... entries) {
        // Entries go in one at a time, with the main looper idled after each, so a screen that
        // asks for a password and then its confirmation sees two separate six-digit submissions;
        // for example A9 passes the old password, then the new one, then its repeat.
        for (String entry : entries) {
            ((EditText) ((ViewGroup) screen.findViewById(id)).getChildAt(0)).setText(entry);
            backend.idle();
        }
    }

    /**
     * Returns the last code the fake server recorded for that phone, or null if none was
     * requested.
     */
    private String code(String phone) {
        return backend.server.state.sms_codes.get(phone);
    }

    private static String uid() {
        return BaseApplication.BasePreferences.readUid();
    }

    /**
     * Requires that the fragment was already added under its class name as tag; otherwise
     * findFragmentByTag gives null and the isVisible call throws.
     */
    private static boolean shown(NavigationActivity main, Class<?> tab) {
        return main.getSupportFragmentManager().findFragmentByTag(tab.getName()).isVisible();
    }

    @Test
    public void A1_loginGate() throws Exception {
        // The first Mine tap while signed out must open the login screen and must not switch the
        // shell to the Mine fragment.
        NavigationActivity main = backend.home();
        LoginRegisterActivity login = open(main, R.id.main_radio4);
        assertFalse(shown(main, MyFragment.class));
        backend.login(login, ServerRule.USERNAME, ServerRule.PASSWORD);
        assertTrue(login.isFinishing());
        assertTrue(shown(main, MyFragment.class));
        // logged in, the gate lets the tap through at once
        main.findViewById(R.id.main_radio2).performClick();
        // next returns null here, meaning the Accessories tap started no screen; the tab switch
        // happened in place.
        assertNull(next(main));
        assertTrue(shown(main, AccessoriesFragment.class));
    }

    @Test
    public void A2_logIn() {
        LoginRegisterActivity login = backend.login();
        assertEquals("登录成功", toast());
        // A successful login stores uid "1" and token "token-1" for the seeded member. Later tests
        // use uid "1" as their logged-in signal.
        assertEquals("1", uid());
        assertEquals("token-1", BaseApplication.BasePreferences.getToken());
        assertEquals(ServerRule.USERNAME, BaseApplication.BasePreferences.readUsername());
        assertTrue(login.isFinishing());
        // the next time the login screen opens, the phone is filled in
        LoginRegisterActivity again = backend.start(LoginRegisterActivity.class, null);
        assertEquals(ServerRule.USERNAME, text(again, R.id.login_username_et));
    }

    @Test
    public void A2_wrongPasswordAndShortPassword() {
        // A wrong password leaves the uid empty and keeps the login screen open.
        LoginRegisterActivity login = backend.login(ServerRule.USERNAME, "654321");
        assertEquals("密码错误", toast());
        assertEquals("", uid());
        assertFalse(login.isFinishing());
        // "123" is shorter than six characters, so the client rejects it before any request is
        // sent.
        type(login, R.id.login_password_et, "123");
        backend.click(login, R.id.login_login_btn);
        assertEquals("请输入6-16位密码", toast());
    }

    @Test
    public void A3_register() throws Exception {
        LoginRegisterActivity login = backend.start(LoginRegisterActivity.class, null);
        RegistActivity regist = open(login, R.id.login_regist_tv);
        type(regist, R.id.regist_username_et, NEW_PHONE);
        backend.click(regist, R.id.register_get_verification);
        type(regist, R.id.register_verification, code(NEW_PHONE));
        type(regist, R.id.regist_password_et, "abc123");
        backend.click(regist, R.id.regist_regist_btn);
        // The server now holds the new member with the password typed on the form.
        State.Member member = backend.server.state.memberByUsername(NEW_PHONE);
        assertEquals("abc123", member.password);
        // registering logs the new member in through the login screen
        assertTrue(regist.isFinishing());
        assertTrue(login.isFinishing());
        // The stored token follows the pattern "token-" plus the member id, the same pattern as
        // "token-1" in A2.
        assertEquals(member.id, uid());
        assertEquals("token-" + member.id, BaseApplication.BasePreferences.getToken());
    }

    @Test
    public void A3_registerChecks() {
        RegistActivity regist = backend.start(RegistActivity.class, null);
        // The checks run in this order: empty phone, then malformed phone, then already
        // registered, then a missing code, then a wrong code.
        backend.click(regist, R.id.register_get_verification);
        assertEquals("手机号不能为空", toast());
        type(regist, R.id.regist_username_et, "1234");
        backend.click(regist, R.id.register_get_verification);
        assertEquals("手机号格式错误", toast());
        type(regist, R.id.regist_username_et, ServerRule.USERNAME);
        backend.click(regist, R.id.register_get_verification);
        assertEquals("该手机号已注册", toast());
        type(regist, R.id.regist_username_et, NEW_PHONE);
        backend.click(regist, R.id.regist_regist_btn);
        assertEquals("请输入验证码", toast());
        backend.click(regist, R.id.register_get_verification);
        // Picks a code that is sure to differ from the one sent, so the wrong-code branch is hit
        // whatever the server generated.
        type(regist, R.id.register_verification, code(NEW_PHONE).equals("000000") ? "111111" : "000000");
        type(regist, R.id.regist_password_et, "abc123");
        backend.click(regist, R.id.regist_regist_btn);
        assertEquals("验证码错误", toast());
        // No member may exist after a rejected code.
        assertNull(backend.server.state.memberByUsername(NEW_PHONE));
    }

    @Test
    public void A4_forgotPasswordVerifyPhone() throws Exception {
        LoginRegisterActivity login = backend.start(LoginRegisterActivity.class, null);
        Activity retrieve = open(login, R.id.login_forget_psd_tv);
        type(retrieve, R.id.retrieve_password_username, ServerRule.USERNAME);
        type(retrieve, R.id.retrieve_password_verification, "123456");
        backend.click(retrieve, R.id.retrieve_password_next);
        // Clicking next before any code was requested triggers the "get code first" toast, even
        // though a code was typed.
        assertEquals("请先获取验证码", toast());
        backend.click(retrieve, R.id.retrieve_password_get_verification);
        String code = code(ServerRule.USERNAME);
        // The same trick as in A3_registerChecks makes the code certainly wrong.
        type(retrieve, R.id.retrieve_password_verification, code.equals("000000") ? "111111" : "000000");
        backend.click(retrieve, R.id.retrieve_password_next);
        assertEquals("验证码错误", toast());
        assertNull(next(retrieve));
        // the code was sent to the first number, so it can't reset another one
        type(retrieve, R.id.retrieve_password_username, "13800000102");
        // The right code paired with a different phone must open nothing. This shows the check
        // ties the code to the number it was sent to.
        type(retrieve, R.id.retrieve_password_verification, code);
        backend.click(retrieve, R.id.retrieve_password_next);
        assertNull(next(retrieve));
        type(retrieve, R.id.retrieve_password_username, ServerRule.USERNAME);
        backend.click(retrieve, R.id.retrieve_password_next);
        // Only the original phone with its own code opens the reset screen, and the username extra
        // carries that phone on.
        Intent reset = next(retrieve);
        assertEquals(ResetPasswordActivity.class.getName(), screen(reset));
        assertEquals(ServerRule.USERNAME, reset.getStringExtra("username"));
    }

    @Test
    public void A5_resetPassword() {
        // The login screen is started first so that it is still alive when the reset finishes and
        // can be refilled.
        LoginRegisterActivity login = backend.start(LoginRegisterActivity.class, null);
        ResetPasswordActivity reset = backend.start(ResetPasswordActivity.class, new Intent().putExtra("username", ServerRule.USERNAME));
        // The submit button has no id the test can use, so it is taken as the last child of the
        // form that holds the password field.
        ViewGroup form = (ViewGroup) reset.findViewById(R.id.reset_password_password).getParent();
        int submit = form.getChildCount() - 1;
        type(reset, R.id.reset_password_password, "newpass1");
        type(reset, R.id.reset_password_repassword, "newpass2");
        form.getChildAt(submit).performClick();
        backend.idle();
        // Mismatched entries are rejected before the server is called.
        assertEquals("两次密码输入不一致", toast());
        type(reset, R.id.reset_password_repassword, "newpass1");
        form.getChildAt(submit).performClick();
        backend.idle();
        assertTrue(reset.isFinishing());
        assertEquals("newpass1", backend.server.state.member("1").password);
        // the login form is filled in with the new password, which logs in
        backend.click(login, R.id.login_login_btn);
        assertEquals("1", uid());
    }

    @Test
    public void A6_changeLoginPassword() throws Exception {
        backend.login();
        AccountSafeActivity safe = backend.start(AccountSafeActivity.class, null);
        Activity change = open(safe, R.id.account_change_pwd_layout);
        // A wrong old password and a mismatched confirmation are given together; the toast shows
        // that the mismatch is checked first, and the old password only afterwards.
        type(change, R.id.changeloginpsw_oldpsw, "654321");
        type(change, R.id.changeloginpsw_newpsw, "abc12345");
        type(change, R.id.changeloginpsw_affirmpsw, "abc1234");
        backend.click(change, R.id.changeloginpsw_ok);
        assertEquals("新密码与确认密码不一致", toast());
        type(change, R.id.changeloginpsw_affirmpsw, "abc12345");
        backend.click(change, R.id.changeloginpsw_ok);
        assertEquals("原密码错误", toast());
        type(change, R.id.changeloginpsw_oldpsw, ServerRule.PASSWORD);
        backend.click(change, R.id.changeloginpsw_ok);
        // A successful change signs the user out. It finishes the account-safety screen and opens
        // the login screen.
        assertEquals("", uid());
        assertTrue(safe.isFinishing());
        assertEquals(LoginRegisterActivity.class.getName(), screen(next(change)));
        // The old password no longer logs in, and the new one does.
        backend.login(ServerRule.USERNAME, ServerRule.PASSWORD);
        assertEquals("", uid());
        backend.login(ServerRule.USERNAME, "abc12345");
        assertEquals("1", uid());
    }

    @Test
    public void A7_changeBoundPhone() throws Exception {
        backend.login();
        AccountSafeActivity safe = backend.start(AccountSafeActivity.class, null);
        Activity change = open(safe, R.id.account_bound_phone_layout);
        assertEquals(ServerRule.USERNAME, text(change, R.id.changephone_phone));
        // The change needs two codes: one sent to the current phone and one sent to the new phone.
        backend.click(change, R.id.changephone_get_verification);
        type(change, R.id.changephone_newphone, NEW_PHONE);
        backend.click(change, R.id.changephone_get_newverification);
        type(change, R.id.changephone_verification, code(ServerRule.USERNAME));
        type(change, R.id.changephone_newverification, code(NEW_PHONE));
        backend.click(change, R.id.changephone_ok);
        assertEquals(NEW_PHONE, backend.server.state.member("1").username);
        // After rebinding, the session is cleared but the stored username already holds the new
        // phone, ready for the next login.
        assertEquals("", uid());
        assertEquals(NEW_PHONE, BaseApplication.BasePreferences.readUsername());
        assertEquals(LoginRegisterActivity.class.getName(), screen(next(change)));
        backend.login(NEW_PHONE, ServerRule.PASSWORD);
        assertEquals("1", uid());
    }

    @Test
    public void A8_setPayPassword() {
        backend.login();
        // Clearing pay_pass on the server puts member 1 in the state that has no pay password.
        backend.server.state.member("1").pay_pass = null;
        // a cashier without a pay password opens it so
        ForgetPayPswActivity set = backend.start(ForgetPayPswActivity.class, new Intent().putExtra("type", 0));
        grid(set, R.id.reset_pswedittext, "135790", "135791");
        assertEquals("两次密码输入不相同,请重新输入", toast());
        // A matching pair is saved on the server and sets the local has-pay-password flag.
        grid(set, R.id.reset_pswedittext, "135790", "135790");
        assertEquals("135790", backend.server.state.member("1").pay_pass);
        assertTrue(BaseApplication.BasePreferences.readIsPayPass());
        assertTrue(set.isFinishing());
    }

    @Test
    public void A9_changePayPassword() {
        backend.login();
        ChangePayPswActivity change = backend.start(ChangePayPswActivity.class, new Intent().putExtra("pswType", true));
        // A single wrong old entry is rejected at once with a toast.
        grid(change, R.id.changepsw_pswedittext, "111111");
        assertEquals("原支付密码错误", toast());
        // Member 1's seeded pay password is "666666". It is followed by the new password twice.
        grid(change, R.id.changepsw_pswedittext, "666666", "246810", "246810");
        assertEquals("246810", backend.server.state.member("1").pay_pass);
        assertTrue(change.isFinishing());
    }

    @Test
    public void A10_forgotPayPasswordPhoneCheck() {
        backend.login();
        ForgetPayPswPhoneVerActivity check = backend.start(ForgetPayPswPhoneVerActivity.class, new Intent());
        assertEquals(ServerRule.USERNAME, text(check, R.id.forgetpswver_phone));
        // a code that was never sent opens nothing
        type(check, R.id.forgetpswver_phone_verification, "123456");
        // A code was never requested here, so this click is rejected.
        backend.click(check, R.id.forgetpswver_register);
        assertEquals("验证码错误", toast());
        assertNull(next(check));
        backend.click(check, R.id.forgetpswver_phone_get_verification);
        type(check, R.id.forgetpswver_phone_verification, code(ServerRule.USERNAME));
        backend.click(check, R.id.forgetpswver_register);
        Intent reset = next(check);
        assertEquals(ForgetPayPswActivity.class.getName(), screen(reset));
        // Arriving through phone verification opens the pay-password screen with type 1. This is
        // unlike the type 0 used in A8 and by the cashier when no password exists.
        assertEquals(1, reset.getIntExtra("type", 0));
    }

    @Test
    public void A11_M9_logOut() throws Exception {
        backend.login();
        NavigationActivity main = backend.start(NavigationActivity.class, null);
        backend.click(main, R.id.main_radio4);
        // The Mine tab must be selected first so that my_setting is present in the shell's view
        // tree.
        SettingActivity setting = open(main, R.id.my_setting);
        setting.findViewById(R.id.setting_btn).performClick();
        // Logout waits for the confirm dialog; backend.affirm accepts it.
        backend.affirm();
        assertEquals("", uid());
        assertEquals("", BaseApplication.BasePreferences.getToken());
        assertTrue(setting.isFinishing());
        // After logout the shell falls back to Home, and the next Mine tap goes to login again.
        assertTrue(shown(main, HomeFragment.class));
        main.findViewById(R.id.main_radio4).performClick();
        assertEquals(LoginRegisterActivity.class.getName(), screen(next(main)));
    }

    @Test
    public void A11_M3_sessionLost() {
        backend.login();
        // Removing member 1 on the server makes the stored token refer to nobody. Opening the
        // shell then clears the local session and sends the user to sign-up.
        backend.server.state.members.remove(backend.server.state.member("1"));
        NavigationActivity main = backend.home();
        assertEquals("", uid());
        assertEquals("", BaseApplication.BasePreferences.getToken());
        assertEquals(RegistActivity.class.getName(), screen(next(main)));
        // back from the sign-up screen, the signed-out shell does not open it again
        backend.comeBack(main);
        assertNull(next(main));
    }

    @Test
    public void A11_M3_noAnswerKeepsTheSession() {
        backend.login();
        NavigationActivity main = backend.home();
        // the network drops: nothing answers on the proxy's port
        System.setProperty("http.proxyPort", "1");
        backend.comeBack(main);
        assertEquals("1", uid());
        assertNull(next(main));
    }

    @Test
    public void A11_X12_loggedInElsewhere() {
        backend.login();
        // Putting the IM client into the kicked-offline state alone must clear uid and token and
        // show the toast, with no screen involved.
        RongIMClient.getInstance().setConnectionStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        assertEquals("其他设备登录了您的账户，您将退出登录~", toast());
        assertEquals("", uid());
        assertEquals("", BaseApplication.BasePreferences.getToken());
        NavigationActivity main = backend.start(NavigationActivity.class, null);
        main.findViewById(R.id.main_radio4).performClick();
        assertEquals(LoginRegisterActivity.class.getName(), screen(next(main)));
    }
}
