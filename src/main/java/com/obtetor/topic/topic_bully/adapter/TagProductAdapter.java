/*
 * Shows subject names from a BrotherDetailBean as text tags in a flow tag layout, one
 * tag_item_product view per entry. The list is replaced through onlyAddAll or clearAndAddAll, and
 * each getView inflates a new view and sets its text from the entry's name.
 */
package com.obtetor.topic.topic_bully.adapter;

import android.content.Context;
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

public class TagProductAdapter<T> extends BaseAdapter implements OnInitSelectedPosition {

    private final List<BrotherDetailBean.DataBean.KemuBean> mDataList;
    private final Context mContext;

    public TagProductAdapter(Context context) {
        super();
        mContext = context;
        mDataList = new ArrayList<>();
    }

    /**
     * 仅添加
     *
     * @param datas 数据
     */
    public void onlyAddAll(List<BrotherDetailBean.DataBean.KemuBean> datas) {
        // Replaces all entries with the given list and redraws the tags.
        mDataList.clear();
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 清空并且添加
     *
     * @param datas 数据
     */
    public void clearAndAddAll(List<BrotherDetailBean.DataBean.KemuBean> datas) {
        mDataList.clear();
        onlyAddAll(datas);
    }


    @Override
    public int getCount() {
        return mDataList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = null;
        // A fresh view is inflated on every call and convertView is never reused.
        view = LayoutInflater.from(mContext).inflate(R.layout.tag_item_product, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_comment_image);
        String itemText1 = mDataList.get(position).getName();
        // instanceof is false for null, so a null name leaves the text view as inflated; an empty
        // name hides the tag's text.
        if (itemText1 instanceof String) {
            if (itemText1.equals("")) {
                tv.setVisibility(View.GONE);
            }
            tv.setText("" + itemText1);
        }
        return view;
    }

    @Override
    public boolean isSelectedPosition(int position) {
        // Even positions start selected in the flow layout.
        return position % 2 == 0;
    }

}
