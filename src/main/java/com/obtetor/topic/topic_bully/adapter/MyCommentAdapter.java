/*
 * Binds the user's comment entries from CommentBean.DataBean into R.layout.item_my_comment rows,
 * showing fid, time, both comment texts and an amount prefixed with the yen sign.
 */
package com.obtetor.topic.topic_bully.adapter;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.CommentBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyCommentAdapter extends BaseQuickAdapter<CommentBean.DataBean, BaseViewHolder> {


    public MyCommentAdapter(List<CommentBean.DataBean> data) {
        super(R.layout.item_my_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommentBean.DataBean bean) {

        holder.setText(R.id.tv_name, bean.getFid());
        holder.setText(R.id.tv_time, bean.getCreate_time());
        holder.setText(R.id.tv_comment, bean.getContent());
        holder.setText(R.id.tv_content, bean.getComment_content());
        holder.setText(R.id.tv_money, "￥" + bean.getComment_money());
        // Clicks on tv_btn and tv_order go to the adapter's item-child click listener, where the
        // owning screen tells them apart by view id.
        holder.addOnClickListener(R.id.tv_btn);
        holder.addOnClickListener(R.id.tv_order);

    }
}
