/*
 * Drives the question task index: initViews sets up two lists, the inherited grid for the task
 * summary and rvQuestions for a paged hot list, then requests both. Network replies copy data into
 * the backing lists and post message codes to RefreshHandler, which notifies the adapters, updates
 * the banner and ends the pull-to-refresh or load-more animation. freshFlag and loadMoreFlag keep
 * a second pull from starting while one is pending, and currentPage tracks the last page the
 * server returned. onDestroy drops the handler so late replies are ignored.
 */
package com.zenvatra.app.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.zenvatra.app.R;
import com.zenvatra.app.adapter.FullyLinearLayoutManager;
import com.zenvatra.app.adapter.QuestionHotListAdapter;
import com.zenvatra.app.adapter.QuestionItemAdapter;
import com.zenvatra.app.api.HttpApi;
import com.zenvatra.app.base.BaseIndexFragment;
import com.zenvatra.app.bean.BannerEntity;
import com.zenvatra.app.bean.QuestionEntity;
import com.zenvatra.app.bean.QuestionListEntity;
import com.zenvatra.app.bean.TaskIndexEntity;
import com.zenvatra.app.widget.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题任务
 */
public class QuestionFragment extends BaseIndexFragment implements PullToRefreshLayout.OnRefreshListener {
    /**
     * Handler message codes; each reply posts the ones matching the view work it needs.
     */
    private static final int MSG_FRESH_MAIN = 1;
    private static final int MSG_FRESH_HOT = 2;
    private static final int MSG_RESET_FRESH = 4;
    private static final int MSG_RESET_LOAD_MORE = 5;

    @Bind(R.id.rv_questions)
    RecyclerView rvQuestions;
    @Bind(R.id.refresh_view)
    PullToRefreshLayout pullToRefreshLayout;

    QuestionItemAdapter questionItemAdapter;
    QuestionHotListAdapter questionHotListAdapter;
    RefreshHandler mHandler;

    private List<BannerEntity> bannerBeans = new ArrayList<>();
    private List<QuestionEntity> questionBeans = new ArrayList<>();
    /**
     * Backing list of the hot-list adapter; it grows by one page per load-more and is cleared only
     * by a refresh reply.
     */
    private List<QuestionEntity> questionEntityArrayList = new ArrayList<>();

    private int DEFAULT_PAGE = 1;
    /**
     * Page of the last hot-list reply; load-more asks for the one after it.
     */
    private int currentPage = DEFAULT_PAGE;

    private boolean freshFlag = false;
    private boolean loadMoreFlag = false;

    @Override
    protected void initViews() {
        super.initViews();
        pullToRefreshLayout.setOnRefreshListener(this);

        mHandler = new RefreshHandler();

        questionItemAdapter = new QuestionItemAdapter(getActivity(), questionBeans);
        // recyclerView comes from BaseIndexFragment; it shows questionBeans.
        recyclerView.setAdapter(questionItemAdapter);

        questionHotListAdapter = new QuestionHotListAdapter(getActivity(), questionEntityArrayList);
        rvQuestions.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        rvQuestions.setAdapter(questionHotListAdapter);

        // Both requests start at once and report back independently; the hot list starts at
        // DEFAULT_PAGE.
        requestData();
        requestHotList(currentPage);
    }


    private void requestData() {
        HttpApi.getTaskerQuestion(new HttpListener<TaskIndexEntity>() {
            @Override
            public void onSuccess(TaskIndexEntity taskIndexBean, Response<TaskIndexEntity> response) {
                if (mHandler == null) return; // destroyed: the reply is dropped
                // A null reply skips the copy but still posts MSG_FRESH_MAIN, which redraws with
                // the old data.
                if (taskIndexBean != null) {
                    bannerBeans.clear();
                    bannerBeans.addAll(taskIndexBean.getBanner());
                    questionBeans.clear();
                    questionBeans.addAll(taskIndexBean.getQuestionBeans());
                }
                mHandler.sendEmptyMessage(MSG_FRESH_MAIN);
            }

            @Override
            public void onFailure(HttpException e, Response<TaskIndexEntity> response) {
                super.onFailure(e, response);
            }
        });
    }

    private void requestHotList(int page) {
        HttpApi.getQuestionList(page, new HttpListener<QuestionListEntity>() {
            @Override
            public void onSuccess(QuestionListEntity questionListEntity, Response<QuestionListEntity> response) {
                super.onSuccess(questionListEntity, response);
                if (mHandler == null) return;
                if (questionListEntity != null) {
                    // Only a refresh started by onRefresh clears the list first, so page 1
                    // replaces the old items while later pages append.
                    if (freshFlag) {
                        questionEntityArrayList.clear();
                    }
                    // currentPage follows the page the server loaded.
                    currentPage = questionListEntity.getPageinfo().getPage();
                    if (questionListEntity.getList() != null) {
                        questionEntityArrayList.addAll(questionListEntity.getList());
                    }
                }
                // Every reply, including a null one, ends both the refresh and load-more states,
                // whichever request it answers; the messages run in posting order, so the list
                // redraws before freshFlag is cleared.
                mHandler.sendEmptyMessage(MSG_FRESH_HOT);
                mHandler.sendEmptyMessage(MSG_RESET_FRESH);
                mHandler.sendEmptyMessage(MSG_RESET_LOAD_MORE);
            }

            @Override
            public void onFailure(HttpException e, Response<QuestionListEntity> response) {
                super.onFailure(e, response);
                if (mHandler == null) return;
                // A failed request still clears both flags, so the next pull or load-more can
                // retry.
                mHandler.sendEmptyMessage(MSG_RESET_FRESH);
                mHandler.sendEmptyMessage(MSG_RESET_LOAD_MORE);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_index;
    }

    @Override
    protected int getGridSpanCount() {
        return 2;
    }

    class RefreshHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Redraws the summary grid and passes the refreshed banner list to setBannerImages.
            if (msg.what == MSG_FRESH_MAIN) {
                questionItemAdapter.notifyDataSetChanged();
                setBannerImages(bannerBeans);
            } else if (msg.what == MSG_FRESH_HOT) {
                questionHotListAdapter.notifyDataSetChanged();
            } else if (msg.what == MSG_RESET_FRESH) {
                freshFlag = false;
                if (pullToRefreshLayout != null) {
                    pullToRefreshLayout.refreshFinish(0);
                }
            } else if (msg.what == MSG_RESET_LOAD_MORE) {
                loadMoreFlag = false;
                if (pullToRefreshLayout != null) {
                    pullToRefreshLayout.loadmoreFinish(0);
                }
            }
        }
    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Ignores a pull while a refresh is in flight. Otherwise it reloads the top data and the
        // hot list from DEFAULT_PAGE.
        if (!freshFlag) {
            freshFlag = true;
            requestData();
            requestHotList(DEFAULT_PAGE);
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Ignored while a load-more is pending. With currentPage 3 it requests page 4, and
        // currentPage becomes whatever page the reply reports.
        if (!loadMoreFlag) {
            loadMoreFlag = true;
            requestHotList(currentPage + 1);
        }
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            // Removing every queued message and nulling mHandler means pending redraws never touch
            // destroyed views, and the mHandler checks in the reply callbacks drop later replies.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }
}
