/*
 * Binds each tag of a user's profile to one item_subject row, showing only the tag's name; no
 * clicks are registered.
 */
package com.obtetor.topic.topic_bully.adapter;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.UserInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SubjectAdapter extends BaseQuickAdapter<UserInfoBean.DataBean.TagData, BaseViewHolder> {
    private List<String> imgList = new ArrayList<>();


    public SubjectAdapter(List<UserInfoBean.DataBean.TagData> data) {
        super(R.layout.item_subject, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserInfoBean.DataBean.TagData data) {
        // Only the name is read from each tag.
        holder.setText(R.id.tv_subject, data.getName());
    }
}
