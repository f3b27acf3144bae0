/*
 * Shows a list of product entries in a RecyclerView, with a title, a price, a struck-through
 * second price, a source label and an image in each row. onCreateViewHolder inflates the row
 * layout and keeps its child views in the holder, and onBindViewHolder fills them from the entity
 * at the given position. Tapping a row opens WebViewActivity with the item's detail URL under the
 * "url" extra. The constructor keeps a reference to the caller's list, so changes to it appear
 * only after the owner calls one of the adapter's notify methods.
 */
package com.zenvatra.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenvatra.app.R;
import com.zenvatra.app.bean.ProductEntity;
import com.zenvatra.app.ui.WebViewActivity;
import com.zenvatra.app.utils.StringUtils;

import java.util.List;

public class ProductItemAdapter extends RecyclerView.Adapter<ProductItemAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    private List<ProductEntity> mDatas;

    /**
     * The context is kept for starting the web view activity and reading string resources at bind
     * time, and the inflater is built from it once.
     */
    public ProductItemAdapter(Context context, List<ProductEntity> datats) {
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with attachToRoot false lets the RecyclerView add the row itself while the
        // parent's layout parameters are still applied.
        View view = mInflater.inflate(R.layout.item_product, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mView = view.findViewById(R.id.layout);
        viewHolder.mImage = (ImageView) view.findViewById(R.id.iv_image);
        viewHolder.mTitle = (TextView) view.findViewById(R.id.tv_title);
        viewHolder.mPrice = (TextView) view.findViewById(R.id.tv_price);
        viewHolder.mTaobaoPrice = (TextView) view.findViewById(R.id.tv_taobao_price);
        viewHolder.mSource = (TextView) view.findViewById(R.id.tv_source);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // item is final so the click listener created below captures this exact entity and does
        // not read the list again at click time.
        final ProductEntity item = mDatas.get(position);
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", item.getDetailUrl());
                context.startActivity(intent);
            }
        });

        holder.mTitle.setText(item.getItemName());
        // The price goes in as the format argument of the str_home_rmb resource.
        holder.mPrice.setText(context.getString(R.string.str_home_rmb, item.getPrice()));
        holder.mTaobaoPrice.setText(StringUtils.getStrikethroughSpan(context.getApplicationContext(),
                R.string.str_home_rmb, item.getTaobaoPrice()));
        // Only the exact string "1" selects the first label, and every other source value shows
        // the second one.
        holder.mSource.setText(item.getSource().equals("1") ? "淘宝" : "天猫");
        // displayImage relies on the ImageLoader singleton, which must be initialised before the
        // first row is bound.
        ImageLoader.getInstance().displayImage(item.getImgurl(), holder.mImage);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Caches the row's child views so binding does not repeat findViewById; onCreateViewHolder
     * fills the fields, not the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImage;
        TextView mTitle;
        TextView mPrice;
        TextView mTaobaoPrice;
        View mView;
        TextView mSource;
        public ViewHolder(View view) {
            super(view);
        }
    }
}
