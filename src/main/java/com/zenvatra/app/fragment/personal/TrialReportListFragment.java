package com.zenvatra.app.fragment.personal;

import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.zenvatra.app.AppContext;
import com.zenvatra.app.R;
import com.zenvatra.app.adapter.TrialReportItemAdapter;
import com.zenvatra.app.api.HttpApi;
import com.zenvatra.app.base.BaseFragment;
import com.zenvatra.app.bean.TryMyReportEntity;
import com.zenvatra.app.widget.ptr.PtrCustomFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 个人中心－试用报告Fragment: my reports from reporter/my. A tap is handled by the adapter: a pending
 * or passed report opens its detail, a refused one the submit form.
 */
public class TrialReportListFragment extends BaseFragment {

    /**
     * Pages of reporter/my start at 1.
     */
    private static final int DEFAULT_PAGE = 1;

    @Bind(R.id.ptr_frame)
    PtrCustomFrameLayout ptrFrame;
    @Bind(R.id.listView)
    ListView listView;

    private String mToken;
    private TrialReportItemAdapter mTrialReportItemAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trial_report_list;
    }

    @Override
    protected void init() {
        mToken = AppContext.getInstance().getProperty("token");
    }

    @Override
    protected void initViews() {
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestData();
            }
        });
        // Note the argument order of this adapter: the list first, then the context. It starts
        // empty and gets each reply through refreshData.
        mTrialReportItemAdapter = new TrialReportItemAdapter(null, getActivity());
        listView.setAdapter(mTrialReportItemAdapter);
        showProgressDialog();
    }

    /**
     * The list is loaded on every resume (the first load included), so a report submitted from
     * the submit form shows up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestData();
    }

    private void requestData() {
        HttpApi.getMyReport(DEFAULT_PAGE, mToken, new HttpListener<TryMyReportEntity>() {
            @Override
            public void onSuccess(TryMyReportEntity tryMyReportEntity, Response<TryMyReportEntity> response) {
                super.onSuccess(tryMyReportEntity, response);
                hideProgressDialog();
                if (tryMyReportEntity.getStatus().equalsIgnoreCase("ok")) {
                    if (tryMyReportEntity.getData() != null) {
                        // Each reply replaces the whole list.
                        mTrialReportItemAdapter.refreshData(tryMyReportEntity.getData().getList());
                    }
                } else {
                    showToast(tryMyReportEntity.getMsg());
                }
                refreshComplete();
            }

            @Override
            public void onFailure(HttpException e, Response<TryMyReportEntity> response) {
                super.onFailure(e, response);
                hideProgressDialog();
                refreshComplete();
            }
        });
    }

    private void refreshComplete() {
        // ptrFrame becomes null once the views are unbound, and a reply can still arrive then.
        if (ptrFrame != null) {
            ptrFrame.refreshComplete();
        }
    }
}
