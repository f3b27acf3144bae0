/*
 * Shows the first page of a question's detail screen and lets the user submit an answer. initViews
 * registers the apply button and, given BUNDLE_KEY_ID, loads the detail with the stored token.
 * refreshUI fills the image, texts and button state and keeps the rule URL, which the parent
 * fragment reads through getRuleUrl when the user drags to the next page. Clicking apply needs a
 * token and a non-empty answer before requestAnswer posts it, and the reply's message is shown as
 * a toast.
 */
package com.zenvatra.app.verticalslide;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenvatra.app.AppConfig;
import com.zenvatra.app.R;
import com.zenvatra.app.api.HttpApi;
import com.zenvatra.app.base.BaseFragment;
import com.zenvatra.app.bean.QuestionDetailEntity;
import com.zenvatra.app.bean.ResponseMsgEntity;
import com.zenvatra.app.utils.DialogHelp;
import com.zenvatra.app.utils.ErrcodeHelper;
import com.zenvatra.app.utils.StringUtils;
import com.zenvatra.app.verticalslide.widget.CustScrollView;

/**
 * 简述: 竖滑答题详情页第一页面
 */
public class VerticalQuestionDetailContentFragment extends BaseFragment implements View.OnClickListener {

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
    @Bind(R.id.et_answer)
    EditText etAnswer;
    @Bind(R.id.btn_apply)
    Button btnApply;
    @Bind(R.id.custScrollView)
    CustScrollView custScrollView;

    /**
     * Question id from the arguments. It stays 0 when BUNDLE_KEY_ID is absent, and onClick submits
     * answers against this value.
     */
    int itemId = 0;
    /**
     * Null until a detail reply has been applied, so getRuleUrl returns null if the user drags on
     * before loading finishes.
     */
    String ruleUrl = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vertical_question_detail_content;
    }

    @Override
    protected void initViews() {
        super.initViews();

        btnApply.setOnClickListener(this);

        Bundle args = getArguments();
        if (args != null && args.containsKey("BUNDLE_KEY_ID")) {
            itemId = args.getInt("BUNDLE_KEY_ID");
            requestData(itemId);
        }
    }

    public String getRuleUrl() {
        return ruleUrl;
    }


    /**
     * The detail request is sent with whatever token is stored; only onClick insists on a
     * non-empty token.
     */
    private void requestData(int itemId) {
        //获取token
        HttpApi.getQuestionDetail(AppConfig.getAppConfig(getActivity().getApplicationContext()).get("token"), itemId, new HttpListener<QuestionDetailEntity>() {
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
    }

    private void refreshUI(QuestionDetailEntity questionDetailEntity) {

        // A null entity leaves every view and ruleUrl unchanged, as does a reply that comes after
        // the views were unbound (tvTitle null).
        if (questionDetailEntity != null && tvTitle != null) {
            ruleUrl = questionDetailEntity.getRuleUrl();
            ImageLoader.getInstance().displayImage(questionDetailEntity.getImgurl(), ivImage);
            tvTitle.setText(questionDetailEntity.getItemName());
            // setDatas formats the values into the string resource through
            // StringUtils.getSpannableString. The quantity line passes stock and quantity as two
            // values for one resource.
            setDatas(tvPrice, R.string.str_question_details_return_price, questionDetailEntity.getReturnPrice());
            setDatas(tvQuantity, R.string.str_question_details_quantity, questionDetailEntity.getStock(), questionDetailEntity.getQuantity());
            tvInfo.setText(questionDetailEntity.getItemName());
            // An ifanswer of 0 enables the button; any other value, such as 1, disables it.
            btnApply.setEnabled(questionDetailEntity.getIfanswer() == 0);
        }

    }

    /**
     * Takes any number of strings, so one helper fills both the one-value price text and the
     * two-value quantity text.
     */
    private void setDatas(TextView tv, int resId, String... text) {
        tv.setText(StringUtils.getSpannableString(getActivity(), resId, text));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound field, including tvTitle, which refreshUI tests before
        // touching the views.
        ButterKnife.unbind(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_apply:
                //进行答题任务
                String token = AppConfig.getAppConfig(getActivity().getApplicationContext()).get("token");
                // Without a token the login dialog is shown and nothing is sent.
                if (TextUtils.isEmpty(token)) {
                    DialogHelp.showLoginDialog(getActivity());
                } else {

                    String answer = etAnswer.getText().toString();// 答案

                    // Empty input shows a toast and sends nothing. Whitespace-only text is not
                    // empty, so it is sent.
                    if (TextUtils.isEmpty(answer)) {
                        showToast(R.string.str_error_code_msg_no_answer);
                    } else {
                        requestAnswer(token, itemId, answer);
                    }

                }
                break;
        }
    }

    private void requestAnswer(String token, int questionId, String answer) {
        HttpApi.answerQuestion(token, questionId, answer, new HttpListener<ResponseMsgEntity>() {

            @Override
            public void onSuccess(ResponseMsgEntity responseMsgEntity, Response<ResponseMsgEntity> response) {
                super.onSuccess(responseMsgEntity, response);
                // Any status other than "ok" passes its errcode to ErrcodeHelper; the message
                // toast below is shown in both cases.
                if (!responseMsgEntity.getStatus().equals("ok")) {
                    String errcode = responseMsgEntity.getErrcode();
                    ErrcodeHelper.getInstance().errcodeHandler(getActivity(), errcode);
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
