/*
 * Binds each resource entry to an item_data_list row: its update time followed by 更新, its name and
 * introduction, and an image. The image starts as the thumbnail and is replaced by the first
 * picture in the entry's JSON picture list when that list parses and has an entry.
 */
package com.obtetor.topic.topic_bully.adapter;

import android.widget.ImageView;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.DataListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 资料列表
 */

public class DataListAdapter extends BaseQuickAdapter<DataListBean.DataBean, BaseViewHolder> {

    /**
     * One scratch list reused by every bind; it is cleared before each fill, so it holds only the
     * current row's pictures.
     */
    private List<String> imgList=new ArrayList<>();
    public DataListAdapter(List<DataListBean.DataBean> data) {
        super(R.layout.item_data_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataListBean.DataBean item) {

        ImageView history_iv = helper.getView(R.id.history_iv);

        helper.setText(R.id.tv_time, item.getUpdate_time()+"更新");
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_content, item.getIntroduction());
        Glide.with(mContext).
                load(item.getThumd()).
                apply(RequestOptions.placeholderOf(R.drawable.em_default_avatar)).
                into(history_iv);
        // If pics fails to parse, is null or holds no entries, the thrown exception is caught and
        // the thumbnail loaded above stays in place.
        try {
            List<String> stringList = new Gson().fromJson(item.getPics(), new TypeToken<List<String>>() {}.getType());
            imgList.clear();
            for (int i =0;i<stringList.size();i++){
                imgList.add(stringList.get(i));
            }
            Glide.with(mContext).
                    load(imgList.get(0)).
                    apply(RequestOptions.placeholderOf(R.drawable.em_default_avatar)).
                    into(history_iv);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
