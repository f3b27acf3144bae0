/*
 * Checks the rules and failure paths under the settings jobs: how UpdateManager compares the
 * served version, what happens when the backend is unreachable or sends nothing, how
 * DownloadService handles a failed download, how DataCleanManager empties folders, and the SDK
 * check in AppContext. It reuses SettingsJobsTest's static helpers for pulls, dialogs and settings
 * navigation. Two private helpers of its own run an update check and a failed pull followed by a
 * good one.
 */
package com.zenvatra.app.jobs;

import static com.zenvatra.app.jobs.SettingsJobsTest.dialogText;
import static com.zenvatra.app.jobs.SettingsJobsTest.openSettings;
import static com.zenvatra.app.jobs.SettingsJobsTest.page;
import static com.zenvatra.app.jobs.SettingsJobsTest.pullCloses;
import static com.zenvatra.app.jobs.SettingsJobsTest.pullRefreshes;
import static com.zenvatra.app.jobs.SettingsJobsTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.zenvatra.app.AppContext;
import com.zenvatra.app.JobTestBase;
import com.zenvatra.app.R;
import com.zenvatra.app.api.HttpApi;
import com.zenvatra.app.cache.DataCleanManager;
import com.zenvatra.app.fragment.MessagePrivateItemFragment;
import com.zenvatra.app.service.DownloadService;
import com.zenvatra.app.ui.MainActivity;
import com.zenvatra.app.ui.SimpleBackActivity;
import com.zenvatra.app.utils.UIHelper;
import com.zenvatra.app.utils.UpdateManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Rules and error paths under the settings jobs (issue 10). */
public class SettingsRulesTest extends JobTestBase {

    @Test
    public void updateManagerComparesTheServerVersionAsANumberWithTheVersionCode() throws Exception {
        MainActivity main = startMain(); // versionCode 1; the silent check on version "1" shows nothing
        settle();
        // No dialog has been shown at all, so the silent check opened neither an offer nor a wait
        // dialog.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        String newest = "已经是新版本了", offer = "1. 修复已知问题\n2. 优化试用申请流程";
        // Versions 1.9 and 0 give the up-to-date message, while 2.0 and 10 give the offer, so 1.9
        // does not count as above versionCode 1.
        String[][] cases = {{"1.9", newest}, {"0", newest}, {"2.0", offer}, {"10", offer}};
        for (String[] c : cases) {
            hook("set?key=version&value=" + c[0]);
            // With isShow true, the check shows a message even when no update exists.
            AlertDialog d = check(main, true);
            assertEquals("version " + c[0], c[1], dialogText(d, android.R.id.message));
            // The dialog is dismissed so that the next case's answer becomes the latest dialog.
            d.dismiss();
        }
    }

    @Test
    public void checkForUpdateWithTheBackendUnreachableClosesItsWaitDialog() throws Exception {
        MainActivity main = startMain();
        settle();
        // The check runs inside unreachable, where the backend cannot be reached.
        unreachable(() -> {
            new UpdateManager(main, true).checkUpdate();
            // Index 0 is taken to be the check's wait dialog, the first shown in this test. It
            // must close, and an alert must follow.
            waitUntil("the failure", () -> !ShadowDialog.getShownDialogs().get(0).isShowing()
                    && ShadowDialog.getLatestDialog() instanceof AlertDialog);
            assertEquals("网络异常，无法获取新版本信息", dialogText(ShadowDialog.getLatestDialog(), android.R.id.message));
        });
    }

    @Test
    public void aFailedPullClosesTheRefreshHeaderAndTheNextPullRefreshes() throws Exception {
        MainActivity main = loggedInMain(USER, USER_PWD);
        click(main, R.id.item_station_message);
        SimpleBackActivity messages = startNext(main, SimpleBackActivity.class);
        // The notices list is found first here, before the private page has been picked.
        ListView notices = messages.findViewById(R.id.listView);
        waitUntil("message/notice", () -> notices.getAdapter().getCount() == 3);
        // The failing pull must toast the failure text, and a working pull must then refresh the
        // list.
        failedPullThenRefresh(notices, "获取消息失败");
        click(messages, R.id.rb_message_private);
        Fragment tabs = messages.getSupportFragmentManager().findFragmentById(R.id.container);
        ListView privates = page(tabs, MessagePrivateItemFragment.class).findViewById(R.id.listView);
        waitUntil("message/private", () -> privates.getAdapter().getCount() == 2);
        failedPullThenRefresh(privates, "获取消息失败");

        SimpleBackActivity settings = openSettings(main);
        click(settings, R.id.tv_settings_help);
        SimpleBackActivity help = startNext(settings, SimpleBackActivity.class);
        RecyclerView list = help.findViewById(R.id.recyclerView);
        waitUntil("suggest/help", () -> list.getAdapter().getItemCount() == 3);
        // The help list shows no toast when it fails, so null is expected.
        failedPullThenRefresh(list, null);
        hook("set?key=blank&value=" + HttpApi.HTTP_HELP); // a reply with no body closes the header too
        pullCloses(list);
    }

    @Test
    public void downloadServiceReportsAFailedDownloadAndOffersNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UIHelper.openDownLoadService(app, "http://www.trycenter.example/files/missing.apk", "2");
        // The queued intent is run by hand through the IntentService, as in the update job.
        Robolectric.buildIntentService(DownloadService.class, shadowOf(app).getNextStartedService())
                .create().handleIntent();
        // Idles the main looper so that the posted failure toast is shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("新版本下载失败", lastToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        File dir = app.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS);
        // No file named after the package and version, here the package name plus "-2.apk", is
        // left in the downloads folder.
        assertFalse(new File(dir, app.getPackageName() + "-2.apk").exists());
    }

    @Test
    public void dataCleanManagerEmptiesRealFoldersAndKeepsThem() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "custom");
        // One file three levels down and one at the top, so emptying the folder has to recurse.
        File deep = write(new File(dir, "a/b/c.png"));
        write(new File(dir, "d.txt"));
        DataCleanManager.cleanCustomCache(dir);
        assertFalse(deep.exists());
        assertTrue(dir.isDirectory());
        // The contents are gone, but the folder itself remains, now empty.
        assertEquals(0, dir.list().length);
        DataCleanManager.cleanCustomCache(null); // no external storage
        // A folder that does not exist is passed as well, and both calls must return without
        // throwing.
        DataCleanManager.cleanCustomCache(new File(dir, "missing"));
    }

    @Test
    public void isMethodsCompatComparesWithTheRunningSdk() {
        // FROYO is at or below the running SDK, the running SDK itself passes, and the level above
        // it fails, so the check means at or above.
        assertTrue(AppContext.isMethodsCompat(Build.VERSION_CODES.FROYO));
        assertTrue(AppContext.isMethodsCompat(Build.VERSION.SDK_INT));
        assertFalse(AppContext.isMethodsCompat(Build.VERSION.SDK_INT + 1));
    }

    // ---- helpers ----

    private static AlertDialog check(Activity context, boolean isShow) throws Exception {
        // Counting the dialogs first keeps an earlier alert, such as the previous case's dismissed
        // one, from being taken as this check's answer.
        int before = ShadowDialog.getShownDialogs().size();
        new UpdateManager(context, isShow).checkUpdate();
        waitUntil("version/android", () -> ShadowDialog.getShownDialogs().size() > before
                && ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void failedPullThenRefresh(View list, String says) throws Exception {
        // Clears the toasts so that a toast from an earlier step cannot satisfy the check below.
        ShadowToast.reset();
        // The pull runs with the backend unreachable, so the header must close when the request
        // fails.
        unreachable(() -> pullCloses(list));
        assertEquals(says, lastToast());
        pullRefreshes(list);
    }
}
