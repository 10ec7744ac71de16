/*
 * Binds each tag of a user's profile to an item_subject_delete row, showing its name and a delete
 * icon. Taps on the icon reach the hosting screen through BaseQuickAdapter's child-click listener.
 */
package com.obtetor.topic.topic_bully.adapter;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.UserInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SubjectDeleteAdapter extends BaseQuickAdapter<UserInfoBean.DataBean.TagData, BaseViewHolder> {
    private List<String> imgList = new ArrayList<>();
    public SubjectDeleteAdapter(List<UserInfoBean.DataBean.TagData> data) {
        super(R.layout.item_subject_delete, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserInfoBean.DataBean.TagData data) {
        // Registering the child click is what lets the host learn which tag's delete icon was
        // tapped.
        holder.addOnClickListener(R.id.iv_delete);
        holder.setText(R.id.tv_subject, data.getName());

    }
}
