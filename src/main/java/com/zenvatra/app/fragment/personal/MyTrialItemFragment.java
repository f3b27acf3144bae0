/*
 * One tab of the user's trial applications, showing only the entries whose status matches this
 * tab. newInstance stores the tab number, and init turns it into a string. filterData compares
 * that string with each entry's status, and "0" keeps every entry. requestData runs from
 * initViews, from every pull-to-refresh and from onResume. Each "ok" reply is filtered before it
 * refreshes the adapter. Success and failure both close the progress dialog and the pull header.
 */
package com.zenvatra.app.fragment.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.zenvatra.app.AppContext;
import com.zenvatra.app.R;
import com.zenvatra.app.adapter.MyTryoutItemStatusAdapter;
import com.zenvatra.app.api.HttpApi;
import com.zenvatra.app.base.BaseFragment;
import com.zenvatra.app.bean.TryMyEntity;
import com.zenvatra.app.widget.loadmore.LoadMoreListViewContainer;
import com.zenvatra.app.widget.ptr.PtrCustomFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心－我的试用－试用申请状态Fragment
 */
public class MyTrialItemFragment extends BaseFragment {
    /**
     * Argument key under which newInstance stores the tab index and init reads it back.
     */
    private static final String ARG_POSITION = "position";
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.load_more_list_container)
    LoadMoreListViewContainer loadMoreListContainer;
    @Bind(R.id.ptr_frame)
    PtrCustomFrameLayout ptrFrame;

    /**
     * Tab index as a decimal string, for example "2", so it can be matched as text against entry
     * statuses.
     */
    private String mPosition;
    private String mToken;
    //全部状态
    private static final String ALL_ITEM = "0";
    /**
     * Latest filtered list. Each successful reply replaces it whole; nothing is appended.
     */
    private List<TryMyEntity.DataEntity> mCurrentStatusDataEntityList;
    private MyTryoutItemStatusAdapter mMyTryoutItemStatusAdapter;
    /**
     * Set to 0 on each pull but not sent with the list request, which carries only the token.
     */
    private int mCurrentPage;

    /**
     * Stores the position in the arguments. A fragment created without this factory has no
     * arguments, and getArguments() in init would then return null.
     */
    public static MyTrialItemFragment newInstance(int position) {
        MyTrialItemFragment f = new MyTrialItemFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.page_my_trial_item;
    }

    @Override
    protected void init() {
        // For example, position 2 becomes "2", and position 0 becomes "0", the all-statuses tab.
        mPosition = String.valueOf(getArguments().getInt(ARG_POSITION));
        mToken = AppContext.getInstance().getProperty("token");
    }

    @Override
    protected void initViews() {
        showProgressDialog();
        initRefreshComponents();
        requestData();
        // The adapter starts with whatever the list field holds at this moment. Later replies
        // reach it through refreshData.
        mMyTryoutItemStatusAdapter = new MyTryoutItemStatusAdapter(
                getActivity(), mCurrentStatusDataEntityList);
        listView.setAdapter(mMyTryoutItemStatusAdapter);
    }

    private void initRefreshComponents() {

        ptrFrame.setPtrHandler(new PtrHandler() {  //下拉刷新
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when listView is scrolled to its top. The check uses
                // listView rather than the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Back to the first page before reloading on a pull.
                mCurrentPage = 0;
                requestData();
            }
        });

    }


    private void requestData() {
        HttpApi.getMyTryList(mToken,
                new HttpListener<TryMyEntity>() {

                    @Override
                    public void onSuccess(TryMyEntity tryMyEntity,
                                          Response<TryMyEntity> response) {
                        super.onSuccess(tryMyEntity, response);
                        hideProgressDialog();
                        if (tryMyEntity.getStatus().equalsIgnoreCase("ok")) {
                            List<TryMyEntity.DataEntity> totalDataEntityList = tryMyEntity.getData();
                            mCurrentStatusDataEntityList = filterData(totalDataEntityList);
                            refreshData(mCurrentStatusDataEntityList);
                        } else {
                            showToast(tryMyEntity.getMsg());
                        }
                        // A refused or failed pull closes the header too; left loading, it would
                        // take no further pull.
                        if (ptrFrame != null){
                            ptrFrame.refreshComplete();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<TryMyEntity> response) {
                        super.onFailure(e, response);
                        hideProgressDialog();
                        if (ptrFrame != null){
                            ptrFrame.refreshComplete();
                        }
                    }
                });
    }

    /**
     * Builds a new list in the original order and leaves the source list unchanged. For example,
     * with mPosition "1" and statuses "1", "2", "1", it keeps the first and third entries. With
     * "0" it keeps all three.
     */
    private List<TryMyEntity.DataEntity> filterData(List<TryMyEntity.DataEntity> dataEntityList) {
        int size = dataEntityList.size();
        List<TryMyEntity.DataEntity> tempList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            TryMyEntity.DataEntity dataEntity = dataEntityList.get(i);
            // The status match ignores case. The all-items test is repeated for every entry but
            // does not change within the loop.
            if (mPosition.equalsIgnoreCase(dataEntity.getStatus()) || mPosition.equals(ALL_ITEM)) {
                tempList.add(dataEntity);
            }

        }
        return tempList;
    }

    private void refreshData(
            List<TryMyEntity.DataEntity> dataEntityList) {
        mMyTryoutItemStatusAdapter.refreshData(dataEntityList);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the list again each time the fragment resumes. On first display this adds to
        // the request already made in initViews.
        requestData();
    }
}
