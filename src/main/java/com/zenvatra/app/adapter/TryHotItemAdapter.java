/*
 * Lists trial offers in a RecyclerView, with a name, a struck-through price, a quantity line and
 * an image in each row. onCreateViewHolder caches the row's child views, and onBindViewHolder
 * fills them from the entity at the given position and sets the listener on the apply button. The
 * button asks UIHelper to open DetailActivity's trial detail display for the entry's id. The
 * adapter shows the caller's list by reference, so the owner must notify it after the list
 * changes.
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
import com.zenvatra.app.bean.TryListEntity;
import com.zenvatra.app.ui.DetailActivity;
import com.zenvatra.app.utils.StringUtils;
import com.zenvatra.app.utils.UIHelper;

import java.util.List;

public class TryHotItemAdapter extends RecyclerView.Adapter<TryHotItemAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    private List<TryListEntity> mDatas;

    /**
     * The context is used for string resources, for the spannable helpers and for navigation on
     * click.
     */
    public TryHotItemAdapter(Context context, List<TryListEntity> datats) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_try_hot, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mView = view.findViewById(R.id.layout);
        viewHolder.mImg = (ImageView) view.findViewById(R.id.iv_image);
        viewHolder.mTitle = (TextView) view.findViewById(R.id.tv_title);
        viewHolder.mPrice = (TextView) view.findViewById(R.id.tv_price);
        viewHolder.mQuantity = (TextView) view.findViewById(R.id.tv_quantity);
        viewHolder.mBtn = (Button) view.findViewById(R.id.btn_apply);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final TryListEntity item = mDatas.get(position);

        holder.mTitle.setText(item.getItemName());
        // getStrikethroughSpan receives the application context, the str_home_rmb format and the
        // price, which is the same call ProductItemAdapter uses for its second price.
        holder.mPrice.setText(StringUtils.getStrikethroughSpan(context.getApplicationContext(),
                R.string.str_home_rmb, item.getPrice()));
        // The quantity uses the str_home_try_quantity format, and StringUtils decides how the
        // value is styled inside the text.
        holder.mQuantity.setText(StringUtils.getSpannableString(context, R.string.str_home_try_quantity,item.getQuantity()));
        ImageLoader.getInstance().displayImage(item.getImgurl(), holder.mImg);
        holder.mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id comes from the list at click time, looked up by the position captured at
                // the last bind.
                UIHelper.showContainer(context, DetailActivity.DISPLAY_TRY_DETAIL, mDatas.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Caches the row views found in onCreateViewHolder, and onBindViewHolder attaches the click
     * handling to mBtn.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImg;
        TextView mTitle;
        TextView mPrice;
        TextView mQuantity;
        Button mBtn;
        View mView;


        public ViewHolder(View view) {
            super(view);
        }
    }
}
