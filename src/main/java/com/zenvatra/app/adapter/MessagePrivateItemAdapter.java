/*
 * Feeds a ListView of private messages: getCount and getItem read the current list, and getView
 * inflates item_message_private once per row view and fills the sender, content and date views.
 * refreshData replaces the list and notifies the ListView to redraw its rows. The list is held by
 * reference, not copied.
 */
package com.zenvatra.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvatra.app.R;
import com.zenvatra.app.bean.MessagePrivateEntity;

import java.util.List;

/**
 * Private messages list: each row shows the sender's nick, the message and its date. The list may
 * be null (no data yet), which shows no rows.
 */
public class MessagePrivateItemAdapter extends BaseAdapter {

    private List<MessagePrivateEntity.ListEntity> mListEntity;

    public MessagePrivateItemAdapter(List<MessagePrivateEntity.ListEntity> listEntity) {
        this.mListEntity = listEntity;
    }

    /**
     * Replaces the rows with the given list (null allowed) and redraws.
     */
    public void refreshData(List<MessagePrivateEntity.ListEntity> listEntity) {
        this.mListEntity = listEntity;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never called for a position while the list is
        // null.
        return mListEntity == null ? 0 : mListEntity.size();
    }

    @Override
    public Object getItem(int position) {
        return mListEntity == null ? null : mListEntity.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so the same id refers to a different message after refreshData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a fresh row view is inflated and has its views looked up; the holder stored as its
        // tag serves every later reuse.
        if (convertView == null) {
            // attachToRoot is false since the ListView attaches the row on its own.
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_message_private, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.txtSendNick = (TextView) convertView.findViewById(R.id.txt_send_nick);
            viewHolder.txtContent = (TextView) convertView.findViewById(R.id.txt_message_content);
            viewHolder.txtDate = (TextView) convertView.findViewById(R.id.txt_message_date);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every field is rewritten on each call, so a reused row cannot show text left over from
        // an earlier message.
        MessagePrivateEntity.ListEntity message = mListEntity.get(position);
        viewHolder.txtSendNick.setText(message.getSendNick());
        viewHolder.txtContent.setText(message.getContent());
        viewHolder.txtDate.setText(message.getDate());
        return convertView;
    }

    static class ViewHolder {
        TextView txtSendNick;
        TextView txtContent;
        TextView txtDate;
    }
}
