/*
 * Shows a list of images in which each item string is handed to Glide as the load source for the
 * avatar_tv ImageView.
 */
package com.obtetor.topic.topic_bully.adapter;

import android.widget.ImageView;

import com.obtetor.topic.topic_bully.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageAdapter(List<String> data) {
        super(R.layout.item_image, data);
    }

    @Override
    protected void convert(final BaseViewHolder help, String item) {
        ImageView ivAvatar = help.getView(R.id.avatar_tv);
        // ic_img_loading is shown while the image loads; calling into again on a recycled view
        // makes Glide cancel that view's earlier load.
        Glide.with(mContext)
                .load(item)
                .apply(RequestOptions.placeholderOf(R.drawable.ic_img_loading))
                .into(ivAvatar);
    }

}
