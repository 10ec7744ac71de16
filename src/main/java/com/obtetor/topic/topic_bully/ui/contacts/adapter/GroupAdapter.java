/*
 * Binds chat SDK group objects to item_group rows, showing each group's name and description
 * beside the same fixed group icon.
 */
package com.obtetor.topic.topic_bully.ui.contacts.adapter;

import com.obtetor.topic.topic_bully.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.EMGroup;

import java.util.List;

public class GroupAdapter extends BaseQuickAdapter<EMGroup,BaseViewHolder> {
    public GroupAdapter(List<EMGroup>  data) {
        super(R.layout.item_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EMGroup item) {
        helper.setText(R.id.tv_name,item.getGroupName());
        helper.setText(R.id.tv_introduce,item.getDescription());
        helper.setImageResource(R.id.iv_logo,R.drawable.em_group_icon);
    }
}
