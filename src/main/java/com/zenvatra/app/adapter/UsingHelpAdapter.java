/*
 * Lists help topics by title in a RecyclerView and reports taps as positions to a listener the
 * owner sets. Each row view gets the adapter itself as its click listener when it is created.
 * Every bind stores the current position as the row's tag, and onClick reads that tag back and
 * forwards it. refreshData replaces the list reference and redraws all rows.
 */
package com.zenvatra.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvatra.app.R;
import com.zenvatra.app.bean.HelpEntity;

import java.util.List;

public class UsingHelpAdapter extends RecyclerView.Adapter<UsingHelpAdapter.ViewHolder> implements View.OnClickListener{

    private List<HelpEntity.DataEntity> mDataEntityList;
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    /**
     * The list may be null, in which case getItemCount returns zero and no rows are bound.
     */
    public UsingHelpAdapter(List<HelpEntity.DataEntity> dataEntityList) {
        mDataEntityList = dataEntityList;
    }

    public void refreshData(List<HelpEntity.DataEntity> dataEntityList){
        mDataEntityList = dataEntityList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_help,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tvHelpTitle = (TextView) view.findViewById(R.id.tv_help_title);
        // The adapter registers once per created view instead of once per bind, and the clicked
        // position comes from the view's tag.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvHelpTitle.setText(mDataEntityList.get(position).getTitle());
        // The tag must be set on every bind, because a recycled view still carries the position of
        // the row it showed before.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mDataEntityList == null ? 0 : mDataEntityList.size();
    }

    /**
     * The Integer tag is unboxed to the position, and taps are ignored while no listener is set.
     */
    @Override
    public void onClick(View v) {
        if(mOnItemClickListener != null){
            mOnItemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvHelpTitle;

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Receives the adapter position of a tapped row, as stored in that row's tag at its last bind.
     */
    public interface OnRecyclerViewItemClickListener{
        public void onItemClick(int position);
    }
}
