/*
 * Lists the thesis entries of one category, or of one search title, in a RecyclerView and opens
 * the one tapped. getdata chooses the query from the launching intent: when "isSearch" is true it
 * sends the "title" extra, otherwise the "id" extra, along with the page number. Both branches
 * then update the list in the same way. The adapter is built on listdata itself, so each update
 * edits that list and calls notifyDataSetChanged. A tap opens ThesisActivity for entries of type 2
 * and ThesisImgActivity for any other type.
 */
package com.obtetor.topic.topic_bully.ui.home.data.thesis;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.ThesisClassBean;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ThesisClassActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.thesis_rl)
    RecyclerView thesisRl;
    @BindView(R.id.title)
    TextView title;

    private ThesisAdapter mAdapter;
    private String keywords = "";
    private int searchType = 0;
    /**
     * The rows on screen; once the adapter exists it works on this same list, so the list is
     * changed in place rather than replaced.
     */
    private List<ThesisClassBean.DataBean> listdata = new ArrayList<>();// 数据源
    private LinearLayoutManager mLayoutManager;
    /**
     * Sent to the server as text; it starts at 0.
     */
    private int page;
    private String limit = "20";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_thesis_class;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("资料分类");

        //列表
        mLayoutManager = new LinearLayoutManager(this);
        thesisRl.setLayoutManager(mLayoutManager);
        // The first load passes false, but because no adapter exists yet, its result creates the
        // adapter rather than refreshing.
        getdata(false);
    }

    public void getdata(boolean isloadmore) {
        // The mode is read from the intent on every call, so later loads keep the mode the screen
        // was opened with.
        boolean isSearch = getIntent().getBooleanExtra("isSearch", false);
        if (isSearch) {
            // This local title hides the TextView field of the same name for the rest of the
            // block.
            String title = getIntent().getStringExtra("title");
            // Search mode sends an empty id and puts the title in the second argument; the last
            // argument is empty in both modes.
            RetrofitManager.builder().getThesisSubject("", title, page + "", "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ThesisClassBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(ThesisClassBean thesisClassBean) {
                            // A true code with the message "暂无内容" means there are no entries: only
                            // a toast is shown and the current rows are kept.
                            if (thesisClassBean.isCode()) {
                                if (thesisClassBean.getMsg().equals("暂无内容")) {
                                    toast("暂无内容");
                                } else {
                                    // The first answer with entries creates and attaches the
                                    // adapter; later answers either append (load more) or replace
                                    // the rows (refresh).
                                    if (mAdapter == null) {
                                        listdata.addAll(thesisClassBean.getData());
                                        mAdapter = new ThesisAdapter(listdata);
                                        mAdapter.setOnItemClickListener(ThesisClassActivity.this);
                                        thesisRl.setAdapter(mAdapter);
                                    } else {
                                        if (isloadmore) {
                                            // An empty page during load more shows a "no more"
                                            // toast; appending nothing leaves the rows as they
                                            // are.
                                            if (thesisClassBean.getData().size() == 0) {
                                                Toast.makeText(ThesisClassActivity.this, "没有更多了", Toast.LENGTH_LONG).show();
                                            }
                                            listdata.addAll(thesisClassBean.getData());
                                            mAdapter.notifyDataSetChanged();
                                        } else {
                                            Log.i(TAG, "onNext: 刷新列表：" + thesisClassBean.getData().size());
                                            // Refresh clears first, so the old rows are replaced
                                            // rather than doubled.
                                            listdata.clear();
                                            listdata.addAll(thesisClassBean.getData());
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            } else {
                                // A false code empties the list and shows the server's message;
                                // with no adapter yet there is nothing to redraw.
                                listdata.clear();
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                                Toast.makeText(ThesisClassActivity.this, thesisClassBean.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }

                        // Network errors are dropped without a message, and the list keeps its
                        // current rows.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        } else {

            String id = getIntent().getStringExtra("id");
            // Category mode sends the "id" extra first with an empty title; the handling of the
            // answer matches the search branch step for step.
            RetrofitManager.builder().getThesisSubject(id, "", page + "", "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ThesisClassBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(ThesisClassBean thesisClassBean) {
                            if (thesisClassBean.isCode()) {
                                if (thesisClassBean.getMsg().equals("暂无内容")) {
                                    toast("暂无内容");
                                } else {
                                    if (mAdapter == null) {
                                        listdata.addAll(thesisClassBean.getData());
                                        mAdapter = new ThesisAdapter(listdata);
                                        mAdapter.setOnItemClickListener(ThesisClassActivity.this);
                                        thesisRl.setAdapter(mAdapter);
                                    } else {
                                        if (isloadmore) {
                                            if (thesisClassBean.getData().size() == 0) {
                                                Toast.makeText(ThesisClassActivity.this, "没有更多了", Toast.LENGTH_LONG).show();
                                            }
                                            listdata.addAll(thesisClassBean.getData());
                                            mAdapter.notifyDataSetChanged();
                                        } else {
                                            Log.i(TAG, "onNext: 刷新列表：" + thesisClassBean.getData().size());
                                            listdata.clear();
                                            listdata.addAll(thesisClassBean.getData());
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            } else {
                                listdata.clear();
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                                Toast.makeText(ThesisClassActivity.this, thesisClassBean.getMsg(), Toast.LENGTH_LONG).show();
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
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Type 2 entries open the PDF screen; any other type, including unknown ones, opens the
        // image screen. Both screens get the entry id as text.
        if (listdata.get(position).getType() == 2) {
            Intent mIntent = new Intent(ThesisClassActivity.this, ThesisActivity.class);
            mIntent.putExtra("id", listdata.get(position).getId() + "");
            startActivity(mIntent);
        } else {
            Intent mIntent = new Intent(ThesisClassActivity.this, ThesisImgActivity.class);
            mIntent.putExtra("id", listdata.get(position).getId() + "");
            startActivity(mIntent);
        }
    }

    @OnClick(R.id.back_ray)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ray:
                finish();
                break;
        }
    }

    /**
     * Inflates item_thesis_list for each entry and shows only its title.
     */
    public static class ThesisAdapter extends BaseQuickAdapter<ThesisClassBean.DataBean, BaseViewHolder> {


        private List<String> imgList = new ArrayList<>();

        public ThesisAdapter(List<ThesisClassBean.DataBean> data) {
            super(R.layout.item_thesis_list, data);

        }


        @Override
        protected void convert(BaseViewHolder helper, ThesisClassBean.DataBean item) {
            helper.setText(R.id.tv_title, item.getTitle());
        }
    }
}
