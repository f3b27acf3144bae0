package com.zenvatra.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvatra.app.ui.LoginActivity;
import com.zenvatra.app.ui.MainActivity;
import com.zenvatra.app.utils.SecurityCodeUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;

/**
 * Runs the app in Robolectric against the backend replacement (stubs/backend), which the JVM's
 * proxy setting puts behind the app's own hosts. Each test starts from the seed data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    /** Seed accounts of stubs/data/backend.json. */
    protected static final String USER = "zhangsan";
    protected static final String USER_PWD = "123456";

    @Before
    public void resetBackend() throws Exception {
        stubserver.BackendServer.ensureStarted();
        hook("reset");
    }

    /** A test hook of the backend replacement, e.g. "sms?mobile=13800000000". */
    protected static String hook(String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://www.trycenter.example/__test/" + pathAndQuery).openConnection();
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            return out.toString("UTF-8");
        }
    }

    /** The last SMS code the backend "sent" to this mobile. */
    protected static String smsCode(String mobile) throws Exception {
        return new JSONObject(hook("sms?mobile=" + mobile)).getString("code");
    }

    public interface Condition {
        boolean holds() throws Exception;
    }

    /** Lets worker threads and the main looper run until the condition holds (10 s at most). */
    protected static void waitUntil(String what, Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            Thread.sleep(20);
        }
    }

    /** Lets replies that are in flight arrive (for checks that nothing more happens). */
    protected static void settle() throws Exception {
        for (int i = 0; i < 15; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Closes the screen while its requests are answered, then lets the replies run. */
    protected static void closeBeforeTheReplies(ActivityController<?> screen) throws Exception {
        Thread.sleep(500);
        screen.pause().stop().destroy(); // runs no reply: Robolectric's main looper is paused
        settle();
    }

    protected static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts the activity that from asked for, checking its class. */
    protected static <T extends Activity> T startNext(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from, intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Logs in through the login screen that the personal tab opens, and hands the result back. */
    protected static MainActivity loggedInMain(String user, String pwd) throws Exception {
        MainActivity main = startMain();
        click(main, R.id.rb_tab_personal);
        LoginActivity login = startNext(main, LoginActivity.class);
        fillLogin(login, user, pwd);
        click(login, R.id.btn_login);
        waitUntil("login", () -> login.isFinishing());
        Fragment personal = personalFragment(main);
        personal.onActivityResult(100, shadowOf(login).getResultCode(), null);
        return main;
    }

    protected static void fillLogin(LoginActivity login, String user, String pwd) {
        type(login, R.id.et_username, user);
        type(login, R.id.et_pwd, pwd);
        type(login, R.id.et_security_code, SecurityCodeUtil.getInstance().getCode());
    }

    protected static Fragment personalFragment(FragmentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.zenvatra.app.fragment.PersonalCenterFragment) return f;
        }
        throw new AssertionError("personal tab not shown");
    }

    protected static void type(Activity a, int id, String text) {
        EditText e = a.findViewById(id);
        e.requestFocus();
        e.setText(text);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + a.getResources().getResourceEntryName(id), v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    public interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps with the app's proxy (the backend replacement) pointing at a closed port. */
    protected static void unreachable(Steps steps) throws Exception {
        String port = System.getProperty("http.proxyPort"), tlsPort = System.getProperty("https.proxyPort");
        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        System.setProperty("http.proxyPort", String.valueOf(closed));
        System.setProperty("https.proxyPort", String.valueOf(closed));
        try {
            steps.run();
        } finally {
            System.setProperty("http.proxyPort", port);
            System.setProperty("https.proxyPort", tlsPort);
        }
    }
}
