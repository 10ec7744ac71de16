/*
 * Binds each subject entry from the question-bank subject list to an item_column_class row and
 * shows only its title; the list is handed to BaseQuickAdapter once, through the constructor.
 */
package com.obtetor.topic.topic_bully.adapter;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.QuestionBankSubjectBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 专栏分类
 */

public class ColumnClassAdapter extends BaseQuickAdapter<QuestionBankSubjectBean.DataBean, BaseViewHolder> {

    public ColumnClassAdapter(List<QuestionBankSubjectBean.DataBean> data) {
        super(R.layout.item_column_class, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionBankSubjectBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
