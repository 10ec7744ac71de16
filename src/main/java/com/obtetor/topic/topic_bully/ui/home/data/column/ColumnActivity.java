/*
 * Shows a column's title, description and view count, taken from the intent extras that started
 * it, above a two-column grid. The adapter class binds each BankBean.DataBean row's title into the
 * item layout.
 */
package com.obtetor.topic.topic_bully.ui.home.data.column;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.BankBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

// 专栏
public class ColumnActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    RecyclerView columnClass;
    TextView titleTv;
    TextView jianjieTv;
    TextView liulanTv;
    ColumnAdapter mAdapter;
    private List<BankBean.DataBean> listdata = new ArrayList<>();

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The lines below dereference columnClass and the three text views, so they must already
        // be assigned when super.onCreate returns.
        super.onCreate(savedInstanceState);
        //布局管理
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        columnClass.setLayoutManager(mLayoutManager);
        titleTv.setText(getIntent().getStringExtra("title"));
        jianjieTv.setText(getIntent().getStringExtra("content"));
        // getStringExtra returns null for a missing extra, so without "browse" the label reads
        // "null 次浏览".
        liulanTv.setText(getIntent().getStringExtra("browse") + " 次浏览");
        getData();
    }

    private void getData() {
        getIntent().getIntExtra("id", 0);
    }


    //专栏列表适配器
    public class ColumnAdapter extends BaseQuickAdapter<BankBean.DataBean, BaseViewHolder> {

        /**
         * Each row uses item_column_upload_list, and convert writes only the item's title into its
         * tv_title.
         */
        public ColumnAdapter(List<BankBean.DataBean> data) {
            super(R.layout.item_column_upload_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BankBean.DataBean item) {
            helper.setText(R.id.tv_title, item.getTitle());
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_column;
    }
}
