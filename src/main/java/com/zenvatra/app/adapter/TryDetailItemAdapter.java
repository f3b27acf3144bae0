/*
 * Inflates item_try_report once per holder and caches its five views on it, then onBindViewHolder
 * copies one report's image URL and texts into them for each position. Pictures load through the
 * Universal Image Loader singleton, which has to be configured before binding starts.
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
import com.zenvatra.app.bean.TryReportItemEntity;

import java.util.List;

/**
 * Reports written on one trial item: picture, title, content, author and date per row. The list
 * is held by reference, so the caller refills it and calls notifyDataSetChanged. A null list shows
 * no rows.
 */
public class TryDetailItemAdapter extends RecyclerView.Adapter<TryDetailItemAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<TryReportItemEntity> mDatas;

    public TryDetailItemAdapter(Context context, List<TryReportItemEntity> datas) {
        // A single inflater, built from the constructor's context, serves every holder this
        // adapter creates.
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = mInflater.inflate(R.layout.item_try_report, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mImg = (ImageView) view.findViewById(R.id.iv_report_image);
        viewHolder.mTitle = (TextView) view.findViewById(R.id.tv_report_title);
        viewHolder.mContent = (TextView) view.findViewById(R.id.tv_report_content);
        viewHolder.mAuthor = (TextView) view.findViewById(R.id.tv_report_author);
        viewHolder.mDate = (TextView) view.findViewById(R.id.tv_report_date);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // All five views are filled on every bind, so a reused holder shows nothing of its
        // previous report.
        TryReportItemEntity report = mDatas.get(position);
        // The image is loaded asynchronously by URL; the text fields below are set immediately.
        ImageLoader.getInstance().displayImage(report.getImgurl(), holder.mImg);
        holder.mTitle.setText(report.getTitle());
        holder.mContent.setText(report.getContent());
        holder.mAuthor.setText(report.getUsername());
        holder.mDate.setText(report.getDate());
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so onBindViewHolder is never reached while the list is
        // null.
        return mDatas == null ? 0 : mDatas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImg;
        TextView mTitle;
        TextView mContent;
        TextView mAuthor;
        TextView mDate;

        /**
         * Views are found and stored by onCreateViewHolder after the holder is created, not here.
         */
        public ViewHolder(View view) {
            super(view);
        }
    }
}
