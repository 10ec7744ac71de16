/*
 * Lists first-level reasons and highlights the row whose adapter position equals selectedPosition.
 * Highlighting reuses ClassificationTwoAdapter.showSelected, so both levels look the same.
 */
package com.obtetor.topic.topic_bully.ui.chat.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.OneClassificationBean;

import java.util.List;

/**
 * The first-level report reasons; the chosen one is highlighted.
 */
public class ClassificationOneAdapter extends BaseQuickAdapter<OneClassificationBean.DataBean, BaseViewHolder> {
    /**
     * Starts at -1, which matches no row, so nothing is highlighted until a choice is made.
     */
    private int selectedPosition = -1;

    public ClassificationOneAdapter(List<OneClassificationBean.DataBean> data) {
        super(R.layout.item_complaint_reason, data);
    }

    /**
     * Only stores the index. Rows repaint the next time they are bound, so callers must notify the
     * adapter to see the change.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, OneClassificationBean.DataBean item) {
        helper.setText(R.id.tv_reason, item.getReason_name());
        // The style is applied on every bind, whether the row is selected or not. This resets
        // recycled rows that were highlighted before.
        ClassificationTwoAdapter.showSelected(helper, helper.getAdapterPosition() == selectedPosition);
    }
}
