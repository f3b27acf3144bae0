/*
 * Drives the account screens through their UI against the backend replacement that JobTestBase
 * resets before each test. Most tests begin with openLogin, which stores the main screen in the
 * main field so loggedInAs can pass the login result to the personal tab's fragment and read the
 * name it shows. Success is judged by the login screen finishing with result 200, its wait dialog
 * closed and AppContext reporting a login. Refusals are judged by toasts, field errors and a
 * missing token. SMS codes are read back from the backend's test hook.
 */
package com.zenvatra.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.zenvatra.app.AppContext;
import com.zenvatra.app.JobTestBase;
import com.zenvatra.app.R;
import com.zenvatra.app.bean.Constants;
import com.zenvatra.app.ui.LoginActivity;
import com.zenvatra.app.ui.MainActivity;
import com.zenvatra.app.ui.RegisterActivity;
import com.zenvatra.app.ui.ResetPwdActivity;
import com.zenvatra.app.ui.SimpleBackActivity;
import com.zenvatra.app.ui.VerifyPhoneActivity;
import com.zenvatra.app.utils.SecurityCodeUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.Properties;

/** Log in, QQ and Weibo login, register, forgotten password and log out, from the personal tab. */
public class AccountJobsTest extends JobTestBase {

    /**
     * Set by openLogin or loggedInMain; loggedInAs reads it, so one of them must run first.
     */
    private MainActivity main;

    /** The login screen the personal tab opens while logged out. */
    private LoginActivity openLogin() {
        main = startMain();
        click(main, R.id.rb_tab_personal);
        return startNext(main, LoginActivity.class);
    }

    /** Waits for the login screen to close with 200, hands that back to the tab and waits for the profile. */
    private void loggedInAs(LoginActivity login, String nick) throws Exception {
        waitUntil("login", login::isFinishing);
        // Assumes a request ran: the latest dialog is then its wait dialog, which must be closed
        // once the screen finishes.
        assertFalse("wait dialog closed", latestDialog().isShowing());
        assertEquals(200, shadowOf(login).getResultCode());
        assertTrue(AppContext.getInstance().isLogin());
        // The result is handed to the fragment by hand, with request code 100 as in loggedInMain.
        personalFragment(main).onActivityResult(100, shadowOf(login).getResultCode(), null);
        waitUntil("profile of " + nick, () -> nick.equals(text(main, R.id.tv_user_name)));
    }

    /**
     * Present only while logged in: the refusal test expects null, the outer logins expect the
     * account's own token.
     */
    private static String token() {
        return AppContext.getInstance().getProperty("token");
    }

    private static Dialog shownPrompt(String message) throws Exception {
        // Waiting for the prompt's button keeps the earlier wait dialog, which is the latest
        // dialog until the prompt shows, from being taken for the prompt.
        waitUntil("prompt", () -> latestDialog() != null && latestDialog().isShowing()
                && latestDialog().findViewById(R.id.btn_prompt_result) != null);
        assertEquals(message, text(latestDialog().getWindow().getDecorView(), R.id.message_prompt_result));
        return latestDialog();
    }

    private static void confirmPrompt(String message) throws Exception {
        shownPrompt(message).findViewById(R.id.btn_prompt_result).performClick();
        // Runs what the confirmation posted before the caller checks whether the screen finished.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logIn() throws Exception {
        LoginActivity login = openLogin();
        // Reading the code before and after the tap shows the image tap draws a new captcha.
        String code = SecurityCodeUtil.getInstance().getCode();
        click(login, R.id.iv_security_code);
        assertNotEquals("a tap renews the captcha", code, SecurityCodeUtil.getInstance().getCode());
        // fillLogin reads the captcha at fill time, so it matches the one just redrawn.
        fillLogin(login, USER, USER_PWD);
        click(login, R.id.btn_login);
        loggedInAs(login, "张三");
        assertNotNull(token());
    }

    @Test
    public void loginRefusals() throws Exception {
        LoginActivity login = openLogin();
        // These first refusals are all decided on the device; the later null-dialog check proves
        // no request was sent for them.
        fillLogin(login, "", USER_PWD);
        click(login, R.id.btn_login);
        assertEquals("请输入用户名", ((EditText) login.findViewById(R.id.et_username)).getError().toString());
        fillLogin(login, USER, "");
        click(login, R.id.btn_login);
        assertEquals("请输入密码", ((EditText) login.findViewById(R.id.et_pwd)).getError().toString());
        fillLogin(login, USER, USER_PWD);
        type(login, R.id.et_security_code, "0000");   // 0 is never drawn
        click(login, R.id.btn_login);
        assertEquals("验证码输入错误，请重新输入", lastToast());
        // A wrong captcha also empties its field.
        assertEquals("", text(login, R.id.et_security_code));
        assertNull("no request (its wait dialog) before the checks pass", latestDialog());

        // Everything passes the local checks but the password is wrong, so this goes to the
        // backend and the toast must be awaited.
        fillLogin(login, USER, "654321");
        click(login, R.id.btn_login);
        waitUntil("refusal", () -> "用户名或密码错误".equals(lastToast()));
        // Lets late replies arrive so the checks that nothing more happened (no finish, no token)
        // mean something.
        settle();
        assertFalse("wait dialog closed", latestDialog().isShowing());
        assertFalse(login.isFinishing());
        assertNull(token());
    }

    @Test
    public void qqLogin() throws Exception {
        outerLogin(R.id.iv_qq_login, "qq.nickname", "qq.access_token");
    }

    @Test
    public void weiboLogin() throws Exception {
        outerLogin(R.id.iv_sina_login, "weibo.name", "weibo.access_token");
    }

    /** Signs in the stand-in's test account (stubs/signin.properties) and sees its profile in the tab. */
    private void outerLogin(int button, String nickKey, String tokenKey) throws Exception {
        // Read as UTF-8 so a non-ASCII nickname compares equal to the text the tab shows.
        Properties account = new Properties();
        try (InputStreamReader in = new InputStreamReader(new FileInputStream("stubs/signin.properties"), "UTF-8")) {
            account.load(in);
        }
        LoginActivity login = openLogin();
        // No fields are filled: the button alone signs in.
        click(login, button);
        loggedInAs(login, account.getProperty(nickKey));
        assertEquals(account.getProperty(tokenKey), token());
    }

    /**
     * Username and password are fixed; only the repeat password and mobile vary, so a test can
     * provoke the mismatch and bad-number refusals.
     */
    private static void fillRegister(RegisterActivity reg, String pwdAgain, String mobile) {
        type(reg, R.id.et_username, "zhaoliu");
        type(reg, R.id.et_pwd, "zl123456");
        type(reg, R.id.et_pwd_again, pwdAgain);
        type(reg, R.id.et_phone_number, mobile);
    }

    @Test
    public void registerThenLogIn() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.tv_sign_up_now);
        RegisterActivity reg = startNext(login, RegisterActivity.class);
        fillRegister(reg, "zl123456", "13700137000");
        click(reg, R.id.btn_security_code);
        Button codeButton = reg.findViewById(R.id.btn_security_code);
        // The request disables the button and starts a 120-second countdown on its label.
        waitUntil("countdown", () -> !codeButton.isEnabled());
        assertEquals("120秒后重发", codeButton.getText().toString());
        // Advances the paused main looper's clock by 120 s, so the countdown ends at once and the
        // button comes back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertTrue(codeButton.isEnabled());
        assertEquals("重新获取验证码", codeButton.getText().toString());

        type(reg, R.id.et_security_code, smsCode("13700137000"));
        click(reg, R.id.btn_login);
        confirmPrompt("注册成功，请登录");
        // The same login screen object is reused below, since registering only closes its own
        // screen.
        assertTrue("back to login", reg.isFinishing());
        fillLogin(login, "zhaoliu", "zl123456");
        click(login, R.id.btn_login);
        loggedInAs(login, "zhaoliu");
    }

    @Test
    public void registerRefusals() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.tv_sign_up_now);
        RegisterActivity reg = startNext(login, RegisterActivity.class);
        // Passwords differ and the mobile has 10 digits; one click shows three toasts, so
        // showedToast checks the first two and lastToast the third.
        fillRegister(reg, "zl654321", "1370013700");
        click(reg, R.id.btn_security_code);
        assertTrue(ShadowToast.showedToast("输入的密码不一致"));
        assertTrue(ShadowToast.showedToast("手机号码格式不对"));
        assertEquals("您输入的号码有误", lastToast());
        // Submitting with the same wrong fields is refused locally as well.
        click(reg, R.id.btn_login);
        assertEquals("您输入的信息有误", lastToast());

        fillRegister(reg, "zl123456", "13700137000");
        click(reg, R.id.btn_security_code);
        // The code is recorded by the backend only once the request is answered on another thread,
        // so it is polled.
        waitUntil("code sent", () -> !smsCode("13700137000").isEmpty());
        // An extra digit makes a code that cannot match the one sent.
        type(reg, R.id.et_security_code, smsCode("13700137000") + "1");
        click(reg, R.id.btn_login);
        waitUntil("wrong code refused", () -> "验证码错误".equals(lastToast()));
        assertFalse(reg.isFinishing());
    }

    @Test
    public void forgottenPassword() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.tv_forget_pwd);
        VerifyPhoneActivity verify = startNext(login, VerifyPhoneActivity.class);
        type(verify, R.id.et_phone_number, "13900139000");
        click(verify, R.id.btn_security_code);
        waitUntil("code sent", () -> !smsCode("13900139000").isEmpty());
        type(verify, R.id.et_security_code, smsCode("13900139000"));
        click(verify, R.id.btn_bind);
        waitUntil("phone verified", verify::isFinishing);

        ResetPwdActivity reset = startNext(verify, ResetPwdActivity.class);
        type(reset, R.id.et_pwd, "ww222222");
        type(reset, R.id.et_pwd_again, "ww222222");   // focus stays here: the click judges the pair
        click(reset, R.id.btn_confirm);
        confirmPrompt("密码重置成功，请使用新密码登录");
        assertTrue(reset.isFinishing());

        // The seed password must now be refused before the new one is tried.
        fillLogin(login, "wangwu", "111111");
        click(login, R.id.btn_login);
        waitUntil("old password refused", () -> "用户名或密码错误".equals(lastToast()));
        fillLogin(login, "wangwu", "ww222222");
        click(login, R.id.btn_login);
        loggedInAs(login, "王五");
    }

    @Test
    public void logOutFromSettings() throws Exception {
        main = loggedInMain(USER, USER_PWD);
        // Waits for the stored nickname, so the profile load has finished before logging out.
        waitUntil("profile", () -> "张三".equals(AppContext.getInstance().getProperty("user.nick")));
        click(main, R.id.btn_settings);
        SimpleBackActivity settings = startNext(main, SimpleBackActivity.class);
        click(settings, R.id.btn_logout);
        assertTrue(settings.isFinishing());
        assertFalse(AppContext.getInstance().isLogin());
        // Checks every stored property: none may be the token or start with "user.".
        for (String key : AppContext.getInstance().getProperties().stringPropertyNames()) {
            assertFalse(key + " kept", key.equals("token") || key.startsWith("user."));
        }
        // Logging out must also broadcast INTENT_ACTION_LOGOUT from the application context.
        assertTrue(shadowOf(AppContext.getInstance()).getBroadcastIntents().stream()
                .anyMatch(i -> Constants.INTENT_ACTION_LOGOUT.equals(i.getAction())));
        // After logout the main screen opens the login screen itself and shows the not-logged-in
        // toast.
        startNext(main, LoginActivity.class);
        assertEquals("未登录，请先登录", lastToast());
    }
}
