/*
 * Walks the browsing screens end to end against the backend: the home, trial and question tabs of
 * MainActivity, the trial and question DetailActivity pages, and applying for a trial. Each test
 * starts MainActivity through startMain or loggedInMain, waits with waitUntil until a request has
 * filled its list or banner, and then reads text from laid-out rows. Clicks are checked through
 * the Intent they start, which assertDetail takes from the activity's queue of started intents.
 * The static helpers at the end find fragments and views by recursive search and send synthetic
 * touch gestures. They also tick chronometers by hand and call the backend API directly to set up
 * data.
 */
package com.zenvatra.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;

import com.zenvatra.app.JobTestBase;
import com.zenvatra.app.R;
import com.zenvatra.app.fragment.HomeFragment;
import com.zenvatra.app.fragment.QuestionFragment;
import com.zenvatra.app.fragment.TryFragment;
import com.zenvatra.app.ui.DetailActivity;
import com.zenvatra.app.ui.LoginActivity;
import com.zenvatra.app.ui.MainActivity;
import com.zenvatra.app.ui.WebViewActivity;
import com.zenvatra.app.verticalslide.VerticalQuestionCompletedFragment;
import com.zenvatra.app.verticalslide.VerticalTryDetailReportRecyclerViewFragment;
import com.zenvatra.app.verticalslide.VerticalTryProposerRecyclerViewFragment;
import com.zenvatra.app.verticalslide.VerticalWebViewFragment;
import com.zenvatra.app.widget.PullToRefreshLayout;

import org.json.JSONObject;
import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

/** Issue 6's jobs: the home, trial and question tabs and the trial and question details. */
public class BrowseJobsTest extends JobTestBase {

    @Test
    public void homeTab() throws Exception {
        MainActivity main = startMain();
        View home = fragment(main, HomeFragment.class).getView();
        RecyclerView trials = home.findViewById(R.id.recyclerView);
        RecyclerView questions = home.findViewById(R.id.rv_questions);
        // Both counts are waited on in one condition, because the list and the banner fill from
        // the same response.
        waitUntil("home/main", () -> trials.getAdapter().getItemCount() == 4 && bannerPages(home) == 3);
        assertEquals(4, questions.getAdapter().getItemCount());
        assertEquals("返现3.00元", text(row(questions, 1), R.id.tv_return_price));
        assertEquals("限时秒杀：不锈钢保温杯", text(home, R.id.tv_ms_item_name));
        assertEquals("19.90", text(home, R.id.tv_ms_price));
        // the countdown starts below the sale's 2 hours and goes down by a second a tick
        Chronometer seconds = home.findViewById(R.id.tv_ms_time_second);
        // The range accepts up to 200 seconds already used before the screen read the countdown.
        int left = msLeft(home);
        assertTrue("left " + left, left > 7000 && left <= 7200);
        tick(seconds);
        tick(seconds);
        // The assertion expects the total to drop by one second across the two ticks.
        assertEquals(left - 1, msLeft(home));

        ViewPager pager = home.findViewById(R.id.viewpager);
        // The daily list must show items 1 to 4 on the current page before the tab changes.
        waitUntil("daily", () -> titles(shown(pager)).equals(names("每日精选 商品", 1, 4)));
        click(main, R.id.product_tab2);
        waitUntilIdle("nine", () -> titles(shown(pager)).equals(names("9块9包邮 商品", 1, 4)));
        // swipe the pager left: the trailer tab
        PullToRefreshLayout refresh = home.findViewById(R.id.refresh_view);
        // The refresh layout's scrolling child is moved so the pager's top is at the top, which
        // puts the swipe below onto the pager.
        refresh.getChildAt(1).scrollTo(0, pager.getTop());
        int[] at = new int[2];
        pager.getLocationInWindow(at);
        // A 280 px leftward drag along one row, 100 px below the pager's top, given in window
        // coordinates because it is sent to the decor view.
        gesture(main.getWindow().getDecorView(), at[0] + 300, at[1] + 100, at[0] + 20, at[1] + 100);
        assertEquals(2, pager.getCurrentItem());
        // The swipe must also check the third radio button, so the pager and the tab buttons stay
        // in step.
        assertTrue(((RadioButton) home.findViewById(R.id.product_tab3)).isChecked());
        waitUntilIdle("trailer", () -> titles(shown(pager)).equals(names("明日预告 商品", 1, 4)));
        pull(refresh, true);
        // Loading more adds items 5 and 6 to the four already shown, and a refresh returns the
        // list to the first four.
        waitUntil("trailer page 2", () -> titles(shown(pager)).equals(names("明日预告 商品", 1, 6)));
        pull(refresh, false);
        waitUntil("trailer refreshed", () -> titles(shown(pager)).equals(names("明日预告 商品", 1, 4)));

        row(trials, 3).findViewById(R.id.layout).performClick();
        // Row index 3 of the trial list opens the trial with id "4".
        assertDetail(main, DetailActivity.DISPLAY_TRY_DETAIL, "4");
        row(questions, 1).findViewById(R.id.btn).performClick();
        assertDetail(main, DetailActivity.DISPLAY_QUESTION_DETAIL, "2");
        row(shown(pager), 1).findViewById(R.id.layout).performClick();
        // The product row opens a web page rather than a detail screen; its address travels in the
        // "url" extra.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.trycenter.example/page/product?id=t2", web.getStringExtra("url"));
    }

    @Test
    public void trialTab() throws Exception {
        MainActivity main = startMain();
        click(main, R.id.rb_tab_try);
        View tab = fragment(main, TryFragment.class).getView();
        RecyclerView grid = tab.findViewById(R.id.recyclerView), hot = tab.findViewById(R.id.recyclerView2);
        waitUntil("try/index", () -> grid.getAdapter().getItemCount() == 4 && bannerPages(tab) == 2);
        // The hot list is a separate request from the grid and banner, so it has its own wait.
        waitUntil("try/list", () -> hot.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("不锈钢保温杯 500ml", "无线蓝牙耳机", "纯棉四件套", "便携榨汁杯"), titles(hot));
        assertEquals("限量7份", text(row(hot, 1), R.id.tv_quantity));
        // (load more and refresh: BrowseRulesTest's paging)
        row(hot, 2).findViewById(R.id.btn_apply).performClick();
        assertDetail(main, DetailActivity.DISPLAY_TRY_DETAIL, "3");
    }

    @Test
    public void questionTab() throws Exception {
        MainActivity main = startMain();
        click(main, R.id.rb_tab_question);
        View tab = fragment(main, QuestionFragment.class).getView();
        RecyclerView grid = tab.findViewById(R.id.recyclerView), hot = tab.findViewById(R.id.rv_questions);
        waitUntil("tasker/question", () -> grid.getAdapter().getItemCount() == 4 && bannerPages(tab) == 2);
        waitUntil("question_list", () -> hot.getAdapter().getItemCount() == 4);
        assertEquals("四件套的面料是什么？", titles(hot).get(2));
        assertEquals("剩余23份", text(row(hot, 2), R.id.tv_quantity));
        // (load more and refresh: BrowseRulesTest's paging)
        row(hot, 3).findViewById(R.id.btn).performClick();
        assertDetail(main, DetailActivity.DISPLAY_QUESTION_DETAIL, "4");
    }

    @Test
    public void trialDetail() throws Exception {
        // zhangsan reports on trial 4 as well (order, confirmation, report), so it has two reports
        String token = api("passport/login?username=zhangsan&password=MTIzNDU2").getString("token");
        // Sets the backend's review_seconds to 0 before the order and report calls.
        hook("set?key=review_seconds&value=0");
        api("try/submitAliOrder?applicantId=1&strOrderNumber=20160301001&token=" + token);
        api("try/submitreporter?applicant_id=1&try_id=4&content=ok&token=" + token);

        MainActivity main = startMain();
        RecyclerView trials = in(main, HomeFragment.class, R.id.recyclerView);
        waitUntil("home/main", () -> trials.getAdapter().getItemCount() == 4);
        row(trials, 3).findViewById(R.id.layout).performClick();
        DetailActivity detail = startNext(main, DetailActivity.class);
        // The title text shows that the item request has returned; the other fields come from that
        // same response.
        waitUntil("try/item", () -> text(detail, R.id.tv_try_details_title).equals("便携榨汁杯"));
        assertEquals("价格：89.00元", text(detail, R.id.tv_try_details_price));
        assertEquals("剩余9份 / 共9份", text(detail, R.id.tv_try_details_quantity));
        assertEquals("申请需缴纳保证金89.0元，试用结束后退还", text(detail, R.id.tv_try_details_tips));
        assertEquals("1680人关注 | 2人申请 | 2人已下单", text(detail, R.id.tv_try_details_info));
        tick(detail.findViewById(R.id.tv_try_details_lefttime));
        // After one tick, the time left must read 6 days, hour 03 or 04, and any two-digit minutes
        // and seconds.
        assertTrue(text(detail, R.id.tv_try_details_lefttime), text(detail, R.id.tv_try_details_lefttime).matches("剩余时间：6天0[34]时\\d\\d分\\d\\d秒"));

        dragUp(detail);
        WebView rules = in(detail, VerticalWebViewFragment.class, R.id.webview);
        assertEquals("http://www.trycenter.example/page/try_rule?id=4", shadowOf(rules).getLastLoadedUrl());
        click(detail, R.id.tab_title2);
        RecyclerView reports = in(detail, VerticalTryDetailReportRecyclerViewFragment.class, R.id.recyclerView);
        // A non-null adapter marks that the reports request has answered.
        waitUntil("try/itemreporter", () -> reports.getAdapter() != null);
        assertEquals(Arrays.asList("便携榨汁杯试用报告", "榨汁杯试用报告"), texts(reports, R.id.tv_report_title));
        assertEquals(Arrays.asList("张三", "王五"), texts(reports, R.id.tv_report_author));
        click(detail, R.id.tab_title3);
        RecyclerView proposers = in(detail, VerticalTryProposerRecyclerViewFragment.class, R.id.recyclerView);
        waitUntil("try/proposer", () -> proposers.getAdapter() != null);
        // Proposers are listed in the order the backend returns them, which is the reverse of the
        // report authors above.
        assertEquals(Arrays.asList("王五", "张三"), texts(proposers, R.id.tv_username));
    }

    @Test
    public void applyForTrial() throws Exception {
        DetailActivity detail = openTrial1(startMain());
        click(detail, R.id.btn_apply);
        // Without a login, the apply button shows a prompt and sends no request.
        assertEquals("您还未登录或登录已超时，请先登录", promptMessage());
        latestDialog().findViewById(R.id.btn_prompt_result).performClick();
        // The prompt's button starts LoginActivity from the detail screen, and the test logs in
        // there.
        LoginActivity loginActivity = startNext(detail, LoginActivity.class);
        fillLogin(loginActivity, USER, USER_PWD);
        click(loginActivity, R.id.btn_login);
        // Login finishes its activity on success, and waiting for that keeps the detail activity
        // in use for the second apply.
        waitUntil("login", loginActivity::isFinishing);

        applyWithMemo(detail, "想试试保温效果");
        // After a successful apply the detail reloads: the button reads as applied and is
        // disabled, and the info line changes.
        waitUntil("reload", () -> text(detail, R.id.btn_apply).equals("已申请"));
        assertFalse(detail.findViewById(R.id.btn_apply).isEnabled());
        assertEquals("1680人关注 | 2人申请 | 1人已下单", text(detail, R.id.tv_try_details_info));
        assertEquals("申请已提交，请耐心等待审核", promptMessage());
        assertEquals("申请成功，请等待审核", lastToast());
    }

    @Test
    public void applyWithoutTaobaoAccountAsksToBindOne() throws Exception {
        // lisi logs in but has no bound shop account, so the apply request is refused.
        DetailActivity detail = openTrial1(loggedInMain("lisi", "654321"));
        applyWithMemo(detail, "memo");
        waitUntil("require_bind", () -> "请先绑定淘宝账号".equals(lastToast()));
        assertEquals("申请试用前请先在个人信息中绑定淘宝账号", promptMessage());
        // The refusal leaves the button text unchanged.
        assertEquals("申请试用", text(detail, R.id.btn_apply));
    }

    @Test
    public void questionDetail() throws Exception {
        MainActivity main = loggedInMain(USER, USER_PWD);
        click(main, R.id.rb_tab_question);
        RecyclerView hot = in(main, QuestionFragment.class, R.id.rv_questions);
        waitUntil("question_list", () -> hot.getAdapter().getItemCount() == 4);
        row(hot, 0).findViewById(R.id.btn).performClick();
        DetailActivity detail = startNext(main, DetailActivity.class);
        waitUntil("question_detail", () -> text(detail, R.id.tv_title).equals("这款保温杯的容量是多少毫升？"));
        assertEquals("答对返现：2.00元", text(detail, R.id.tv_price));
        assertEquals("剩余21份 / 共21份", text(detail, R.id.tv_quantity));

        click(detail, R.id.btn_apply);
        // An empty answer is refused locally with a toast, and no request is made.
        assertEquals("请先填写答案再提交", lastToast());
        // The current dialog is kept so the wait below can tell when a new result dialog appears.
        Dialog before = latestDialog();
        type(detail, R.id.et_answer, "400");
        click(detail, R.id.btn_apply);
        waitUntil("wrong_answer", () -> latestDialog() != before);
        // The result dialog's content view holds the message and icon views read below.
        View wrong = latestDialog().findViewById(android.R.id.content);
        assertEquals("回答错误，请再想一想", text(wrong, R.id.message_prompt_result));
        assertEquals(View.VISIBLE, wrong.findViewById(R.id.icon_prompt_result).getVisibility());
        type(detail, R.id.et_answer, "500");
        click(detail, R.id.btn_apply);
        // The right answer is confirmed by a toast rather than a result dialog.
        waitUntil("right answer", () -> "回答正确，奖励2.00元已存入钱包".equals(lastToast()));

        dragUp(detail);
        WebView rules = in(detail, VerticalWebViewFragment.class, R.id.webview);
        assertEquals("http://www.trycenter.example/page/question_rule?id=1", shadowOf(rules).getLastLoadedUrl());
        click(detail, R.id.tab_title2);
        RecyclerView done = in(detail, VerticalQuestionCompletedFragment.class, R.id.recyclerView);
        waitUntil("question_completed", () -> done.getAdapter() != null);
        assertEquals(Arrays.asList("张三", "王五"), texts(done, R.id.tv_username));
    }

    // helpers, BrowseRulesTest's too

    static DetailActivity openTrial1(MainActivity main) throws Exception {
        // Switches to the home tab first, so the home fragment is shown whichever tab the caller
        // left open.
        click(main, R.id.rb_tab_home);
        RecyclerView trials = in(main, HomeFragment.class, R.id.recyclerView);
        waitUntil("home/main", () -> trials.getAdapter().getItemCount() == 4);
        row(trials, 0).findViewById(R.id.layout).performClick();
        DetailActivity detail = startNext(main, DetailActivity.class);
        // The apply button text shows that the item request has returned, so the caller receives a
        // ready screen.
        waitUntil("try/item", () -> text(detail, R.id.btn_apply).equals("申请试用"));
        return detail;
    }

    /**
     * Taps apply, puts the memo into the first EditText of the AlertDialog that opens, and
     * confirms; it does not wait, so callers wait for the result themselves.
     */
    static void applyWithMemo(Activity detail, String memo) {
        click(detail, R.id.btn_apply);
        AlertDialog input = (AlertDialog) latestDialog();
        find(input.getWindow().getDecorView(), EditText.class).setText(memo);
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static String promptMessage() {
        return text(latestDialog().findViewById(android.R.id.content), R.id.message_prompt_result);
    }

    /**
     * Removes the next started Intent from the activity's queue, so calling this twice checks two
     * successive starts; a missing type extra reads as 0.
     */
    static void assertDetail(Activity from, int type, String id) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getIntExtra(DetailActivity.BUNDLE_KEY_TYPE, 0));
        assertEquals(id, intent.getStringExtra(DetailActivity.BUNDLE_KEY_ID));
    }

    /**
     * Returns the first match in depth-first order, parents before their children, and fails the
     * test when no fragment of that class is attached.
     */
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        List<T> all = fragments(a.getSupportFragmentManager(), cls, new ArrayList<T>());
        if (all.isEmpty()) throw new AssertionError(cls.getSimpleName() + " not shown");
        return all.get(0);
    }

    /** The fragments of class cls in fm and, at any depth, in their child fragment managers. */
    static <T extends Fragment> List<T> fragments(FragmentManager fm, Class<T> cls, List<T> found) {
        // A null list is treated as no fragments.
        if (fm.getFragments() == null) return found;
        for (Fragment f : fm.getFragments()) {
            // Null entries in the fragment list are skipped.
            if (f == null) continue;
            if (cls.isInstance(f)) found.add(cls.cast(f));
            // The recursion adds matches to the same list, so each fragment appears before the
            // fragments nested inside it.
            fragments(f.getChildFragmentManager(), cls, found);
        }
        return found;
    }

    /**
     * The view's type comes from the caller's assignment, so a wrong type shows up as a
     * ClassCastException there.
     */
    static <T extends View> T in(FragmentActivity a, Class<? extends Fragment> cls, int id) {
        return fragment(a, cls).getView().findViewById(id);
    }

    /**
     * Depth-first search that returns v itself if it matches, otherwise the first match among its
     * children in order, or null if there is none.
     */
    static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        // The instanceof test in the loop condition makes a plain View skip the loop at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), cls);
            if (t != null) return t;
        }
        return null;
    }

    /** The list on the product pager's current page. */
    static RecyclerView shown(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Pages sit side by side, each one width apart, so the current page's left edge is
            // currentItem times width; for example, item 2 with width 1080 has left 2160.
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) return (RecyclerView) pager.getChildAt(i);
        }
        // Fails when no page sits at that position, for example before the pager has been laid
        // out.
        throw new AssertionError("no page " + pager.getCurrentItem());
    }

    static int bannerPages(View root) {
        ViewPager pager = find(root.findViewById(R.id.convenientBanner), ViewPager.class);
        // Reads 0 until the banner has been given an adapter.
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    /** The row at position, once laid out. */
    static View row(RecyclerView rv, int position) throws Exception {
        // findViewHolderForAdapterPosition returns null for a row not yet laid out, so this waits
        // for the row to appear.
        waitUntil("row " + position, () -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<String> texts(RecyclerView rv, int id) throws Exception {
        List<String> out = new ArrayList<>();
        // Each row is waited for in turn, so the result follows adapter order.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) out.add(text(row(rv, i), id));
        return out;
    }

    static List<String> titles(RecyclerView rv) throws Exception {
        return texts(rv, R.id.tv_title);
    }

    /**
     * Both bounds are inclusive: names("p", 1, 4) gives p1, p2, p3 and p4, and from greater than
     * to gives an empty list.
     */
    static List<String> names(String prefix, int from, int to) {
        List<String> out = new ArrayList<>();
        for (int i = from; i <= to; i++) out.add(prefix + i);
        return out;
    }

    /** waitUntil that lets delayed messages (the 100 ms product request) run too. */
    static void waitUntilIdle(String what, Condition c) throws Exception {
        waitUntil(what, () -> {
            // Each poll advances the main looper 50 ms, so a message delayed by 100 ms runs by the
            // second poll.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return c.holds();
        });
    }

    /** A tick of the countdown (Robolectric's windows are not visible, so it does not tick itself). */
    static void tick(Chronometer c) {
        // The chronometer needs a tick listener already set, or this call fails.
        c.getOnChronometerTickListener().onChronometerTick(c);
    }

    /**
     * Hours, minutes and seconds are added up as seconds: 1 h 59 min 30 s gives 3600 + 3540 + 30 =
     * 7170.
     */
    static int msLeft(View home) {
        return Integer.parseInt(text(home, R.id.tv_ms_time_hour)) * 3600
                + Integer.parseInt(text(home, R.id.tv_ms_time_min)) * 60 + Integer.parseInt(text(home, R.id.tv_ms_time_second));
    }

    /** A finger moving from (x0, y0) to (x1, y1) over the view, in its coordinates. */
    static void gesture(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        // One DOWN at time t, ten MOVE events 30 ms apart on a straight line, then UP at t + 330
        // ms.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            // The i-th step covers i tenths of the way; from x 320 to 40, step 5 lands at 320 −
            // 280 × 5 / 10 = 180.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 330, MotionEvent.ACTION_UP, x1, y1, 0));
        // Idling the looper runs any work the gesture posted before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls the list up at its bottom (load more) or down at its top (refresh). */
    static void pull(PullToRefreshLayout layout, boolean up) {
        ScrollView content = (ScrollView) layout.getChildAt(1);
        // ScrollView clamps this large value to its bottom, and 0 is its top, so the drag starts
        // where a load or a refresh is allowed.
        content.scrollTo(0, up ? Integer.MAX_VALUE / 2 : 0);
        // Pulling up moves the finger from y 300 to y 20, and pulling down does the reverse.
        gesture(layout, 100, up ? 300 : 20, 100, up ? 20 : 300);
    }

    /** Drags the detail's first page up at its bottom, showing the second page. */
    static void dragUp(DetailActivity detail) {
        ((ScrollView) detail.findViewById(R.id.custScrollView)).scrollTo(0, Integer.MAX_VALUE / 2);
        View drag = detail.findViewById(R.id.draglayout);
        // The drag starts 40 px above the layout's bottom and ends 40 px from its top.
        gesture(drag, 100, drag.getHeight() - 40, 100, 40);
        // One second of looper time lets the page switch finish before the second page's position
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The second page's top at 0 shows it has taken the first page's place.
        assertEquals(0, detail.findViewById(R.id.second).getTop());
    }

    /** A call to the backend's API, for data made outside the screens under test. */
    static JSONObject api(String pathAndQuery) throws Exception {
        // The path and query are appended to the API base, and the stream is closed when the try
        // block ends.
        try (InputStream in = new URL("https://www.trycenter.example/api/" + pathAndQuery).openStream()) {
            // The "\A" delimiter makes a single next() read the whole body as one token.
            JSONObject o = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            // Any reply whose status is not "ok" fails the test, and the message names the call
            // and the full reply.
            assertEquals(pathAndQuery + ": " + o, "ok", o.optString("status"));
            return o;
        }
    }
}
