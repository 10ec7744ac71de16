/*
 * Lists the user's withdrawal records page by page. initView registers the scroll listener, sets
 * the layout manager and title, reads the saved token into uid and loads page 0. Each successful
 * response is appended to listdata: the first one creates the adapter around it, and later ones
 * update it in place. When scrolling stops with the last row visible, page goes up by one and the
 * next page is requested.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.adapter.TixianRecordAdapter;
import com.obtetor.topic.topic_bully.bean.TixianRecordbean;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.utils.SpUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @Descr:提现记录
 */
public class TixianRecordActivity extends BaseActivity {
    @BindView(R.id.back_ray)
    RelativeLayout backRay;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.right_base_iv)
    ImageView rightBaseIv;
    @BindView(R.id.right_base_tv)
    TextView rightBaseTv;
    @BindView(R.id.tv_tixianrecord)
    RecyclerView mRecycle;

    /**
     * Holds the saved "token" value, sent as the first argument of each record request.
     */
    private String uid;
    /**
     * Sent as a string with each request; starts at 0 and is only ever increased, by the scroll
     * listener.
     */
    private int page=0;
    /**
     * Handed to the adapter once, then grown in place by later pages.
     */
    private List<TixianRecordbean.DataBean>listdata=new ArrayList<>();
    /**
     * Null until the first successful response, which getTixianRecord uses to decide whether to
     * create the adapter.
     */
    private TixianRecordAdapter mAdapter;
    private LinearLayoutManager layoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tixianrecord;
    }

    @Override
    protected void initView() {
        // The listener reads layoutManager only when a scroll state change fires, so registering
        // it before the manager is set is harmless.
        mRecycle.addOnScrollListener(scrollListener);
        layoutManager=new LinearLayoutManager(this);
        mRecycle.setLayoutManager(layoutManager);
        tvBaseTitle.setText("提现记录");
        uid = SpUtil.getString(this,"token");
        getTixianRecord();
    }

    /**
     * Requests the current page for uid on an io thread and handles it on the main thread; a
     * successful response is only ever appended, never used to clear earlier pages.
     */
    private void getTixianRecord() {
        RetrofitManager.builder().tixianRecord(uid,String.valueOf(page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TixianRecordbean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TixianRecordbean recordbean) {
                        if (recordbean.isCode()){
                            List<TixianRecordbean.DataBean>data=recordbean.getData();
                            if (mAdapter==null){
                                // Clears before the first fill, so the adapter starts with exactly
                                // this page.
                                listdata.clear();
                                listdata.addAll(data);
                                mAdapter=new TixianRecordAdapter(listdata);
                                mRecycle.setAdapter(mAdapter);
                            }else {
                                // Later pages are added after the rows already shown.
                                listdata.addAll(data);
                                mAdapter.notifyDataSetChanged();
                            }
                        }else {
                            // A false code shows the server's message and leaves the list as it
                            // was.
                            Toast.makeText(TixianRecordActivity.this,recordbean.getMsg(),Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before the bound views are touched.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.img_left)
    public void onViewClicked() {
        finish();
    }

    //滚动监听
    private RecyclerView.OnScrollListener scrollListener=new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState==RecyclerView.SCROLL_STATE_IDLE){//未在滚动
                int currentPosition=layoutManager.findLastVisibleItemPosition();//获取最后一个可见项位置
                // Example: with 10 rows and last visible position 9, 9 >= 10 - 1 holds, so page
                // goes from 0 to 1 and page 1 is requested; each later stop at the end raises page
                // again, whether or not the previous page had rows.
                if (currentPosition>=layoutManager.getItemCount()-1){
                    Log.i(TAG, "onScrollStateChanged: 自动加载下一页:"+currentPosition);
                    page++;
                    getTixianRecord();
                }
            }
        }
    };
}
