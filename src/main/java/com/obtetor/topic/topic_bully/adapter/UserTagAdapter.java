/*
 * Shows a user's labels as tags, each with its text and, when one is given, its own text colour.
 * clearAndAddAll and onlyAddAll replace the list and redraw. isSelectedPosition answers the
 * OnInitSelectedPosition interface by index alone.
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
import com.obtetor.topic.topic_bully.bean.BrotherDetailBean;
import com.obtetor.topic.topic_bully.flowtaglayout.OnInitSelectedPosition;

import java.util.ArrayList;
import java.util.List;

public class UserTagAdapter<T> extends BaseAdapter implements OnInitSelectedPosition {

    private final Context mContext;
    private final List<BrotherDetailBean.DataBean.LabelBean> mDataList;

    public UserTagAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
    }

    public void clearAndAddAll(List<BrotherDetailBean.DataBean.LabelBean> data) {
        mDataList.clear();
        onlyAddAll(data);
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public BrotherDetailBean.DataBean.LabelBean getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // A fresh view is inflated on every call, so a tag hidden for an empty label never leaves
        // a reused row hidden.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.user_tag_item, null);
        final TextView textView = view.findViewById(R.id.tv_comment_image);
        //设置颜色
        String label = mDataList.get(position).getLabel();
        String label_color = mDataList.get(position).getLabel_color();
        if (mDataList != null) {
            // A null or empty label hides the tag with GONE, so it takes no space in the tag
            // layout.
            if (label == null || label.equals("")) {
                textView.setVisibility(View.GONE);
            }
            textView.setText("" + label);
            // label_color should be a string that Color.parseColor accepts, such as "#FF0000". A
            // null or unrecognised value keeps the default text colour.
            if (label_color != null && !label_color.isEmpty()) {
                try {
                    textView.setTextColor(Color.parseColor(label_color));
                } catch (IllegalArgumentException e) {
                    // Keep the default text colour.
                }
            }
        }
        return view;
    }

    @Override
    public boolean isSelectedPosition(int position) {
        // Every third index counts as selected: positions 0, 3 and 6 return true, while 1, 2, 4
        // and 5 return false.
        return (position % 3 == 0);
    }

    /**
     * data must not be null, since ArrayList.addAll throws NullPointerException on null.
     */
    public void onlyAddAll(List<BrotherDetailBean.DataBean.LabelBean> data) {
        mDataList.clear();
        mDataList.addAll(data);
        notifyDataSetChanged();
    }
}
