/*
 * Binds question entries to RecyclerView rows that show the item name, an image, a reward line and
 * a quantity line. StringUtils builds the reward and quantity lines as spannable text from string
 * resources. onCreateViewHolder looks up the child views once for each created row, and
 * onBindViewHolder fills them and sets the listener on the row's button. Pressing the button asks
 * UIHelper to open DetailActivity's question detail display for the entry's id. The list is held
 * by reference, so its owner must notify the adapter after changing it.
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

public class QuestionHotListAdapter extends RecyclerView.Adapter<QuestionHotListAdapter.ViewHolder> {

    private Context context;

    private LayoutInflater mInflater;
    private List<QuestionEntity> mDatas;

    /**
     * The context is needed later to format resource strings and to navigate when the button is
     * pressed.
     */
    public QuestionHotListAdapter(Context context, List<QuestionEntity> datats) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_question_hot_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        viewHolder.mTitle = (TextView) view.findViewById(R.id.tv_title);
        viewHolder.mImg = (ImageView) view.findViewById(R.id.image);
        viewHolder.mReturnPrice = (TextView) view.findViewById(R.id.tv_return_price);
        viewHolder.mQuantity = (TextView) view.findViewById(R.id.tv_quantity);
        viewHolder.mbtn = (Button) view.findViewById(R.id.btn);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final QuestionEntity item = mDatas.get(position);

        holder.mTitle.setText(item.getItemName());

        // getSpannableString receives the format resource and the reward value, and it decides how
        // the value is styled inside the text.
        holder.mReturnPrice.setText(StringUtils.getSpannableString(context, R.string.str_home_question_reward, item.getReturnPrice()));


        ImageLoader.getInstance().displayImage(item.getImgurl(), holder.mImg);

        holder.mQuantity.setText(StringUtils.getSpannableString(context, R.string.str_home_question_quantity, item.getQuantity()));
        holder.mbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read from the list at click time, using the position captured when
                // this row was last bound.
                UIHelper.showContainer(context, DetailActivity.DISPLAY_QUESTION_DETAIL, mDatas.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Holds the views found in onCreateViewHolder; mbtn gets a new click listener on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImg;
        TextView mTitle;
        TextView mReturnPrice;
        TextView mQuantity;
        Button mbtn;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
