/*
 * Shows a list of reason items as tags, each with its name, and tracks a single selected index
 * that decides each tag's colours. Callers fill it through clearAndAddAll or onlyAddAll and change
 * the choice with setSelectPosition, which redraws every tag. isSelectedPosition answers the same
 * question both for getView and for the OnInitSelectedPosition interface.
 */
package com.obtetor.topic.topic_bully.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.ArbitrateReasonBean;
import com.obtetor.topic.topic_bully.flowtaglayout.OnInitSelectedPosition;

import java.util.ArrayList;
import java.util.List;

public class TagReasonAdapter<T> extends BaseAdapter implements OnInitSelectedPosition {

    private final Context mContext;
    private final List<ArbitrateReasonBean.DataBean> mDataList;
    /**
     * Index of the selected tag, where -1 selects none. It is kept by index rather than by item,
     * so replacing the data leaves the same index selected.
     */
    private int position = -1;


    public TagReasonAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
    }

    public void clearAndAddAll(List<ArbitrateReasonBean.DataBean> data) {
        mDataList.clear();
        onlyAddAll(data);
    }

    @Override
    public int getCount() {
        if (mDataList == null) {
            return 0;
        } else {
            return mDataList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is ignored, so no colour or text
        // carries over from an earlier row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.tag_item_product, null);
        TextView textView = view.findViewById(R.id.tv_comment_image);
        textView.setText(mDataList.get(position).getName());
        //设置颜色
        if (isSelectedPosition(position)) {
            textView.setTextColor(Color.WHITE);
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.mk_bg_select));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.blue_main));
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.mk_bg_subjects));
        }
        return view;
    }

    public void setSelectPosition(int position) {
        this.position = position;
        notifyDataSetChanged();
    }

    @Override
    public boolean isSelectedPosition(int position) {
        return this.position == position;
    }

    /**
     * A null list leaves the adapter empty, and in that case no change is notified; otherwise the
     * rows are redrawn.
     */
    public void onlyAddAll(List<ArbitrateReasonBean.DataBean> data) {
        mDataList.clear();
        if (data != null) {
            mDataList.addAll(data);
            notifyDataSetChanged();
        }
    }
}
