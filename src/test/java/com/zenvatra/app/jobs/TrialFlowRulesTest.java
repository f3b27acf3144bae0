/*
 * Checks the rules behind the trial screens. For each my-trials row it checks the status text and
 * colour, the button's label and enabled state, and the page and arguments a tap starts. For
 * report rows it checks the page each status opens. It also covers a recycled adapter row, a
 * refused or failed pull closing its header, and the forms' input checks. Most taps here only
 * start intents, which startedPage inspects without opening, so one list can be walked and tapped
 * many times. Navigation and row reading reuse TrialFlowJobsTest's static helpers.
 */
package com.zenvatra.app.jobs;

import static com.zenvatra.app.jobs.SettingsJobsTest.pullCloses;
import static com.zenvatra.app.jobs.TrialFlowJobsTest.color;
import static com.zenvatra.app.jobs.TrialFlowJobsTest.myTrials;
import static com.zenvatra.app.jobs.TrialFlowJobsTest.myTryRow;
import static com.zenvatra.app.jobs.TrialFlowJobsTest.openPage;
import static com.zenvatra.app.jobs.TrialFlowJobsTest.row;
import static com.zenvatra.app.jobs.TrialFlowJobsTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvatra.app.JobTestBase;
import com.zenvatra.app.R;
import com.zenvatra.app.adapter.MyTryoutItemStatusAdapter;
import com.zenvatra.app.bean.Constants;
import com.zenvatra.app.bean.SimpleBackPage;
import com.zenvatra.app.bean.TryMyEntity;
import com.zenvatra.app.ui.MainActivity;
import com.zenvatra.app.ui.SimpleBackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/**
 * The rules under issue 9's jobs: which my-trials rows can act and what each opens
 * (MyTryoutItemStatusAdapter), which page a report row opens by its status (TrialReportItemAdapter),
 * and the order and report forms refusing bad input.
 */
public class TrialFlowRulesTest extends JobTestBase {

    /**
     * Walks the seven seeded rows of 全部 down and back up. Each visit checks name, status text and
     * colour, button label and enabled state, and, for an enabled button, the single page its tap
     * starts together with that page's arguments.
     */
    @Test
    public void myTrialButtonsActOnlyOnTheirLinks() throws Exception {
        MainActivity main = loggedInMain(USER, USER_PWD);
        SimpleBackActivity trials = myTrials(main).get();
        ListView all = tab(trials, 0, 7);
        // name, status text, link, the page its button opens (null: disabled), applicant id, trial id
        Object[][] rows = {
                {"真丝眼罩", "报告未通过", "重新提交报告", SimpleBackPage.TRIAL_REPORT_SUBMIT, "7", "10"},
                {"陶瓷不粘锅 28cm", "未通过审核", "不可操作", null},
                {"机械键盘 87键", "报告已通过", "已完成", null},
                {"防晒喷雾 SPF50", "报告待审核", "已完成", null},
                {"儿童益智积木", "订单已确认", "提交报告", SimpleBackPage.TRIAL_REPORT_SUBMIT, "3", "6"},
                {"智能体脂秤", "订单号有误", "修改订单号", SimpleBackPage.MODIFY_REPORT_ORDER, "2", null},
                {"便携榨汁杯", "审核通过，请下单", "填写订单号", SimpleBackPage.SUBMIT_REPORT_ORDER, "1", null},
        };
        // down the list and back up, so that recycled rows are bound again to other data
        int[] order = {0, 1, 2, 3, 4, 5, 6, 5, 4, 3, 2, 1, 0};
        for (int i : order) {
            Object[] expected = rows[i];
            View row = row(all, i);
            assertEquals(expected[0], text(row, R.id.txt_item_name));
            assertEquals(expected[1], text(row, R.id.tv_try_out_status));
            // Only row 1, the refused application, is grey; every other row here is green.
            assertEquals(color(trials, i == 1 ? R.color.gray_b5b5b7 : R.color.green_05a54a),
                    ((TextView) row.findViewById(R.id.tv_try_out_status)).getCurrentTextColor());
            assertEquals(expected[2], text(row, R.id.btn_bind));
            View button = row.findViewById(R.id.btn_bind);
            // A button is enabled exactly when the table names a page for it.
            assertEquals(expected[2] + " enabled", expected[3] != null, button.isEnabled());
            if (expected[3] == null) continue;
            button.performClick();
            // startedPage checks the intent without opening the page, so the same list stays in
            // front for the next row.
            Bundle args = startedPage(trials, (SimpleBackPage) expected[3]);
            assertEquals(expected[4], args.getString(Constants.APPLICANT_ID));
            // Report forms receive the trial id. Order pages receive IS_UPDATE_ORDER instead, true
            // only for the modify page, so row 5 gives true and row 6 false.
            if (expected[3] == SimpleBackPage.TRIAL_REPORT_SUBMIT) {
                assertEquals(expected[5], args.getString(Constants.TRY_ID));
            } else {
                assertEquals(expected[3] == SimpleBackPage.MODIFY_REPORT_ORDER, args.getBoolean(Constants.IS_UPDATE_ORDER));
            }
        }
    }

    /**
     * Tapping each of the three seeded report rows, and then its 查看 button, must start the same
     * page. 待审核 and 已通过 open the detail with the report id and that status. 未通过 opens the submit
     * form with report 3, applicant 7 and trial 10.
     */
    @Test
    public void reportRowsOpenTheDetailOrTheSubmitFormByStatus() throws Exception {
        MainActivity main = loggedInMain(USER, USER_PWD);
        click(main, R.id.item_trial_report);
        SimpleBackActivity reports = openPage(main, SimpleBackPage.TRIAL_REPORT);
        ListView list = reports.findViewById(R.id.listView);
        waitUntil("reporter/my", () -> list.getAdapter().getCount() == 3);
        // status, its colour, the page a tap opens, report id, applicant id, trial id
        Object[][] rows = {
                {"待审核", R.color.gray, SimpleBackPage.TRIAL_REPORT_DETAIL, "5"},
                {"已通过", R.color.green_05a54a, SimpleBackPage.TRIAL_REPORT_DETAIL, "4"},
                {"未通过", R.color.red, SimpleBackPage.TRIAL_REPORT_SUBMIT, "3", "7", "10"},
        };
        for (int i = 0; i < rows.length; i++) {
            Object[] expected = rows[i];
            View row = row(list, i);
            TextView status = row.findViewById(R.id.txt_item_check_status);
            assertEquals(expected[0], status.getText().toString());
            // expected[1] is a colour resource id, resolved to ARGB before the comparison.
            assertEquals(color(reports, (Integer) expected[1]), status.getCurrentTextColor());
            // the row itself and its 查看 button open the same page
            for (View tapped : new View[]{row, row.findViewById(R.id.btn_item_report)}) {
                tapped.performClick();
                Bundle args = startedPage(reports, (SimpleBackPage) expected[2]);
                // Both pages receive the report id.
                assertEquals(expected[3], args.getString(Constants.REPORT_ID));
                if (expected[2] == SimpleBackPage.TRIAL_REPORT_DETAIL) {
                    assertEquals(expected[0], args.getString(Constants.APPROVAL_STATUS));
                } else {
                    assertEquals(expected[4], args.getString(Constants.APPLICANT_ID));
                    assertEquals(expected[5], args.getString(Constants.TRY_ID));
                }
            }
        }
    }

    /** A row bound again to a status-2 entry whose link names no step keeps no action of the row before. */
    @Test
    public void aRecycledRowWithAnotherLinkActsOnNothing() {
        // A bare Activity hosts the adapter, so no backend or login is involved.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MyTryoutItemStatusAdapter adapter = new MyTryoutItemStatusAdapter(host,
                Arrays.asList(entry("1", "填写订单号"), entry("9", "联系客服")));
        ListView parent = new ListView(host);
        // The view made for position 0 (填写订单号) is passed back as convertView for position 1
        // (联系客服), the way a ListView recycles rows.
        View row = adapter.getView(1, adapter.getView(0, null, parent), parent);
        View button = row.findViewById(R.id.btn_bind);
        // The button stays enabled for a status-2 entry, but its tap must start nothing.
        assertTrue(button.isEnabled());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Null means the click started no activity.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    /** A refused pull of my trials (the login forgotten) and a failed one both close the header. */
    @Test
    public void aRefusedOrFailedPullOfMyTrialsClosesTheHeader() throws Exception {
        MainActivity main = loggedInMain(USER, USER_PWD);
        ListView all = tab(myTrials(main).get(), 0, 7);
        // Run inside unreachable, this pull is the failed one.
        unreachable(() -> pullCloses(all));
        // The reset hook makes the backend forget the login, so this second pull is the refused
        // one.
        hook("reset");
        pullCloses(all);
    }

    /**
     * Tries the order form with an empty, a non-numeric and a too-short number, then the report
     * form with no content. After each refusal it checks that the form stays open and the backend
     * stored nothing.
     */
    @Test
    public void orderAndReportFormsRefuseBadInput() throws Exception {
        MainActivity main = loggedInMain(USER, USER_PWD);
        SimpleBackActivity trials = myTrials(main).get();
        ListView all = tab(trials, 0, 7);

        TrialFlowJobsTest.click(row(all, 6), R.id.btn_bind);
        SimpleBackActivity order = openPage(trials, SimpleBackPage.SUBMIT_REPORT_ORDER);
        click(order, R.id.btn_submit);
        assertEquals("订单号不能为空", lastToast());
        type(order, R.id.et_tb_account, "2016030100x");
        click(order, R.id.btn_submit);
        assertEquals("订单号有误", lastToast());
        // The first two toasts are read straight after the tap with no wait; "123" needs a wait
        // for the submitAliOrder answer.
        type(order, R.id.et_tb_account, "123");
        click(order, R.id.btn_submit);
        waitUntil("submitAliOrder refused", () -> "订单号有误".equals(lastToast()));
        // settle gives any late answer time to arrive, so the still-open form shows the refusal
        // held.
        settle();
        assertFalse(order.isFinishing());
        // Applicant 1 still has no order number on the backend.
        assertEquals("", myTryRow("1").getString("order_number"));

        TrialFlowJobsTest.click(row(all, 4), R.id.btn_bind);
        SimpleBackActivity form = openPage(trials, SimpleBackPage.TRIAL_REPORT_SUBMIT);
        click(form, R.id.btn_submit);
        assertEquals("请填写报告内容", lastToast());
        settle();
        assertFalse(form.isFinishing());
        // The row's link still asks for a report, so none was stored for applicant 3.
        assertEquals("提交报告", myTryRow("3").getJSONObject("b_code").getString("link"));
    }

    /** The page the last tap started (not opened): checks it and hands back its fragment's arguments. */
    private static Bundle startedPage(Activity from, SimpleBackPage page) {
        // Idling first lets the tap's posted work, which starts the activity, run.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started for " + page, intent);
        // Pages are compared by number here, not by title as in pageController.
        assertEquals(page.getValue(), intent.getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
        // Each tap must start exactly one page; this check also leaves the queue empty for the
        // next tap.
        assertNull("a second page started", shadowOf(from).getNextStartedActivity());
        // The fragment's arguments travel as a Bundle under BUNDLE_KEY_ARGS.
        return intent.getBundleExtra(SimpleBackActivity.BUNDLE_KEY_ARGS);
    }

    private static TryMyEntity.DataEntity entry(String applicantId, String link) {
        // An approved (status 2) entry whose button label is link. Only the applicant id and link
        // vary between calls, and every other field is fixed.
        TryMyEntity.DataEntity e = new TryMyEntity.DataEntity();
        e.setApplicantId(applicantId);
        e.setTryId("4");
        e.setItemName("试用品");
        e.setPrice("10.00");
        e.setReturnPrice("10.00");
        e.setStatus("2");
        TryMyEntity.DataEntity.BCode code = new TryMyEntity.DataEntity.BCode();
        code.setCode("2");
        code.setMsg("状态");
        code.setLink(link);
        e.setBCode(code);
        return e;
    }
}
