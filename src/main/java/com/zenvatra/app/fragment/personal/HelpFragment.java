/*
 * Shows the usage-help entries in a list that can be pulled down to reload. Both the first load
 * and each pull call requestData, whose reply swaps the whole list into the adapter and closes the
 * pull header. Tapping an entry opens its URL in a web view titled with the help label.
 */
package com.zenvatra.app.fragment.personal;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.zenvatra.app.R;
import com.zenvatra.app.adapter.DividerItemDecoration;
import com.zenvatra.app.adapter.FullyLinearLayoutManager;
import com.zenvatra.app.adapter.UsingHelpAdapter;
import com.zenvatra.app.api.HttpApi;
import com.zenvatra.app.base.BaseFragment;
import com.zenvatra.app.bean.HelpEntity;
import com.zenvatra.app.utils.UIHelper;
import com.zenvatra.app.widget.ptr.PtrCustomFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class HelpFragment extends BaseFragment implements UsingHelpAdapter.OnRecyclerViewItemClickListener {
    @Bind(R.id.ptr_frame)
    PtrCustomFrameLayout ptrFrame;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private UsingHelpAdapter mUsingHelpAdapter;

    /**
     * Holds the last list the server returned; onItemClick reads it by position, so it must match
     * what the adapter shows.
     */
    private List<HelpEntity.DataEntity> dataEntityList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_help;
    }

    @Override
    protected void initViews() {
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestData();
            }
        });
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        // Starts with no items; entries appear once the first reply reaches refreshData.
        mUsingHelpAdapter = new UsingHelpAdapter(null);
        recyclerView.setAdapter(mUsingHelpAdapter);
        mUsingHelpAdapter.setOnItemClickListener(this);
        requestData();
    }

    private void requestData() {
        HttpApi.getUsingHelp(new HttpListener<HelpEntity>() {
            @Override
            public void onSuccess(HelpEntity helpEntity, Response<HelpEntity> response) {
                super.onSuccess(helpEntity, response);
                if (helpEntity != null) {
                    // The same list goes to the adapter, so positions in onItemClick match the
                    // shown rows.
                    dataEntityList = helpEntity.getData();
                    mUsingHelpAdapter.refreshData(dataEntityList);
                }
                // Each response replaces the whole list; one with no body closes the header too.
                if (ptrFrame != null) {
                    ptrFrame.refreshComplete();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<HelpEntity> response) {
                super.onFailure(e, response);
                // A failed pull closes the header too; left loading, it would take no further pull.
                if (ptrFrame != null) {
                    ptrFrame.refreshComplete();
                }
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // Example: tapping the third row reads dataEntityList.get(2) and opens that entry's URL.
        UIHelper.showWebViewActivity(getContext(), dataEntityList.get(position).getUrl(), "使用帮助");
    }
}
