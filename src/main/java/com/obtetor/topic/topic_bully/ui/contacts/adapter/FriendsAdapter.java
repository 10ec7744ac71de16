/*
 * Binds contact entries to the same item_contact row, showing only a circular avatar and a name,
 * with no mode, selection or unread count.
 */
package com.obtetor.topic.topic_bully.ui.contacts.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.ContactBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FriendsAdapter extends BaseQuickAdapter<ContactBean.DataBean, BaseViewHolder> {

    public FriendsAdapter(List<ContactBean.DataBean> data) {
        super(R.layout.item_contact, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactBean.DataBean  item) {
        ImageView imageView = helper.getView(R.id.iv_logo);

        if (item == null)
            return;
        // The avatar is cropped to a circle, with a placeholder until it loads; a null item has
        // already returned, so no load starts.
        Glide.with(mContext).load(item.getAvatar()).apply(RequestOptions.placeholderOf(R.drawable.mk_icon_answer))
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);
        // A non-empty remark wins over the nickname; a null or "" remark shows the nickname.
        if(TextUtils.isEmpty(item.getRemark())) {
            helper.setText(R.id.tv_name, item.getNickname());
        }else{
            helper.setText(R.id.tv_name, item.getRemark());
        }
    }
}
