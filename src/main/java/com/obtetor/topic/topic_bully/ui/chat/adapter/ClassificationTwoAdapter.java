/*
 * Lists second-level reasons and highlights the row whose adapter position matches
 * selectedPosition. It also owns the shared showSelected styling that the first-level adapter
 * calls too.
 */
package com.obtetor.topic.topic_bully.ui.chat.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.TwoClassificationBean;

import java.util.List;

/**
 * The second-level report reasons of the chosen first-level one; the chosen one is highlighted.
 */
public class ClassificationTwoAdapter extends BaseQuickAdapter<TwoClassificationBean.DataBean, BaseViewHolder> {
    /**
     * Starts at -1, which matches no position, so no row starts highlighted.
     */
    private int selectedPosition = -1;

    public ClassificationTwoAdapter(List<TwoClassificationBean.DataBean> data) {
        super(R.layout.item_complaint_reason, data);
    }

    /**
     * Only records the index; the highlight appears once the adapter is notified and the rows
     * rebind.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, TwoClassificationBean.DataBean item) {
        helper.setText(R.id.tv_reason, item.getName());
        // The comparison uses the holder's current adapter position, so the highlight follows the
        // row that is bound now.
        showSelected(helper, helper.getAdapterPosition() == selectedPosition);
    }

    /** A chosen reason: white on the main colour; else the base text colour on white. */
    static void showSelected(BaseViewHolder helper, boolean selected) {
        // Sets the selected state, text colour and background every time, so a recycled view never
        // keeps another row's style.
        TextView view = helper.getView(R.id.tv_reason);
        // Setting the selected state also lets any state-based drawables on the view follow the
        // choice.
        view.setSelected(selected);
        view.setTextColor(ContextCompat.getColor(view.getContext(), selected ? R.color.white : R.color.text_base_color));
        view.setBackgroundColor(ContextCompat.getColor(view.getContext(), selected ? R.color.blue_main : R.color.white));
    }
}
