/*
 * List adapter showing wallet log entries, one row per entry, with date, amount and memo text. The
 * list is held by reference and replaced wholesale by refreshData, which triggers a redraw. Rows
 * are recycled: a new row is inflated and gets a ViewHolder stored as its tag, and a reused row
 * takes that holder back from the tag.
 */
package com.zenvatra.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenvatra.app.R;
import com.zenvatra.app.bean.WalletEntity;

import java.util.List;

/**
 * Desc:  用户钱包log 适配器
 *
 */
public class MyBalanceItemAdapter extends BaseAdapter {

    /**
     * May be null; getCount and getItem treat null as an empty list.
     */
    private List<WalletEntity.DataEntity.LogEntity.ListEntity> mListEntity;

    public MyBalanceItemAdapter(List<WalletEntity.DataEntity.LogEntity.ListEntity> listEntity) {
        this.mListEntity = listEntity;
    }

    /**
     * 适配器数据更新
     *
     * @param listEntity 新的List数据集合
     */
    public void refreshData(List<WalletEntity.DataEntity.LogEntity.ListEntity> listEntity) {

        this.mListEntity = listEntity;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mListEntity == null ? 0 : mListEntity.size();
    }

    @Override
    public Object getItem(int position) {
        return mListEntity == null ? null : mListEntity.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not distinguish entries.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Android calls getView only for positions below getCount, which is 0 when the list is
        // null.
        WalletEntity.DataEntity.LogEntity.ListEntity dataEntity = mListEntity.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated without a parent, so the root's layout_ attributes are not resolved against
            // the list.
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_my_balance, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (mListEntity != null) {

            viewHolder.txtDate.setText(dataEntity.getDate());
            viewHolder.txtMoney.setText(dataEntity.getMoney());
            // txtDetail is bound but never set here, so it keeps the text from the layout.
            viewHolder.txtRemark.setText(dataEntity.getMemo());
        }


        return convertView;

    }

    /**
     * Fields are filled by the generated ViewBinder when ButterKnife.bind runs in the constructor.
     */
    class ViewHolder {
        @Bind(R.id.txt_date)
        TextView txtDate;
        @Bind(R.id.txt_money)
        TextView txtMoney;
        @Bind(R.id.txt_remark)
        TextView txtRemark;
        @Bind(R.id.txt_detail)
        TextView txtDetail;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }
}
