/*
 * Shows the user's earnings records in a list. onCreate sets the layout manager and title, stores
 * the token as uid and fetches records once. Each successful reply appends to listdata and puts a
 * new adapter over it. onRefresh clears the list and fetches again, and onViewClicked closes the
 * screen.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.TopicRecordBean;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyTopicWalletActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    RelativeLayout backRay;
    TextView tvBaseTitle;
    ImageView rightBaseIv;
    TextView rightBaseTv;
    RecyclerView quickQuestionRv;
    ImageView imgLeft;
    private MyTopicWalletAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private String uid;
    private int page = 0;
    private  List<TopicRecordBean.DataBean> listdata = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_topic_wallet;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // quickQuestionRv and tvBaseTitle are used right after this call, so they must already be
        // bound when super.onCreate returns.
        super.onCreate(savedInstanceState);
        mLayoutManager = new LinearLayoutManager(this);
        quickQuestionRv.setLayoutManager(mLayoutManager);
        tvBaseTitle.setText("我的收益");
        // The stored token is kept in uid and sent as the first request argument.
        uid = SpUtil.getString(MyTopicWalletActivity.this, "token");
        getData();
    }

    private void getData() {
        // Both remaining request arguments are null; results are handled on the main thread.
        RetrofitManager.builder().getTopicRecord(uid,null,null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<TopicRecordBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(TopicRecordBean bean) {
                if (bean.isCode()){
                    System.out.println(bean.getData().size());
                    // The records are appended, so a second fetch without clearing listdata would
                    // show every record twice.
                    listdata.addAll(bean.getData());
                    // Each successful reply builds a new adapter over listdata and replaces the
                    // previous one.
                    mAdapter = new MyTopicWalletAdapter(listdata);
                    quickQuestionRv.setAdapter(mAdapter);
                }
            }

            @Override
            public void onError(Throwable e) {

                System.out.println(e.toString());
                System.out.println(123);

            }

            @Override
            public void onComplete() {

            }
        });
    }


    public static class MyTopicWalletAdapter extends BaseQuickAdapter<TopicRecordBean.DataBean, BaseViewHolder> {
        public MyTopicWalletAdapter(List<TopicRecordBean.DataBean> data) {
            super(R.layout.item_zhangdan, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TopicRecordBean.DataBean item) {
            TextView tv_money = helper.getView(R.id.tv_money);
            TextView tv_info = helper.getView(R.id.tv_info);
            tv_info.setText(item.getName());
            TextView tv_time = helper.getView(R.id.tv_time);
            tv_time.setText(item.getCreate_time());
            // Each amount is shown as income, with a plus and a yuan sign in front of the item's
            // value.
            tv_money.setText("+￥"+item.getMoney());
        }
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        // Clearing first lets the appended reply replace the old rows instead of adding to them.
        listdata.clear();
        getData();
    }
}
