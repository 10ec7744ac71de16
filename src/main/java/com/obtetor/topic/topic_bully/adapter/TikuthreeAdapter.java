/*
 * Renders the lowest level of the subject tree, where each row's title opens TikuListActivity. The
 * launch carries the subject and second-level ids handed down by TikutwoAdapter, plus this row's
 * own id as branch_second. This gives the list screen the full path of three ids.
 */
package com.obtetor.topic.topic_bully.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.Tikufenleibean;
import com.obtetor.topic.topic_bully.ui.my.TikuListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TikuthreeAdapter extends BaseQuickAdapter<Tikufenleibean.DataBean.BranchBeanX.BranchBean, BaseViewHolder> {
    private String subject;
    /**
     * Id of the parent second-level branch. It is passed in as the constructor's branch argument
     * and sent under the branch extra.
     */
    private String branchid;
    private String keywords;

    public TikuthreeAdapter(List<Tikufenleibean.DataBean.BranchBeanX.BranchBean> data, String subject, String branch, String keywords) {
        super(R.layout.item_jibie, data);
        this.subject = subject;
        this.branchid = branch;
        this.keywords = keywords;
    }

    @Override
    protected void convert(BaseViewHolder helper, Tikufenleibean.DataBean.BranchBeanX.BranchBean item) {
        TextView titleView = helper.getView(R.id.tv_xueke);
        titleView.setText(item.getName());

        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, TikuListActivity.class);

                intent.putExtra("subject", subject);
                intent.putExtra("branch", branchid);
                // Converted with + "" so that, for instance, id 7 is sent as "7".
                intent.putExtra("branch_second",  item.getId() + "");
                intent.putExtra("name", item.getName());
                intent.putExtra("keywords", keywords);
                mContext.startActivity(intent);
            }
        });


    }
}
