/*
 * Fills each row of the column list from one QuestionBankBean.DataBean. It shows the title, the
 * content, a format label, a price label and the browse count, and loads a picture with Glide,
 * falling back to a fixed drawable when no picture is given.
 */
package com.obtetor.topic.topic_bully.ui.home.data.column;

import android.graphics.Color;
import android.widget.ImageView;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.QuestionBankBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ZhuanlanAdapter extends BaseQuickAdapter<QuestionBankBean.DataBean, BaseViewHolder> {
    private List<String> imgList = new ArrayList<>();

    public ZhuanlanAdapter(List<QuestionBankBean.DataBean> listData) {
        super(R.layout.item_zhuanlan_list, listData);
    }

    @Override
    protected void convert(final BaseViewHolder holder, QuestionBankBean.DataBean item) {
        holder.setBackgroundColor(R.id.zhuanlan_list_bg, Color.parseColor("#FFFFFF"));
        ImageView historyTodayImg = (ImageView) holder.getView(R.id.history_iv);
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_content, item.getContent());
        // Type 1 shows the image-format label; every other type value, including unknown ones,
        // shows the pdf label.
        holder.setText(R.id.tv_type, (item.getType()==1?"格式：图片":"格式：pdf"));
        // Only the integer part is tested, so any price whose intValue is 0 shows the free label.
        // Otherwise the price follows a yuan sign, e.g. 25 becomes "￥25".
        holder.setText(R.id.tv_money, (item.getPrice().intValue()==0?"免费":"￥"+item.getPrice()));
        holder.setText(R.id.tv_count, "  "+ item.getBrowse());
        // The same drawable is Glide's placeholder while loading and the image set for an empty
        // picture string, so every row gets its image reset either way.
        if (!item.getPic().isEmpty()) {
            Glide.with(mContext).load(item.getPic()).apply(RequestOptions.placeholderOf(R.drawable.mk_icon_welcome)).into(historyTodayImg);
        } else {
            historyTodayImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.mk_icon_welcome));
        }
    }
}
