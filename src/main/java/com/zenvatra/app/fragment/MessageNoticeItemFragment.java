/*
 * Shows the current user's notice messages in a pull-to-refresh list. init reads the token, then
 * initViews installs the pull handler, starts the first request and attaches an adapter built from
 * listEntityList. Each request sends the token and mCurrentPage to HttpApi.getMessageNotice. On
 * success the returned list replaces listEntityList and goes to the adapter, and on either outcome
 * the refresh header is closed. The token, page number and list are shared by the first load and
 * every later pull.
 */
package com.zenvatra.app.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.zenvatra.app.AppContext;
import com.zenvatra.app.R;
import com.zenvatra.app.adapter.MessageNoticeItemAdapter;
import com.zenvatra.app.api.HttpApi;
import com.zenvatra.app.base.BaseFragment;
import com.zenvatra.app.bean.MessageNoticeEntity;
import com.zenvatra.app.widget.loadmore.LoadMoreListViewContainer;
import com.zenvatra.app.widget.ptr.PtrCustomFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class MessageNoticeItemFragment extends BaseFragment {

    private static final String ARG_POSITION = "position";

    private static final String ALL_ITEM = "0";
    /**
     * Read once in init and reused unchanged for every request made by this fragment.
     */
    private String mToken;
    /**
     * Page index sent with each request; as an int field it starts at 0, and each pull sets it to
     * 0 again.
     */
    private int mCurrentPage;
    private MessageNoticeItemAdapter messageNoticeItemAdapter;
    /**
     * Holds the last list received; each successful response replaces it whole rather than adding
     * to it.
     */
    private List<MessageNoticeEntity.ListEntity> listEntityList;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.load_more_list_container)
    LoadMoreListViewContainer loadMoreListContainer;
    /**
     * The binder's unbind sets this to null, which is why both response callbacks test it before
     * calling refreshComplete.
     */
    @Bind(R.id.ptr_frame)
    PtrCustomFrameLayout ptrFrame;


    public static MessageNoticeItemFragment newInstance() {
        return new MessageNoticeItemFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_message_item;
    }

    @Override
    protected void init() {
        mToken = AppContext.getInstance().getProperty("token");
    }

    @Override
    protected void initViews() {
        initRefreshComponents();
        requestData();
        // The adapter takes listEntityList as it stands at this point; later results reach it
        // through refreshData.
        messageNoticeItemAdapter = new MessageNoticeItemAdapter(listEntityList);
        listView.setAdapter(messageNoticeItemAdapter);
    }

    private void initRefreshComponents() {
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks listView rather than the content argument, so a pull starts a refresh
                // only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // pull-to-refresh restarts from the first page
                mCurrentPage = 0;
                requestData();
            }
        });

    }

    private void requestData() {
        HttpApi.getMessageNotice(mToken, mCurrentPage, new HttpListener<MessageNoticeEntity>() {
            @Override
            public void onSuccess(MessageNoticeEntity messageNoticeEntity, Response<MessageNoticeEntity> response) {
                super.onSuccess(messageNoticeEntity, response);
                // A null body leaves the stored list and the adapter unchanged, but the header is
                // still closed below.
                if (messageNoticeEntity != null) {
                    listEntityList = messageNoticeEntity.getList();
                    refreshData(listEntityList);
                }
                if (ptrFrame != null) {
                    ptrFrame.refreshComplete();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<MessageNoticeEntity> response) {
                super.onFailure(e, response);
                // A failed pull closes the header too; left loading, it would take no further pull.
                if (ptrFrame != null) {
                    ptrFrame.refreshComplete();
                }
                // The toast comes after the header is closed, so the list can be pulled again
                // while the message shows.
                showToast("获取消息失败");
            }
        });
    }

    private void refreshData(List<MessageNoticeEntity.ListEntity> mDataEntityList) {
        messageNoticeItemAdapter.refreshData(mDataEntityList);
    }
}
