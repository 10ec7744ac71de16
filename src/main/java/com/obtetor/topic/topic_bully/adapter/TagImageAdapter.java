/*
 * Shows a read-only grid of images in a flow tag layout, one item_image cell per entry with no add
 * cell and no delete badge. Each item's toString() is loaded through Glide with rounded corners. A
 * tap opens ViewBigImageActivity with the full list and the tapped image's string, and a long
 * press is passed to an optional host listener. Data comes in through onlyAddAll or
 * clearAndAddAll, which replace the list and refresh the grid.
 */
package com.obtetor.topic.topic_bully.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.flowtaglayout.OnInitSelectedPosition;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.easeui.ui.ViewBigImageActivity;

import java.util.ArrayList;
import java.util.List;

public class TagImageAdapter<T> extends BaseAdapter implements OnInitSelectedPosition {

    private final List<T> mDataList;
    private final Context mContext;
    private int mPosition = 0;

    public TagImageAdapter(Context context, int position) {
        super();
        mContext = context;
        mDataList = new ArrayList<T>();
        // The constructor argument is kept in mPosition; getView and getCount do not read it.
        mPosition = position;
    }

    @Override
    public int getCount() {
        // One cell per image; there is no extra add cell here.
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        System.out.println(mDataList);

        View view;
        ViewHolder holder;
        // The cell is inflated once and its image view is cached in a tag for recycled cells.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_image, null);
            view.setTag(holder);
            holder.ivImage = (ImageView) view.findViewById(R.id.avatar_tv);

        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

            final T itemText = mDataList.get(position);
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(6)).override(0, 0);
            Glide.with(mContext).load(itemText.toString())
                    .apply(options)
                    .into(holder.ivImage);

            holder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(mContext, ViewBigImageActivity.class);
                    // The data must be an ArrayList of Strings for this cast; "indexImage" carries
                    // the tapped image's string rather than its position.
                    intent.putExtra("list", (ArrayList<String>) mDataList);
                    intent.putExtra("indexImage", (( ArrayList<String>) mDataList).get(position));
                    mContext.startActivity(intent);
                }

            });

        try {
            // Reattached on each bind so a recycled cell calls the current listener; without a
            // listener the long press is left unconsumed.
            holder.ivImage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {


                    if (mOnPictureLongClickListener != null) {
                        mOnPictureLongClickListener.OnLongClick();
                    }

                    // A long press is consumed only when a listener handles it, so the click listener
                    // does not also fire when the finger lifts.
                    return mOnPictureLongClickListener != null;
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }


        return view;
    }

    /**
     * Optional long-press callback set by the host; null until setOnPictureLongClickListener is
     * called.
     */
    private OnPictureLongClickListener mOnPictureLongClickListener;

    public void setOnPictureLongClickListener(final OnPictureLongClickListener onPictureLongClickListener) {
        mOnPictureLongClickListener = onPictureLongClickListener;
    }

    public interface OnPictureLongClickListener {
        void OnLongClick();
    }
    /**
     * 仅添加
     *
     * @param datas 数据
     */
    public void onlyAddAll(List<T> datas) {
        System.out.println(datas);
        // Replaces the whole list and redraws; an empty list leaves the grid empty.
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
        // Same result as onlyAddAll, which clears the list again.
        mDataList.clear();
        onlyAddAll(datas);
    }

    @Override
    public boolean isSelectedPosition(int position) {

        // Even positions start selected in the flow layout.
        return position % 2 == 0;
    }

    class ViewHolder {
        ImageView ivImage;
    }

}
