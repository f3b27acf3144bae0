/*
 * Lists the reports for one trial item. initViews sets a vertical linear layout and, when the
 * arguments hold an item id, calls doInit, which requests the report list at most once per created
 * view. A non-empty list fills the recycler view through TryDetailItemAdapter. An empty or missing
 * list hides the recycler view and shows the tips text instead.
 */
package com.zenvatra.app.verticalslide;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.zenvatra.app.R;
import com.zenvatra.app.adapter.TryDetailItemAdapter;
import com.zenvatra.app.api.HttpApi;
import com.zenvatra.app.base.BaseFragment;
import com.zenvatra.app.bean.TryDetatilReportEntity;
import com.zenvatra.app.verticalslide.widget.CustRecyclerView;

public class VerticalTryDetailReportRecyclerViewFragment extends BaseFragment {

    @Bind(R.id.recyclerView)
    CustRecyclerView recyclerView;
    @Bind(R.id.tips)
    TextView tips;

    /**
     * True once a request has been sent for the current view. onDestroyView resets it so that a
     * recreated view loads again.
     */
    private boolean hasInited = false;


    public static VerticalTryDetailReportRecyclerViewFragment newInstance(Bundle args) {
        VerticalTryDetailReportRecyclerViewFragment f = new VerticalTryDetailReportRecyclerViewFragment();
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
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        Bundle bundle = getArguments();
       if(bundle != null && bundle.containsKey(VerticalTryDetailMainFragment.ARG_ITEM_ID)){
           int id = bundle.getInt(VerticalTryDetailMainFragment.ARG_ITEM_ID, 0);
           doInit(id);
       }
    }

    /**
     * Can also be called from outside with an id. It does nothing before the views are bound, or
     * once a request has already been sent for this view.
     */
    public void doInit(int id){
        if(recyclerView != null && !hasInited){
            hasInited = true;
            requestData(id);
        }
    }


    private void requestData(int itemId){
        HttpApi.getTryDetailReport(itemId, new HttpListener<TryDetatilReportEntity>() {
            @Override
            public void onSuccess(TryDetatilReportEntity tryDetatilReportEntity, Response<TryDetatilReportEntity> response) {
                super.onSuccess(tryDetatilReportEntity, response);
               // The view was destroyed meanwhile (recyclerView null); a new view requests again.
               if(recyclerView == null) return;
               if(tryDetatilReportEntity.getReportList() != null && tryDetatilReportEntity.getReportList().size() > 0){
                   TryDetailItemAdapter tryDetailItemAdapter = new TryDetailItemAdapter(getActivity(), tryDetatilReportEntity.getReportList());
                   recyclerView.setAdapter(tryDetailItemAdapter);

               }
               else{
                   // INVISIBLE keeps the recycler view's space in the layout while the tips text
                   // is shown.
                   recyclerView.setVisibility(View.INVISIBLE);
                   tips.setVisibility(View.VISIBLE);
               }
            }

            @Override
            public void onFailure(HttpException e, Response<TryDetatilReportEntity> response) {
                // A failed request leaves the list empty and the tips hidden. hasInited stays
                // true, so this view does not request again.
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
