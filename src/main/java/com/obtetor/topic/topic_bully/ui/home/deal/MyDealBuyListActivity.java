/*
 * Lists BookListBean.DataBean entries in a RecyclerView and opens DealWantUploadActivity for the
 * entry that is tapped. Butter Knife fills the view fields, and initView then wires the layout
 * manager, adapter, pull-to-refresh and scroll listener around the shared listdata list and page
 * counter. Pull-to-refresh sets page back to 0, and reaching the bottom of the list increments
 * page; both then call getData. The adapter is the nested MyDealUploadListAdapter from
 * MyDealUploadListActivity.
 */
package com.obtetor.topic.topic_bully.ui.home.deal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.BookListBean;
import com.obtetor.topic.topic_bully.ui.my.DealWantUploadActivity;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyDealBuyListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.back_ray)
    RelativeLayout backRay;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.right_base_tv)
    TextView rightBaseTv;
    @BindView(R.id.quick_question_rv)
    RecyclerView quickQuestionRv;
    @BindView(R.id.quick_question_sl)
    SwipeRefreshLayout quickQuestionSl;

    /**
     * The scroll listener reads the last visible position from this manager, so it must be the
     * manager attached to quickQuestionRv.
     */
    LinearLayoutManager mLayoutManager;
    private MyDealUploadListActivity.MyDealUploadListAdapter mAdapter;
    /**
     * The adapter is built on this same list instance, so the list must be changed in place rather
     * than replaced, or the adapter will not see the changes.
     */
    private List<BookListBean.DataBean> listdata = new ArrayList<>();
    /**
     * Zero-based page index: onRefresh resets it to 0 and each bottom-of-list event adds 1.
     */
    private int page = 0;
    private String sort;
    private String uid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_deal_buy_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // The stored "token" preference is kept in uid; it is null-safe only as far as SpUtil
        // returns for a missing key.
        uid = SpUtil.getString(this, "token");
        tvBaseTitle.setText("我的发布");
        mLayoutManager = new LinearLayoutManager(this);
        // getData runs before the adapter is attached, so nothing it does may rely on mAdapter
        // being set.
        getData();
        quickQuestionRv.setLayoutManager(mLayoutManager);
        quickQuestionRv.setHasFixedSize(true);
        quickQuestionRv.setItemAnimator(new DefaultItemAnimator());
        quickQuestionSl.setOnRefreshListener(this);
        // Added before mAdapter is created; the listener reads mAdapter only when a scroll stops,
        // by which point initView has assigned it.
        quickQuestionRv.addOnScrollListener(mOnScrollListener);

        mAdapter = new MyDealUploadListActivity.MyDealUploadListAdapter(listdata);
        quickQuestionRv.setAdapter(mAdapter);
        // Position indexes listdata directly, which holds only while the adapter shows exactly
        // that list with no header rows.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {//recyclerview条目点击事件
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                Intent i = new Intent(MyDealBuyListActivity.this, DealWantUploadActivity.class);
                i.putExtra("type", "reUploadBook");
                i.putExtra("dealId", listdata.get(position).getTrade_no());
                i.putExtra("title", listdata.get(position).getTitle());
                i.putExtra("pic", listdata.get(position).getPic());
                i.putExtra("content", listdata.get(position).getBrief());
                i.putExtra("dealPic", listdata.get(position).getContent_pic());
                // Concatenating with an empty string turns the money value into text, because the
                // target reads every extra here as a string.
                i.putExtra("price", (listdata.get(position).getMoney()) + "");
                startActivity(i);
            }
        });
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        page = 0;
        getData();
        // The spinner is stopped right after getData is called, without waiting for any result.
        quickQuestionSl.setRefreshing(false);//false为不刷新，
    }

    /**
     * 上拉刷新监听
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {//newState表示状态改变
            super.onScrollStateChanged(recyclerView, newState);
            // Fires only when scrolling has stopped on the last row: with 10 items the last index
            // is 9, and 9 + 1 == 10 triggers the next page.
            if (newState == RecyclerView.SCROLL_STATE_IDLE//newState == RecyclerView.SCROLL_STATE_IDLE是指当前屏幕停止滚动
                    && mLayoutManager.findLastVisibleItemPosition() + 1 == mAdapter.getItemCount()) {
                //如果滚动到屏幕底部
                //获取最后一个显示的条目的position findLastVisibleItemPosition()获取当前最后条目的位置position
                //如果再加1    等于了最后一个条目的position ,可以理解为再继续滚动下一个就是mAdapter.getItemCount()这个值肯定比显示的最后一个条目多
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        getData();
                        mAdapter.notifyDataSetChanged();// 更新界面
                    }
                });
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {//dx表示左右 dy表示上下滑动， 向右滑动dx>0，向左滑动dx<0，向上滑动dy>0，向下滑动dy<0
            super.onScrolled(recyclerView, dx, dy);


        }
    };

    private void getData() {
        showLoadingDialog(true);
    }
}
