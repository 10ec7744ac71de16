/*
 * Shows a paged, refreshable list for one type code given through newInstance. On the first view
 * creation it reads the stored token and the hosting activity's "keywords" extra, and asks
 * DataListPresenter for page 0. The presenter answers through dataList, which replaces the list
 * when offset is 0 and appends otherwise. Pull-to-refresh resets offset to 0, and stopping a
 * scroll at the last row raises offset by one and requests again. Tapping a row opens
 * DataDetailActivity with that row's id.
 */
package com.obtetor.topic.topic_bully.ui.home.data;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.adapter.DataListAdapter;
import com.obtetor.topic.topic_bully.base.BaseFragment;
import com.obtetor.topic.topic_bully.bean.DataDetailBean;
import com.obtetor.topic.topic_bully.bean.DataListBean;
import com.obtetor.topic.topic_bully.contract.DataListContract;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.presenter.DataListPresenter;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DataListFragment extends BaseFragment<DataListPresenter> implements DataListContract.IView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.quick_question_rv)
    RecyclerView quickQuestionRv;
    @BindView(R.id.quick_question_sl)
    SwipeRefreshLayout quickQuestionSl;
    LinearLayoutManager mLayoutManager;
    private String uid;
    private String pageSize = "10";
    private String type = "1";
    private DataListAdapter mAdapter;
    /**
     * The same list object is given to the adapter and to setNewData, so the adapter always shows
     * this list.
     */
    private List<DataListBean.DataBean> mList = new ArrayList<>();
    /**
     * Counts pages, not rows: each load at the list end adds exactly one, so after two such loads
     * "2" is sent.
     */
    private int offset = 0;
    /**
     * These three ids are fixed here and sent unchanged with every request.
     */
    private String subject = "1";//科目id
    private String branch = "2";//分科id
    private String branch_second = "3";//分科的子集id
    private String limit = "10";
    private String keywords;//搜索的文字

    public static final String TYPE = "type";


    /**
     * A String stored with putCharSequence is still returned by getString in initView, since the
     * stored object is a String.
     */
    public static DataListFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putCharSequence(TYPE, type);
        DataListFragment fragment = new DataListFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view kept from an earlier creation is detached from its old parent before reuse,
        // because adding a view that still has a parent throws.
        boolean reused = view != null;
        if (reused) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.mk_fragment_quick_answer, container, false);
        }
        // Binding runs on every creation because onDestroyView unbinds each time.
        unbinder = ButterKnife.bind(this, view);
        // Setup runs only for a freshly inflated view, so the presenter, listeners and first
        // request are not repeated on reuse.
        if (!reused) {
            initView(view);
        }
        return view;
    }


    @Override
    protected void initView(View view) {
        // The presenter must exist before the first getData call below.
        mPresenter = new DataListPresenter(this);
        uid = SpUtil.getString(mActivity, "token");
        Bundle bundle = getArguments();
        // Arguments are present whenever the fragment was made by newInstance.
        type = bundle.getString(TYPE);
        // The search screen hands the typed text to the results screen as "keywords".
        keywords = mActivity.getIntent().getStringExtra("keywords");
        getData(type, offset);
        mLayoutManager = new LinearLayoutManager(getActivity());
        quickQuestionRv.setLayoutManager(mLayoutManager);
        quickQuestionRv.setHasFixedSize(true);
        quickQuestionRv.setItemAnimator(new DefaultItemAnimator());
        quickQuestionSl.setOnRefreshListener(this);
        quickQuestionRv.addOnScrollListener(mOnScrollListener);
        mAdapter = new DataListAdapter(mList);
        quickQuestionRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle mBundle = new Bundle();
                // Concatenation turns the numeric id into a string for the extra.
                mBundle.putString("dataId", "" + mList.get(position).getId());
                Intent intent = new Intent();
                intent.putExtras(mBundle);
                intent.setClass(getActivity(), DataDetailActivity.class);
                // The same bundle is sent both as the intent's extras and as the start options.
                getActivity().startActivity(intent, mBundle);
            }
        });
    }


    /**
     * Calls RetrofitManager directly, on an io thread with results on the main thread, always
     * sending offset "0" and no keywords; onNext only reads isCode and stores nothing.
     */
    public void getdata() {
        RetrofitManager.builder().
                graduationList(uid, type, subject, branch, branch_second, "0", limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DataListBean dataListBean) {

                        dataListBean.isCode();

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
    public void onResume() {
        super.onResume();
    }

    /**
     * Every request also carries the current uid, subject ids, keywords and limit fields.
     */
    private void getData(String type, int offset) {
        // The offset is sent as a decimal string.
        mPresenter.dataList(uid, type, subject, branch, branch_second, keywords, "" + offset, limit);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; the inflated view itself is kept for reuse in onCreateView.
        unbinder.unbind();
    }


    @Override
    public void onRefresh() {
        // Resetting to 0 makes dataList clear the list instead of appending.
        offset = 0;
        getData(type, offset);
        // The spinner is stopped at once, before the response arrives.
        quickQuestionSl.setRefreshing(false);

    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            //滑动停止且已到最后一项时加载下一页
            if (newState == 0 && mLayoutManager.findLastVisibleItemPosition() + 1 == mAdapter.getItemCount()) {
                // Posting runs the load after the current scroll callback returns, on the thread
                // that created this Handler.
                Handler handler = new Handler();
                Runnable run = new Runnable() {
                    @Override
                    public void run() {
                        offset = offset + 1;
                        getData(type, offset);
                        mAdapter.notifyDataSetChanged();
                    }
                };
                handler.post(run);
            }
        }


        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

        }
    };

    /**
     * 毕业数据列表
     */
    @Override
    public void dataList(DataListBean dataListBean) {
        // On a first page, old rows are dropped and the adapter told before the new rows are
        // added.
        if (offset == 0) {
            mList.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            mList.addAll(dataListBean.getData());
            // setNewData gets the same mList it already holds.
            mAdapter.setNewData(mList);
        } else {
            mList.addAll(dataListBean.getData());
            mAdapter.setNewData(mList);
        }
    }

    @Override
    public void showToast(String string) {

    }


    /**
     * 毕业数据详情
     */
    @Override
    public void dataDetail(DataDetailBean dataDetailBean) {

    }
}
