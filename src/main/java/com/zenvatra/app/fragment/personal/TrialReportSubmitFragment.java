/*
 * Collects a trial report from the form and sends it with the applicant and trial ids from the
 * fragment arguments. init reads the ids once. A tap on submit checks that the content is not
 * empty, reads the other fields, shows a progress dialog and posts the report. On an ok status a
 * prompt dialog shows the server's message, and confirming it finishes the host activity. Any
 * other status shows the message as a toast, and a network failure only hides the progress dialog.
 */
package com.zenvatra.app.fragment.personal;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.zenvatra.app.AppContext;
import com.zenvatra.app.R;
import com.zenvatra.app.api.HttpApi;
import com.zenvatra.app.base.BaseFragment;
import com.zenvatra.app.bean.Constants;
import com.zenvatra.app.bean.ResponseMsgEntity;
import com.zenvatra.app.utils.DialogHelp;
import com.zenvatra.app.utils.StringUtils;

/**
 * 个人中心－提交试用报告Fragment: the report form (content, image URLs, reporter name, share link,
 * suggestion) sent with try/submitreporter for the applicant and trial ids handed over in the
 * Bundle.
 */
public class TrialReportSubmitFragment extends BaseFragment {

    @Bind(R.id.et_report_content)
    EditText etReportContent;
    @Bind(R.id.et_report_images)
    EditText etReportImages;
    @Bind(R.id.et_reporter_name)
    EditText etReporterName;
    @Bind(R.id.et_report_sharelink)
    EditText etReportSharelink;
    @Bind(R.id.et_report_suggest)
    EditText etReportSuggest;
    @Bind(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Both ids stay null when the fragment has no arguments or the keys are absent, and they are
     * passed on as they are.
     */
    private String mApplicantId;
    private String mTryId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trial_report_submit;
    }

    @Override
    protected void init() {
        // Both ids are put by the screens that open this form (my trials, and a refused report).
        Bundle args = getArguments();
        if (args != null) {
            mApplicantId = args.getString(Constants.APPLICANT_ID);
            mTryId = args.getString(Constants.TRY_ID);
        }
    }

    @OnClick({R.id.btn_submit})
    public void onClick(View v) {
        // Only the content is required; image URLs, name, share link and suggestion may be empty
        // and are passed on as empty strings.
        String content = etReportContent.getText().toString();
        if (StringUtils.isEmpty(content)) {
            showToast(R.string.str_trial_report_submit_empty_content);
            return;
        }
        // Image URLs travel as typed: one string, several URLs separated by commas.
        String img = etReportImages.getText().toString().trim();
        // Name and share link are trimmed like the image URLs, while content and suggestion are
        // sent untrimmed.
        String reporterName = etReporterName.getText().toString().trim();
        String sharelink = etReportSharelink.getText().toString().trim();
        String suggest = etReportSuggest.getText().toString();
        // The token is read at tap time rather than stored in init, so it is the value AppContext
        // holds when the user submits.
        String token = AppContext.getInstance().getProperty("token");
        showProgressDialog("正在提交");
        HttpApi.submitTryReport(token, mApplicantId, content, img, reporterName, sharelink, suggest, mTryId,
                new HttpListener<ResponseMsgEntity>() {
                    @Override
                    public void onSuccess(ResponseMsgEntity responseMsgEntity, Response<ResponseMsgEntity> response) {
                        super.onSuccess(responseMsgEntity, response);
                        hideProgressDialog();
                        // The comparison ignores case, so both OK and ok count as success.
                        if (responseMsgEntity.getStatus().equalsIgnoreCase("ok")) {
                            DialogHelp.getPromptDialog(getActivity(), R.mipmap.ok_img, R.string.str_dialog_title_prompt,
                                    responseMsgEntity.getMsg(), R.string.str_dialog_btn_ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // Closes the form only after the user confirms; the
                                            // lists reload on resume.
                                            getActivity().finish();
                                        }
                                    }).show();
                        } else {
                            showToast(responseMsgEntity.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<ResponseMsgEntity> response) {
                        super.onFailure(e, response);
                        // This handler adds no message of its own; the form keeps its input, so
                        // the user can tap submit again.
                        hideProgressDialog();
                    }
                });
    }
}
