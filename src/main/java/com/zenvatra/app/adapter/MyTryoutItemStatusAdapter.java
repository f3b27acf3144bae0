/*
 * List adapter for the user's trial applications, showing per row an image, name, paid price, cash
 * back, a status message and an action button. Each row keeps a ViewHolder as its plain tag and
 * its own click listener under a key equal to the row view's id. getView rewrites that listener's
 * fields every time a row is bound, so a recycled row's button acts on the entry now shown. The
 * button's text, colour, enabled state and action come from the entry's status and its bCode link
 * text. On a click the listener opens the order submit, order modify or report submit screen
 * through UIHelper with a Bundle.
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
import com.zenvatra.app.bean.TryMyEntity;
import com.zenvatra.app.utils.StringUtils;
import com.zenvatra.app.utils.UIHelper;

import java.util.List;

/**
 * Desc: 用户试用条目适配器
 *
 */
public class MyTryoutItemStatusAdapter extends BaseAdapter {

    private List<TryMyEntity.DataEntity> mDataEntityList;
    /**
     * Reassigned on every getView call, so it holds the most recently bound entry and is not tied
     * to any row.
     */
    private TryMyEntity.DataEntity mDataEntity;
    /**
     * Used for status colours and to launch screens from the click listener.
     */
    private Context mContext;
    /**
     * The action keys that getView chooses and onClick switches on.
     */
    private static final String SUBMIT_ORDER = "SUBMIT_ORDER";
    private static final String SUBMIT_REPORT = "SUBMIT_REPORT";


    public MyTryoutItemStatusAdapter(Context context, List<TryMyEntity.DataEntity> dataEntityList) {
        this.mContext = context;
        this.mDataEntityList = dataEntityList;
    }

    /**
     * 适配器数据更新
     *
     * @param dataEntityList 新的List数据集合
     */
    public void refreshData(List<TryMyEntity.DataEntity> dataEntityList) {

        this.mDataEntityList = dataEntityList;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mDataEntityList == null ? 0 : mDataEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataEntityList == null ? null : mDataEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        mDataEntity = mDataEntityList.get(position);
        ViewHolder viewHolder;
        OnClickListener onClickListener;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_my_tryout_status, parent, false);
            viewHolder = new ViewHolder(convertView);

            onClickListener = new OnClickListener();
            viewHolder.btnSubmit.setOnClickListener(onClickListener);

            convertView.setTag(viewHolder);
            // The listener is stored under the row's id key, beside the holder in the plain tag,
            // so a recycled row reuses both.
            convertView.setTag(convertView.getId(), onClickListener);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            onClickListener = (OnClickListener) convertView.getTag(convertView.getId());
        }

        ImageLoader.getInstance().displayImage(
                mDataEntity.getImgurl(), viewHolder.ivMyTryoutItem);
        viewHolder.txtItemName.setText(mDataEntity.getItemName());
        viewHolder.txtItemPrice.setText(StringUtils.getSpannableString(parent.getContext(),
                R.string.str_price_paid, mDataEntity.getPrice()));
        viewHolder.txtItemCashBack.setText(StringUtils.getSpannableString(parent.getContext(),
                R.string.str_price_cash_back, mDataEntity.getReturnPrice()));

        // The status text and the button label both come from the entry's bCode.
        viewHolder.tvTryOutStatus.setText(mDataEntity.getBCode().getMsg());
        viewHolder.btnSubmit.setText(mDataEntity.getBCode().getLink());

        TryMyEntity.DataEntity.BCode bCode = mDataEntity.getBCode();
        // 状态码为2时，状态显示为绿色
        if (bCode.getCode().equals("2")) {
            viewHolder.tvTryOutStatus.setTextColor(mContext.getResources().getColor(R.color.green_05a54a));
        } else {
            viewHolder.tvTryOutStatus.setTextColor(mContext.getResources().getColor(R.color.gray_b5b5b7));
        }

        // The button is enabled only when the status is "2" and the link is not "不可操作". A link of
        // "已完成" gives a disabled green button. Any other link gives an enabled red button whose
        // action depends on the link text, and every other case gives a disabled gray button.
        if (mDataEntity.getStatus().equals("2") && !bCode.getLink().equals("不可操作")) {
            if (bCode.getLink().equals("已完成")) {
                // A disabled button delivers no clicks, so whatever the listener still holds from
                // an earlier entry is not used.
                viewHolder.btnSubmit.setEnabled(false);
                viewHolder.btnSubmit.setBackgroundResource(R.drawable.btn_round_green_bg);
            } else {
                viewHolder.btnSubmit.setEnabled(true);
                viewHolder.btnSubmit.setBackgroundResource(R.drawable.btn_round_red_bg);

                // For example, a link containing both "订单号" and "修改" gives SUBMIT_ORDER with
                // isChanged true, which opens the modify screen; a link containing "报告" gives
                // SUBMIT_REPORT.
                if (bCode.getLink().contains("订单号")) {

                    // The entry's id is passed in the reportId slot; the order branch of onClick
                    // reads only applicantId and isChanged.
                    onClickListener.setStatusAndData(SUBMIT_ORDER, mDataEntity.getApplicantId(), mDataEntity.getTryId(), mDataEntity.getId());

                    // 如果是修改订单跳转到单独的的修改订单页面
                    if (bCode.getLink().contains("修改")) {
                        onClickListener.setIsChanged(true);
                    } else {
                        onClickListener.setIsChanged(false);
                    }
                } else if (bCode.getLink().contains("报告")) {
                    // isChanged is left as it was, which does not matter because the report branch
                    // of onClick ignores it.
                    onClickListener.setStatusAndData(SUBMIT_REPORT, mDataEntity.getApplicantId(), mDataEntity.getTryId(), mDataEntity.getId());
                } else {
                    // Any other link acts on nothing; a recycled row drops its earlier action.
                    onClickListener.setStatusAndData(null, null, null, null);
                }
            }
        } else {
            viewHolder.btnSubmit.setEnabled(false);
            viewHolder.btnSubmit.setBackgroundResource(R.drawable.btn_round_gray_bg);
        }

        return convertView;
    }

    /**
     * Per-row mutable action state; as a non-static inner class it uses the adapter's mContext to
     * start screens.
     */
    class OnClickListener implements View.OnClickListener {

        String status;
        String applicantId;
        String tryId;
        String reportId;
        boolean isChanged;

        public void setStatusAndData(String status, String applicantId, String tryId, String reportId) {
            this.status = status;
            this.applicantId = applicantId;
            this.tryId = tryId;
            this.reportId = reportId;
        }


        public void setIsChanged(boolean isChanged) {
            this.isChanged = isChanged;
        }

        @Override
        public void onClick(View v) {
            // A null status, set for unhandled links, makes the click do nothing.
            if (status != null) {
                Bundle bundle = new Bundle();
                // A String switch compares with equals, so it matches the constant values and not
                // object identity.
                switch (status) {
                    case SUBMIT_ORDER:
                        // Order screens receive applicantId and the update flag, while the report
                        // screen receives reportId with the applicant and trial ids.
                        bundle.putBoolean("is_update_order", isChanged);
                        bundle.putString("applicantId", applicantId);
                        // Both screens receive the same bundle; only the target differs.
                        if (isChanged) {
                            UIHelper.showOrderModify(mContext, bundle);
                            break;
                        } else {
                            UIHelper.showOrderSubmit(mContext, bundle);
                        }
                        break;
                    case SUBMIT_REPORT:
                        bundle.putString("reportId", reportId);
                        bundle.putString(Constants.APPLICANT_ID, applicantId);
                        bundle.putString(Constants.TRY_ID, tryId);
                        UIHelper.showTrialReportSubmit(mContext, bundle);
                        break;

                }
            }
        }
    }

    /**
     * Static so each holder keeps no reference to the adapter; ButterKnife fills its fields from
     * the row view.
     */
    static class ViewHolder {
        @Bind(R.id.iv_my_tryout_item)
        ImageView ivMyTryoutItem;
        @Bind(R.id.txt_item_name)
        TextView txtItemName;
        @Bind(R.id.txt_item_price)
        TextView txtItemPrice;
        @Bind(R.id.txt_item_cash_back)
        TextView txtItemCashBack;
        @Bind(R.id.tv_try_out_status)
        TextView tvTryOutStatus;
        @Bind(R.id.btn_bind)
        Button btnSubmit;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
