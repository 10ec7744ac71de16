/*
 * Binds each comment to an item_comment_list row. The row shows a masked commenter name, the text,
 * the time, an amount prefixed with ￥, the commenter's avatar, and four praise icons trimmed
 * according to the rating.
 */
package com.obtetor.topic.topic_bully.adapter;

import android.view.View;
import android.widget.ImageView;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.CommentBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 兄弟详情
 */

public class BrotherDetailAdapter extends BaseQuickAdapter<CommentBean.DataBean, BaseViewHolder> {

    public BrotherDetailAdapter(List<CommentBean.DataBean> data) {
        super(R.layout.item_comment_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean.DataBean item) {
        // Only the first character of fid is kept before the mask: "Zhang" shows "Z****", while a
        // null or empty fid shows just "****".
        if (item.getFid() == null||item.getFid().isEmpty()){
            helper.setText(R.id.tv_name, "****");
        }else {
            String firstName = String.valueOf(item.getFid().charAt(0));
            helper.setText(R.id.tv_name, firstName + "****");
        }

        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_time, item.getCreate_time());
        helper.setText(R.id.tv_money, "￥" + item.getComment_money());

        ImageView praise1 = helper.getView(R.id.praise1);
        ImageView praise2 = helper.getView(R.id.praise2);
        ImageView praise3 = helper.getView(R.id.praise3);
        ImageView praise4 = helper.getView(R.id.praise4);

        int comment_appraise = item.getComment_appraise();

        // All four icons are made visible first, because a recycled row keeps whatever an earlier
        // bind hid.
        praise1.setVisibility(View.VISIBLE);
        praise2.setVisibility(View.VISIBLE);
        praise3.setVisibility(View.VISIBLE);
        praise4.setVisibility(View.VISIBLE);

        // 按评价等级隐藏评价图标
        switch (comment_appraise) {
            // Rating 1 hides all four icons, 2 hides three, 3 hides two and 4 hides one, so
            // ratings 1 to 4 leave 0 to 3 icons visible; any other value, including 5, leaves all
            // four shown.
            case 1:
                praise1.setVisibility(View.GONE);
                praise2.setVisibility(View.GONE);
                praise3.setVisibility(View.GONE);
                praise4.setVisibility(View.GONE);
                break;
            case 2:
                praise1.setVisibility(View.GONE);
                praise2.setVisibility(View.GONE);
                praise3.setVisibility(View.GONE);
                break;
            case 3:
                praise1.setVisibility(View.GONE);
                praise2.setVisibility(View.GONE);
                break;

            case 4:
                praise1.setVisibility(View.GONE);
                break;

        }

        ImageView history_iv = helper.getView(R.id.history_iv);
        Glide.with(mContext).load(item.getComment_avatar()).apply(RequestOptions.placeholderOf(R.drawable.em_default_avatar)).into(history_iv);

    }
}
