/*
 * onCreateViewHolder inflates item_proposer and caches its avatar and name views on the holder,
 * and onBindViewHolder fills them from the proposer at that position. Avatars load through the
 * Universal Image Loader singleton, which must be configured before the first bind.
 */
package com.zenvatra.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenvatra.app.R;
import com.zenvatra.app.bean.QuestionCompletedEntity;

import java.util.List;

/**
 * Grid of the users who answered a question: avatar and user name per cell. The list is held by
 * reference, so the caller refills it and calls notifyDataSetChanged. A null list shows no cells.
 */
public class QuestionDetailItemProposerAdapter extends RecyclerView.Adapter<QuestionDetailItemProposerAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<QuestionCompletedEntity.ProposerEntity> mDatas;

    public QuestionDetailItemProposerAdapter(Context context, List<QuestionCompletedEntity.ProposerEntity> datas) {
        // The inflater is taken once from the context and reused for every holder.
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false; the RecyclerView attaches the view itself.
        View view = mInflater.inflate(R.layout.item_proposer, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mAvatar = (ImageView) view.findViewById(R.id.iv_avatar);
        viewHolder.mUsername = (TextView) view.findViewById(R.id.tv_username);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Binding runs again each time a holder is reused, and both fields are overwritten every
        // time.
        QuestionCompletedEntity.ProposerEntity proposer = mDatas.get(position);
        ImageLoader.getInstance().displayImage(proposer.getAvatar(), holder.mAvatar);
        holder.mUsername.setText(proposer.getUsername());
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mAvatar;
        TextView mUsername;

        /**
         * The holder's views are assigned by onCreateViewHolder after construction, not looked up
         * here.
         */
        public ViewHolder(View view) {
            super(view);
        }
    }
}
