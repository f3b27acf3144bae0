/*
 * Shows, in a five-column grid, the members who have answered one question, fetched from
 * HttpApi.getQuestionCompleted. initViews sets up the grid and calls doInit when the arguments
 * carry BUNDLE_KEY_ID. doInit can also be called from outside, and the hasInited flag lets only
 * the first call per view send the request. onDestroyView resets the flag so a recreated view
 * fetches again. The reply either fills the grid through QuestionDetailItemProposerAdapter or,
 * when there is no proposer list, hides the grid and shows the tips text.
 */
package com.zenvatra.app.verticalslide;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.zenvatra.app.R;
import com.zenvatra.app.adapter.QuestionDetailItemProposerAdapter;
import com.zenvatra.app.api.HttpApi;
import com.zenvatra.app.base.BaseFragment;
import com.zenvatra.app.bean.QuestionCompletedEntity;
import com.zenvatra.app.verticalslide.widget.CustRecyclerView;

/**
 * 用途：竖滑答题详情页已答题成员列表
 */
public class VerticalQuestionCompletedFragment extends BaseFragment {

    @Bind(R.id.recyclerView)
    CustRecyclerView recyclerView;
    @Bind(R.id.tips)
    TextView tips;

    /**
     * True once a request has been sent for the current view; doInit checks it to ignore repeated
     * calls.
     */
    private boolean hasInited = false;

    /**
     * Passes args through as the fragment arguments; initViews reads BUNDLE_KEY_ID from them.
     */
    public static VerticalQuestionCompletedFragment newInstance(Bundle args) {
        VerticalQuestionCompletedFragment f = new VerticalQuestionCompletedFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vertical_recyclerview;
    }

    @Override
    protected void initViews() {
        super.initViews();

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("BUNDLE_KEY_ID")) {
            // containsKey was checked, so the default 0 only applies if the key holds a non-int
            // value.
            int id = bundle.getInt("BUNDLE_KEY_ID", 0);
            doInit(id);
        }

    }

    /**
     * Public so a parent can trigger loading. It does nothing while recyclerView is unbound, and
     * does nothing again until onDestroyView clears hasInited.
     */
    public void doInit(int id) {
        /**
         * 只在第一次调用时请求数据
         */
        if (recyclerView != null && !hasInited) {
            hasInited = true;
            requestData(id);
        }
    }

    private void requestData(int itemId) {
        HttpApi.getQuestionCompleted(itemId, new HttpListener<QuestionCompletedEntity>() {

            @Override
            public void onSuccess(QuestionCompletedEntity questionCompletedEntity, Response<QuestionCompletedEntity> response) {
                super.onSuccess(questionCompletedEntity, response);
                // The view was destroyed meanwhile (recyclerView null); a new view requests again.
                if (recyclerView == null) return;

                // Only a null proposer list counts as empty. An empty but non-null list still gets
                // an adapter, so the grid shows no cells and the tips stay hidden.
                if (questionCompletedEntity.getProposer() != null) {
                    QuestionDetailItemProposerAdapter adapter = new QuestionDetailItemProposerAdapter(getActivity(), questionCompletedEntity.getProposer());
                    recyclerView.setAdapter(adapter);
                } else {
                    //显示tip文字
                    recyclerView.setVisibility(View.INVISIBLE);
                    tips.setVisibility(View.VISIBLE);
                }
            }

            // Failure leaves the views as they are. hasInited stays true, so nothing is retried
            // until the view is recreated.
            @Override
            public void onFailure(HttpException e, Response<QuestionCompletedEntity> response) {
                super.onFailure(e, response);

            }
        });
    }
    @Override
    public void onDestroyView() {
        // Cleared before the view goes away so that the next initViews or doInit on a new view
        // requests again.
        hasInited= false;
        super.onDestroyView();
    }
}
