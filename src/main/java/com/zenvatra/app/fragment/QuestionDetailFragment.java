/*
 * Shows one question task and lets the user answer it. initViews reads the question ID, builds two
 * five-column grid pages for a ViewPager kept in step with two radio tabs, and starts two
 * requests: the task detail, which refreshUI writes straight into the header views, and the
 * completed-by list, which refills proposerEntityList and posts message 2 so RefreshHandler
 * redraws the grids. The apply button submits the typed answer through requestAnswer, or opens a
 * login dialog when no token is stored. Views are bound in onCreateView and set to null in
 * onDestroyView, so reply paths check for null views.
 */
package com.zenvatra.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenvatra.app.AppConfig;
import com.zenvatra.app.R;
import com.zenvatra.app.adapter.FullyGridLayoutManager;
import com.zenvatra.app.adapter.QuestionDetailItemProposerAdapter;
import com.zenvatra.app.adapter.ViewPagerAdapter;
import com.zenvatra.app.api.HttpApi;
import com.zenvatra.app.base.BaseFragment;
import com.zenvatra.app.bean.QuestionCompletedEntity;
import com.zenvatra.app.bean.QuestionDetailEntity;
import com.zenvatra.app.bean.ResponseMsgEntity;
import com.zenvatra.app.utils.DialogHelp;
import com.zenvatra.app.utils.ErrcodeHelper;
import com.zenvatra.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetailFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    @Bind(R.id.iv_image)
    ImageView ivImage;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_quantity)
    TextView tvQuantity;
    @Bind(R.id.tv_info)
    TextView tvInfo;
    @Bind(R.id.tab_title1)
    RadioButton tabTitle1;
    @Bind(R.id.tab_title2)
    RadioButton tabTitle2;
    @Bind(R.id.btn_apply)
    Button btnApply;
    @Bind(R.id.et_answer)
    EditText etAnswer;

    /**
     * Created with no Looper argument in initViews, so it posts to the looper of the thread that
     * ran initViews; its only message code is 2.
     */
    RefreshHandler mHandler;
    ViewPagerAdapter viewPagerAdapter;
    /**
     * Raw text from the BUNDLE_KEY_ID argument; null or empty means question 1 both when loading
     * and when answering.
     */
    String itemID = null;
    /**
     * The same list object is passed to the adapter, so the completed reply clears and refills it
     * instead of assigning a new list.
     */
    List<QuestionCompletedEntity.ProposerEntity> proposerEntityList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question_details;
    }

    RecyclerView recyclerViewA;
    RecyclerView recyclerViewB;

    @Override
    protected void initViews() {
        super.initViews();
        if (getArguments() != null) {
            itemID = getArguments().getString("BUNDLE_KEY_ID");
        }
        btnApply.setOnClickListener(this);

        radioButtons = new RadioButton[]{tabTitle1, tabTitle2};

        mHandler = new RefreshHandler();

        List<View> lists = new ArrayList<>();
        // Both pages are inflated with no parent and collected in lists, which becomes the
        // ViewPagerAdapter's content.
        recyclerViewA = (RecyclerView) getActivity().getLayoutInflater().inflate(R.layout.layout_recyclerview, null);
        recyclerViewA.setLayoutManager(new FullyGridLayoutManager(getActivity(), 5));

        recyclerViewB = (RecyclerView) getActivity().getLayoutInflater().inflate(R.layout.layout_recyclerview, null);
        recyclerViewB.setLayoutManager(new FullyGridLayoutManager(getActivity(), 5));
        lists.add(recyclerViewA);
        lists.add(recyclerViewB);

        // One adapter serves both pages, so both grids show the same proposers and a single
        // notifyDataSetChanged refreshes both.
        detailItemProposerAdapter = new QuestionDetailItemProposerAdapter(getActivity(), proposerEntityList);
        recyclerViewA.setAdapter(detailItemProposerAdapter);
        recyclerViewB.setAdapter(detailItemProposerAdapter);


        tabTitle1.setOnClickListener(this);
        tabTitle2.setOnClickListener(this);
        tabTitle1.setChecked(true);

        viewPagerAdapter = new ViewPagerAdapter(lists);
        viewpager.setAdapter(viewPagerAdapter);
        // Swiping keeps the tabs in step: the selected page index checks the matching radio
        // button, while tab clicks in onClick move the pager the other way.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int num) {
                setCurrentItemSelected(num);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Falls back to question 1 when no ID was passed; for itemID "42" both requests ask for
        // question 42.
        int questionId = 1;
        if (!TextUtils.isEmpty(itemID)) {
            questionId = Integer.valueOf(itemID);
        }
        String token = AppConfig.getAppConfig(getActivity().getApplicationContext()).get("token");

        HttpApi.getQuestionDetail(token, questionId, new HttpListener<QuestionDetailEntity>() {
            @Override
            public void onSuccess(QuestionDetailEntity questionDetailEntity, Response<QuestionDetailEntity> response) {
                super.onSuccess(questionDetailEntity, response);
                refreshUI(questionDetailEntity);
            }

            @Override
            public void onFailure(HttpException e, Response<QuestionDetailEntity> response) {
                super.onFailure(e, response);
                showToast("答题任务详情参数错误!");
            }
        });

        HttpApi.getQuestionCompleted(questionId, new HttpListener<QuestionCompletedEntity>() {
            @Override
            public void onSuccess(QuestionCompletedEntity questionCompletedEntity, Response<QuestionCompletedEntity> response) {
                super.onSuccess(questionCompletedEntity, response);
                // A reply with no proposer list keeps the current entries, but message 2 is still
                // posted so the grids redraw.
                if (questionCompletedEntity.getProposer() != null) {
                    proposerEntityList.clear();
                    proposerEntityList.addAll(questionCompletedEntity.getProposer());
                }
                mHandler.sendEmptyMessage(2);
            }

            @Override
            public void onFailure(HttpException e, Response<QuestionCompletedEntity> response) {
                super.onFailure(e, response);
            }
        });
    }

    QuestionDetailItemProposerAdapter detailItemProposerAdapter;

    class RefreshHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Only code 2 is handled; the adapter is notified here, on the handler's looper, after
            // the callback has refilled the list.
            if (msg.what == 2) {
                detailItemProposerAdapter.notifyDataSetChanged();
            }
        }
    }

    private void refreshUI(QuestionDetailEntity questionDetailEntity) {
        // tvTitle is null once the views were unbound: a late reply fills nothing.
        if (questionDetailEntity != null && tvTitle != null) {
            // Fills the header from the detail: the image URL into ivImage, and the item name into
            // both the title and the info text.
            ImageLoader.getInstance().displayImage(questionDetailEntity.getImgurl(), ivImage);
            tvTitle.setText(questionDetailEntity.getItemName());
            // setDatas formats a string resource with the given values through
            // StringUtils.getSpannableString: the return price fills one template, stock and
            // quantity together fill the other, in that order.
            setDatas(tvPrice, R.string.str_question_details_return_price, questionDetailEntity.getReturnPrice());
            setDatas(tvQuantity, R.string.str_question_details_quantity, questionDetailEntity.getStock(), questionDetailEntity.getQuantity());
            tvInfo.setText(questionDetailEntity.getItemName());
            // Enabled only when getIfanswer() is 0; a value of 1, or any other nonzero value,
            // disables applying.
            btnApply.setEnabled(!(questionDetailEntity.getIfanswer() != 0));
        }
    }

    private void setDatas(TextView tv, int resId, String... text) {
        tv.setText(StringUtils.getSpannableString(getActivity(), resId, text));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields against the root view the base class returns; the code in
        // initViews relies on them being set.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field once the view is gone; replies that arrive later see tvTitle
        // null and skip refreshUI's writes.
        ButterKnife.unbind(this);
    }

    private RadioButton[] radioButtons = null;

    private void setCurrentItemSelected(int num) {
        // Does nothing once the views are unbound or before initViews has built radioButtons; num
        // is a page index, 0 or 1 for the two pages, checking tabTitle1 or tabTitle2.
        if (tabTitle1 != null && tabTitle2 != null && radioButtons != null) {
            radioButtons[num].setChecked(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //申请任务
            case R.id.btn_apply:
                String token = AppConfig.getAppConfig(getActivity().getApplicationContext()).get("token");
                // An empty or missing token opens the login dialog instead of submitting.
                if (TextUtils.isEmpty(token)) {
                    DialogHelp.showLoginDialog(getActivity());
                } else {
                    String answer = etAnswer.getText().toString();
                    // A blank answer is rejected locally with a toast and no request is sent.
                    if (TextUtils.isEmpty(answer)) {
                        showToast(R.string.str_error_code_msg_no_answer);
                    } else {
                        // Without an ID the answer goes to question 1, as the load falls back to.
                        requestAnswer(token, TextUtils.isEmpty(itemID) ? 1 : Integer.valueOf(itemID), answer);
                    }
                }
                break;
            case R.id.tab_title1:
                // The tabs drive the pager; the resulting page change then re-checks the same tab
                // through setCurrentItemSelected.
                viewpager.setCurrentItem(0);
                break;
            case R.id.tab_title2:
                viewpager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    private void requestAnswer(String token, int questionId, String answer) {
        HttpApi.answerQuestion(token, questionId, answer, new HttpListener<ResponseMsgEntity>() {
            @Override
            public void onSuccess(ResponseMsgEntity responseMsgEntity, Response<ResponseMsgEntity> response) {
                super.onSuccess(responseMsgEntity, response);
                // Any status other than "ok" goes to ErrcodeHelper with the reply's errcode; the
                // reply's message is shown as a toast in both cases.
                if (!responseMsgEntity.getStatus().equals("ok")) {
                    ErrcodeHelper.getInstance().errcodeHandler(getActivity(), responseMsgEntity.getErrcode());
                }
                showToast(responseMsgEntity.getMsg());
            }

            @Override
            public void onFailure(HttpException e, Response<ResponseMsgEntity> response) {
                super.onFailure(e, response);
                showToast("提交答案失败");
            }
        });
    }
}
