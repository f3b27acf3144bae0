/*
 * Shows a trial page made of two lists fed by two network requests: one fills the banner and the
 * trial items, the other fills a paged hot list. Replies only change the shared lists and post
 * message codes to a handler, which notifies the adapters and closes the pull-to-refresh spinner.
 * Pull-down reloads both requests from the default page, and pull-up asks for the page after
 * currentPage. The handler must exist before any request starts, and onDestroy nulls it so that
 * later replies are dropped.
 */
package com.zenvatra.app.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.Bind;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.zenvatra.app.R;
import com.zenvatra.app.adapter.FullyGridLayoutManager;
import com.zenvatra.app.adapter.TryHotItemAdapter;
import com.zenvatra.app.adapter.TryoutItemAdapter;
import com.zenvatra.app.api.HttpApi;
import com.zenvatra.app.base.BaseIndexFragment;
import com.zenvatra.app.bean.BannerEntity;
import com.zenvatra.app.bean.TryEntity;
import com.zenvatra.app.bean.TryIndexEntity;
import com.zenvatra.app.bean.TryListEntity;
import com.zenvatra.app.bean.TryListIndexEntity;
import com.zenvatra.app.widget.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TryFragment extends BaseIndexFragment implements
        PullToRefreshLayout.OnRefreshListener {

    @Bind(R.id.refresh_view)
    PullToRefreshLayout pullToRefreshLayout;


    @Bind(R.id.recyclerView2)
    RecyclerView recyclerView2;

    /**
     * These are the lists handed to the adapters, so they are cleared and refilled in place and
     * never reassigned.
     */
    private List<BannerEntity> bannerBeans = new ArrayList<>();
    private List<TryEntity> tryBeans = new ArrayList<>();
    private List<TryListEntity> tryListEntities = new ArrayList<>();

    TryoutItemAdapter tryoutItemAdapter;//试用装
    TryHotItemAdapter tryHotItemAdapter;//热门活动试用

    /**
     * The page the hot list starts from, and the page it returns to on refresh.
     */
    private int DEFAULT_PAGE = 1;
    private int currentPage = DEFAULT_PAGE;
    /**
     * Guard flags are set when a pull-down or pull-up starts and cleared only by the handler, so a
     * second gesture is ignored until the reply comes back.
     */
    private boolean freshFlag = false;
    private boolean loadMoreFlag = false;

    private static final int MSG_FRESH_MAIN = 1;//刷新试用装
    private static final int MSG_FRESH_HOT = 2;

    private static final int MSG_RESET_FRESH = 4;//试用装刷新完成
    private static final int MSG_RESET_LOAD_MORE = 5;//试用装加载更多完成

    RefreshHandler mHandler;

    /**
     * Runs on the looper of the thread that built it, so adapter notifications and spinner calls
     * happen there, in the order the messages were sent.
     */
    class RefreshHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_FRESH_MAIN) {
                tryoutItemAdapter.notifyDataSetChanged();
                setBannerImages(bannerBeans);
            } else if (msg.what == MSG_FRESH_HOT) {
                tryHotItemAdapter.notifyDataSetChanged();
            } else if (msg.what == MSG_RESET_FRESH) {
                freshFlag = false;
                pullToRefreshLayout.refreshFinish(0);
            } else if (msg.what == MSG_RESET_LOAD_MORE) {
                loadMoreFlag = false;
                pullToRefreshLayout.loadmoreFinish(0);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_try_index;
    }

    @Override
    protected void initViews() {
        super.initViews();
        pullToRefreshLayout.setOnRefreshListener(TryFragment.this);
        // Created before the requests below, since their replies post to it.
        mHandler = new RefreshHandler();

        tryoutItemAdapter = new TryoutItemAdapter(getActivity(), tryBeans);
        recyclerView.setAdapter(tryoutItemAdapter);

        tryHotItemAdapter = new TryHotItemAdapter(getActivity(), tryListEntities);
        // The hot list is laid out in two columns.
        recyclerView2.setLayoutManager(new FullyGridLayoutManager(getActivity(), 2));
        recyclerView2.setAdapter(tryHotItemAdapter);

        requestData();
        requestHotList(currentPage);

    }

    private void requestData() {
        HttpApi.getTryIndex(new HttpListener<TryIndexEntity>() {
            @Override
            public void onSuccess(TryIndexEntity tryIndexBean, Response<TryIndexEntity> response) {
                if (mHandler == null) return; // destroyed: the reply is dropped
                // A null body keeps the old lists but still redraws them.
                if (tryIndexBean != null) {
                    bannerBeans.clear();
                    bannerBeans.addAll(tryIndexBean.getBanner());
                    tryBeans.clear();
                    tryBeans.addAll(tryIndexBean.getTryArrays());
                }
                mHandler.sendEmptyMessage(MSG_FRESH_MAIN);
            }

            @Override
            public void onFailure(HttpException e, Response<TryIndexEntity> response) {
                super.onFailure(e, response);
            }
        });
    }

    private void requestHotList(final int page) {

        HttpApi.getTryList(page, new HttpListener<TryListIndexEntity>() {
            @Override
            public void onSuccess(TryListIndexEntity tryListIndexEntity, Response<TryListIndexEntity> response) {
                super.onSuccess(tryListIndexEntity, response);
                if (mHandler == null) return;
                // Only a refresh clears the list; a load-more reply appends to it.
                if (tryListEntities != null && freshFlag) {
                    tryListEntities.clear();
                }
                Log.e("zzd", "page:" + page + ", return_page: " + tryListIndexEntity.getPageinfo().getPage());
                //以服务器实际返回的页码为准
                currentPage = tryListIndexEntity.getPageinfo().getPage();

                if (tryListIndexEntity.getList() != null) {
                    tryListEntities.addAll(tryListIndexEntity.getList());
                }
                // Both reset messages go out after every reply, whichever gesture started it, so
                // both flags end up false.
                mHandler.sendEmptyMessage(MSG_FRESH_HOT);
                mHandler.sendEmptyMessage(MSG_RESET_FRESH);
                mHandler.sendEmptyMessage(MSG_RESET_LOAD_MORE);
            }

            @Override
            public void onFailure(HttpException e, Response<TryListIndexEntity> response) {
                super.onFailure(e, response);
                if (mHandler == null) return;
                // On failure the list is untouched, but both flags still clear so the next gesture
                // can retry.
                mHandler.sendEmptyMessage(MSG_RESET_FRESH);
                mHandler.sendEmptyMessage(MSG_RESET_LOAD_MORE);
            }
        });
    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Ignores a pull-down while one is in flight. The hot list reloads from DEFAULT_PAGE.
        if (!freshFlag) {
            freshFlag = true;
            this.requestData();
            this.requestHotList(DEFAULT_PAGE);
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        if (!loadMoreFlag) {
            loadMoreFlag = true;
            // Example: after the server reports page 3, a pull-up requests page 4, and currentPage
            // then takes whatever page the reply names.
            requestHotList(currentPage + 1);
        }
    }


    @Override
    public void onDestroy() {
        if (mHandler != null) {
            // Drops queued messages, then nulls the handler so that replies still in flight return
            // early instead of touching the views.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }
}
