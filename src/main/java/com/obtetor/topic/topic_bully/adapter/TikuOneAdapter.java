/*
 * Renders the top level of a three-level subject tree, where each row shows a subject name and,
 * when the subject has branches, a nested list driven by TikutwoAdapter. Tapping the title of a
 * subject with branches toggles its selected state and shows or hides that nested list. A subject
 * without branches opens TikuListActivity directly, carrying only its own id.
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

public class TikuOneAdapter extends BaseQuickAdapter<Tikufenleibean.DataBean, BaseViewHolder> {
    /**
     * Search keywords passed unchanged to every TikuListActivity launched from this level and from
     * the nested adapters.
     */
    private String keywords;


    public TikuOneAdapter(List<Tikufenleibean.DataBean> data, String keywords) {
        super(R.layout.item_jibie, data);
        this.keywords = keywords;
    }

    @Override
    protected void convert(BaseViewHolder helper, Tikufenleibean.DataBean item) {
        List<Tikufenleibean.DataBean.BranchBeanX> branch = item.getBranch();
        TextView titleView = helper.getView(R.id.tv_xueke);
        RecyclerView recyclerView = helper.getView(R.id.recycle_xueke);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (branch == null || branch.isEmpty()) {
                    Intent intent = new Intent(mContext, TikuListActivity.class);
                    // The numeric id is sent as a string, so id 12 becomes "12". The branch extras
                    // are empty because no lower level was chosen.
                    intent.putExtra("subject", item.getId() + "");
                    intent.putExtra("name", item.getName());
                    intent.putExtra("branch", "");
                    intent.putExtra("branch_second", "");
                    intent.putExtra("keywords", keywords);
                    mContext.startActivity(intent);
                } else {
                    titleView.setSelected(!titleView.isSelected());
                }

                // For a subject without branches the title was set unselected during binding, so
                // this path keeps the nested list hidden.
                if (titleView.isSelected()) {
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });
        titleView.setText(item.getName());

        if (branch != null && !branch.isEmpty()) {
            TikutwoAdapter tikutwoAdapter = new TikutwoAdapter(branch, item.getId() + "", keywords);
            recyclerView.setAdapter(tikutwoAdapter);
        } else {
            recyclerView.setAdapter(null);
            titleView.setSelected(false);
            recyclerView.setVisibility(View.GONE);
        }
    }
}
