/*
 * Feeds a ListView-style widget with trial report rows, each showing an image, a title, a date, a
 * status text and a button whose label is always the "see" string. getView reuses recycled rows
 * through a ButterKnife-bound ViewHolder stored as the row's tag. It also reuses one
 * OnClickListener per row, stored under a second tag keyed by the row's id. Each bind updates that
 * listener with the current report's status and ids, and the row and its button share it. The
 * status text chooses both the status color and the page a click opens, and refreshData swaps in a
 * new list and redraws.
 */
package com.zenvatra.app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenvatra.app.R;
import com.zenvatra.app.bean.Constants;
import com.zenvatra.app.bean.SimpleBackPage;
import com.zenvatra.app.bean.TryReportEntity;
import com.zenvatra.app.utils.UIHelper;

import java.util.List;

public class TrialReportItemAdapter extends BaseAdapter{

    /**
     * The list may be null, and getCount and getItem treat null as an empty list.
     */
    private List<TryReportEntity> mTryReportEntitiyList;
    private Context mContext;

    /**
     * These three labels are compared as exact strings with the status field, both to color the
     * status text and to route clicks.
     */
    public static final String WAIT_AUDIT = "待审核";
    public static final String HAVE_PASSED = "已通过";
    public static final String NOT_PASSED = "未通过";

    public TrialReportItemAdapter(List<TryReportEntity> tryReportEntitiyList,Context context) {
        mTryReportEntitiyList = tryReportEntitiyList;
        mContext = context;
    }

    /**
     * The new list replaces the reference and is not copied in, and passing null empties the view.
     */
    public void refreshData(List<TryReportEntity> tryReportEntitiyList){
        //使用传入的新数据刷新当前页面
        mTryReportEntitiyList = tryReportEntitiyList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mTryReportEntitiyList == null ? 0 : mTryReportEntitiyList.size();
    }

    @Override
    public Object getItem(int position) {
        return mTryReportEntitiyList == null ? null : mTryReportEntitiyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getView is only called for positions below getCount, so the list is non-null by the time
        // it gets here.
        TryReportEntity tryReportEntity = mTryReportEntitiyList.get(position);
        ViewHolder viewHolder;
        OnClickListener buttonClick;
        // A null convertView means there is no row to recycle, so the layout, holder and listener
        // are created here once and stored on the view.
        if(convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trial_report,parent,false);

            buttonClick = new OnClickListener();
            // The same listener handles taps on the whole row and on its button, so both open the
            // same page.
            convertView.setOnClickListener(buttonClick);

            viewHolder = new ViewHolder(convertView);
            viewHolder.btnItemReport.setOnClickListener(buttonClick);
            convertView.setTag(viewHolder);
            // The listener is stored beside the holder under a keyed tag, and the else branch
            // reads it back with the same root-view id as the key.
            convertView.setTag(convertView.getId(),buttonClick);
        }
        else{
            // A recycled view already carries both objects, so reuse needs no view lookups and no
            // new listener.
            viewHolder = (ViewHolder) convertView.getTag();
            buttonClick = (OnClickListener) convertView.getTag(convertView.getId());
        }

        ImageLoader.getInstance().displayImage(tryReportEntity.getImgurl(), viewHolder.ivTrialReportItem);
        viewHolder.txtReportItemName.setText(tryReportEntity.getTitle());
        viewHolder.txtReportItemDate.setText(tryReportEntity.getDate());

        viewHolder.btnItemReport.setText(R.string.str_trial_report_see);

        String status = tryReportEntity.getStatus();
        viewHolder.txtItemCheckStatus.setText(status);

        // The reused listener is updated rather than replaced, so a click on a recycled row goes
        // to the report it now shows.
        buttonClick.setStatus(status);
        buttonClick.setIds(tryReportEntity.getId(),tryReportEntity.getTryId(),tryReportEntity.getApplicantId());

        // A String switch compares with equals, and a status that matches none of the constants
        // leaves the text color as it already is.
        switch (status) {
            case WAIT_AUDIT:
                viewHolder.txtItemCheckStatus.setTextColor(mContext.getResources().getColor(R.color.gray));
                break;
            case HAVE_PASSED:
                viewHolder.txtItemCheckStatus.setTextColor(mContext.getResources().getColor(R.color.green_05a54a));
                break;
            case NOT_PASSED:
                viewHolder.txtItemCheckStatus.setTextColor(mContext.getResources().getColor(R.color.red));
                break;
            default:
                break;
        }

        return convertView;
    }

    class ViewHolder{
        @Bind(R.id.iv_trial_report_item) ImageView ivTrialReportItem;
        @Bind(R.id.txt_report_item_name) TextView txtReportItemName;
        @Bind(R.id.txt_report_item_date) TextView txtReportItemDate;
        @Bind(R.id.txt_item_check_status) TextView txtItemCheckStatus;
        @Bind(R.id.btn_item_report) Button btnItemReport;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Keeps the status and ids of the row it was last bound to and reads them only at click time;
     * getView sets both before returning the row, so they are filled before any tap.
     */
    class OnClickListener implements View.OnClickListener{

        String status;
        String reportId;
        String tryId;
        String applicantId;

        public void setStatus(String status){
            this.status = status;
        }

        public void setIds(String reportId,String tryId,String applicantId){
            this.reportId = reportId;
            this.tryId = tryId;
            this.applicantId = applicantId;
        }
        @Override
        public void onClick(View v) {
            // A new bundle is built for every click, so extras from an earlier click never carry
            // over.
            Bundle bundle = new Bundle();
            // Pending or approved reports open the detail page with their status. Any other status
            // opens the submit page with the report, applicant and trial ids.
            if(status.equals(WAIT_AUDIT) || status.equals(HAVE_PASSED)){
                bundle.putString("approval_status",status);
                bundle.putString("reportId",reportId);
                UIHelper.showSimpleBack(mContext, SimpleBackPage.TRIAL_REPORT_DETAIL,bundle);
            }else {
                // On the submit path, the report id goes along with the applicant and trial ids
                // under the Constants keys, while the detail path uses literal keys.
                bundle.putString("reportId",reportId);
                bundle.putString(Constants.APPLICANT_ID,applicantId);
                bundle.putString(Constants.TRY_ID,tryId);
                UIHelper.showSimpleBack(mContext, SimpleBackPage.TRIAL_REPORT_SUBMIT,bundle);
            }

        }
    }

}
