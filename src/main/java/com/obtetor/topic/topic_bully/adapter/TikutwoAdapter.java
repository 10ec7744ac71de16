/*
 * Renders the middle level of the subject tree for one subject, whose id arrives as a string from
 * TikuOneAdapter. A row with third-level branches gets a nested TikuthreeAdapter, and its title
 * toggles that list. A row without branches opens TikuListActivity with this branch's id and an
 * empty branch_second.
 */
package com.obtetor.topic.topic_bully.adapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.Tikufenleibean;
import com.obtetor.topic.topic_bully.ui.my.TikuListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TikutwoAdapter extends BaseQuickAdapter<Tikufenleibean.DataBean.BranchBeanX, BaseViewHolder> {
    /**
     * Id of the top-level subject, already a string, forwarded to every launched list and to the
     * nested adapter.
     */
    private String subject;
    private String keywords;

    public TikutwoAdapter(List<Tikufenleibean.DataBean.BranchBeanX> data, String subject, String keywords) {
        super(R.layout.item_jibie, data);
        this.subject = subject;
        this.keywords = keywords;
    }

    @Override
    protected void convert(BaseViewHolder helper, Tikufenleibean.DataBean.BranchBeanX item) {
        List<Tikufenleibean.DataBean.BranchBeanX.BranchBean> branch = item.getBranch();
        TextView titleView = helper.getView(R.id.tv_xueke);
        RecyclerView recyclerView = helper.getView(R.id.recycle_xueke);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch list is captured at bind time, so this decision uses the children of
                // the item that was bound when the listener was set.
                if (branch == null || branch.isEmpty()) {
                    Intent intent = new Intent(mContext, TikuListActivity.class);
                    intent.putExtra("subject", subject);
                    intent.putExtra("branch", String.valueOf(item.getId()));
                    intent.putExtra("name", item.getName());
                    intent.putExtra("branch_second", "");
                    intent.putExtra("keywords", keywords);
                    mContext.startActivity(intent);
                } else {
                    titleView.setSelected(!titleView.isSelected());
                }

                if (titleView.isSelected()) {
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });
        titleView.setText(item.getName());

        if (branch != null && !branch.isEmpty()) {
            // Visibility is set on each bind, both here and in the else branch, because
            // BaseQuickAdapter reuses row views; without it the nested list would keep the
            // visibility of the previous item.
            recyclerView.setVisibility(View.VISIBLE);
            TikuthreeAdapter tikuthreeAdapter = new TikuthreeAdapter(branch, subject, String.valueOf(item.getId()), keywords);
            recyclerView.setAdapter(tikuthreeAdapter);
        } else {
            recyclerView.setVisibility(View.GONE);
            recyclerView.setAdapter(null);
            titleView.setSelected(false);
        }

    }
}
