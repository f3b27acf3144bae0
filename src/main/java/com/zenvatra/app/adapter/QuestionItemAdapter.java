/*
 * Renders question entries as compact RecyclerView rows with an image, a reward line and a
 * quantity line, and no title. The holder caches the views when the row is created. Each bind
 * reads the entity from the list by position for every field and attaches a new button listener.
 * The button opens DetailActivity's question detail display through UIHelper with the entry's id.
 * The reward is styled through StringUtils, but the quantity is formatted with plain
 * Context.getString.
 */
package com.zenvatra.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenvatra.app.R;
import com.zenvatra.app.bean.QuestionEntity;
import com.zenvatra.app.ui.DetailActivity;
import com.zenvatra.app.utils.StringUtils;
import com.zenvatra.app.utils.UIHelper;

import java.util.List;

public class QuestionItemAdapter extends RecyclerView.Adapter<QuestionItemAdapter.ViewHolder> {

    private Context context;

    private LayoutInflater mInflater;
    private List<QuestionEntity> mDatas;

    public QuestionItemAdapter(Context context, List<QuestionEntity> datats) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // The row layout differs from the hot list's, and no title view is looked up here.
        View view = mInflater.inflate(R.layout.item_question, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mImg = (ImageView) view.findViewById(R.id.image);
        viewHolder.mReturnPrice = (TextView) view.findViewById(R.id.tv_return_price);
        viewHolder.mQuantity = (TextView) view.findViewById(R.id.tv_quantity);
        viewHolder.mBtn = (Button) view.findViewById(R.id.btn);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The reward uses the same helper and resource as QuestionHotListAdapter, so both lists
        // format it the same way.
        holder.mReturnPrice.setText(StringUtils.getSpannableString(context, R.string.str_home_question_reward, mDatas.get(position).getReturnPrice()));
        ImageLoader.getInstance().displayImage(mDatas.get(position).getImgurl(), holder.mImg);
        // getString puts the quantity into the resource's format arguments and returns plain text
        // without spans.
        holder.mQuantity.setText(context.getString(R.string.str_home_question_quantity, mDatas.get(position).getQuantity()));
        holder.mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on every bind, so a recycled holder navigates by the
                // position it was last bound to.
                UIHelper.showContainer(context, DetailActivity.DISPLAY_QUESTION_DETAIL, mDatas.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Its fields are set directly by onCreateViewHolder, and the constructor only passes the row
     * view to the base class.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImg;
        TextView mReturnPrice;
        TextView mQuantity;
        Button mBtn;
        public ViewHolder(View view) {
            super(view);

        }


    }


}
