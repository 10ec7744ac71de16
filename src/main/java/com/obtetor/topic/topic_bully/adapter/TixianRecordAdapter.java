/*
 * Binds one withdrawal record per row, showing the submission time, the amount with a yuan sign
 * and a status label.
 */
package com.obtetor.topic.topic_bully.adapter;

import android.widget.TextView;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.TixianRecordbean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TixianRecordAdapter extends BaseQuickAdapter<TixianRecordbean.DataBean, BaseViewHolder> {
    public TixianRecordAdapter(List<TixianRecordbean.DataBean> data) {
        super(R.layout.item_tixianrecord, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TixianRecordbean.DataBean item) {
        TextView timetext = helper.getView(R.id.tv_commit_time);
        TextView moneyText = helper.getView(R.id.tv_commit_money);
        TextView statusText = helper.getView(R.id.tv_commit_status);

        // The prefix reads "Submission time:" and is followed by the raw create_time value.
        timetext.setText("提交时间：" + item.getCreate_time());
        moneyText.setText("￥" + item.getMoney());
        // Status 0 means under review, 1 means the withdrawal succeeded and 2 means it failed. Any
        // other value leaves the status text as the layout or the previously bound row left it,
        // since row views are reused.
        switch (item.getStatus()) {
            case 0:
                statusText.setText("审核中");
                break;
            case 1:
                statusText.setText("提现成功");
                break;
            case 2:
                statusText.setText("提现失败");
                break;

        }

    }
}
