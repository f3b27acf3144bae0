/*
 * Robolectric jobs that drive the trial screens against the backend: applying from a trial detail,
 * following the application through the status tabs of my trials, entering and then modifying an
 * order number, and submitting a trial report and reading it back in the report list and its
 * detail page. Each test logs in with loggedInMain and moves by clicking views and idling the main
 * looper. Each SimpleBackActivity a tap starts is caught by taking the next started intent and
 * building that activity in the test. waitUntil guards each point where rows or text arrive from
 * the backend. The static helpers at the end are shared with TrialFlowRulesTest.
 */
package com.zenvatra.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenvatra.app.AppContext;
import com.zenvatra.app.JobTestBase;
import com.zenvatra.app.R;
import com.zenvatra.app.bean.Constants;
import com.zenvatra.app.bean.SimpleBackPage;
import com.zenvatra.app.ui.DetailActivity;
import com.zenvatra.app.ui.MainActivity;
import com.zenvatra.app.ui.SimpleBackActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.URL;
import java.util.Scanner;

/**
 * Issue 9's jobs, from the personal tab of the launcher as zhangsan: my trials, order number,
 * submitting a trial report, and the trial report list. zhangsan's seeded applications (try/my,
 * newest first): 真丝眼罩 重新提交报告, 陶瓷不粘锅 不可操作 (not approved), 机械键盘 已完成,
 * 防晒喷雾 已完成, 儿童益智积木 提交报告, 智能体脂秤 修改订单号, 便携榨汁杯 填写订单号.
 */
public class TrialFlowJobsTest extends JobTestBase {

    /**
     * Applies for the first recommended home trial with a memo, then follows the new application
     * in my trials. It heads 全部, which grows from the seeded seven to 8 rows, and it is the only
     * row under 审核中. Once the review wait is dropped to 0, a pull turns its status green with an
     * enabled 填写订单号 button. The tab counts add up: 1 under 审核中, 6 under 已通过 and 1 under 未通过 make
     * the 8 of 全部.
     */
    @Test
    public void applicationFromTrialDetailShowsInMyTrialsByStatus() throws Exception {
        MainActivity main = loggedInMain(USER, USER_PWD);
        click(main, R.id.rb_tab_home);
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        // The home grid must hold exactly four trials. The idle after the wait lays them out,
        // because findViewHolderForAdapterPosition gives null for a position with no laid-out
        // view.
        waitUntil("home trials", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 4);
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        DetailActivity detail = startNext(main, DetailActivity.class);
        // Position 0 is expected to open 不锈钢保温杯 500ml; the wait covers the try/item load that
        // fills the title.
        waitUntil("try/item", () -> text(detail, R.id.tv_try_details_title).equals("不锈钢保温杯 500ml"));
        click(detail, R.id.btn_apply);
        // The apply button raises a memo dialog. Its EditText is found by walking the decor view
        // rather than by id, and the positive button sends the application.
        AlertDialog memo = (AlertDialog) latestDialog();
        firstEditText(memo.getWindow().getDecorView()).setText("想试试保温效果");
        memo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Success shows only as a toast, so the wait ends on the toast text.
        waitUntil("try/productApply", () -> "申请成功，请等待审核".equals(lastToast()));

        // The personal tab has to be showing for myTrials to reach its entry.
        click(main, R.id.rb_tab_personal);
        SimpleBackActivity trials = myTrials(main).get();
        RadioGroup tabs = trials.findViewById(R.id.rg_trial_status);
        assertEquals("全部", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("审核中", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals("已通过", ((TextView) tabs.getChildAt(2)).getText().toString());
        assertEquals("未通过", ((TextView) tabs.getChildAt(3)).getText().toString());

        // The new application is the newest, so it is row 0 of the 8.
        ListView all = tab(trials, 0, 8);
        View row = row(all, 0);
        assertEquals("不锈钢保温杯 500ml", text(row, R.id.txt_item_name));
        assertEquals("下单价：59.00元", text(row, R.id.txt_item_price));
        assertEquals("返现：59.00元", text(row, R.id.txt_item_cash_back));
        assertEquals("审核中", text(row, R.id.tv_try_out_status));
        // A pending row is grey, and its button is disabled and labelled 不可操作.
        assertEquals(color(trials, R.color.gray_b5b5b7), ((TextView) row.findViewById(R.id.tv_try_out_status)).getCurrentTextColor());
        assertEquals("不可操作", text(row, R.id.btn_bind));
        assertFalse(row.findViewById(R.id.btn_bind).isEnabled());
        ImageView image = row.findViewById(R.id.iv_my_tryout_item);
        // The wait ends only once the image view holds a BitmapDrawable, that is, after the row's
        // picture has been set.
        waitUntil("row image", () -> image.getDrawable() instanceof BitmapDrawable);

        // each status tab lists only its own applications
        assertEquals("不锈钢保温杯 500ml", text(row(tab(trials, 1, 1), 0), R.id.txt_item_name));
        // Only the count of 已通过 is checked: the six seeded applications other than the refused
        // one.
        tab(trials, 2, 6);
        assertEquals("陶瓷不粘锅 28cm", text(row(tab(trials, 3, 1), 0), R.id.txt_item_name));

        // the stand-in reviewer approves it; a pull on 全部 shows the next step
        ListView pulled = tab(trials, 0, 8);
        // Going back to 全部 reloads it, and settle lets that load finish. The row is then checked
        // to be still pending, so the later change can only come from the pull.
        settle();
        assertEquals("审核中", text(row(pulled, 0), R.id.tv_try_out_status));
        // The hook sets review_seconds to 0; the pull that follows is expected to bring the
        // decided application.
        hook("set?key=review_seconds&value=0");
        pull(pulled);
        // The row is looked up again on every check because the refresh rebinds the list's row
        // views.
        waitUntil("refreshed row", () -> text(row(pulled, 0), R.id.tv_try_out_status).equals("审核通过，请下单"));
        row = row(pulled, 0);
        // The count stays at 8: the refresh replaces the rows rather than adding to them.
        assertEquals(8, pulled.getAdapter().getCount());
        assertEquals(color(trials, R.color.green_05a54a), ((TextView) row.findViewById(R.id.tv_try_out_status)).getCurrentTextColor());
        assertEquals("填写订单号", text(row, R.id.btn_bind));
        assertTrue(row.findViewById(R.id.btn_bind).isEnabled());
    }

    /**
     * Takes the oldest seeded application (row 6 of 7, applicant id 1, approved with no order
     * number) through submitting an order number, modifying it and the merchant's confirmation.
     * Both the row and the number the backend stores are checked.
     */
    @Test
    public void orderNumberSubmittedThenModified() throws Exception {
        MainActivity main = loggedInMain(USER, USER_PWD);
        // The controller is kept, not just the activity, because pausing and resuming it is what
        // makes the list show each change.
        ActivityController<SimpleBackActivity> trials = myTrials(main);
        ListView all = tab(trials.get(), 0, 7);
        assertEquals("便携榨汁杯", text(row(all, 6), R.id.txt_item_name));
        click(row(all, 6), R.id.btn_bind);
        SimpleBackActivity order = openPage(trials.get(), SimpleBackPage.SUBMIT_REPORT_ORDER);
        // The order page's fragment receives the applicant id as a string argument.
        assertEquals("1", args(order).getString(Constants.APPLICANT_ID));
        submitOrder(order, "2016030112345678");
        // Taking the list activity through pause and resume is expected to reload it, so the row
        // shows the submitted state.
        trials.pause().resume();
        waitUntil("row after submitAliOrder", () -> text(row(all, 6), R.id.tv_try_out_status).equals("订单号待商家确认"));
        assertEquals("修改订单号", text(row(all, 6), R.id.btn_bind));
        // myTryRow reads the backend's own try/my answer, so this checks the stored number and not
        // only the screen.
        assertEquals("2016030112345678", myTryRow("1").getString("order_number"));

        // The same button, now labelled 修改订单号, opens the modify page for the same applicant.
        click(row(all, 6), R.id.btn_bind);
        SimpleBackActivity modify = openPage(trials.get(), SimpleBackPage.MODIFY_REPORT_ORDER);
        assertEquals("1", args(modify).getString(Constants.APPLICANT_ID));
        submitOrder(modify, "2016030187654321");
        // submitOrder also asserts that the modify page closes; after it, the backend holds the
        // second number.
        assertEquals("2016030187654321", myTryRow("1").getString("order_number"));

        // once the merchant confirms it, the row asks for the report
        hook("set?key=review_seconds&value=0");
        // With review_seconds at 0, a resume is expected to show the order as confirmed and switch
        // the button to the report step.
        trials.pause().resume();
        waitUntil("confirmed order", () -> text(row(all, 6), R.id.btn_bind).equals("提交报告"));
        assertEquals("订单已确认", text(row(all, 6), R.id.tv_try_out_status));
    }

    /**
     * Submits a report for 儿童益智积木 (row 4, applicant 3, trial 6, order already confirmed). The row
     * must then read 报告待审核 with a disabled 已完成 button. The report list must gain a fourth row,
     * newest first, whose detail shows what the form was filled with.
     */
    @Test
    public void trialReportSubmittedShowsInReportList() throws Exception {
        MainActivity main = loggedInMain(USER, USER_PWD);
        ActivityController<SimpleBackActivity> trials = myTrials(main);
        ListView all = tab(trials.get(), 0, 7);
        assertEquals("儿童益智积木", text(row(all, 4), R.id.txt_item_name));
        assertEquals("提交报告", text(row(all, 4), R.id.btn_bind));
        click(row(all, 4), R.id.btn_bind);
        SimpleBackActivity form = openPage(trials.get(), SimpleBackPage.TRIAL_REPORT_SUBMIT);
        // The report form receives both the applicant id and the trial id.
        Bundle args = args(form);
        assertEquals("3", args.getString(Constants.APPLICANT_ID));
        assertEquals("6", args.getString(Constants.TRY_ID));
        submitReport(form, "积木颗粒大，孩子很喜欢。");
        trials.pause().resume();
        waitUntil("row after submitreporter", () -> text(row(all, 4), R.id.tv_try_out_status).equals("报告待审核"));
        assertEquals("已完成", text(row(all, 4), R.id.btn_bind));
        assertFalse(row(all, 4).findViewById(R.id.btn_bind).isEnabled());

        // The report list is opened from an entry on the main activity; only its activity is
        // needed here.
        click(main, R.id.item_trial_report);
        SimpleBackActivity reports = openPage(main, SimpleBackPage.TRIAL_REPORT);
        ListView list = reports.findViewById(R.id.listView);
        // The three seeded reports plus the new one make 4.
        waitUntil("reporter/my", () -> list.getAdapter().getCount() == 4);
        View mine = row(list, 0);
        assertEquals("儿童益智积木试用报告", text(mine, R.id.txt_report_item_name));
        assertEquals("待审核", text(mine, R.id.txt_item_check_status));
        mine.performClick();
        SimpleBackActivity detail = openPage(reports, SimpleBackPage.TRIAL_REPORT_DETAIL);
        waitUntil("try/reporter", () -> text(detail, R.id.tv_report_content).equals("积木颗粒大，孩子很喜欢。"));
        assertEquals("审核状态：待审核", text(detail, R.id.tv_approval_status));
        assertEquals("儿童益智积木", text(detail, R.id.tv_try_item_name));
        // The author line shows the account's name, not the reporter name that submitReport typed
        // into the form.
        assertEquals("报告人：张三", text(detail, R.id.tv_author_name));
        // The suggestion and share link come back exactly as submitReport typed them.
        assertEquals("建议：希望多出几种颜色", text(detail, R.id.tv_report_suggest));
        assertEquals("分享链接：http://share.example/r/1", text(detail, R.id.tv_report_sharelink));
        // Two image views, one for each URL in the comma-separated field that submitReport fills.
        assertEquals(2, ((LinearLayout) detail.findViewById(R.id.layout_report_images)).getChildCount());
    }

    /**
     * Walks the three seeded reports, newest first. A passed report opens its detail, and the
     * refused one's 查看 button reopens the submit form for applicant 7 and trial 10. Resubmitting
     * turns that row to 待审核 without adding a row.
     */
    @Test
    public void trialReportsOpenTheirDetailOrTheSubmitForm() throws Exception {
        MainActivity main = loggedInMain(USER, USER_PWD);
        click(main, R.id.item_trial_report);
        // The controller is kept for the pause and resume that reloads the list after the
        // resubmission.
        ActivityController<SimpleBackActivity> controller = pageController(main, SimpleBackPage.TRIAL_REPORT);
        SimpleBackActivity reports = controller.get();
        ListView list = reports.findViewById(R.id.listView);
        waitUntil("reporter/my", () -> list.getAdapter().getCount() == 3);
        // Expected title and status for rows 0 to 2, in list order.
        String[][] rows = {{"防晒喷雾试用报告", "待审核"}, {"机械键盘试用报告", "已通过"}, {"真丝眼罩试用报告", "未通过"}};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i][0], text(row(list, i), R.id.txt_report_item_name));
            assertEquals(rows[i][1], text(row(list, i), R.id.txt_item_check_status));
        }

        // a passed one opens its detail: the report, its trial and author, the approval status
        row(list, 1).performClick();
        SimpleBackActivity detail = openPage(reports, SimpleBackPage.TRIAL_REPORT_DETAIL);
        waitUntil("try/reporter", () -> text(detail, R.id.tv_report_title).equals("机械键盘试用报告"));
        assertEquals("审核状态：已通过", text(detail, R.id.tv_approval_status));
        assertEquals("手感清脆，键帽做工不错。", text(detail, R.id.tv_report_content));
        assertEquals("机械键盘 87键", text(detail, R.id.tv_try_item_name));
        // The trial price line uses the ￥ sign and two decimals.
        assertEquals("试用价：￥299.00", text(detail, R.id.tv_try_item_price));
        assertEquals("报告人：张三", text(detail, R.id.tv_author_name));

        // a refused one opens the submit form again (through its 查看 button); resubmitted, it is pending
        click(row(list, 2), R.id.btn_item_report);
        SimpleBackActivity form = openPage(reports, SimpleBackPage.TRIAL_REPORT_SUBMIT);
        assertEquals("7", args(form).getString(Constants.APPLICANT_ID));
        assertEquals("10", args(form).getString(Constants.TRY_ID));
        submitReport(form, "遮光很好，睡得踏实。");
        controller.pause().resume();
        waitUntil("resubmitted report", () -> text(row(list, 2), R.id.txt_item_check_status).equals("待审核"));
        // Still 3 rows: the resubmitted report takes the refused one's place.
        assertEquals(3, list.getAdapter().getCount());
    }

    // ---- helpers shared with TrialFlowRulesTest ----

    /** Opens 我的试用 from the logged-in personal tab and waits for its status tabs. */
    static ActivityController<SimpleBackActivity> myTrials(MainActivity main) throws Exception {
        click(main, R.id.item_my_trial);
        ActivityController<SimpleBackActivity> c = pageController(main, SimpleBackPage.MY_TRYOUT);
        RadioGroup tabs = c.get().findViewById(R.id.rg_trial_status);
        // The wait, named for try/allstatus, ends only when all four status tabs exist.
        waitUntil("try/allstatus", () -> tabs.getChildCount() == 4);
        return c;
    }

    /** Taps the status tab and waits for its list to hold count rows. */
    static ListView tab(SimpleBackActivity trials, int index, int count) throws Exception {
        RadioGroup tabs = trials.findViewById(R.id.rg_trial_status);
        // Each tab is a child of the RadioGroup, and clicking it is expected to move the pager to
        // that index.
        tabs.getChildAt(index).performClick();
        // Idling lets the pager create the page fragment before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment myTrial = trials.getSupportFragmentManager().findFragmentById(R.id.container);
        // The page is found by the tag FragmentPagerAdapter gives its fragments,
        // android:switcher:<pager id>:<item id>, which matches index as long as item ids are the
        // tab positions.
        Fragment page = myTrial.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_my_trial + ":" + index);
        assertNotNull("no page for tab " + index, page);
        ListView list = page.getView().findViewById(R.id.listView);
        // The count must match exactly; a list holding more or fewer rows keeps the wait going.
        waitUntil("try/my on tab " + index, () -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    /** The shown view of a list row, scrolled into sight. */
    static View row(ListView list, int position) {
        // setSelection scrolls the position into the laid-out range, and the idle lets that layout
        // run.
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        // ListView children hold only the visible rows, so the child index is the position less
        // the first visible one. For example, position 6 with first visible 3 is child 3.
        View v = list.getChildAt(position - list.getFirstVisiblePosition());
        assertNotNull("row " + position + " not shown", v);
        return v;
    }

    /**
     * Finds the view under root by id, clicks it, and runs whatever the click posted to the main
     * looper.
     */
    static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The started intent must be the SimpleBackActivity of that page; starts it. */
    static ActivityController<SimpleBackActivity> pageController(Activity from, SimpleBackPage page) {
        // Taking the next started intent also removes it from the shadow's queue, so each start
        // can be claimed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no page started from " + from, intent);
        assertEquals(SimpleBackActivity.class.getName(), intent.getComponent().getClassName());
        // The page is compared by title after mapping the intent's page number back to a
        // SimpleBackPage; a missing extra reads as 0.
        assertEquals(page.getTitle(), SimpleBackPage.getPageByValue(intent.getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0)).getTitle());
        // setup takes the activity through create, start and resume, so the page fragment exists
        // once the controller is returned.
        ActivityController<SimpleBackActivity> c = Robolectric.buildActivity(SimpleBackActivity.class, intent).setup();
        // The toolbar must also carry the page title.
        assertEquals(page.getTitle(), ((Toolbar) c.get().findViewById(R.id.toolbar)).getTitle().toString());
        return c;
    }

    /**
     * Use this when only the activity is needed; tests that pause and resume a page keep the
     * controller from pageController instead.
     */
    static SimpleBackActivity openPage(Activity from, SimpleBackPage page) {
        return pageController(from, page).get();
    }

    static Bundle args(SimpleBackActivity page) {
        // Arguments of the fragment shown in the container, which carry ids such as APPLICANT_ID
        // and TRY_ID.
        return page.getSupportFragmentManager().findFragmentById(R.id.container).getArguments();
    }

    /** Fills the order form, submits, and confirms the success prompt, which closes the form. */
    static void submitOrder(SimpleBackActivity order, String number) throws Exception {
        type(order, R.id.et_tb_account, number);
        JobTestBase.click(order, R.id.btn_submit);
        confirmPrompt("您成功提交了订单号\n请耐心等待商家审核");
        // Tapping the prompt's button must leave the form finishing.
        assertTrue(order.isFinishing());
    }

    /** Fills the report form, submits, and confirms the success prompt, which closes the form. */
    static void submitReport(SimpleBackActivity form, String content) throws Exception {
        // All five fields are filled, including two image URLs.
        // trialReportSubmittedShowsInReportList checks these values on the report detail.
        type(form, R.id.et_report_content, content);
        type(form, R.id.et_report_images, "http://www.trycenter.example/img/try1.png,http://www.trycenter.example/img/try2.png");
        type(form, R.id.et_reporter_name, "张小三");
        type(form, R.id.et_report_sharelink, "http://share.example/r/1");
        type(form, R.id.et_report_suggest, "希望多出几种颜色");
        JobTestBase.click(form, R.id.btn_submit);
        confirmPrompt("报告提交成功，请等待审核");
        assertTrue(form.isFinishing());
    }

    /** Waits for the prompt with this message and taps its button. */
    static void confirmPrompt(String message) throws Exception {
        // The dialog must be showing and hold a prompt view whose message equals the expected
        // text. latestDialog is read afresh on each check because a newer dialog can take its
        // place.
        waitUntil("prompt " + message, () -> latestDialog() != null && latestDialog().isShowing()
                && latestDialog().findViewById(R.id.message_prompt_result) != null
                && message.equals(((TextView) latestDialog().findViewById(R.id.message_prompt_result)).getText().toString()));
        // Tapping the prompt's button is what closes the form, and the idle runs that.
        latestDialog().findViewById(R.id.btn_prompt_result).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A pull down on the list's refresh frame. The frame's scroll durations are set to 0 first:
     * Robolectric's clock stands still while the looper idles, so a header animation would repost
     * itself forever.
     */
    static void pull(ListView list) {
        // Pull to refresh starts only from the top of the list, so the list is scrolled there
        // first.
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        View v = list;
        while (!(v instanceof PtrFrameLayout)) v = (View) v.getParent();
        PtrFrameLayout frame = (PtrFrameLayout) v;
        frame.setDurationToClose(0);
        frame.setDurationToCloseHeader(0);
        // Every event shares one timestamp because the clock does not move between them.
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        // Twenty-nine moves of 20 pixels, from y 40 to 600, drag 580 pixels below the down point
        // at y 20 before the finger is lifted at 600.
        for (int y = 40; y <= 600; y += 20) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 600, 0));
        // The idle runs the refresh start and the zero-length header moves.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int color(Activity a, int colorId) {
        // Resolves a colour resource to its ARGB value, so it can be compared with
        // getCurrentTextColor.
        return a.getResources().getColor(colorId);
    }

    /**
     * Depth-first search in child order. The first EditText found wins, and the result is null
     * when the tree holds none.
     */
    static EditText firstEditText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = firstEditText(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    /** The backend's try/my row of this applicant, as the logged-in user sees it. */
    static JSONObject myTryRow(String applicantId) throws Exception {
        // The request carries the token the app stored at login, so it sees the same user's rows
        // as the app.
        URL url = new URL("https://www.trycenter.example/api/try/my?token=" + AppContext.getInstance().getProperty("token"));
        try (Scanner in = new Scanner(url.openStream(), "UTF-8")) {
            // The \A delimiter (start of input) makes next() return the whole body in one piece.
            JSONArray rows = new JSONObject(in.useDelimiter("\\A").next()).getJSONArray("data");
            for (int i = 0; i < rows.length(); i++) {
                // applicant_id is compared as a string, like the ids the tests pass, such as "1".
                if (rows.getJSONObject(i).getString("applicant_id").equals(applicantId)) return rows.getJSONObject(i);
            }
        }
        // Reaching this line means no row had that applicant id, which fails the test.
        throw new AssertionError("no try/my row " + applicantId);
    }
}
