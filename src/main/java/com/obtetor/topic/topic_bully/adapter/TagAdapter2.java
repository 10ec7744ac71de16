/*
 * Shows image thumbnails in a flow tag layout like TagAdapter, but the limit for the trailing add
 * cell comes from the constructor. Tapping an image opens ViewBigImageActivity with the full list
 * and the tapped image's source string. A long press is passed to an optional
 * OnPictureLongClickListener set by the host. The data is replaced as a whole through onlyAddAll
 * or clearAndAddAll.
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

public class TagAdapter2<T> extends BaseAdapter implements OnInitSelectedPosition {

    private final List<T> mDataList;
    private final Context mContext;
    private boolean isEdit = true;
    /**
     * Highest position at which the add cell is still shown.
     */
    private int mPosition = 0;

    public TagAdapter2(Context context, boolean isEdit, int position) {
        super();
        mContext = context;
        this.isEdit = isEdit;
        // Storing limit minus one means the add cell hides once the image count reaches the limit:
        // with a limit of 9, mPosition is 8 and 9 images put the add cell at position 9, which is
        // over 8.
        mPosition = position - 1;
        mDataList = new ArrayList<T>();
    }

    @Override
    public int getCount() {
        // Edit mode adds one cell past the images for the add icon.
        return isEdit ? mDataList.size() + 1 : mDataList.size();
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

        View view;
        final ViewHolder holder;
        // Inflates a cell once and caches its image views in a tag for reuse.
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
        // The add cell hides its delete badge; its image shows the add icon only while under the
        // limit.
        if (position == mDataList.size()) {
            if (position > mPosition) {
                holder.ivImage.setVisibility(View.GONE);
            } else {
                holder.ivImage.setVisibility(View.VISIBLE);
                holder.ivImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.mk_icon_add));

            }
            holder.deleteImg.setVisibility(View.GONE);
        } else {
            if (isEdit) {
                holder.deleteImg.setVisibility(View.VISIBLE);
            }else{
                holder.deleteImg.setVisibility(View.GONE);
            }

            holder.ivImage.setVisibility(View.VISIBLE);
            // Each item's toString() is used as the Glide source, so items are expected to be URL
            // or path strings.
            final T itemText = mDataList.get(position);
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(6)).override(0, 0);
            Glide.with(mContext).load(itemText.toString())
                    .apply(options)
                    .into(holder.ivImage);

            holder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    System.out.println(mDataList.get(position));
                    System.out.println(position);
                    System.out.println(mDataList);
                    Intent intent = new Intent(mContext, ViewBigImageActivity.class);
                    // Both extras rely on the data being an ArrayList of Strings; "indexImage"
                    // carries the tapped image's string, not its index.
                    intent.putExtra("list", (ArrayList<String>) mDataList);
                    intent.putExtra("indexImage", ((ArrayList<String>) mDataList).get(position));
                    mContext.startActivity(intent);
                }
            });
            try {
                // Set on every bind, so a recycled cell always calls the current listener.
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

        }

        return view;
    }
    /**
     * Returns a new list with the elements in reverse order, leaving the input untouched; each
     * element is cast to String.
     */
    public List<String> reverseArray1(List list) {
        List<String> arrayList = new ArrayList<String>();

        // 反向循环，把每个元素重新加入列表
        for (int i = list.size()-1; i >= 0; i--) {
            arrayList.add((String) list.get(i));

        }

        return arrayList;
    }

    /**
     * Optional host callback for long presses; may stay null.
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
        // Replaces all items and redraws the grid.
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
        // Gives the same result as onlyAddAll, which clears the list again.
        mDataList.clear();
        onlyAddAll(datas);
    }

    @Override
    public boolean isSelectedPosition(int position) {

        // Marks even positions as initially selected for the flow layout.
        return position % 2 == 0;
    }

    class ViewHolder {
        ImageView ivImage,deleteImg;
    }

}
