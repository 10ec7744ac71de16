/*
 * Binds each blacklist entry to an item_black_list row with its nickname and an avatar that Glide
 * loads over a default placeholder. The remove button is registered as a child click, so the
 * screen holding the adapter decides what removal does.
 */
package com.obtetor.topic.topic_bully.adapter;

import android.widget.ImageView;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.BlackListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BlacklistAdapter extends BaseQuickAdapter<BlackListBean.BlackBean, BaseViewHolder> {


    public BlacklistAdapter(List<BlackListBean.BlackBean> data) {
        super(R.layout.item_black_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BlackListBean.BlackBean bean) {
        ImageView iv_head = holder.getView(R.id.iv_head);


        holder.setText(R.id.tv_nickname, bean.getNickname());
        Glide.with(mContext).load(bean.getAvatar()).apply(RequestOptions.placeholderOf(R.drawable.em_default_avatar)).into(iv_head);

        holder.addOnClickListener(R.id.bt_remove);

    }
}
