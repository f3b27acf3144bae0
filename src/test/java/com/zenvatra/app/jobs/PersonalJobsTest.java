/*
 * Runs the personal tab and the pages opened from it against the server: login gating, profile
 * display, check-in, profile edits, phone and TB account binding, password change, balance and
 * withdrawal. A page is opened by tapping a row and taking the intent Robolectric records.
 * startNext or openPage then builds the target activity from that intent. Results show either as a
 * toast, read with lastToast, or as a PromptDialog, which waitPrompt finds and promptOk confirms.
 * Several tests pause and resume a controller so the screen reloads what the server keeps.
 */
package com.zenvatra.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvatra.app.AppContext;
import com.zenvatra.app.JobTestBase;
import com.zenvatra.app.R;
import com.zenvatra.app.ui.BindNewPhoneActivity;
import com.zenvatra.app.ui.BindPhoneActivity;
import com.zenvatra.app.ui.BindTBAccountActivity;
import com.zenvatra.app.ui.ChangePhoneActivity;
import com.zenvatra.app.ui.ChangeTBAccountActivity;
import com.zenvatra.app.ui.LoginActivity;
import com.zenvatra.app.ui.MainActivity;
import com.zenvatra.app.ui.SimpleBackActivity;
import com.zenvatra.app.widget.PromptDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Issue 8: the personal center and the jobs reached from it, run from the launcher's personal tab. */
public class PersonalJobsTest extends JobTestBase {

    @Test
    public void personalCenterAsksForLoginThenShowsTheProfileAndOpensEveryPage() throws Exception {
        MainActivity main = startMain();
        // With no session, the tab shows a toast, keeps the profile head hidden and starts login.
        click(main, R.id.rb_tab_personal);
        assertEquals("未登录，请先登录", lastToast());
        assertEquals(View.GONE, main.findViewById(R.id.lay_personal_center_head).getVisibility());
        LoginActivity login = startNext(main, LoginActivity.class);
        // While the login is awaited, a menu row opens login too, not its page.
        click(main, R.id.item_my_balance);
        startNext(main, LoginActivity.class);

        fillLogin(login, USER, USER_PWD);
        click(login, R.id.btn_login);
        waitUntil("login", login::isFinishing);
        // Robolectric does not deliver the finished login's result. It is passed to the personal
        // fragment's onActivityResult by hand, which loads the profile.
        personalFragment(main).onActivityResult(100, shadowOf(login).getResultCode(), null);
        waitUntil("profile", () -> text(main, R.id.tv_user_name).equals("张三"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.lay_personal_center_head).getVisibility());
        // Only the amount inside the balance text is coloured.
        assertRedValue(main, R.id.tv_user_money, "余额：25.50元", "25.50");
        assertRedValue(main, R.id.tv_user_score, "积分：120", "120");
        // 1 unread private message + 3 unread notices
        TextView unread = main.findViewById(R.id.item_station_message).findViewById(R.id.message_num);
        assertEquals("4", unread.getText().toString());
        assertEquals(View.VISIBLE, unread.getVisibility());
        Button checkIn = main.findViewById(R.id.btn_registration);
        assertEquals("签到", checkIn.getText().toString());
        // The user has not checked in yet, so the button is enabled.
        assertTrue(checkIn.isEnabled());
        ImageView avatar = main.findViewById(R.id.iv_user_avatar);
        waitUntil("avatar", () -> avatar.getDrawable() != null);
        // The first avatar is 48 wide. The edit test switches to a 240-wide picture so the two can
        // be told apart.
        assertEquals(48, avatar.getDrawable().getIntrinsicWidth());

        int[] rows = {R.id.item_personal_information, R.id.item_change_pwd, R.id.item_station_message,
                R.id.item_my_trial, R.id.item_trial_report, R.id.item_my_balance, R.id.item_withdraw_apply,
                R.id.btn_settings};
        String[] titles = {"个人信息", "密码修改", "站内消息", "我的试用", "试用报告", "我的余额", "提现申请", "设置"};
        // Each row must open a SimpleBackActivity whose toolbar shows the title at the same index.
        for (int i = 0; i < rows.length; i++) {
            openPage(main, rows[i], titles[i]);
        }
    }

    @Test
    public void checkInAddsTheScoreOnceADay() throws Exception {
        MainActivity main = loggedInMain(USER, USER_PWD);
        waitUntil("profile", () -> text(main, R.id.tv_user_score).equals("积分：120"));
        Button checkIn = main.findViewById(R.id.btn_registration);
        click(main, R.id.btn_registration);
        // Passing null accepts any prompt.
        waitPrompt(null);
        // The button changes and is disabled as soon as the check-in succeeds, before the prompt
        // is confirmed.
        assertEquals("已签到", checkIn.getText().toString());
        assertFalse(checkIn.isEnabled());
        assertEquals("签到成功", promptText(latestDialog()));
        promptOk();
        // Confirming the prompt reloads the profile, and the score rises from 120 to 125.
        waitUntil("reloaded score", () -> text(main, R.id.tv_user_score).equals("积分：125"));
        assertEquals("已签到", checkIn.getText().toString());
        assertFalse(checkIn.isEnabled());

        // A second check-in the same day (a tap that gets through anyway) is refused by the server:
        // no prompt, and a fresh start of the app still shows 125 and 已签到.
        Dialog prompt = latestDialog();
        // performClick runs the listener even though the button is disabled, so the check-in is
        // sent again.
        checkIn.performClick();
        settle();
        // The same dialog is still the latest, so the refusal opened no prompt.
        assertTrue(latestDialog() == prompt);
        // A new main activity reads the check-in state from the server, not from the old screen.
        MainActivity again = startMain();
        click(again, R.id.rb_tab_personal);
        waitUntil("profile again", () -> text(again, R.id.tv_user_score).equals("积分：125"));
        assertEquals("已签到", text(again, R.id.btn_registration));
        assertFalse(again.findViewById(R.id.btn_registration).isEnabled());
    }

    @Test
    public void personalInformationEditIsSavedAndTheTabReloadsIt() throws Exception {
        // loggedIn keeps the controller so the main activity can be paused and resumed later.
        ActivityController<MainActivity> mainController = loggedIn(USER, USER_PWD);
        MainActivity main = mainController.get();
        waitUntil("profile", () -> text(main, R.id.tv_user_name).equals("张三"));
        ImageView headerAvatar = main.findViewById(R.id.iv_user_avatar);
        waitUntil("avatar", () -> headerAvatar.getDrawable() != null);
        // The page is opened after the header avatar has loaded, so a later change of picture can
        // be seen.
        SimpleBackActivity info = openPage(main, R.id.item_personal_information, "个人信息").get();
        waitUntil("profile page", () -> text(info, R.id.tv_nick).equals("张三"));
        assertEquals("1990-05-01", text(info, R.id.et_birthday));
        assertEquals("10001", text(info, R.id.et_qq));
        assertEquals("男", text(info, R.id.et_sex));
        assertEquals("13800138000", text(info, R.id.tv_mobile));
        assertEquals("zhangsan_tb", text(info, R.id.tv_tb_account));
        assertEquals("1", text(info, R.id.tv_uid));

        // a 240x96 picture as the new avatar, so the header shows which one it loaded
        type(info, R.id.et_avatar, "http://www.trycenter.example/img/banner1.png");
        // The new values are typed over the loaded ones before saving.
        type(info, R.id.et_birthday, "1991-06-02");
        type(info, R.id.et_qq, "20002");
        type(info, R.id.et_sex, "女");
        click(info, R.id.btn_save);
        waitUntil("saved", () -> "个人信息已保存".equals(lastToast()));

        // back on the personal tab, the profile is loaded again with the new avatar
        mainController.pause().resume();
        // A width of 240 shows that the header now loads the new picture.
        waitUntil("header avatar", () -> headerAvatar.getDrawable() != null
                && headerAvatar.getDrawable().getIntrinsicWidth() == 240);
        // and the page opened again shows what the server keeps
        SimpleBackActivity again = openPage(main, R.id.item_personal_information, "个人信息").get();
        waitUntil("profile page again", () -> text(again, R.id.et_qq).equals("20002"));
        assertEquals("1991-06-02", text(again, R.id.et_birthday));
        assertEquals("女", text(again, R.id.et_sex));
        assertEquals("http://www.trycenter.example/img/banner1.png", text(again, R.id.et_avatar));
    }

    @Test
    public void bindPhoneWithItsCodeAndARefusedCodeKeepsNoNumber() throws Exception {
        // This user has no phone bound, so the row offers to bind one.
        ActivityController<SimpleBackActivity> info = infoPage("lisi", "654321");
        assertEquals("未绑定，点击绑定", text(info.get(), R.id.tv_mobile));
        click(info.get(), R.id.layout_mobile);
        // With no number, the row opens BindPhoneActivity.
        BindPhoneActivity bind = startNext(info.get(), BindPhoneActivity.class);
        type(bind, R.id.et_phone_number, "13700137000");
        click(bind, R.id.btn_security_code);
        // smsCode is polled until a code has been recorded for the number.
        waitUntil("code sent", () -> !smsCode("13700137000").isEmpty());
        String code = smsCode("13700137000");

        // The wrong code is chosen to differ from the real one: 000000, or 111111 if the real code
        // is 000000.
        type(bind, R.id.et_security_code, code.equals("000000") ? "111111" : "000000");
        click(bind, R.id.btn_bind);
        waitUntil("refused", () -> "验证码错误".equals(lastToast()));
        // A refused code leaves the saved number empty and the user info not marked as changed.
        assertEquals("", AppContext.getInstance().getProperty("user.mobile"));
        assertFalse(AppContext.getInstance().isUserInfChanged());

        type(bind, R.id.et_security_code, code);
        click(bind, R.id.btn_bind);
        waitPrompt(null);
        promptOk();
        // Confirming the success prompt finishes the bind screen.
        assertTrue(bind.isFinishing());
        assertEquals("13700137000", AppContext.getInstance().getProperty("user.mobile"));
        // Resuming the page reloads it with the new number.
        info.pause().resume();
        waitUntil("new number", () -> text(info.get(), R.id.tv_mobile).equals("13700137000"));
    }

    @Test
    public void changePhoneWithCodesToTheOldAndTheNewNumber() throws Exception {
        // This user already has a number, so the row opens ChangePhoneActivity.
        ActivityController<SimpleBackActivity> info = infoPage(USER, USER_PWD);
        assertEquals("13800138000", text(info.get(), R.id.tv_mobile));
        click(info.get(), R.id.layout_mobile);
        ChangePhoneActivity change = startNext(info.get(), ChangePhoneActivity.class);
        assertEquals("13800138000", text(change, R.id.tv_phone_number));
        // The first code goes to the old number shown on the page.
        click(change, R.id.btn_security_code);
        waitUntil("code to the old number", () -> !smsCode("13800138000").isEmpty());
        type(change, R.id.et_security_code, smsCode("13800138000"));
        click(change, R.id.btn_submit);
        // peekNextStartedActivity leaves the intent in place for startNext to take.
        waitUntil("old number verified", () -> shadowOf(change).peekNextStartedActivity() != null);
        BindNewPhoneActivity bindNew = startNext(change, BindNewPhoneActivity.class);

        // A second code, sent to the new number, binds it.
        type(bindNew, R.id.et_phone_number, "13700137001");
        click(bindNew, R.id.btn_security_code);
        waitUntil("code to the new number", () -> !smsCode("13700137001").isEmpty());
        type(bindNew, R.id.et_security_code, smsCode("13700137001"));
        click(bindNew, R.id.btn_bind);
        waitPrompt(null);
        promptOk();
        assertTrue(bindNew.isFinishing());
        info.pause().resume();
        waitUntil("new number", () -> text(info.get(), R.id.tv_mobile).equals("13700137001"));
    }

    @Test
    public void bindAndChangeTheTaobaoAccount() throws Exception {
        // lisi has none: BindTBAccountActivity. A binding the server refuses (the session has
        // expired) keeps the saved account empty, so the row still offers to bind.
        ActivityController<SimpleBackActivity> info = infoPage("lisi", "654321");
        assertEquals("未绑定，点击绑定", text(info.get(), R.id.tv_tb_account));
        click(info.get(), R.id.layout_tb_account);
        BindTBAccountActivity bind = startNext(info.get(), BindTBAccountActivity.class);
        type(bind, R.id.et_tb_account, "lisi_tb");
        // hook("reset") runs just before the tap, so the bind request meets an ended session.
        hook("reset");
        click(bind, R.id.btn_bind);
        waitUntil("refused", () -> "请先登录".equals(lastToast()));
        // The saved account stays empty, and the row opens the bind screen again.
        assertEquals("", AppContext.getInstance().getProperty("user.tb_account"));
        click(info.get(), R.id.layout_tb_account);
        startNext(info.get(), BindTBAccountActivity.class);

        // infoPage logs out and logs in again, so this bind runs on a new session.
        ActivityController<SimpleBackActivity> info2 = infoPage("lisi", "654321");
        click(info2.get(), R.id.layout_tb_account);
        BindTBAccountActivity bind2 = startNext(info2.get(), BindTBAccountActivity.class);
        type(bind2, R.id.et_tb_account, "lisi_tb");
        click(bind2, R.id.btn_bind);
        waitPrompt(null);
        promptOk();
        info2.pause().resume();
        waitUntil("new account", () -> text(info2.get(), R.id.tv_tb_account).equals("lisi_tb"));

        // zhangsan has one: ChangeTBAccountActivity, with a confirm dialog before it is sent.
        ActivityController<SimpleBackActivity> info3 = infoPage(USER, USER_PWD);
        assertEquals("zhangsan_tb", text(info3.get(), R.id.tv_tb_account));
        click(info3.get(), R.id.layout_tb_account);
        // With an account already bound, the row opens the change screen, filled with the current
        // account.
        ChangeTBAccountActivity change = startNext(info3.get(), ChangeTBAccountActivity.class);
        assertEquals("zhangsan_tb", text(change, R.id.et_tb_account));
        type(change, R.id.et_tb_account, "zhangsan_tb2");
        click(change, R.id.btn_bind);
        // The tap only opens a confirm dialog naming the new account. Nothing is sent until it is
        // confirmed.
        Dialog confirm = latestDialog();
        assertEquals("您确定要把淘宝账号修改为\nzhangsan_tb2", promptText(confirm));
        promptOk();
        // Waits for a prompt other than the confirm dialog: the result of the change.
        waitPrompt(confirm);
        assertFalse(confirm.isShowing());
        promptOk();
        assertTrue(change.isFinishing());
        info3.pause().resume();
        waitUntil("new account", () -> text(info3.get(), R.id.tv_tb_account).equals("zhangsan_tb2"));
    }

    @Test
    public void changePasswordThenTheNewOneLogsIn() throws Exception {
        MainActivity main = loggedInMain(USER, USER_PWD);
        SimpleBackActivity page = openPage(main, R.id.item_change_pwd, "密码修改").get();
        // A wrong original password is refused with a toast, and the page stays open.
        type(page, R.id.et_original_pwd, "654321");
        type(page, R.id.et_new_pwd, "abc1234");
        type(page, R.id.et_ensure_pwd, "abc1234");
        click(page, R.id.btn_submit);
        waitUntil("wrong old password", () -> "原密码错误".equals(lastToast()));
        type(page, R.id.et_original_pwd, USER_PWD);
        click(page, R.id.btn_submit);
        waitPrompt(null);
        promptOk();
        assertTrue(page.isFinishing());

        // After the logout and an idle looper, main has started the login screen.
        AppContext.getInstance().logout();
        shadowOf(Looper.getMainLooper()).idle();
        LoginActivity login = startNext(main, LoginActivity.class);
        fillLogin(login, USER, USER_PWD);
        click(login, R.id.btn_login);
        // The old password is refused, and the login screen stays open.
        waitUntil("old password refused", () -> "用户名或密码错误".equals(lastToast()));
        assertFalse(login.isFinishing());
        fillLogin(login, USER, "abc1234");
        click(login, R.id.btn_login);
        waitUntil("login", login::isFinishing);
        personalFragment(main).onActivityResult(100, shadowOf(login).getResultCode(), null);
        waitUntil("profile", () -> text(main, R.id.tv_user_name).equals("张三"));
    }

    @Test
    public void myBalanceShowsTheWalletAndItsLog() throws Exception {
        MainActivity main = loggedInMain(USER, USER_PWD);
        SimpleBackActivity page = openPage(main, R.id.item_my_balance, "我的余额").get();
        ListView log = page.findViewById(R.id.lv_my_balance);
        // The wallet log loads three rows.
        waitUntil("wallet", () -> log.getAdapter().getCount() == 3);
        assertEquals("可用余额：25.50元", text(page, R.id.txt_available_banlance));
        // The first and the last rows are checked, dates included.
        assertRow(log, 0, "+20.00", "机械键盘试用返现", "2016-03-09 10:00");
        assertRow(log, 2, "+4.50", "新用户奖励", "2016-03-01 09:00");
    }

    @Test
    public void withdrawalLowersTheBalanceAndIsLogged() throws Exception {
        MainActivity main = loggedInMain(USER, USER_PWD);
        waitUntil("profile", () -> text(main, R.id.tv_user_money).equals("余额：25.50元"));
        SimpleBackActivity page = openPage(main, R.id.item_withdraw_apply, "提现申请").get();
        assertEquals("可用余额：25.50元", text(page, R.id.txt_available_banlance));
        // 30 is more than the 25.50 balance.
        type(page, R.id.et_money, "30");
        type(page, R.id.et_ensure_pwd, "zs@alipay.example");
        click(page, R.id.btn_withdraw);
        // The confirm dialog shows the amount and the account before anything is sent.
        String confirm = promptText(latestDialog());
        assertTrue(confirm, confirm.contains("提现金额 : 30 元") && confirm.contains("支付宝帐号 : zs@alipay.example"));
        promptOk();
        // The server refuses the amount with a toast.
        waitUntil("refused", () -> "余额不足".equals(lastToast()));

        // 10.50 fits the balance. Its confirm is followed by a result prompt, and confirming that
        // finishes the page.
        type(page, R.id.et_money, "10.50");
        click(page, R.id.btn_withdraw);
        Dialog confirm2 = latestDialog();
        promptOk();
        waitPrompt(confirm2);
        promptOk();
        assertTrue(page.isFinishing());

        SimpleBackActivity balance = openPage(main, R.id.item_my_balance, "我的余额").get();
        ListView log = balance.findViewById(R.id.lv_my_balance);
        // The log grows from 3 rows to 4, and 25.50 - 10.50 leaves 15.00.
        waitUntil("wallet", () -> log.getAdapter().getCount() == 4);
        assertEquals("可用余额：15.00元", text(balance, R.id.txt_available_banlance));
        // The withdrawal heads the log with a negative amount; its date is not compared.
        assertRow(log, 0, "-10.50", "提现到支付宝 zs@alipay.example", null);
    }

    // -- helpers

    /** Logs in like loggedInMain, keeping the main activity's controller (to pause and resume it). */
    static ActivityController<MainActivity> loggedIn(String user, String pwd) throws Exception {
        // setup takes the activity to resume so that taps reach it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main, R.id.rb_tab_personal);
        // With no session, the tab starts login, and that activity is taken here.
        LoginActivity login = startNext(main, LoginActivity.class);
        fillLogin(login, user, pwd);
        click(login, R.id.btn_login);
        waitUntil("login", login::isFinishing);
        personalFragment(main).onActivityResult(100, shadowOf(login).getResultCode(), null);
        return controller;
    }

    /** Logs in (logging out whoever was in) and opens 个人信息 from the personal tab, loaded. */
    private static ActivityController<SimpleBackActivity> infoPage(String user, String pwd) throws Exception {
        // Logging out first makes the tab ask for login again, so the given user's session
        // replaces the old one.
        if (AppContext.getInstance().isLogin()) AppContext.getInstance().logout();
        MainActivity main = loggedInMain(user, pwd);
        ActivityController<SimpleBackActivity> info = openPage(main, R.id.item_personal_information, "个人信息");
        // A non-empty uid shows that the profile has loaded into the page.
        waitUntil("profile page", () -> !text(info.get(), R.id.tv_uid).isEmpty());
        return info;
    }

    /** Taps a row of the personal tab and starts the SimpleBackActivity it asks for. */
    static ActivityController<SimpleBackActivity> openPage(Activity main, int row, String title) {
        click(main, row);
        // getNextStartedActivity removes the recorded intent from the queue, so a later call sees
        // only starts made after it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull("row opened nothing: " + title, intent);
        assertEquals(SimpleBackActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records the start, so the page is built from the intent and taken to
        // resume.
        ActivityController<SimpleBackActivity> c = Robolectric.buildActivity(SimpleBackActivity.class, intent).setup();
        assertEquals(title, ((Toolbar) c.get().findViewById(R.id.toolbar)).getTitle().toString());
        return c;
    }

    /** Taps the button of the prompt dialog shown last. */
    static void promptOk() {
        Dialog d = latestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.btn_prompt_result).performClick();
        // Idling runs what the click posted, such as finishing the screen or reloading data.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a prompt dialog other than the one given to show. */
    static Dialog waitPrompt(Dialog previous) throws Exception {
        // Only a showing PromptDialog that is not previous counts. With null, any such prompt
        // counts.
        waitUntil("prompt", () -> latestDialog() instanceof PromptDialog && latestDialog() != previous
                && latestDialog().isShowing());
        return latestDialog();
    }

    static String promptText(Dialog d) {
        return ((TextView) d.findViewById(R.id.message_prompt_result)).getText().toString();
    }

    /**
     * Checks the whole text, that exactly one coloured span exists, that it covers just the value,
     * and that its colour is main_red.
     */
    private static void assertRedValue(Activity a, int id, String text, String value) {
        CharSequence cs = ((TextView) a.findViewById(id)).getText();
        assertEquals(text, cs.toString());
        ForegroundColorSpan[] spans = ((Spanned) cs).getSpans(0, cs.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(value, cs.subSequence(((Spanned) cs).getSpanStart(spans[0]), ((Spanned) cs).getSpanEnd(spans[0])).toString());
        assertEquals(a.getResources().getColor(R.color.main_red), spans[0].getForegroundColor());
    }

    private static void assertRow(ListView list, int position, String money, String memo, String date) {
        // getView with no view to reuse builds a fresh row for the position.
        View row = list.getAdapter().getView(position, null, list);
        assertEquals(money, text(row, R.id.txt_money));
        assertEquals(memo, text(row, R.id.txt_remark));
        // A null date skips the date check.
        if (date != null) assertEquals(date, text(row, R.id.txt_date));
    }
}
