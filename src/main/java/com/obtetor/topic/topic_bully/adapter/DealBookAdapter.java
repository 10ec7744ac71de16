/*
 * Binds each book order to an item_main_book_order row. The avatar from getUavatar and the book
 * picture both load through Glide over the welcome placeholder, followed by the name, update time,
 * title and a ￥ amount. Three child-click targets (tv_btn, order_confirm and order_cancel) are
 * left for the hosting screen to handle.
 */
package com.obtetor.topic.topic_bully.adapter;

import android.widget.ImageView;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.BookOrderListBean;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 辅导书适配器
 */
public class DealBookAdapter extends BaseQuickAdapter<BookOrderListBean.DataBean, BaseViewHolder> {

    public DealBookAdapter(List<BookOrderListBean.DataBean> data) {
        super(R.layout.item_main_book_order, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BookOrderListBean.DataBean item) {
        if (item.getSustomer_status() == 3) {
            String id = SpUtil.getString(mContext, "token");
        }

        ImageView tvAvatar = holder.getView(R.id.tv_avatar);
        Glide.with(mContext).
                load(item.getUavatar()).
                apply(RequestOptions.placeholderOf(R.drawable.mk_icon_welcome)).
                into(tvAvatar);

        ImageView topic_iv = holder.getView(R.id.topic_iv);
        Glide.with(mContext).
                load(item.getPic()).
                apply(RequestOptions.placeholderOf(R.drawable.mk_icon_welcome)).
                into(topic_iv);
        holder.setText(R.id.tv_name, item.getUname());
        holder.setText(R.id.tv_time, item.getUpdate_time());
        holder.setText(R.id.tv_content, item.getTitle());
        holder.setText(R.id.tv_money, "￥" + item.getMoney());

        // These buttons act only through the adapter's child-click listener; the row sets no click
        // handlers of its own.
        holder.addOnClickListener(R.id.tv_btn);
        holder.addOnClickListener(R.id.order_confirm);
        holder.addOnClickListener(R.id.order_cancel);
    }
}
