/*
 * Feeds a flow tag layout with a grid of image thumbnails, loading each item's toString() as an
 * image source through Glide. In edit mode one extra cell is added after the images, shown as an
 * "add" icon and hidden once nine images exist. Each image opens ImageGalleryActivity with the
 * whole list and the tapped index. The list is filled only through onlyAddAll or clearAndAddAll,
 * which replace its contents and refresh the views.
 */
package com.obtetor.topic.topic_bully.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.flowtaglayout.OnInitSelectedPosition;
import com.obtetor.topic.topic_bully.ui.home.ImageGalleryActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter<T> extends BaseAdapter implements OnInitSelectedPosition {

    private final List<T> mDataList;
    private final Context mContext;
    private boolean isEdit = true;

    public TagAdapter(Context context, boolean isEdit) {
        super();
        mContext = context;
        this.isEdit = isEdit;
        mDataList = new ArrayList<T>();
    }

    @Override
    public int getCount() {
        // Edit mode reports one cell more than the data holds; that last position is the add cell.
        return isEdit ? mDataList.size() + 1 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Only valid for positions below the data size; the add cell at index size has no item.
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view;
        final ViewHolder holder;
        // A new cell is inflated once and its two image views are cached in a ViewHolder tag, so
        // recycled cells skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.mk_photo_item, null);
            view.setTag(holder);
            holder.ivImage = (ImageView) view.findViewById(R.id.iv_comment_image);
            holder.deleteImg = (ImageView) view.findViewById(R.id.delete_img);

        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // The add cell: with 9 images its position is 9, which is over 8, so the icon is hidden
        // and no tenth image can be offered.
        if (position == mDataList.size()) {
            if (position > 8) {
                holder.ivImage.setVisibility(View.GONE);
            } else {
                holder.ivImage.setVisibility(View.VISIBLE);
                holder.ivImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.mk_icon_add));

            }
            // A recycled cell may still carry the gallery click of an image cell, so the add cell
            // drops it; taps on the add icon are left to the host.
            holder.ivImage.setOnClickListener(null);
            holder.ivImage.setClickable(false);
            holder.deleteImg.setVisibility(View.GONE);
        } else {

            // The delete badge shows on image cells only in edit mode.
            if (isEdit) {
                holder.deleteImg.setVisibility(View.VISIBLE);
            }else{
                holder.deleteImg.setVisibility(View.GONE);
            }

            holder.ivImage.setVisibility(View.VISIBLE);
            final T itemText = mDataList.get(position);

            // Rounds corners by 6 pixels before the image reaches the view.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(6)).override(0, 0);

            Glide.with(mContext).load(itemText.toString())
                    .apply(options)
                    .into(holder.ivImage);
            holder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Bundle intent = new Bundle();
                    // The cast needs the data to hold Strings, since the gallery receives them as
                    // a string list under "imgs".
                    intent.putStringArrayList("imgs", (ArrayList<String>) mDataList);
                    intent.putInt("position", position);
                    Intent intent1 = new Intent(mContext, ImageGalleryActivity.class);
                    intent1.putExtras(intent);
                    mContext.startActivity(intent1);
                }
            });
        }

        return view;
    }

    /**
     * 仅添加
     *
     * @param datas 数据
     */
    public void onlyAddAll(List<T> datas) {
        // Replaces the whole list with the given items and redraws; an empty list leaves only the
        // add cell in edit mode.
        mDataList.clear();
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 清空并且添加
     *
     * @param datas 数据
     */
    public void clearAndAddAll(List<T> datas) {
        // Same result as onlyAddAll, which clears the list again itself.
        mDataList.clear();
        onlyAddAll(datas);
    }

    @Override
    public boolean isSelectedPosition(int position) {

        // Marks positions 0, 3, 6 and so on as initially selected for the flow layout.
        return position % 3 == 0;
    }

    class ViewHolder {
        ImageView ivImage,deleteImg;
    }

}
