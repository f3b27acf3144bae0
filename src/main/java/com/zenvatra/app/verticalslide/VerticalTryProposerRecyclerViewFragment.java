/*
 * Shows the proposers of one item as a five-column grid, fetched over the network with the item id
 * taken from the fragment arguments. initViews sets the layout manager and, when BUNDLE_KEY_ID is
 * present, calls doInit. Through hasInited, doInit starts at most one request per bound view, and
 * onDestroyView resets the flag so a new view fetches again. The asynchronous callback either
 * fills the grid or, for a missing or empty list, swaps the grid for the tips text.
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
import com.zenvatra.app.adapter.TryDetailItemProposerAdapter;
import com.zenvatra.app.api.HttpApi;
import com.zenvatra.app.base.BaseFragment;
import com.zenvatra.app.bean.TryProposerEntity;
import com.zenvatra.app.verticalslide.widget.CustRecyclerView;

/**
 * 跟拍人
 * 
 */

public class VerticalTryProposerRecyclerViewFragment extends BaseFragment {
    @Bind(R.id.recyclerView)
    CustRecyclerView recyclerView;
    @Bind(R.id.tips)
    TextView tips;

    private boolean hasInited = false;

    public static VerticalTryProposerRecyclerViewFragment newInstance(Bundle bundle) {
        VerticalTryProposerRecyclerViewFragment f = new VerticalTryProposerRecyclerViewFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vertical_recyclerview;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // 设置布局管理器
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        //加载网络数据
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("BUNDLE_KEY_ID")) {
            int id = bundle.getInt("BUNDLE_KEY_ID", 0);
            doInit(id);
        }
    }

    public void doInit(final int id) {
        // recyclerView is null until the views are bound, so an early outside call is ignored
        // without setting hasInited, and a later call can still start the request.
        if (recyclerView != null && !hasInited) {
            hasInited = true;
            requestData(id);
        }
    }

    private void requestData(int itemId) {
        // 获取跟拍人

        HttpApi.getTryProposer(itemId, new HttpListener<TryProposerEntity>() {
            @Override
            public void onSuccess(
                    TryProposerEntity tryProposerEntity, Response<TryProposerEntity> response) {
                super.onSuccess(tryProposerEntity, response);
                // The view was destroyed meanwhile (recyclerView null); a new view requests again.
                if (recyclerView == null) return;

                // 数据量大于0显示
                if (tryProposerEntity.getProposerList() != null
                        && tryProposerEntity.getProposerList().size() > 0) {
                    TryDetailItemProposerAdapter tryDetailItemProposerAdapter = new TryDetailItemProposerAdapter(
                            getActivity(), tryProposerEntity.getProposerList());
                    recyclerView.setAdapter(tryDetailItemProposerAdapter);
                } else {
                    // INVISIBLE keeps the grid's space in the layout while the tips text is shown.
                    recyclerView.setVisibility(View.INVISIBLE);
                    tips.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(HttpException e, Response<TryProposerEntity> response) {
                // Nothing changes on failure: the grid stays empty, the tips text keeps its layout
                // visibility, and hasInited stays true, so this view makes no retry.
                super.onFailure(e, response);
            }
        });

    }

    @Override
    public void onDestroyView() {
        hasInited = false;
        super.onDestroyView();

    }
}
