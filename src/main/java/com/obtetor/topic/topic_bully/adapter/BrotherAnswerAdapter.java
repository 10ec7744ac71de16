/*
 * Renders each answer in one of two row variants held in the same item layout: status 1 fills the
 * rl_item views, and any other status fills the *_false views and hides the first variant. Both
 * variants show the avatar, creation time, amount and a subject-tagged description. Tapping either
 * opens BrotherAnswerDetailActivity with the row's trade number as orderId; only the non-1 variant
 * also passes type "main" and shows the question number.
 */
package com.obtetor.topic.topic_bully.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.BrotherAnswerBean;
import com.obtetor.topic.topic_bully.ui.home.brother.BrotherAnswerDetailActivity;
import com.obtetor.topic.topic_bully.view.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 兄弟解答列表
 */

public class BrotherAnswerAdapter extends BaseQuickAdapter<BrotherAnswerBean.DataBean, BaseViewHolder> {

    public BrotherAnswerAdapter(List<BrotherAnswerBean.DataBean> data) {
        super(R.layout.mk_item_brother_answer_two_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BrotherAnswerBean.DataBean item) {

        // Both variants are made visible before one is hidden, because a recycled row may still
        // have the other one gone from an earlier bind.
        helper.setVisible(R.id.rl_item_false, true);
        helper.setVisible(R.id.rl_item, true);
        // The most specific non-empty name wins, since each later check overwrites the earlier
        // one: subject "Math", branch "Geometry" and an empty second branch give "Geometry".
        String subject = "";
        if (!TextUtils.isEmpty(item.getSubject_name())) {
            subject = item.getSubject_name();
        }
        if (!TextUtils.isEmpty(item.getBranch_name())) {
            subject = item.getBranch_name();
        }
        if (!TextUtils.isEmpty(item.getBranch_second_name())) {
            subject = item.getBranch_second_name();
        }

        if (item.getStatus() == 1){
            LinearLayout rl_item = helper.getView(R.id.rl_item);
            helper.setGone(R.id.rl_item_false, false);
            rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", item.getTrade_no());
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    intent.setClass(mContext, BrotherAnswerDetailActivity.class);
                    // The extras set on the intent carry orderId; the same bundle passed as the
                    // second argument is taken as start options.
                    mContext.startActivity(intent, bundle);

                }
            });
            CircleImageView history_iv = helper.getView(R.id.history_iv);
            Glide.with(mContext).load(item.getAvatar()).apply(RequestOptions.placeholderOf(R.drawable.em_default_avatar)).into(history_iv);

            helper.setText(R.id.time_tv,  item.getCreate_time()+"");

            String temp="";
            // One space per character of the amount's string form, then twelve more before the
            // bracket: an amount printed as "25" gives 14 spaces in total.
            for (int i = 0; i < String.valueOf(item.getMoney()).length(); i++) {
                temp += " ";
            }
            helper.setText(R.id.remark_tv, temp+"            [" + subject + "]" + item.getContent());
            helper.setText(R.id.tv_money, "￥ " + item.getMoney());
        }else {
            LinearLayout rl_item_false = helper.getView(R.id.rl_item_false);
            helper.setGone(R.id.rl_item, false);
            rl_item_false.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", item.getTrade_no());
                    bundle.putString("type", "main");
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    intent.setClass(mContext, BrotherAnswerDetailActivity.class);
                    mContext.startActivity(intent, bundle);

                }
            });
            CircleImageView history_iv = helper.getView(R.id.history_iv_false);
            Glide.with(mContext).load(item.getAvatar()).apply(RequestOptions.placeholderOf(R.drawable.em_default_avatar)).into(history_iv);

            String temp="";
            for (int i = 0; i < String.valueOf(item.getMoney()).length(); i++) {
                temp += " ";
            }
            helper.setText(R.id.time_tv_false,  item.getCreate_time()+"");
            helper.setText(R.id.remark_tv_false, temp+"            [" + subject + "]" + item.getContent());
            helper.setText(R.id.tv_money_false, "￥ " + item.getMoney());
            helper.setText(R.id.complete_time_false,"第"+item.getNumber()+"题"+"  ·  ");
        }


    }
}
