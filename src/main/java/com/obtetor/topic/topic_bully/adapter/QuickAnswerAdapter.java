/*
 * Shows quick-answer questions as rows of R.layout.mk_student_quick_question with the time, a
 * subject path, the question number, the content and the price. The uid passed to the constructor
 * is compared with each item's owner, so only the viewer's own items show an edit button. That
 * button opens QuickAnswerEditActivity with the item. The look button is left to the owning screen
 * through the adapter's child click listener.
 */
package com.obtetor.topic.topic_bully.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.QuickAnswerBean;
import com.obtetor.topic.topic_bully.ui.home.QuickAnswerEditActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class QuickAnswerAdapter extends BaseQuickAdapter<QuickAnswerBean.DataBean, BaseViewHolder> {
    String uid;

    public QuickAnswerAdapter(List<QuickAnswerBean.DataBean> data, String uid) {
        super(R.layout.mk_student_quick_question, data);
        this.uid = uid;
    }

    @Override
    protected void convert(BaseViewHolder helper, final QuickAnswerBean.DataBean item) {
        TextView mTimeTv = helper.getView(R.id.time_tv);
        TextView mSubjectTv = helper.getView(R.id.subject_tv);
        TextView mSubjectNumTv = helper.getView(R.id.subject_num_tv);
        TextView mContentTv = helper.getView(R.id.content_tv);
        TextView mPriceTv = helper.getView(R.id.price_tv);
        mTimeTv.setText(item.getCreate_time());
        // Builds the path from the non-empty parts joined by '>'. Subject "Math", branch "Algebra"
        // and an empty second branch give "Math>Algebra"; an empty subject with branch "Algebra"
        // gives ">Algebra".
        String subject_name = "";

        if (!TextUtils.isEmpty(item.getSubject_name())) {
            subject_name += item.getSubject_name();
        }
        if (!TextUtils.isEmpty(item.getBranch_name())) {
            subject_name += ">" + item.getBranch_name();
        }
        if (!TextUtils.isEmpty(item.getBranch_second_name())) {
            subject_name += ">" + item.getBranch_second_name();
        }
        mSubjectTv.setText(subject_name);
        mSubjectNumTv.setText("题目：" + item.getNum());
        mContentTv.setText(item.getContent());
        mPriceTv.setText("¥" + item.getMoney());
        Button editBtn = helper.getView(R.id.edit_btn);
        Button lookBtn = helper.getView(R.id.look_btn);
        helper.addOnClickListener(R.id.look_btn);
        // The item's uid is turned into a string for comparison with the stored one; a null stored
        // uid never matches, so the button stays hidden.
        if ((item.getUid() + "").equals(uid)) {
            editBtn.setVisibility(View.VISIBLE);
        } else {
            editBtn.setVisibility(View.GONE);
        }
        editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("日志", "点击了");
                // The item travels as the "orderBean" extra, so its class must be Serializable or
                // Parcelable for putExtra to accept it.
                Intent intent = new Intent(mContext, QuickAnswerEditActivity.class);
                intent.putExtra("orderBean", item);
                mContext.startActivity(intent);
            }
        });
    }
}
