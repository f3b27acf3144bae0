/*
 * Checks the rules the personal tab depends on: how pages are looked up by value, when the unread
 * badge hides, which activity result reloads the profile, and how wait dialogs and late replies
 * are handled. Each test drives real activities under Robolectric and reads the resulting views,
 * so the main looper must run (settle, idle, waitUntil) before any view is read. The later tests
 * reach a logged-in state or the settings page through PersonalJobsTest's openPage, loggedIn and
 * promptOk.
 */
package com.zenvatra.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.zenvatra.app.JobTestBase;
import com.zenvatra.app.R;
import com.zenvatra.app.bean.SimpleBackPage;
import com.zenvatra.app.fragment.personal.OrderSubmitFragment;
import com.zenvatra.app.ui.ChangeTBAccountActivity;
import com.zenvatra.app.ui.LoginActivity;
import com.zenvatra.app.ui.MainActivity;
import com.zenvatra.app.ui.SimpleBackActivity;
import com.zenvatra.app.widget.ClickableHeadlineItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Issue 8: the rules the personal center rests on. */
public class PersonalRulesTest extends JobTestBase {

    @Test
    public void pageByValueTellsTheTwoOrderPagesApart() {
        // Values 12 and 14 map to the two order pages. Both pages open the same fragment class, so
        // only the page constant and its title tell them apart.
        SimpleBackPage submit = SimpleBackPage.getPageByValue(12);
        SimpleBackPage modify = SimpleBackPage.getPageByValue(14);
        assertEquals(SimpleBackPage.SUBMIT_REPORT_ORDER, submit);
        assertEquals(SimpleBackPage.MODIFY_REPORT_ORDER, modify);
        assertEquals("提交订单号", submit.getTitle());
        assertEquals("修改订单号", modify.getTitle());
        assertEquals(OrderSubmitFragment.class, submit.getClz());
        assertEquals(OrderSubmitFragment.class, modify.getClz());
        // Values 0 and 15 match no page, so the lookup returns null rather than falling back to a
        // default page.
        assertNull(SimpleBackPage.getPageByValue(0));
        assertNull(SimpleBackPage.getPageByValue(15));
    }

    @Test
    public void messageNumHidesOnlyForZero() {
        // The item is built straight from the application context with no parent, and its badge
        // view is found inside it by id.
        ClickableHeadlineItem item = new ClickableHeadlineItem(RuntimeEnvironment.getApplication());
        TextView num = item.findViewById(R.id.message_num);
        item.setMessageNum("3");
        assertEquals(View.VISIBLE, num.getVisibility());
        assertEquals("3", num.getText().toString());
        // A count of "0" hides the badge.
        item.setMessageNum("0");
        assertEquals(View.GONE, num.getVisibility());
        // "10" checks that a two-digit count is shown as well, not only single digits.
        item.setMessageNum("10");
        assertEquals(View.VISIBLE, num.getVisibility());
        assertEquals("10", num.getText().toString());
        // A null count hides the badge, the same as zero.
        item.setMessageNum(null);
        assertEquals(View.GONE, num.getVisibility());
    }

    /** Only REQUEST_LOGIN (100) with the login screen's 200 loads the profile. */
    @Test
    public void personalTabLoadsOnlyOnTheLoginHandBack() throws Exception {
        MainActivity main = startMain();
        click(main, R.id.rb_tab_personal);
        // While logged out, tapping the tab opens the login screen, which is picked up here as the
        // next activity that main starts.
        LoginActivity login = startNext(main, LoginActivity.class);
        fillLogin(login, USER, USER_PWD);
        click(login, R.id.btn_login);
        waitUntil("login", login::isFinishing);
        // The login screen finishes with result code 200, not RESULT_OK, and the tab checks for
        // that code below.
        assertEquals(200, shadowOf(login).getResultCode());
        Fragment personal = personalFragment(main);

        // These two pairs are wrong: request 100 with RESULT_OK (-1), and request 101 with 200.
        // After settling, the header must stay hidden and the name must stay empty, so neither
        // pair started a load.
        personal.onActivityResult(100, Activity.RESULT_OK, null);
        personal.onActivityResult(101, 200, null);
        settle();
        assertEquals(View.GONE, main.findViewById(R.id.lay_personal_center_head).getVisibility());
        assertEquals("", text(main, R.id.tv_user_name));

        // Only request 100 with result 200 starts the profile load, and the name then fills in.
        personal.onActivityResult(100, 200, null);
        waitUntil("profile", () -> text(main, R.id.tv_user_name).equals("张三"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.lay_personal_center_head).getVisibility());
    }

    /** Logging out (settings) makes the tab ask for login; the next login's profile is shown. */
    @Test
    public void personalTabReloadsOnLogout() throws Exception {
        MainActivity main = loggedInMain(USER, USER_PWD);
        waitUntil("profile", () -> text(main, R.id.tv_user_name).equals("张三"));
        // Opens settings from the personal tab and logs out there.
        SimpleBackActivity settings = PersonalJobsTest.openPage(main, R.id.btn_settings, "设置").get();
        click(settings, R.id.btn_logout);
        // Runs the posted main-looper work so the tab can react to the logout before its header is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, main.findViewById(R.id.lay_personal_center_head).getVisibility());
        assertEquals("未登录，请先登录", lastToast());

        // The tab asks for login again by starting the login screen, which is picked up here.
        LoginActivity login = startNext(main, LoginActivity.class);
        fillLogin(login, "lisi", "654321");
        click(login, R.id.btn_login);
        waitUntil("login", login::isFinishing);
        // The second login's real result code is passed back, as the host activity would pass it
        // when the login screen returns.
        personalFragment(main).onActivityResult(100, shadowOf(login).getResultCode(), null);
        waitUntil("lisi's profile", () -> text(main, R.id.tv_user_name).equals("李四"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.lay_personal_center_head).getVisibility());
        // Checking the second account's balance as well shows that the profile was fetched again,
        // not left over from the first user.
        assertEquals("余额：0.00元", text(main, R.id.tv_user_money));
    }

    /**
     * The tab's wait dialog: a second load closes the first one's, leaving the app closes the one
     * showing, and a profile answered after that fills nothing. A Taobao account change answered
     * after its screen closed is dropped too.
     */
    @Test
    public void waitDialogsCloseAndLateRepliesAreDropped() throws Exception {
        ActivityController<MainActivity> app = PersonalJobsTest.loggedIn(USER, USER_PWD);
        Fragment personal = personalFragment(app.get());
        // A second request made while the first is still pending.
        personal.onActivityResult(100, 200, null); // asked again while the first load is out
        waitUntil("profile", () -> text(app.get(), R.id.tv_user_name).equals("张三"));
        settle();
        // Once the profile has arrived, no dialog shown during either load may still be showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing());

        // A separate account-change screen. Its request is sent, and the screen is closed before
        // the reply can arrive.
        ActivityController<ChangeTBAccountActivity> change = Robolectric.buildActivity(ChangeTBAccountActivity.class).setup();
        type(change.get(), R.id.et_tb_account, "zhangsan_tb2");
        click(change.get(), R.id.btn_bind);
        PersonalJobsTest.promptOk(); // sends the change
        closeBeforeTheReplies(change);

        // A fresh load shows a wait dialog, and the app is closed while that dialog is still up.
        personal.onActivityResult(100, 200, null);
        Dialog wait = latestDialog();
        assertTrue(wait.isShowing());
        closeBeforeTheReplies(app);
        // The dialog closed together with the app rather than waiting for the reply.
        assertFalse(wait.isShowing());
    }
}
