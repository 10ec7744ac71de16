/*
 * Shows a paged list of entries fetched from the server, filtered by subject, keywords and two
 * branch values from the launching Intent, and by one of three type tabs. onCreate reads the
 * filters, sets up the RecyclerView and its scroll listener, then loads the first page. Tapping a
 * tab recolors the tabs, resets offset and reloads the list in place. Scrolling to the end raises
 * offset and appends the next page. Every load goes through getdata, which shares listdata,
 * mAdapter, type and offset with those callers, and tapping a row opens PdfWebActivity with that
 * row's pdfurl.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.adapter.DataListAdapter;
import com.obtetor.topic.topic_bully.bean.DataListBean;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @Descr:题库列表
 */
public class TikuListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.back_ray)
    RelativeLayout backRay;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.right_base_iv)
    ImageView rightBaseIv;
    @BindView(R.id.right_base_tv)
    TextView rightBaseTv;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.line_one)
    TextView lineOne;
    @BindView(R.id.lay_history)
    LinearLayout layHistory;
    @BindView(R.id.tv_problem)
    TextView tvProblem;
    @BindView(R.id.line_two)
    TextView lineTwo;
    @BindView(R.id.lay_problem)
    LinearLayout layProblem;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.line_three)
    TextView lineThree;
    @BindView(R.id.lay_data)
    LinearLayout layData;
    @BindView(R.id.recycle_tiku)
    RecyclerView recycleTiku;

    /**
     * Sent as the list type; onViewClicked sets "1", "2" or "3" for the history, problem and data
     * tabs, and the default "1" matches the tab that initView highlights.
     */
    private String type="1";//1历年真题；2易错知识；3知识精讲
    /**
     * Filled from Intent extras in onCreate; getStringExtra returns null for an absent extra, so
     * these can be null when getdata sends them.
     */
    private String keywords="",branch="",branch_second="",subject="";
    /**
     * Page size, sent as a string with every request.
     */
    private String limit="20";
    /**
     * A tab change resets this to 0, and each load-more raises it by one before requesting, so two
     * load-mores on a fresh tab send "1" and then "2".
     */
    private int offset=0;//从第几条开始读（默认0）

    /**
     * Handed to the adapter once, so later loads change its contents in place and then call
     * notifyDataSetChanged instead of building a new adapter.
     */
    private List<DataListBean.DataBean>listdata=new ArrayList<>();
    /**
     * Stays null until the first successful response; getdata uses that null to choose between
     * creating the adapter and updating the list, and the scroll listener checks it before
     * comparing counts.
     */
    private DataListAdapter mAdapter;
    /**
     * Kept in a field so the scroll listener can ask for the last row on screen.
     */
    private LinearLayoutManager mLayoutManager;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_tikulist;
    }

    @Override
    protected void initView() {
        // Highlights the history tab to match the default type "1" before any tap.
        getTvState(tvHistory, lineOne, tvProblem, lineTwo, tvData, lineThree);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before the next line, because tvBaseTitle is a bound field.
        ButterKnife.bind(this);
        // Default title, replaced below when the "name" extra is non-empty.
        tvBaseTitle.setText("题库");
        Intent intent=getIntent();
        subject=intent.getStringExtra("subject");//学科
        keywords=intent.getStringExtra("keywords");//关键字
        branch=intent.getStringExtra("branch");//分支1
        branch_second=intent.getStringExtra("branch_second");//分支2
        String name=intent.getStringExtra("name");
        Log.i(TAG, "参数: "+subject+";"+keywords+";"+branch+";"+branch_second);
        if (!TextUtils.isEmpty(name))tvBaseTitle.setText(name);
        mLayoutManager=new LinearLayoutManager(this);
        recycleTiku.setLayoutManager(mLayoutManager);
        recycleTiku.addOnScrollListener(mOnScrollListener);
        // First load is a refresh; with mAdapter still null, getdata builds the adapter from this
        // response.
        getdata(false);
    }


    @OnClick({R.id.img_left, R.id.lay_history, R.id.lay_problem, R.id.lay_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.lay_history:
                getTvState(tvHistory, lineOne, tvProblem, lineTwo, tvData, lineThree);
                type="1";offset=0;
                getdata(false);
                break;
            case R.id.lay_problem:
                getTvState(tvProblem, lineTwo, tvHistory, lineOne, tvData, lineThree);
                type="2";offset=0;
                getdata(false);
                break;
            case R.id.lay_data:
                getTvState(tvData, lineThree, tvProblem, lineTwo, tvHistory, lineOne);
                type="3";offset=0;
                getdata(false);
                break;
        }
    }
    //数据请求
    public void getdata(final boolean isloadmore) {
        String token = SpUtil.getString(this, "token");
        RetrofitManager.builder().dataList(token,type, subject, branch, branch_second,keywords,String.valueOf(offset),limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataListBean bean) {
                        // A false code shows the server's message and leaves the list as it was.
                        if (bean.isCode()) {
                            // The first success always builds the adapter, whatever isloadmore
                            // says, and registers this activity for row clicks.
                            if (mAdapter==null){
                                listdata.addAll(bean.getData());
                                mAdapter=new DataListAdapter(listdata);
                                mAdapter.setOnItemClickListener(TikuListActivity.this);
                                recycleTiku.setAdapter(mAdapter);
                            }else {
                                if (isloadmore){//加载更多
                                    // An empty page shows a "no more" notice; the addAll below
                                    // then adds nothing.
                                    if (bean.getData().size()==0)Toast.makeText(TikuListActivity.this,"没有更多了",Toast.LENGTH_LONG).show();
                                    listdata.addAll(bean.getData());
                                    mAdapter.notifyDataSetChanged();
                                }else {//刷新列表
                                    Log.i(TAG, "onNext: 刷新列表："+bean.getData().size());
                                    // Clearing first replaces the rows rather than stacking the
                                    // new type's rows under the old ones.
                                    listdata.clear();
                                    listdata.addAll(bean.getData());
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }else {
                            Toast.makeText(TikuListActivity.this,bean.getMsg(),Toast.LENGTH_LONG).show();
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


    /**
     * Requests the next page when scrolling comes to rest with the last row visible.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            //没有新的滚动事件，表示滚动停止
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                //获取最后一个可见条目
                int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                //当前条目是最后一条
                if (mAdapter != null && lastVisibleItem + 1 == mAdapter.getItemCount()) {
                    // Posting runs the load on a later pass of the main looper, after this scroll
                    // callback has returned.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            offset++;
                            getdata(true);
                        }
                    });
                }
            }
        }
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    //第一组高亮并显示下划线，其余两组置灰并隐藏下划线
    private void getTvState(TextView view1, TextView textView11, TextView view2, TextView textView22, TextView view3, TextView textView33) {
        view1.setTextColor(getResources().getColor(R.color.blue_main));
        textView11.setVisibility(View.VISIBLE);
        view2.setTextColor(getResources().getColor(R.color.text_time_color));
        textView22.setVisibility(View.INVISIBLE);
        view3.setTextColor(getResources().getColor(R.color.text_time_color));
        textView33.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent=new Intent(TikuListActivity.this,PdfWebActivity.class);
        intent.putExtra("pdfurl",listdata.get(position).getPdfurl());
        startActivity(intent);
    }
}
