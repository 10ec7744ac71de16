/*
 * Shows a list of image items, loading each one with Glide from the item's toString() with rounded
 * corners. A tap opens ImageGalleryActivity with the whole list and the tapped index. Rows are
 * reused through a ViewHolder stored as the view's tag, and onlyAddAll replaces the contents and
 * redraws.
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

public class ThesisImgAdapter<T> extends BaseAdapter implements OnInitSelectedPosition {

    private final Context mContext;
    private final List<T> mDataList;

    public ThesisImgAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<T>();
    }

    @Override
    public int getCount() {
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
        System.out.println(parent.toString());
        View view;
        ViewHolder viewHolder;
        //判读convertView是否等于空，等于空就直接new,
        //不等于空，就复用，节约资源
        if (convertView == null) {
            System.out.println("convertView == null");
            viewHolder = new ViewHolder();
            //将布局加载到view中
            view = LayoutInflater.from(mContext).inflate(R.layout.item_image, null);
            // 把viewHolder通过view来进行设置标签
            view.setTag(viewHolder);
            viewHolder.mImageView = (ImageView) view.findViewById(R.id.avatar_tv);
        } else {
            System.out.println("convertView != null");
            view = convertView;
            // A reused view carries the ViewHolder that was set as its tag when it was inflated in
            // the branch above.
            viewHolder = (ViewHolder) view.getTag();
        }
        final T tMDataList = mDataList.get(position);
        // RoundedCorners takes its radius in pixels, so corners are rounded by 6 px whatever the
        // screen density.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(6));
        String width = -1 + "";
        String height = -1 + "";
        System.out.println(width + "" + height);
        requestOptions = requestOptions.override(-1, -1);
        Glide.with(mContext).load(tMDataList.toString()).apply(requestOptions).into(viewHolder.mImageView);
        // A new listener is set on each bind and replaces the one from the item this view showed
        // before, so the captured position is always the current one.
        viewHolder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The cast succeeds at runtime because mDataList is created as an ArrayList. The
                // gallery reads the list under the key imgs, together with the tapped index.
                bundle.putStringArrayList("imgs", (ArrayList<String>) mDataList);
                bundle.putInt("position", position);
                Intent PicViewIntent = new Intent(mContext, ImageGalleryActivity.class);
                PicViewIntent.putExtras(bundle);
                mContext.startActivity(PicViewIntent);
            }
        });
        return view;
    }

    /**
     * data must not be null, since ArrayList.addAll throws NullPointerException on null.
     */
    public void onlyAddAll(List<T> data) {
        mDataList.clear();
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public boolean isSelectedPosition(int position) {
        // Even indexes count as selected: positions 0, 2 and 4 return true, while 1 and 3 return
        // false.
        return (position % 2 == 0);
    }

    class ViewHolder {
        ImageView mImageView;
    }
}
