/*
 * Shows one trial report in two steps. init reads the report id and approval status from the
 * arguments; initViews then writes the status line at once and, if an id is present, requests the
 * report's detail. The reply fills three groups of views, the trial item, its proposer and the
 * report with its images, each only when that part is present. The status shown comes from the
 * arguments, not from the reply.
 */
package com.zenvatra.app.fragment.personal;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenvatra.app.R;
import com.zenvatra.app.adapter.TrialReportItemAdapter;
import com.zenvatra.app.api.HttpApi;
import com.zenvatra.app.base.BaseFragment;
import com.zenvatra.app.bean.Constants;
import com.zenvatra.app.bean.ImageBean;
import com.zenvatra.app.bean.ReporterEntity;
import com.zenvatra.app.bean.TryReportDetailEntity;
import com.zenvatra.app.utils.StringUtils;

import java.util.List;

/**
 * 个人中心－试用报告详情Fragment: one report from try/reporter, with the trial it is about, its
 * author, and the approval status handed over by the report list.
 */
public class TrialReportDetailFragment extends BaseFragment {

    @Bind(R.id.tv_approval_status)
    TextView tvApprovalStatus;
    @Bind(R.id.iv_try_item)
    ImageView ivTryItem;
    @Bind(R.id.tv_try_item_name)
    TextView tvTryItemName;
    @Bind(R.id.tv_try_item_price)
    TextView tvTryItemPrice;
    @Bind(R.id.tv_try_item_return_price)
    TextView tvTryItemReturnPrice;
    @Bind(R.id.iv_author_avatar)
    ImageView ivAuthorAvatar;
    @Bind(R.id.tv_author_name)
    TextView tvAuthorName;
    @Bind(R.id.tv_report_title)
    TextView tvReportTitle;
    @Bind(R.id.tv_report_date)
    TextView tvReportDate;
    @Bind(R.id.tv_report_content)
    TextView tvReportContent;
    @Bind(R.id.layout_report_images)
    LinearLayout layoutReportImages;
    @Bind(R.id.tv_report_suggest)
    TextView tvReportSuggest;
    @Bind(R.id.tv_report_sharelink)
    TextView tvReportSharelink;

    /**
     * Kept as the argument string and turned into an int only when the request is made; when it is
     * empty, no request is sent.
     */
    private String mReportId;
    /**
     * 待审核 or 已通过, as TrialReportItemAdapter hands it over.
     */
    private String mApprovalStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trial_report_detail;
    }

    @Override
    protected void init() {
        // Without arguments both fields stay null, so the status line shows an empty status and no
        // request is sent.
        Bundle args = getArguments();
        if (args != null) {
            mReportId = args.getString(Constants.REPORT_ID);
            mApprovalStatus = args.getString(Constants.APPROVAL_STATUS);
        }
    }

    @Override
    protected void initViews() {
        // The status line is filled before the id check, so it appears even when there is no
        // report to load.
        bindApprovalStatus();
        if (StringUtils.isEmpty(mReportId)) {
            return;
        }
        showProgressDialog();
        // The id must be decimal digits for parseInt; for example, "12" is sent as 12.
        HttpApi.getTryReportDetail(Integer.parseInt(mReportId), new HttpListener<TryReportDetailEntity>() {
            @Override
            public void onSuccess(TryReportDetailEntity tryReportDetailEntity,
                                  Response<TryReportDetailEntity> response) {
                super.onSuccess(tryReportDetailEntity, response);
                // The dialog is hidden before the null check, so it closes even when the reply is
                // dropped.
                hideProgressDialog();
                // The reply can arrive after the views are unbound.
                if (tvReportTitle != null && tryReportDetailEntity != null) {
                    bindData(tryReportDetailEntity);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<TryReportDetailEntity> response) {
                // On failure only the dialog closes; the status line stays and every other view
                // stays blank.
                super.onFailure(e, response);
                hideProgressDialog();
            }
        });
    }

    private void bindApprovalStatus() {
        // A null status becomes empty, so the format string still gets an argument and neither
        // colour branch matches.
        String status = mApprovalStatus == null ? "" : mApprovalStatus;
        tvApprovalStatus.setText(getString(R.string.str_trial_report_detail_status, status));
        // Same colours as the report list rows.
        if (TrialReportItemAdapter.HAVE_PASSED.equals(status)) {
            tvApprovalStatus.setTextColor(getResources().getColor(R.color.green_05a54a));
        } else if (TrialReportItemAdapter.WAIT_AUDIT.equals(status)) {
            tvApprovalStatus.setTextColor(getResources().getColor(R.color.gray));
        }
    }

    /**
     * Each of the three parts is null when its key is missing, and is then left blank.
     */
    private void bindData(TryReportDetailEntity detail) {
        // Each part is checked on its own, so a reply with, for example, only reporter still fills
        // the report text and leaves the item and author views blank.
        TryReportDetailEntity.TryEntity tryItem = detail.getTryItem();
        if (tryItem != null) {
            ImageLoader.getInstance().displayImage(tryItem.getImgurl(), ivTryItem);
            tvTryItemName.setText(tryItem.getItemName());
            // emptyIfNull keeps a null price from being formatted into the label as the text
            // "null".
            tvTryItemPrice.setText(getString(R.string.str_trial_report_detail_price, emptyIfNull(tryItem.getPrice())));
            tvTryItemReturnPrice.setText(getString(R.string.str_trial_report_detail_return_price,
                    emptyIfNull(tryItem.getReturnPrice())));
        }

        TryReportDetailEntity.ProposerEntity proposer = detail.getProposer();
        if (proposer != null) {
            ImageLoader.getInstance().displayImage(proposer.getAvatar(), ivAuthorAvatar);
            tvAuthorName.setText(getString(R.string.str_trial_report_detail_author, emptyIfNull(proposer.getUsername())));
        }

        ReporterEntity reporter = detail.getReporter();
        if (reporter != null) {
            tvReportTitle.setText(reporter.getTitle());
            // date is the report's display date; createtime stands in when it is missing.
            String date = StringUtils.isEmpty(reporter.getDate()) ? reporter.getCreatetime() : reporter.getDate();
            tvReportDate.setText(getString(R.string.str_trial_report_detail_date, emptyIfNull(date)));
            tvReportContent.setText(reporter.getContent());
            tvReportSuggest.setText(getString(R.string.str_trial_report_detail_suggest, emptyIfNull(reporter.getSuggest())));
            tvReportSharelink.setText(getString(R.string.str_trial_report_detail_sharelink,
                    emptyIfNull(reporter.getSharelink())));
            // Images are rebuilt only when reporter is present; without it, the container keeps
            // whatever the layout gave it.
            bindImages(reporter.getImageBeanList());
        }
    }

    /**
     * One full-width image per ImageBean, below the report text.
     */
    private void bindImages(List<ImageBean> imageBeanList) {
        // Clearing first means a second call does not stack another set of images under the first.
        layoutReportImages.removeAllViews();
        if (imageBeanList == null) {
            return;
        }
        // Sizes are in dp converted to pixels: at density 2.0 the height is 400 px and the margin
        // 16 px, and at 1.5 they are 300 and 12, with the cast dropping any fraction.
        int height = (int) (200 * getResources().getDisplayMetrics().density);
        int margin = (int) (8 * getResources().getDisplayMetrics().density);
        for (ImageBean imageBean : imageBeanList) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, height);
            // Every image gets the top margin, the first included, so the first one is also offset
            // from the container's top.
            params.topMargin = margin;
            layoutReportImages.addView(imageView, params);
            // The view is added before loading starts, so each slot already has its 200 dp height
            // while its image arrives.
            ImageLoader.getInstance().displayImage(imageBean.getUrl(), imageView);
        }
    }

    /**
     * Used for every formatted label, so a missing value leaves an empty value in the text instead
     * of "null".
     */
    private static String emptyIfNull(String s) {
        return s == null ? "" : s;
    }
}
