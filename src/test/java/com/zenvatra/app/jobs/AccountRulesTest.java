/*
 * Drives the account helpers and screens under Robolectric and checks each outcome through the
 * latest toast, the field text or the returned value. The tests cover the input validators at
 * their edges and the countdown's handler messages. They also cover storing and clearing login
 * data in AppContext and AppConfig, and filling in a verification code from an incoming SMS. The
 * SMS arrives through SmsProvider, which a test registers and receiveSms writes into. The last
 * tests cover judging fields again on send and the wait dialog of a login that gets no answer. The
 * typing, clicking, waiting and toast helpers come from JobTestBase.
 */
package com.zenvatra.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zenvatra.app.AppConfig;
import com.zenvatra.app.AppContext;
import com.zenvatra.app.JobTestBase;
import com.zenvatra.app.R;
import com.zenvatra.app.bean.UserInfoEntity;
import com.zenvatra.app.ui.BindNewPhoneActivity;
import com.zenvatra.app.ui.BindPhoneActivity;
import com.zenvatra.app.ui.LoginActivity;
import com.zenvatra.app.ui.RegisterActivity;
import com.zenvatra.app.utils.CountTimerUtil;
import com.zenvatra.app.utils.StringUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The rules the account screens rest on. */
public class AccountRulesTest extends JobTestBase {

    /**
     * The validator must return false and also leave exactly this text as the newest toast; the
     * toast text also serves as the message when the false check fails.
     */
    private static void assertRefused(boolean ok, String toast) {
        assertFalse(toast, ok);
        assertEquals(toast, lastToast());
    }

    @Test
    public void inputChecksOnTheirBoundaries() {
        // A blank name is refused, but a single character passes, so no minimum length beyond
        // non-blank is asserted.
        assertRefused(StringUtils.checkUserName(" "), "请输入用户名");
        assertTrue(StringUtils.checkUserName("a"));

        assertRefused(StringUtils.checkSinglePwd(" "), "请输入密码");
        // "123 456" has 7 characters and a valid length, so this refusal comes from the space rule
        // alone.
        assertRefused(StringUtils.checkSinglePwd("123 456"), "密码不能包含空格");
        // Lengths 6 and 20 pass while 5 and 21 are refused, which pins both ends of the 6 to 20
        // range.
        assertRefused(StringUtils.checkSinglePwd("12345"), "密码长度为6-20字符");
        assertTrue(StringUtils.checkSinglePwd("123456"));
        assertTrue(StringUtils.checkSinglePwd("12345678901234567890"));
        assertRefused(StringUtils.checkSinglePwd("123456789012345678901"), "密码长度为6-20字符");

        assertRefused(StringUtils.checkCouplePwd("123456", ""), "请输入密码");
        assertRefused(StringUtils.checkCouplePwd("12345", "12345"), "密码长度为6-20字符");
        assertRefused(StringUtils.checkCouplePwd("123456", "123457"), "输入的密码不一致");
        // A confirmation with a trailing space is accepted, so that space is not treated as a
        // mismatch.
        assertTrue(StringUtils.checkCouplePwd("123456", "123456 "));

        assertRefused(StringUtils.checkPhoneNumber(""), "请输入手机号码");
        // Ten and twelve digits are refused, and so are eleven digits starting with 2; only the
        // eleven-digit number starting with 1 passes.
        assertRefused(StringUtils.checkPhoneNumber("1380013800"), "手机号码格式不对");
        assertRefused(StringUtils.checkPhoneNumber("138001380000"), "手机号码格式不对");
        assertRefused(StringUtils.checkPhoneNumber("23800138000"), "手机号码格式不对");
        assertTrue(StringUtils.checkPhoneNumber("13800138000"));
    }

    @Test
    public void countdownMessages() {
        // Each message is recorded as "what obj" in arrival order, so the list checks both the
        // kind of message and its text.
        final List<String> got = new ArrayList<>();
        // The handler sits on the main looper, so messages are delivered only when the test
        // advances that looper.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                got.add(msg.what + " " + msg.obj);
            }
        };
        // A 3000 ms total with a 1000 ms step gives three tick messages (3, 2 and 1 seconds left)
        // under what 1001, then one finish message under 1002.
        new CountTimerUtil(3000, 1000, handler).start();
        // Five virtual seconds run past the 3 s end, so the finish message is delivered as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(Arrays.asList("1001 3秒后重发", "1001 2秒后重发", "1001 1秒后重发", "1002 重新获取验证码"), got);
    }

    /**
     * The eleven getters in a fixed order, so a single list comparison checks every field: money
     * is index 3, nick 4 and uid 10.
     */
    private static List<String> fields(UserInfoEntity u) {
        return Arrays.asList(u.getAvatar(), u.getBirthday(), u.getMobile(), u.getMoney(), u.getNick(), u.getQq(),
                u.getScore(), u.getSex(), u.getSigned(), u.getTb_account(), u.getUid());
    }

    @Test
    public void userInfoRoundTripAndConfigStore() {
        AppContext app = AppContext.getInstance();
        UserInfoEntity user = new UserInfoEntity();
        user.setUid("7");
        user.setNick("赵六");
        user.setMoney("1.50");
        app.setProperty("token", "t7");
        app.saveLoginInfo();
        app.saveUserInfo(user);
        // Fields never set come back as empty strings after the save and load, not as null.
        assertEquals(Arrays.asList("", "", "", "1.50", "赵六", "", "", "", "", "", "7"), fields(app.getLoginUser()));

        app.cleanLoginInfo();
        // After cleanLoginInfo, every one of the eleven fields reads null and isLogin is false,
        // yet the token property stored beside them survives.
        assertEquals(Collections.nCopies(11, null), fields(app.getLoginUser()));
        assertFalse(app.isLogin());
        assertEquals("the token is not user info", "t7", app.getProperty("token"));

        // A new AppConfig (as for a new application context) reads what the old one stored.
        AppConfig config = AppConfig.getAppConfig(app);
        // This value is set only on the object get() returned and is never saved.
        config.get().setProperty("copy.only", "x");
        // The wrapper returns itself as its application context, so getAppConfig sees a different
        // context and builds a new AppConfig, as assertNotSame confirms.
        Context other = new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return this;
            }
        };
        AppConfig fresh = AppConfig.getAppConfig(other);
        assertNotSame(config, fresh);
        assertEquals("t7", fresh.get("token"));
        assertNull("get() hands back a copy", fresh.get("copy.only"));
    }

    /** A content://sms/ store: one table behind every sms URI, telling observers of each insert. */
    public static class SmsProvider extends ContentProvider {
        /**
         * SQLiteDatabase.create(null) gives an in-memory database, so the messages last only as
         * long as this provider instance.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("create table sms (body text, date integer)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The URI is ignored: inbox and any other sms path all read the same table.
            return db.query("sms", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            long id = db.insert("sms", null, values);
            // Notifying on the inserted URI wakes observers of that URI and of parent URIs
            // registered for descendants, which is how the screen learns of a new message.
            getContext().getContentResolver().notifyChange(uri, null);
            return Uri.withAppendedPath(uri, String.valueOf(id));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /**
     * Inserts one message into the inbox and then idles the main looper, so the observer callback
     * and the UI update it posts have run before the caller asserts.
     */
    private static void receiveSms(Context context, String body, long date) {
        ContentValues values = new ContentValues();
        values.put("body", body);
        values.put("date", date);
        context.getContentResolver().insert(Uri.parse("content://sms/inbox"), values);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void smsCodeFillsTheCodeField() {
        Robolectric.setupContentProvider(SmsProvider.class, "sms");
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        receiveSms(reg, "【试客】13800138000 的验证码是 482913，5分钟内有效", 2000);
        assertEquals("482913", text(reg, R.id.et_security_code));
        // The insert still notifies the screen, yet the code stays 482913, so the screen takes the
        // message with the newest date rather than the last one inserted.
        receiveSms(reg, "【试客】验证码 5678", 1000);   // older than the one above
        assertEquals("the newest message's code", "482913", text(reg, R.id.et_security_code));
    }

    /** A field edited while it keeps the focus is judged again by the tap that sends it. */
    @Test
    public void fieldsStillFocusedAreJudgedAgainOnSend() throws Exception {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, R.id.et_username, "zhaoliu");
        type(reg, R.id.et_pwd, "zl123456");
        type(reg, R.id.et_pwd_again, "zl123456");
        type(reg, R.id.et_phone_number, "13700137000");
        click(reg, R.id.btn_security_code);
        // The code sent to this number is read through smsCode and polled until it is non-empty.
        waitUntil("code sent", () -> !smsCode("13700137000").isEmpty());
        type(reg, R.id.et_security_code, smsCode("13700137000"));
        type(reg, R.id.et_pwd, "zl654321"); // no longer the confirmed one
        // The send tap must check the password field again, even though that field was edited
        // while it still had focus.
        click(reg, R.id.btn_login);
        settle();
        assertEquals("您输入的信息有误", lastToast());

        loggedInMain("lisi", "654321");
        for (Class<? extends Activity> cls : Arrays.asList(BindPhoneActivity.class, BindNewPhoneActivity.class)) {
            Activity bind = Robolectric.buildActivity(cls).setup().get();
            type(bind, R.id.et_phone_number, "13700137000");
            type(bind, R.id.et_security_code, "123456");
            // The number becomes ten digits after the code was typed; the bind tap must catch it.
            type(bind, R.id.et_phone_number, "1370013700");
            click(bind, R.id.btn_bind);
            settle();
            assertEquals(cls.getSimpleName(), "您输入的号码有误", lastToast());
        }
    }

    /** A login, plain or through QQ, that the backend never answers closes its wait dialog and says so. */
    @Test
    public void unansweredLoginsCloseTheirWaitDialog() throws Exception {
        unreachable(() -> {
            // A fresh LoginActivity is built for each button, so a dialog or state left by the
            // first run cannot affect the second.
            for (int button : new int[]{R.id.btn_login, R.id.iv_qq_login}) {
                LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
                fillLogin(login, USER, USER_PWD);
                // Clearing the toasts keeps an earlier toast from satisfying the wait for the
                // failure text.
                ShadowToast.reset();
                login.findViewById(button).performClick(); // the looper waits: the failure is not yet in
                // The dialog is taken right after the click, before the looper has delivered the
                // failure, so it is the wait dialog that the failure must close.
                Dialog wait = latestDialog();
                assertTrue(wait.isShowing());
                waitUntil("the failure", () -> "登陆请求出错".equals(lastToast()));
                assertFalse(wait.isShowing());
            }
        });
    }
}
