/*
 * Binds the user's uploaded columns (MyUploadBean.DataBean) into R.layout.item_column_list rows.
 * Each row shows the title, content, browse count, price in yuan, a cover image and a review-state
 * badge. The delete and edit buttons are registered as child click targets for the owning screen
 * to handle.
 */
package com.obtetor.topic.topic_bully.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.MyUploadBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyUploadAdpater extends BaseQuickAdapter<MyUploadBean.DataBean, BaseViewHolder> {
    public MyUploadAdpater(List<MyUploadBean.DataBean> data) {
        super(R.layout.item_column_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final MyUploadBean.DataBean item) {
        holder.setBackgroundColor(R.id.zhuanlan_list_bg, Color.parseColor("#FFFFFF"));
        ImageView mHistoryIv = holder.getView(R.id.history_iv);
        // The browse count and price are joined with strings so setText gets text rather than a
        // resource id.
        holder.setText(R.id.tv_count, item.getBrowse() + "");
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_content, item.getContent());
        holder.setText(R.id.tv_money, item.getPrice() + "元");
        Glide.with(mContext).load(item.getPic())
                .apply(RequestOptions.placeholderOf(R.drawable.mk_icon_welcome))
                .into(mHistoryIv);
        ImageView mStatusIv = holder.getView(R.id.status_iv);
        // Status 1, 2 and 3 select the examining, approved and audit-failed images, each used as
        // both the source and the placeholder; any other status leaves status_iv unchanged.
        switch (item.getStatus()) {
            case 1:
                Glide.with(mContext).load(R.mipmap.examining).apply(RequestOptions.placeholderOf(R.mipmap.examining)).into(mStatusIv);
                break;
            case 2:
                Glide.with(mContext).load(R.mipmap.approved).apply(RequestOptions.placeholderOf(R.mipmap.approved)).into(mStatusIv);
                break;
            case 3:
                Glide.with(mContext).load(R.mipmap.audit_failed).apply(RequestOptions.placeholderOf(R.mipmap.audit_failed)).into(mStatusIv);
                break;
        }
        holder.addOnClickListener(R.id.del_btn);
        holder.addOnClickListener(R.id.edit_btn);
    }
}
