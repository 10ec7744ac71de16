/*
 * Binds followed people from FocusBean.DataBean into R.layout.item_focus_list rows. Each row gets
 * a subject tag row built with TagProductAdapter, plus the avatar, answer count, grade, real name
 * and school. Subjects are handled as in FindBrotherAdapter: duplicate names are pruned from the
 * bean's own list and the rest are wrapped as KemuBean tags. The name and school views are hidden
 * when empty and shown otherwise, so recycled rows get the right visibility.
 */
package com.obtetor.topic.topic_bully.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.BrotherDetailBean;
import com.obtetor.topic.topic_bully.bean.FocusBean;
import com.obtetor.topic.topic_bully.flowtaglayout.FlowTagLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyFocusAdapter extends BaseQuickAdapter<FocusBean.DataBean, BaseViewHolder> {


    public MyFocusAdapter(List<FocusBean.DataBean> data) {
        super(R.layout.item_focus_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, FocusBean.DataBean bean) {

        FlowTagLayout mFlow = (FlowTagLayout) holder.getView(R.id.subject_flow);
        // A new tag adapter on each bind replaces whatever tags the recycled FlowTagLayout held.
        TagProductAdapter mAdapter = new TagProductAdapter(holder.itemView.getContext());
        mFlow.setAdapter(mAdapter);
        List<BrotherDetailBean.DataBean.KemuBean> list = new ArrayList<>();
        // Pruning edits bean.getKemu() in place, so ["a","b","a"] becomes ["a","b"] and stays that
        // way for later binds.
        if (bean.getKemu() != null) {
            //外循环是循环的次数
            for (int i = 0; i < bean.getKemu().size() - 1; i++) {
                //内循环是 外循环一次比较的次数
                for (int j = bean.getKemu().size() - 1; j > i; j--) {
                    if (TextUtils.equals(bean.getKemu().get(j), bean.getKemu().get(i))) {
                        bean.getKemu().remove(j);
                    }
                }
            }
            for (int i = 0; i < bean.getKemu().size(); i++) {
                BrotherDetailBean.DataBean.KemuBean productBean = new BrotherDetailBean.DataBean.KemuBean();
                productBean.setName(bean.getKemu().get(i));
                list.add(productBean);
            }
        }
        mAdapter.onlyAddAll(list);

        ImageView mStudentIv = holder.getView(R.id.student_iv);
        Glide.with(mContext).load(bean.getAvatar())
                .apply(RequestOptions.placeholderOf(R.drawable.em_default_avatar))
                .into(mStudentIv);
        // Appending to "" turns these into CharSequence values rather than ints, which setText
        // would treat as resource ids.
        holder.setText(R.id.tm_num_tv, bean.getAnwsernum() + "");
        holder.setText(R.id.score_tv, bean.getGrade() + "");
        if (TextUtils.isEmpty(bean.getTruename())) {
            holder.setGone(R.id.brother_tv, false);
        } else {
            holder.setGone(R.id.brother_tv, true);
            holder.setText(R.id.brother_tv, bean.getTruename());
        }
        if (TextUtils.isEmpty(bean.getSchool())) {
            holder.setGone(R.id.school_tv, false);
        } else {
            holder.setGone(R.id.school_tv, true);
            holder.setText(R.id.school_tv, bean.getSchool());
        }

    }
}
