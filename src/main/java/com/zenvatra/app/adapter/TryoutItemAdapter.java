/*
 * Shows trial entries as image tiles in a RecyclerView, each with one text line that gives the
 * quantity through the str_home_try_quantity resource. Views are looked up once per created row.
 * Each bind reads the entry from the list by position, sets the text and the image, and sets a
 * click listener on the row container. A tap asks UIHelper to open DetailActivity's trial detail
 * display for the entry's id.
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
import com.zenvatra.app.bean.TryEntity;
import com.zenvatra.app.ui.DetailActivity;
import com.zenvatra.app.utils.StringUtils;
import com.zenvatra.app.utils.UIHelper;

import java.util.List;

public class TryoutItemAdapter extends RecyclerView.Adapter<TryoutItemAdapter.ViewHolder> {


    private Context context;
    private LayoutInflater mInflater;
    private List<TryEntity> mDatas;

    public TryoutItemAdapter(Context context, List<TryEntity> datats) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_try, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);

        // mView is the row container that becomes the tap target in onBindViewHolder; findViewById
        // also checks the inflated root, so the id may be the root's own.
        viewHolder.mView = view.findViewById(R.id.layout);
        viewHolder.mImg = (ImageView) view.findViewById(R.id.image);
        viewHolder.mText = (TextView) view.findViewById(R.id.text);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // This is the same resource and helper as TryHotItemAdapter's quantity line, so both lists
        // word the quantity the same way.
        holder.mText.setText(StringUtils.getSpannableString(context, R.string.str_home_try_quantity, mDatas.get(position).getQuantity()));

        ImageLoader.getInstance().displayImage(mDatas.get(position).getImgurl(), holder.mImg);


        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is looked up by the position captured at bind time, and each new bind
                // replaces the listener.
                UIHelper.showContainer(context, DetailActivity.DISPLAY_TRY_DETAIL, mDatas.get(position).getId());
            }
        });


    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Holds only the image, the text and the tappable container, all filled by onCreateViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {


        ImageView mImg;
        TextView mText;
        View mView;

        public ViewHolder(View view) {
            super(view);
        }

    }


}
