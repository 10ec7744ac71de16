/*
 * Lists help entries in the R.layout.item_help layout, binding only each entry's name to tv_name.
 */
package com.obtetor.topic.topic_bully.adapter;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.HelpListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HelpAdapter extends BaseQuickAdapter<HelpListBean.DataBean, BaseViewHolder> {

    private List<String> imgList;

    public HelpAdapter(List<HelpListBean.DataBean> data) {
        super(R.layout.item_help, data);
        imgList = new ArrayList<>();

    }

    /**
     * No other field of the entry is shown, and no click targets are registered.
     */
    @Override
    protected void convert(BaseViewHolder holder, HelpListBean.DataBean item) {
        holder.setText(R.id.tv_name,item.getName());
    }
}
