/*
 * Backs a ListView of notices: getCount and getItem read the current list, and getView inflates
 * item_message_notice once per row view and fills its three text views. refreshData swaps in
 * another list and notifies the ListView so it asks for its rows again. The list is kept as given,
 * by reference.
 */
package com.zenvatra.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvatra.app.R;
import com.zenvatra.app.bean.MessageNoticeEntity;

import java.util.List;

/**
 * System notices list: each row shows a notice's title, content and date. The list may be null
 * (no data yet), which shows no rows.
 */
public class MessageNoticeItemAdapter extends BaseAdapter {

    private List<MessageNoticeEntity.ListEntity> mListEntity;

    public MessageNoticeItemAdapter(List<MessageNoticeEntity.ListEntity> listEntity) {
        this.mListEntity = listEntity;
    }

    /**
     * Replaces the rows with the given list (null allowed) and redraws.
     */
    public void refreshData(List<MessageNoticeEntity.ListEntity> listEntity) {
        this.mListEntity = listEntity;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView never asks getView for a position while
        // the list is null.
        return mListEntity == null ? 0 : mListEntity.size();
    }

    @Override
    public Object getItem(int position) {
        return mListEntity == null ? null : mListEntity.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot, not a notice, and changes meaning
        // after refreshData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row view inflates the layout and caches its text views in a ViewHolder tag; a
        // recycled one reuses that tag, so findViewById runs once per row view.
        if (convertView == null) {
            // attachToRoot is false because the ListView adds the row itself.
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_message_notice, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.txtTitle = (TextView) convertView.findViewById(R.id.txt_notice_title);
            viewHolder.txtContent = (TextView) convertView.findViewById(R.id.txt_notice_content);
            viewHolder.txtDate = (TextView) convertView.findViewById(R.id.txt_notice_date);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // All three texts are set on every call, so a recycled row never keeps the text of the
        // notice it showed before.
        MessageNoticeEntity.ListEntity notice = mListEntity.get(position);
        viewHolder.txtTitle.setText(notice.getTitle());
        viewHolder.txtContent.setText(notice.getContent());
        viewHolder.txtDate.setText(notice.getDate());
        return convertView;
    }

    static class ViewHolder {
        TextView txtTitle;
        TextView txtContent;
        TextView txtDate;
    }
}
