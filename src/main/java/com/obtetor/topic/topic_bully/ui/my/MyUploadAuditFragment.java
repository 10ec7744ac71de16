/*
 * Lists the items returned by RetrofitManager.myUpload for the stored token and one status, as a
 * paged RecyclerView with pull-to-refresh. getData requests the current page, and its observer
 * either replaces listdata (page 0) or appends to it. The observer also re-attaches click handlers
 * that open an edit screen or confirm a delete. Scrolling to the last row raises page and fetches
 * again, pull-to-refresh resets page to 0, and a failed later page rolls page back by one. getData
 * subscriptions are held in mDisposables and cleared in onDestroy.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.adapter.MyUploadAdpater;
import com.obtetor.topic.topic_bully.base.BaseFragment;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.bean.MyUploadBean;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyUploadAuditFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.quick_question_rv)
    RecyclerView quickQuestionRv;
    @BindView(R.id.quick_question_sl)
    SwipeRefreshLayout quickQuestionSl;
    /**
     * Single backing list handed to the adapter and mutated in place; every click handler indexes
     * into it by adapter position at click time.
     */
    private List<MyUploadBean.DataBean> listdata = new ArrayList<>();
    private MyUploadAdpater mAdapter;
    LinearLayoutManager mLayoutManager;
    public static final String TYPE = "type";

    /**
     * Zero-based page index sent with each request; while it is 0 a response replaces the list,
     * and any higher value makes the response append.
     */
    private int page = 0;
    /**
     * Page size, passed to myUpload as a string on every request.
     */
    private String limit = "10";
    /**
     * Status filter passed to myUpload by every getData call, whether from onCreate, refresh or
     * scroll loading.
     */
    private String status = "1";
    /**
     * Tracks the subscriptions made in getData so that onDestroy can dispose any request still in
     * flight.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();


    /**
     * Stores msg under TYPE as a CharSequence argument, which Android keeps when it recreates the
     * fragment.
     */
    public static MyUploadAuditFragment newInstance(String msg) {
        Bundle bundle = new Bundle();
        bundle.putCharSequence(TYPE, msg);
        MyUploadAuditFragment fragment = new MyUploadAuditFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = new Bundle();
        // Starts the first fetch before any view exists; the observer skips a result that arrives
        // while mAdapter is still null.
        getData(status);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A view kept from an earlier call is reused, but first it is detached from its old
        // parent, since Android lets a view have only one parent.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_my_upload_audit, container, false);
        }
        // Binding runs on every call, reused view included, so the bound fields always point at
        // the view being returned.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    protected void initView(View v) {
        mLayoutManager = new LinearLayoutManager(this.getActivity());
        quickQuestionRv.setLayoutManager(mLayoutManager);
        quickQuestionRv.setHasFixedSize(true);
        quickQuestionRv.setItemAnimator(new DefaultItemAnimator());
        quickQuestionSl.setOnRefreshListener(this);
        // Removing before adding keeps a single registration when initView runs again on a reused
        // view; otherwise each pass would add another listener and one scroll would trigger
        // several loads.
        quickQuestionRv.removeOnScrollListener(mOnScrollListener);
        quickQuestionRv.addOnScrollListener(mOnScrollListener);
        // The adapter wraps listdata itself, so later in-place changes show after a notify call.
        mAdapter = new MyUploadAdpater(listdata);
        quickQuestionRv.setAdapter(mAdapter);
    }

    @Override
    public void showToast(String message) {
        Toast toast = Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
        toast.show();
    }

    private void getData(String status) {
        // Captures the page this request is for, so that onError can tell whether page has moved
        // since, for example because of a refresh.
        final int requestedPage = page;
        RetrofitManager.builder().myUpload(SpUtil.getString(getContext(), "token"), status, String.valueOf(page), limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyUploadBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(MyUploadBean info) {
                        // A null data field on a page after 0 changes nothing, and page stays
                        // advanced.
                        if (info.getData() != null) {
                            // Drops the result if initView has not built the adapter yet.
                            if (mAdapter == null) {
                                return;
                            }
                            // Page 0 swaps in fresh rows and jumps to the top, e.g. a refresh
                            // after three loaded pages leaves only the first 10 rows.
                            if (page == 0) {
                                listdata.clear();
                                listdata.addAll(info.getData());
                                mAdapter.setNewData(listdata);
                                quickQuestionRv.scrollToPosition(0);
                            } else {
                                System.out.println("page != 0 ");
                                // Later pages append, so with limit 10 the second page turns 10
                                // rows into up to 20.
                                listdata.addAll(info.getData());
                                mAdapter.setNewData(listdata);
                            }
                            // Both listeners are set again on every non-null response; because
                            // they read listdata by position when clicked, they always follow its
                            // current contents.
                            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    switch (view.getId()) {
                                        case R.id.del_btn:

                                            AlertDialog alertDialog1 = new AlertDialog.Builder(getActivity())
                                                    .setTitle("是否删除该试题")

                                                    .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialogInterface, int i) {

                                                        }

                                                    })
                                                    .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            // The row is removed locally right after the delete
                                                            // request is sent, without waiting for the server's
                                                            // answer.
                                                            delUpload(String.valueOf(listdata.get(position).getId()));
                                                            System.out.println(listdata.get(position).getId());

                                                            listdata.remove(position);
                                                            mAdapter.notifyDataSetChanged();
                                                        }
                                                    })
                                                    .show();
                                            break;
                                        case R.id.edit_btn:
                                            // Type 1 rows open MyUploadActivity with the answer
                                            // image; every other type opens PdfUploadActivity,
                                            // which gets no answer image but does get getPdf_page
                                            // converted to a string.
                                            if (listdata.get(position).getType() == 1) {
                                                Intent intent = new Intent(mActivity, MyUploadActivity.class);
                                                intent.putExtra("type", "reUpload");
                                                intent.putExtra("topicId", listdata.get(position).getId());
                                                intent.putExtra("pic", listdata.get(position).getPic());
                                                intent.putExtra("title", listdata.get(position).getTitle());
                                                intent.putExtra("content", listdata.get(position).getContent());
                                                intent.putExtra("price", listdata.get(position).getPrice());
                                                System.out.println("价格--------------------------------myuploadaudifragment.price = " + listdata.get(position).getPrice());
                                                intent.putExtra("topicPic", listdata.get(position).getTestpaper());
                                                intent.putExtra("answerPic", listdata.get(position).getAnswer());
                                                intent.putExtra("subTitle", listdata.get(position).getSub_title());
                                                startActivity(intent);
                                            } else {
                                                Intent intent = new Intent(mActivity, PdfUploadActivity.class);
                                                intent.putExtra("type", "reUpload");
                                                intent.putExtra("topicId", listdata.get(position).getId());
                                                intent.putExtra("pic", listdata.get(position).getPic());
                                                intent.putExtra("title", listdata.get(position).getTitle());
                                                intent.putExtra("content", listdata.get(position).getContent());
                                                intent.putExtra("price", listdata.get(position).getPrice());
                                                System.out.println("价格--------------------------------myuploadaudifragment.price = " + listdata.get(position).getPrice());
                                                intent.putExtra("topicPic", listdata.get(position).getTestpaper());
                                                intent.putExtra("pdfPage", listdata.get(position).getPdf_page() + "");
                                                intent.putExtra("subTitle", listdata.get(position).getSub_title());
                                                startActivity(intent);
                                            }
                                            break;
                                    }
                                }
                            });
                            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Tapping a row routes the same way as the edit button, with
                                    // the same extras for each type.
                                    if (listdata.get(position).getType() == 1) {
                                        Intent intent = new Intent(mActivity, MyUploadActivity.class);
                                        intent.putExtra("type", "reUpload");
                                        intent.putExtra("topicId", listdata.get(position).getId());
                                        intent.putExtra("pic", listdata.get(position).getPic());
                                        intent.putExtra("title", listdata.get(position).getTitle());
                                        intent.putExtra("content", listdata.get(position).getContent());
                                        intent.putExtra("price", listdata.get(position).getPrice());
                                        intent.putExtra("topicPic", listdata.get(position).getTestpaper());
                                        intent.putExtra("answerPic", listdata.get(position).getAnswer());
                                        intent.putExtra("subTitle", listdata.get(position).getSub_title());
                                        startActivity(intent);
                                    } else {
                                        System.out.println("价格--------------------------------myuploadaudifragment.price=" + listdata.get(position).getPrice());
                                        Intent intent = new Intent(mActivity, PdfUploadActivity.class);
                                        System.out.println(listdata.get(position).getPrice().getClass());
                                        intent.putExtra("type", "reUpload");
                                        intent.putExtra("topicId", listdata.get(position).getId());
                                        intent.putExtra("pic", listdata.get(position).getPic());
                                        intent.putExtra("title", listdata.get(position).getTitle());
                                        intent.putExtra("content", listdata.get(position).getContent());
                                        intent.putExtra("price", listdata.get(position).getPrice());
                                        intent.putExtra("topicPic", listdata.get(position).getTestpaper());
                                        intent.putExtra("pdfPage", listdata.get(position).getPdf_page() + "");
                                        intent.putExtra("subTitle", listdata.get(position).getSub_title());
                                        startActivity(intent);
                                    }
                                }
                            });

                            mAdapter.notifyDataSetChanged();

                        } else if (page == 0 && mAdapter != null) {
                            // A null data field on page 0 empties the whole list.
                            listdata.clear();
                            mAdapter.setNewData(listdata);
                            quickQuestionRv.scrollToPosition(0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showLoadingDialog(false);
                        showToast("接口返回未知錯誤");
                        // Rolls back only a failed later page that is still current. If page 2
                        // fails while page is 2, page becomes 1, so the next scroll to the end
                        // asks for 2 again. A failure on page 0, or one after a refresh has reset
                        // page, leaves page alone.
                        if (requestedPage > 0 && page == requestedPage) {
                            --page;
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void delUpload(String topicId) {
        // Sends the delete for one id with the stored token; the result is only reported by toast,
        // and showError is also called when code is false.
        RetrofitManager.builder().deleteTopic(topicId, SpUtil.getString(mActivity, "token"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForgetPwdBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForgetPwdBean info) {
                        showLoadingDialog(false);
                        // isCode true means the delete succeeded; either way the server's message
                        // is shown.
                        if (info.isCode()) {
                            showToast(info.getMsg());

                        } else {
                            showError();
                            showToast(info.getMsg());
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
     * Loads the next page once scrolling settles at the end of the list.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            //异步加载数据
            if (newState == RecyclerView.SCROLL_STATE_IDLE && mLayoutManager.findLastVisibleItemPosition() + 1 == mAdapter.getItemCount()) {
                // Fires when scrolling stops with the last row visible. With 10 rows, a last
                // visible index of 9 gives 9 + 1 == 10, so page goes from 0 to 1. The work is
                // posted so it runs after this scroll callback returns.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {

                        // page is raised before the request so that getData sends the new index
                        // and the response appends.
                        ++page;
                        getData(status);
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    };

    @Override
    public void onRefresh() {
        // Resetting page to 0 makes the next response replace the list instead of appending.
        page = 0;
        getData(status);
        // The spinner is stopped right away rather than when the response arrives.
        quickQuestionSl.setRefreshing(false);
        showLoadingDialog(false);
    }

    @Override
    public void onDestroy() {
        // Disposing pending getData requests keeps their callbacks from touching listdata or the
        // views after the fragment is destroyed.
        mDisposables.clear();
        super.onDestroy();
    }

}
