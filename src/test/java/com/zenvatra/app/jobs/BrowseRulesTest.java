/*
 * Drives the browsing screens through Robolectric and checks the behaviour they depend on: paging
 * and refresh in each main tab, the tab-index mapping of product types, time splitting and text
 * spans from the utility classes, the error-code prompts, and what happens to replies once their
 * tab or screen is gone. Each test starts its own activities, waits for server replies with
 * waitUntil and settle, and reads state back from views, adapters and the fragment manager.
 * Helpers shared with BrowseJobsTest find fragments, rows and titles. The local helpers check
 * paging and span ranges and build detail intents.
 */
package com.zenvatra.app.jobs;

import static com.zenvatra.app.jobs.BrowseJobsTest.applyWithMemo;
import static com.zenvatra.app.jobs.BrowseJobsTest.dragUp;
import static com.zenvatra.app.jobs.BrowseJobsTest.fragment;
import static com.zenvatra.app.jobs.BrowseJobsTest.fragments;
import static com.zenvatra.app.jobs.BrowseJobsTest.names;
import static com.zenvatra.app.jobs.BrowseJobsTest.promptMessage;
import static com.zenvatra.app.jobs.BrowseJobsTest.pull;
import static com.zenvatra.app.jobs.BrowseJobsTest.shown;
import static com.zenvatra.app.jobs.BrowseJobsTest.texts;
import static com.zenvatra.app.jobs.BrowseJobsTest.titles;
import static com.zenvatra.app.jobs.BrowseJobsTest.waitUntilIdle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import com.zenvatra.app.JobTestBase;
import com.zenvatra.app.R;
import com.zenvatra.app.api.HttpApi;
import com.zenvatra.app.fragment.HomeFragment;
import com.zenvatra.app.fragment.QuestionDetailFragment;
import com.zenvatra.app.fragment.QuestionFragment;
import com.zenvatra.app.fragment.TryDetailFragment;
import com.zenvatra.app.fragment.TryFragment;
import com.zenvatra.app.ui.DetailActivity;
import com.zenvatra.app.ui.LoginActivity;
import com.zenvatra.app.ui.MainActivity;
import com.zenvatra.app.utils.DateUtil;
import com.zenvatra.app.utils.ErrcodeHelper;
import com.zenvatra.app.utils.StringUtils;
import com.zenvatra.app.verticalslide.VerticalTryDetailContentFragment;
import com.zenvatra.app.verticalslide.VerticalTryDetailViewPagerFragment;
import com.zenvatra.app.verticalslide.VerticalWebViewFragment;
import com.zenvatra.app.widget.PullToRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The rules issue 6's jobs rest on. */
public class BrowseRulesTest extends JobTestBase {

    /** Each load-more asks for the page after the last one loaded; a refresh starts again at page 1. */
    @Test
    public void pagingLoadsTheNextPageAndRefreshStartsOver() throws Exception {
        // The home tab's product list lives in the pager's visible page, so every read looks it up
        // again through shown(pager).
        MainActivity main = startMain();
        View home = fragment(main, HomeFragment.class).getView();
        ViewPager pager = home.findViewById(R.id.viewpager);
        // A first page holds four rows, so four titles mean the first load has landed.
        waitUntil("daily", () -> titles(shown(pager)).size() == 4);
        // The daily list has 10 items, so the three load-mores expect 8 rows, then 10, then still
        // 10.
        assertPaging(home, () -> shown(pager), 10);
        // After the refresh, the pager shows the first four titles again.
        assertEquals(names("每日精选 商品", 1, 4), titles(shown(pager)));

        // Switching tabs creates the trial fragment. Its list has 12 items, so the load-mores
        // expect 8, 12 and 12 rows.
        click(main, R.id.rb_tab_try);
        View trial = fragment(main, TryFragment.class).getView();
        RecyclerView hot = trial.findViewById(R.id.recyclerView2);
        waitUntil("try/list", () -> hot.getAdapter().getItemCount() == 4);
        assertPaging(trial, () -> hot, 12);

        // The question list has 9 items, so the load-mores expect 8, 9 and 9 rows.
        click(main, R.id.rb_tab_question);
        View question = fragment(main, QuestionFragment.class).getView();
        RecyclerView questions = question.findViewById(R.id.rv_questions);
        waitUntil("question_list", () -> questions.getAdapter().getItemCount() == 4);
        assertPaging(question, () -> questions, 9);
    }

    /**
     * Supplies the list again on each call, because for the home tab the RecyclerView is fetched
     * through the pager each time rather than held once.
     */
    interface Rows {
        RecyclerView get();
    }

    /** Pulls up until all rows are there (no row twice, none past the end), then pulls down. */
    private static void assertPaging(View tab, Rows rows, int all) throws Exception {
        // Both pulls go through the tab's PullToRefreshLayout: pull(refresh, true) adds rows and
        // pull(refresh, false) refreshes.
        PullToRefreshLayout refresh = tab.findViewById(R.id.refresh_view);
        // The first page's titles are kept to compare with what the refresh brings back.
        List<String> first = titles(rows.get());
        for (int page = 2; page <= 4; page++) {
            // Pages hold four rows, capped at all. With all = 9, page 2 expects 8 and pages 3 and
            // 4 expect 9, so the last pull must add nothing.
            int expected = Math.min(4 * page, all);
            pull(refresh, true);
            // The test waits for at least the expected count and then settles. This lets a late or
            // doubled reply land before the exact count is checked.
            waitUntil("page " + page, () -> rows.get().getAdapter().getItemCount() >= expected);
            settle();
            assertEquals("rows after load-more " + (page - 1), expected, rows.get().getAdapter().getItemCount());
            // A set drops repeated titles, so a set size equal to the row count means no row was
            // added twice.
            assertEquals(expected, new HashSet<>(titles(rows.get())).size());
        }
        pull(refresh, false);
        // A refresh goes back to page 1, so at most four rows remain.
        waitUntil("refresh", () -> rows.get().getAdapter().getItemCount() <= 4);
        settle();
        // The refresh must give the same titles, in the same order, as the first load.
        assertEquals(first, titles(rows.get()));
    }

    @Test
    public void productTypeValueOfMapsTabIndexes() {
        // valueOf maps the tab indexes 0, 1 and 2 to their types.
        assertEquals(Arrays.asList(HttpApi.Type.DAILY, HttpApi.Type.NINE, HttpApi.Type.TRAILER),
                Arrays.asList(HttpApi.Type.valueOf(0), HttpApi.Type.valueOf(1), HttpApi.Type.valueOf(2)));
        // Indexes just outside the three tabs must throw IndexOutOfBoundsException. Reaching fail
        // means nothing was thrown.
        for (int outside : new int[]{-1, 3}) {
            try {
                HttpApi.Type.valueOf(outside);
                fail("Type.valueOf(" + outside + ")");
            } catch (IndexOutOfBoundsException expected) {
            }
        }
    }

    @Test
    public void dateUtilSplitsSecondsIntoDaysHoursMinutesSeconds() {
        // 93784 s is 86400 (1 day) + 7200 (2 h) + 180 (3 min) + 4 s. Days are not padded; the
        // other three parts are padded to two digits.
        assertEquals(Arrays.asList("1", "02", "03", "04"), split(93784));
        // One second short of a day gives zero days and every other part at its maximum.
        assertEquals(Arrays.asList("0", "23", "59", "59"), split(86399));
        // Days are not wrapped at any limit: 40 days plus 600 s gives 40, 00, 10, 00.
        assertEquals(Arrays.asList("40", "00", "10", "00"), split(40 * 86400 + 600));
    }

    /**
     * Collects the four DateUtil parts of one count of seconds, in display order.
     */
    private static List<String> split(long s) {
        return Arrays.asList(DateUtil.getDays(s), DateUtil.getHours(s), DateUtil.getMinutes(s), DateUtil.getSeconds(s));
    }

    @Test
    public void stringUtilsSpansMarkTheFilledInPartsOfTheRealStrings() {
        MainActivity main = startMain();
        // The four values fill the placeholders of the left-time string resource.
        SpannableString left = StringUtils.getSpannableString(main, R.string.str_try_details_leftTime, "123", "4", "56", "7");
        assertEquals("剩余时间：123天4时56分7秒", left.toString());
        // The filled values sit at 5-8, 9-10, 11-13 and 14-15. Only these are coloured, not the
        // unit characters between them.
        assertSpans(left, ForegroundColorSpan.class, 5, 8, 9, 10, 11, 13, 14, 15);
        assertEquals(main.getResources().getColor(R.color.main_red),
                left.getSpans(0, left.length(), ForegroundColorSpan.class)[0].getForegroundColor());

        // The price string resource is filled with the amount and struck through.
        SpannableString price = StringUtils.getStrikethroughSpan(main, R.string.str_home_rmb, "24.90");
        assertEquals("￥24.90", price.toString());
        // The strikethrough covers all six characters, including the currency sign.
        assertSpans(price, StrikethroughSpan.class, 0, 6);

        // the home titles: the part from the separator on is grey, and smaller after it
        TextView tv = new TextView(main);
        // The same check runs for each of the three home title resources.
        for (int title : new int[]{R.string.str_home_title_try, R.string.str_home_title_question, R.string.str_home_title_sale}) {
            StringUtils.setTextSpan(main, tv, title);
            Spanned s = (Spanned) tv.getText();
            assertEquals(main.getString(title), s.toString());
            // The " | " separator starts at index 4, so the bar itself is at index 5.
            assertEquals(s.toString(), 5, s.toString().indexOf(" | ") + 1);
            // The colour span starts at the bar and runs to the end of the text.
            assertSpans(s, ForegroundColorSpan.class, 5, s.length());
            // The size span starts one past the bar, at the space after it.
            assertSpans(s, RelativeSizeSpan.class, 6, s.length());
        }
    }

    /**
     * Collects the start and end of every span of the given type, in the order getSpans returns
     * them. It compares both lists as text, so a failure shows the expected and the found ranges
     * side by side.
     */
    private static void assertSpans(Spanned s, Class<?> type, int... startEnd) {
        Object[] spans = s.getSpans(0, s.length(), type);
        // Each span takes two slots: its start, then its end.
        int[] found = new int[spans.length * 2];
        for (int i = 0; i < spans.length; i++) {
            found[2 * i] = s.getSpanStart(spans[i]);
            found[2 * i + 1] = s.getSpanEnd(spans[i]);
        }
        assertEquals(Arrays.toString(startEnd), Arrays.toString(found));
    }

    @Test
    public void errcodeHelperShowsOneDialogPerErrcode() {
        MainActivity main = startMain();
        // All calls go through the one instance returned by getInstance.
        ErrcodeHelper helper = ErrcodeHelper.getInstance();
        // require_bind shows its message with the result icon hidden.
        helper.errcodeHandler(main, "require_bind");
        assertEquals("申请试用前请先在个人信息中绑定淘宝账号", promptMessage());
        assertEquals(View.GONE, latestDialog().findViewById(R.id.icon_prompt_result).getVisibility());
        helper.errcodeHandler(main, "no_answer");
        assertEquals("请先填写答案再提交", promptMessage());
        // wrong_answer shows its message with the result icon visible.
        helper.errcodeHandler(main, "wrong_answer");
        assertEquals("回答错误，请再想一想", promptMessage());
        assertEquals(View.VISIBLE, latestDialog().findViewById(R.id.icon_prompt_result).getVisibility());
        // This dialog is kept to prove that the next two codes open nothing.
        Dialog shown = latestDialog();
        // An empty code and an upper-case spelling of a known code match nothing, so the latest
        // dialog stays the same.
        helper.errcodeHandler(main, "");
        helper.errcodeHandler(main, "WRONG_ANSWER");
        assertSame(shown, latestDialog());
        // no-token's prompt has a button that leads to the login screen.
        helper.errcodeHandler(main, "no-token");
        assertEquals("您还未登录或登录已超时，请先登录", promptMessage());
        latestDialog().findViewById(R.id.btn_prompt_result).performClick();
        // Robolectric records the start instead of running it. The recorded intent must name
        // LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** A product reply for a tab that is no longer selected does not fill the new tab. */
    @Test
    public void aStaleTabReplyIsDropped() throws Exception {
        MainActivity main = startMain();
        HomeFragment home = fragment(main, HomeFragment.class);
        ViewPager pager = home.getView().findViewById(R.id.viewpager);
        waitUntil("daily", () -> titles(shown(pager)).equals(names("每日精选 商品", 1, 4)));
        // Selects the second tab before its products are requested.
        pager.setCurrentItem(1);
        home.onRefresh(home.getView().findViewById(R.id.refresh_view)); // the 9块9 tab's products are asked for
        Thread.sleep(500); // their reply waits on the main looper, whose clock stands still
        // The third tab is selected while the second tab's reply is still queued.
        pager.setCurrentItem(2);
        // Idling delivers the queued reply. It belongs to a tab no longer selected, so it must not
        // fill the list.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.Adapter products = ((RecyclerView) pager.getChildAt(0)).getAdapter(); // the pages share it
        // The holder is created and bound by hand so that item 0 can be read without a layout
        // pass.
        RecyclerView.ViewHolder first = products.createViewHolder(pager, products.getItemViewType(0));
        products.bindViewHolder(first, 0);
        // Item 0 still carries the first tab's first title, so the stale reply changed nothing.
        assertEquals("每日精选 商品1", text(first.itemView, R.id.tv_title));
        // The third tab's own reply then fills the list.
        waitUntilIdle("trailer", () -> titles(shown(pager)).equals(names("明日预告 商品", 1, 4)));
    }

    /** Replies that come after their screen was closed change nothing and crash nothing. */
    @Test
    public void repliesAfterAScreenClosedAreDropped() throws Exception {
        // create().start() leaves the activity unresumed. Clicking the tabs creates their
        // fragments.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).create().start();
        app.get().findViewById(R.id.rb_tab_try).performClick();
        app.get().findViewById(R.id.rb_tab_question).performClick();
        // Runs the tab transactions now, so all three tab fragments exist and have sent their
        // requests before the close.
        app.get().getSupportFragmentManager().executePendingTransactions();
        closeBeforeTheReplies(app);

        // A trial detail and a question detail are each closed right after create and start.
        closeBeforeTheReplies(Robolectric.buildActivity(DetailActivity.class, detail(DetailActivity.DISPLAY_TRY_DETAIL, "1")).create().start());
        closeBeforeTheReplies(Robolectric.buildActivity(DetailActivity.class, detail(DetailActivity.DISPLAY_QUESTION_DETAIL, "1")).create().start());
        // setup takes the activity all the way to resume. This one is closed only after the lower
        // part is shown and its tab requests are sent.
        ActivityController<DetailActivity> trial = Robolectric.buildActivity(DetailActivity.class, detail(DetailActivity.DISPLAY_TRY_DETAIL, "4")).setup();
        waitUntil("try/item", () -> text(trial.get(), R.id.btn_apply).equals("申请试用"));
        dragUp(trial.get());
        trial.get().findViewById(R.id.tab_title3).performClick(); // reports and applicants are asked for
        closeBeforeTheReplies(trial);

        // Each flat detail fragment is added to a bare host and removed at once. settle then lets
        // its replies arrive after removal, and the test passes only if nothing throws.
        for (Fragment flat : new Fragment[]{new TryDetailFragment(), new QuestionDetailFragment()}) {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, flat).commitNow();
            host.getSupportFragmentManager().beginTransaction().remove(flat).commitNow();
            settle();
        }
    }

    /** A detail recreated (say, turned) holds one content page and its pager's pages as its own. */
    @Test
    public void aRecreatedDetailHoldsOneSetOfPages() throws Exception {
        ActivityController<DetailActivity> c = Robolectric.buildActivity(DetailActivity.class, detail(DetailActivity.DISPLAY_TRY_DETAIL, "4")).setup();
        waitUntil("try/item", () -> text(c.get(), R.id.btn_apply).equals("申请试用"));
        dragUp(c.get());
        // recreate destroys the activity and builds a new one, which restores the fragments that
        // were added.
        c.recreate();
        DetailActivity detail = c.get();
        waitUntil("try/item", () -> text(detail, R.id.btn_apply).equals("申请试用"));
        // Dragging up again after the recreate must not add a second content page or pager.
        dragUp(detail);
        FragmentManager fm = detail.getSupportFragmentManager();
        // Exactly one content fragment exists across the manager.
        assertEquals(1, fragments(fm, VerticalTryDetailContentFragment.class, new ArrayList<>()).size());
        List<VerticalTryDetailViewPagerFragment> pagers = fragments(fm, VerticalTryDetailViewPagerFragment.class, new ArrayList<>());
        assertEquals(1, pagers.size());
        List<VerticalWebViewFragment> rules = fragments(fm, VerticalWebViewFragment.class, new ArrayList<>());
        assertEquals(1, rules.size());
        // The web view fragment's parent must be that single pager fragment.
        assertSame(pagers.get(0), rules.get(0).getParentFragment());
    }

    /**
     * Applying and answering: the flat details without an id act on item 1, as they load it; a
     * failed answer is told; an apply answered after the page closed changes nothing.
     */
    @Test
    public void applyAndAnswerWithoutAnIdOnFailureAndAfterLeaving() throws Exception {
        // The apply and the answer below need a logged-in user.
        loggedInMain(USER, USER_PWD);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Added with no arguments, so the fragment loads and applies to its default item.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TryDetailFragment()).commitNow();
        waitUntil("try/item", () -> text(host, R.id.btn_apply).equals("申请试用"));
        applyWithMemo(host, "memo");
        waitUntil("try/productApply", () -> "申请成功，请等待审核".equals(lastToast()));
        // The flat question detail replaces the trial detail in the same host, again with no id.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new QuestionDetailFragment()).commitNow();
        waitUntil("question_detail", () -> text(host, R.id.tv_title).equals("这款保温杯的容量是多少毫升？"));
        // The toast waited for below shows that 500 is accepted for this question.
        type(host, R.id.et_answer, "500");
        click(host, R.id.btn_apply);
        waitUntil("qanswerPut", () -> "回答正确，奖励2.00元已存入钱包".equals(lastToast()));

        // Question 2 is opened through DetailActivity, with its id as an extra.
        ActivityController<DetailActivity> question = Robolectric.buildActivity(DetailActivity.class, detail(DetailActivity.DISPLAY_QUESTION_DETAIL, "2")).setup();
        waitUntil("question_detail", () -> text(question.get(), R.id.tv_title).equals("无线蓝牙耳机的续航是多少小时？"));
        type(question.get(), R.id.et_answer, "500");
        // The submit runs inside unreachable, so the answer request fails and the failure toast
        // must appear.
        unreachable(() -> {
            click(question.get(), R.id.btn_apply);
            waitUntil("the failure", () -> "提交答案失败".equals(lastToast()));
        });

        ActivityController<DetailActivity> trial = Robolectric.buildActivity(DetailActivity.class, detail(DetailActivity.DISPLAY_TRY_DETAIL, "2")).setup();
        waitUntil("try/item", () -> text(trial.get(), R.id.btn_apply).equals("申请试用"));
        // The apply is sent, then the screen is closed before its reply arrives.
        applyWithMemo(trial.get(), "memo");
        closeBeforeTheReplies(trial);
    }

    /** The flat trial detail (not joined to a screen) lists the reports and applicants of its own item. */
    @Test
    public void flatTrialDetailListsItsOwnItemsReportsAndApplicants() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment detail = new TryDetailFragment();
        Bundle args = new Bundle();
        // Item 4 is passed in the arguments, so the title shows that item rather than the default
        // one.
        args.putString("BUNDLE_KEY_ID", "4");
        detail.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, detail).commitNow();
        View root = detail.getView();
        waitUntil("try/item", () -> text(root, R.id.tv_try_details_title).equals("便携榨汁杯"));
        ViewPager pager = root.findViewById(R.id.viewpager);
        // The first pager page lists the reports once they arrive.
        waitUntil("try/itemreporter", () -> shown(pager).getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("榨汁杯试用报告"), texts(shown(pager), R.id.tv_report_title));
        // tab_title3 switches the pager to the applicants list.
        root.findViewById(R.id.tab_title3).performClick();
        waitUntil("try/proposer", () -> shown(pager).getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("王五", "张三"), texts(shown(pager), R.id.tv_username));
    }

    /**
     * Builds the intent DetailActivity reads: the type chooses the detail screen, and the id
     * chooses the item.
     */
    private static Intent detail(int type, String id) {
        return new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra(DetailActivity.BUNDLE_KEY_TYPE, type).putExtra(DetailActivity.BUNDLE_KEY_ID, id);
    }
}
