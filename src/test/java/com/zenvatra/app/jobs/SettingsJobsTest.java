/*
 * Drives the user-facing jobs behind the station-message row and the settings screen: the message
 * tabs, feedback, help pages, the update check and download, cache clearing, and the about page.
 * Each test starts from a logged-in main activity, follows each activity it starts in turn, and
 * reads toolbar titles, list rows, dialogs and WebView URLs. The static helpers below are shared
 * with SettingsRulesTest. pull fakes a touch drag on the PtrFrameLayout around a list, and
 * idleAnimating and waitAnimating move the Robolectric clock forward so that timed header
 * animations can finish, which idling the looper on a standing clock does not do.
 */
package com.zenvatra.app.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvatra.app.AppContext;
import com.zenvatra.app.JobTestBase;
import com.zenvatra.app.R;
import com.zenvatra.app.fragment.MessageNoticeItemFragment;
import com.zenvatra.app.fragment.MessagePrivateItemFragment;
import com.zenvatra.app.service.DownloadService;
import com.zenvatra.app.ui.MainActivity;
import com.zenvatra.app.ui.SimpleBackActivity;
import com.zenvatra.app.ui.WebViewActivity;
import com.zenvatra.app.widget.PromptDialog;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Properties;
import java.util.Scanner;

/** Jobs of the personal tab's 站内信 row and 设置 button (issue 10). */
public class SettingsJobsTest extends JobTestBase {

    @Test
    public void stationMessagesListNoticesAndPrivateMessagesAndPullRefreshesEach() throws Exception {
        MainActivity main = loggedInMain(USER, USER_PWD);
        click(main, R.id.item_station_message);
        SimpleBackActivity messages = startNext(main, SimpleBackActivity.class);
        assertEquals("站内消息", title(messages));
        // Both message pages are child fragments of this container fragment, and page() finds each
        // page's root view by its class.
        Fragment tabs = messages.getSupportFragmentManager().findFragmentById(R.id.container);

        ListView notices = page(tabs, MessageNoticeItemFragment.class).findViewById(R.id.listView);
        // Rows arrive from the backend asynchronously, so the count is polled until it reaches 3.
        waitUntil("message/notice", () -> notices.getAdapter().getCount() == 3);
        View row = notices.getAdapter().getView(0, null, notices); // newest first
        assertEquals("答题赚钱上线", text(row, R.id.txt_notice_title));
        assertEquals("回答商品问题即可获得现金奖励。", text(row, R.id.txt_notice_content));
        assertEquals("2016-03-08 12:00", text(row, R.id.txt_notice_date));
        pullRefreshes(notices);

        click(messages, R.id.rb_message_private);
        // Picking the private tab moves the pager to index 1, where the private page sits.
        assertEquals(1, ((ViewPager) messages.findViewById(R.id.vp_message)).getCurrentItem());
        ListView privates = page(tabs, MessagePrivateItemFragment.class).findViewById(R.id.listView);
        waitUntil("message/private", () -> privates.getAdapter().getCount() == 2);
        row = privates.getAdapter().getView(0, null, privates);
        assertEquals("试用中心", text(row, R.id.txt_send_nick));
        assertEquals("您的真丝眼罩试用报告未通过审核，请修改后重新提交。", text(row, R.id.txt_message_content));
        assertEquals("2016-03-07 09:20", text(row, R.id.txt_message_date));
        pullRefreshes(privates);
    }

    @Test
    public void feedbackIsSentAndThankedAndEmptyTextIsRefused() throws Exception {
        SimpleBackActivity settings = openSettings(loggedInMain(USER, USER_PWD));
        click(settings, R.id.tv_settings_feedback);
        SimpleBackActivity feedback = startNext(settings, SimpleBackActivity.class);
        assertEquals("意见反馈", title(feedback));

        // An empty submit is refused with a toast before any request is made. The settle
        // afterwards checks that no thanks dialog arrives later from a reply.
        click(feedback, R.id.btn_submit);
        assertEquals("请输入反馈内容", lastToast());
        settle();
        assertFalse("empty feedback was sent", latestDialog() instanceof PromptDialog);

        type(feedback, R.id.et_feedback_content, "希望增加更多数码类试用");
        click(feedback, R.id.btn_submit);
        // The thanks dialog appears only after the post's reply comes back.
        waitUntil("suggest/post", () -> latestDialog() instanceof PromptDialog && latestDialog().isShowing());
        Dialog thanks = latestDialog();
        assertEquals("反馈已提交\n感谢您的建议", dialogText(thanks, R.id.message_prompt_result));
        // Confirming closes the dialog and finishes only the feedback screen; the settings screen
        // underneath stays open.
        thanks.findViewById(R.id.btn_prompt_result).performClick();
        assertFalse(thanks.isShowing());
        assertTrue(feedback.isFinishing());
        assertFalse(settings.isFinishing());
    }

    @Test
    public void helpListsTitlesOpensPagesTitledUsingHelpAndPullRefreshes() throws Exception {
        SimpleBackActivity settings = openSettings(loggedInMain(USER, USER_PWD));
        click(settings, R.id.tv_settings_help);
        SimpleBackActivity help = startNext(settings, SimpleBackActivity.class);
        assertEquals("使用帮助", title(help));
        RecyclerView list = help.findViewById(R.id.recyclerView);
        waitUntil("suggest/help", () -> list.getAdapter().getItemCount() == 3);
        // Runs the looper with the clock moving so the rows are laid out before getChildAt reads
        // them. Children 0 and 2 are the first and the last of the three rows.
        idleAnimating();
        assertEquals("如何申请试用", text(list.getChildAt(0), R.id.tv_help_title));
        assertEquals("如何提现", text(list.getChildAt(2), R.id.tv_help_title));

        // Tapping the middle row opens its page in a WebView screen that carries the help list's
        // title, not the row's own title.
        list.getChildAt(1).performClick();
        WebViewActivity page = startNext(help, WebViewActivity.class);
        assertEquals("使用帮助", title(page));
        assertEquals("http://www.trycenter.example/page/help_report.html", loadedUrl(page));

        pullRefreshes(list);
    }

    @Test
    public void checkForUpdateAtStartAndInSettingsDownloadsTheNewVersionOrSaysNewest() throws Exception {
        // A served version of 2 is above versionCode 1, so the silent check at start finds an
        // update.
        hook("set?key=version&value=2");
        MainActivity main = loggedInMain(USER, USER_PWD);
        waitUntil("the silent check at start", () -> firstAlert() != null);
        assertEquals("发现新版本", dialogText(firstAlert(), R.id.alertTitle));
        // Declining the offer must not start the download service.
        press(firstAlert(), AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        SimpleBackActivity settings = openSettings(main);
        // The check from settings shows the same offer, with the release notes as its message.
        AlertDialog offer = checkForUpdate(settings);
        assertEquals("发现新版本", dialogText(offer, R.id.alertTitle));
        assertEquals("1. 修复已知问题\n2. 优化试用申请流程", dialogText(offer, android.R.id.message));
        press(offer, AlertDialog.BUTTON_POSITIVE);
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        // The started intent is run by hand through the IntentService, which then starts an
        // install view for the saved file.
        Robolectric.buildIntentService(DownloadService.class, download).create().handleIntent();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installed file must match the stub package byte for byte, which shows that the
        // download was saved whole.
        assertArrayEquals(Files.readAllBytes(new File("stubs/data/files/app-update.apk").toPath()),
                Files.readAllBytes(new File(install.getData().getPath()).toPath()));

        // Version 1 equals versionCode, so the manual check now says the app is current instead of
        // staying silent.
        hook("set?key=version&value=1");
        assertEquals("已经是新版本了", dialogText(checkForUpdate(settings), android.R.id.message));
    }

    @Test
    public void clearCacheEmptiesTheCachesAndTempPropertiesAndKeepsTheLogin() throws Exception {
        SimpleBackActivity settings = openSettings(loggedInMain(USER, USER_PWD));
        AppContext app = AppContext.getInstance();
        // Waits for the profile so that user.uid is stored before the test seeds data that the
        // clear must leave alone.
        waitUntil("profile", () -> "1".equals(app.getProperty("user.uid")));
        // Seeds one nested file in the internal cache, one file in the external cache, a database,
        // and two temp-prefixed properties.
        File cached = write(new File(app.getCacheDir(), "img/a.jpg"));
        File external = write(new File(app.getExternalCacheDir(), "b.tmp"));
        app.openOrCreateDatabase("cache.db", 0, null).close();
        File db = app.getDatabasePath("cache.db");
        assertTrue(db.exists());
        app.setProperty("temp.draft", "x");
        app.setProperty("temp_list", "y");
        // The token is kept so it can be compared after the clear.
        String token = app.getProperty("token");

        click(settings, R.id.tv_settings_clear_cache);
        assertEquals("缓存已清除", lastToast());
        assertFalse(cached.exists());
        // The subfolder is removed, but the cache root itself stays a directory.
        assertFalse(cached.getParentFile().exists());
        assertTrue(app.getCacheDir().isDirectory());
        assertFalse(external.exists());
        assertFalse(db.exists());
        Properties left = app.getProperties();
        // Both temp keys are gone, whether the prefix is followed by a dot or an underscore. The
        // token and uid stay, so the user is still logged in.
        assertFalse(left.containsKey("temp.draft") || left.containsKey("temp_list"));
        assertEquals(token, left.getProperty("token"));
        assertEquals("1", left.getProperty("user.uid"));
        assertTrue(app.isLogin());
    }

    @Test
    public void aboutOpensTheAboutPageInWebViewActivityWhoseBackClosesIt() throws Exception {
        SimpleBackActivity settings = openSettings(loggedInMain(USER, USER_PWD));
        click(settings, R.id.tv_settings_about);
        WebViewActivity about = startNext(settings, WebViewActivity.class);
        assertEquals("关于我们", title(about));
        String url = loadedUrl(about);
        // Fetches the loaded URL for real and reads the whole stream as one token (the \A
        // delimiter matches only at the start), then checks the served page's title.
        try (Scanner s = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A")) {
            assertTrue(url, s.next().contains("<title>关于我们</title>"));
        }
        // the title it was handed stays when the page reports its own
        WebView web = about.findViewById(R.id.webview);
        // Fires the page-title callback that the WebView would send.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Other");
        assertEquals("关于我们", title(about));

        // The toolbar's navigation button finishes the screen.
        navigationButton(about).performClick();
        assertTrue(about.isFinishing());
    }

    // ---- helpers ----

    static SimpleBackActivity openSettings(MainActivity main) {
        // Settings opens as a SimpleBackActivity, the next activity that main starts.
        click(main, R.id.btn_settings);
        return startNext(main, SimpleBackActivity.class);
    }

    static String title(Activity a) {
        // String.valueOf turns a null title into "null" instead of throwing.
        return String.valueOf(((Toolbar) a.findViewById(R.id.toolbar)).getTitle());
    }

    static View navigationButton(Activity a) {
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        // The toolbar's navigation icon is an ImageButton child. The first one found is returned,
        // and a toolbar without one fails the test.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) return toolbar.getChildAt(i);
        }
        throw new AssertionError("no navigation button");
    }

    static String loadedUrl(WebViewActivity a) {
        // The shadow records the last URL given to the WebView, so no page is actually rendered.
        return shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    static String dialogText(Dialog d, int id) {
        return String.valueOf(((TextView) d.findViewById(id)).getText());
    }

    static AlertDialog firstAlert() {
        // Scans the shown dialogs in the order they were shown and returns the first support
        // AlertDialog, skipping dialogs of other types such as wait dialogs. It returns null if no
        // AlertDialog has been shown.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog) return (AlertDialog) d;
        }
        return null;
    }

    /** Taps 检查更新 and waits for the support AlertDialog that follows its wait dialog. */
    static AlertDialog checkForUpdate(Activity settings) throws Exception {
        // Counting the dialogs first makes the wait skip any AlertDialog that is already shown,
        // such as an earlier offer.
        int before = ShadowDialog.getShownDialogs().size();
        click(settings, R.id.tv_settings_check_update);
        waitUntil("a dialog", () -> ShadowDialog.getShownDialogs().size() > before
                && latestDialog() instanceof AlertDialog && latestDialog().isShowing());
        return (AlertDialog) latestDialog();
    }

    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog hands the click on through its handler
    }

    static View page(Fragment tabs, Class<? extends Fragment> cls) {
        // Searches the child fragments of the tab host. The first fragment of the class wins, and
        // its root view is returned.
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no page " + cls.getSimpleName());
    }

    static File write(File f) throws Exception {
        // Creates the parent folders, then writes a single byte so the file exists and is not
        // empty.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(1);
        }
        return f;
    }

    /** Pulls the list's refresh frame down by touch; a new answer must reach the list and the header close. */
    static void pullRefreshes(View list) throws Exception {
        // A one-element array lets the anonymous observers raise a count that the method reads
        // afterwards.
        final int[] changes = {0};
        // ListView and RecyclerView adapters take different observer types. Anything that is not a
        // ListView is cast to a RecyclerView.
        if (list instanceof ListView) {
            ((ListView) list).getAdapter().registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    changes[0]++;
                }
            });
        } else {
            ((RecyclerView) list).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    changes[0]++;
                }
            });
        }
        PtrFrameLayout ptr = pull(list);
        assertTrue("the pull started no refresh", ptr.isRefreshing());
        // Passes only once the data has changed and the header has closed. A reply that updates
        // nothing, or a header left open, ends in a timeout.
        waitAnimating("refresh", () -> changes[0] > 0 && !ptr.isRefreshing());
    }

    /** Pulls the list's refresh frame down; the refresh must start, and its header close again. */
    static void pullCloses(View list) throws Exception {
        // Unlike pullRefreshes, this needs no data change, so it fits pulls whose reply fails or
        // comes back blank.
        PtrFrameLayout ptr = pull(list);
        assertTrue("the pull started no refresh", ptr.isRefreshing());
        waitAnimating("the header to close", () -> !ptr.isRefreshing());
    }

    /** Drags the refresh frame around the list down and lets go; hands the frame back. */
    static PtrFrameLayout pull(View list) {
        View frame = list;
        while (!(frame instanceof PtrFrameLayout)) frame = (View) frame.getParent();
        long t = SystemClock.uptimeMillis();
        float x = frame.getWidth() / 2f;
        // The touch goes down 10 px from the top, at the frame's mid width.
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Ten moves of 60 px, 10 ms apart, drag the finger from y 10 to y 610. The assertion after
        // the pull checks that this distance started a refresh.
        for (int i = 1; i <= 10; i++) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 10 + i * 60, 0));
        }
        // The finger lifts at 120 ms at the last move's position, which releases the pull.
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, 610, 0));
        return (PtrFrameLayout) frame;
    }

    /**
     * Runs the main looper with the clock moving: the refresh header's scroller posts itself again
     * until its time is up, which idle() on a standing clock never reaches.
     */
    static void idleAnimating() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Each pass moves the clock 20 ms and runs one task, so delayed posts come due. The loop
        // stops once the looper reports it is idle.
        while (!looper.isIdle()) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            looper.runOneTask();
        }
    }

    static void waitAnimating(String what, Condition condition) throws Exception {
        // A 10-second cap on real time, because simulated time alone would never run out.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The clock is moved before the looper runs so that time-gated steps can fire.
            ShadowSystemClock.advanceBy(Duration.ofMillis(20)); // e.g. the header's minimum loading time
            idleAnimating();
            if (condition.holds()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            // The short real sleep lets work on other threads progress between checks.
            Thread.sleep(20);
        }
    }
}
