/*
 * Shows a paginated list of the user's uploads fetched with a fixed status filter.
 * Swipe-to-refresh reloads page 0, and scrolling to the end loads the next page. getData is the
 * single loader: when a response arrives it reads the shared page counter, replacing listdata for
 * page 0 and appending otherwise, and the adapter always displays that same listdata instance. The
 * first request is sent from onCreate, before any view or adapter exists, so the response handler
 * has to tolerate a null adapter. Rows can be deleted through a confirmation dialog that calls
 * delUpload, or reopened for re-upload in one of two activities chosen by the row's type.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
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
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 审核不通过
 */
public class MyUploadAuditNoPassFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.quick_question_rv)
    RecyclerView quickQuestionRv;
    @BindView(R.id.quick_question_sl)
    SwipeRefreshLayout quickQuestionSl;//刷新
    /**
     * Shared with the scroll listener, which asks it for the last visible position to detect that
     * the end of the list was reached.
     */
    LinearLayoutManager mLayoutManager;
    private MyUploadAdpater mAdapter;
    /**
     * The one list owned by this fragment and handed to the adapter. Page appends and deletions
     * mutate it in place before the adapter is notified.
     */
    private List<MyUploadBean.DataBean> listdata = new ArrayList<>();
    /**
     * Zero-based page index, sent to the server as a string. 0 means replace the list and anything
     * above means append. The scroll listener increments it, and onError rolls it back.
     */
    private int page = 0;
    /**
     * Page size sent with every request.
     */
    private String limit = "10";
    /**
     * Filter value passed as the state argument of every myUpload request.
     */
    private String status = "3";
    public static final String TYPE = "type";

    /**
     * Creates the fragment with the given type stored under TYPE in its arguments bundle.
     */
    public static MyUploadAuditNoPassFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putCharSequence(TYPE, type);
        MyUploadAuditNoPassFragment myUpLoadFragment = new MyUploadAuditNoPassFragment();
        myUpLoadFragment.setArguments(bundle);
        return myUpLoadFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = new Bundle();
        // The first load starts before any view exists, so onNext checks mAdapter for null and
        // skips the update if the adapter has not been created yet.
        getData(status);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in the inherited view field and reused when the view is
        // recreated. It must be detached from its old parent first, because a view that still has
        // a parent cannot be added to another container.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_my_upload_audit_no_pass, container, false);
        }
        // Binding runs on every call, including reuse, so the bound fields always point into the
        // current hierarchy.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    protected void initView(View view) {
        mLayoutManager = new LinearLayoutManager(getActivity());
        quickQuestionRv.setLayoutManager(mLayoutManager);
        quickQuestionRv.setHasFixedSize(true);
        quickQuestionRv.setItemAnimator(new DefaultItemAnimator());
        quickQuestionSl.setOnRefreshListener(this);
        // Removing the listener before adding it keeps a single registration when initView runs
        // again on a reused view. Without this, one scroll to the end would trigger several page
        // loads.
        quickQuestionRv.removeOnScrollListener(mOnScrollListener);
        quickQuestionRv.addOnScrollListener(mOnScrollListener);

        // A new adapter is created over the same listdata each time, so rows loaded earlier stay
        // visible after the view is recreated.
        mAdapter = new MyUploadAdpater(listdata);
        quickQuestionRv.setAdapter(mAdapter);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }


    private void getData(String state) {
        // Remembers which page this request was for. onError uses it to tell whether page has
        // changed since the request, for example after a refresh reset it, before rolling page
        // back.
        final int requestedPage = page;
        RetrofitManager.builder()
                .myUpload(SpUtil.getString(getContext(), "token"),state,String.valueOf(page),limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyUploadBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(final MyUploadBean bean) {
                        // Rows are applied only when data is present and the adapter exists. A
                        // response that arrives before initView has run is dropped.
                        if(bean.getData()!=null){
                            if (null == mAdapter) {
                                return;
                            }
                            // Page 0 replaces the whole list and scrolls to the top. Later pages
                            // append to the existing rows; for example, 10 rows plus a page of 10
                            // gives 20.
                            if (page == 0) {
                                listdata.clear();
                                listdata.addAll(bean.getData());
                                mAdapter.setNewData(listdata);
                                quickQuestionRv.scrollToPosition(0);
                            } else {
                                System.out.println("page != 0 ");
                                listdata.addAll(bean.getData());
                                mAdapter.setNewData(listdata);
                            }

                            // Both click listeners are set again on every response, and each call
                            // replaces the previous listener. They read listdata at click time, so
                            // positions refer to the current rows.
                            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    switch (view.getId()) {
                                        case R.id.del_btn:
                                            // Only the negative button deletes. The positive
                                            // button just dismisses the dialog.
                                            new AlertDialog.Builder(getActivity())
                                                    .setTitle("是否删除该试题")
                                                    .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface arg0, int arg1) {
                                                        }
                                                    }).setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                                        // The row is removed locally and the adapter is
                                                        // notified right away, without waiting for
                                                        // delUpload's server response. The id is read before
                                                        // remove, because remove shifts later rows down by
                                                        // one.
                                                        @Override
                                                        public void onClick(DialogInterface dialogInterface, int i) {
                                                            delUpload(String.valueOf(listdata.get(position).getId()));
                                                            System.out.println(listdata.get(position).getId());
                                                            listdata.remove(position);
                                                            mAdapter.notifyDataSetChanged();
                                                        }
                                                    }).show();
                                            break;
                                        case R.id.edit_btn:
                                            // Type 1 rows reopen in MyUploadActivity with the
                                            // answer image. Any other type reopens in
                                            // PdfUploadActivity, with getPdf_page converted to a
                                            // string under pdfPage.
                                            if(listdata.get(position).getType() == 1){
                                                Intent intent = new Intent(mActivity, MyUploadActivity.class);
                                                intent.putExtra("type","reUpload");
                                                intent.putExtra("topicId",listdata.get(position).getId());
                                                intent.putExtra("pic",listdata.get(position).getPic());
                                                intent.putExtra("title",listdata.get(position).getTitle());
                                                intent.putExtra("content",listdata.get(position).getContent());
                                                intent.putExtra("price",listdata.get(position).getPrice());
                                                System.out.println("价格--------------------------------myuploadaudifragment.price = " + listdata.get(position).getPrice());
                                                intent.putExtra("topicPic",listdata.get(position).getTestpaper());
                                                intent.putExtra("answerPic",listdata.get(position).getAnswer());
                                                intent.putExtra("subTitle",listdata.get(position).getSub_title());
                                                startActivity(intent);
                                            }else{
                                                Intent intent = new Intent(mActivity, PdfUploadActivity.class);
                                                intent.putExtra("type","reUpload");
                                                intent.putExtra("topicId",listdata.get(position).getId());
                                                intent.putExtra("pic",listdata.get(position).getPic());
                                                intent.putExtra("title",listdata.get(position).getTitle());
                                                intent.putExtra("content",listdata.get(position).getContent());
                                                intent.putExtra("price",listdata.get(position).getPrice());
                                                System.out.println("价格--------------------------------myuploadaudifragment.price = " + listdata.get(position).getPrice());
                                                intent.putExtra("topicPic",listdata.get(position).getTestpaper());
                                                intent.putExtra("pdfPage",listdata.get(position).getPdf_page()+"");
                                                intent.putExtra("subTitle",listdata.get(position).getSub_title());
                                                startActivity(intent);
                                            }
                                            break;
                                    }
                                }
                            });

                            // Tapping a row opens the same re-upload screens as the edit button,
                            // with the same extras and the same type-based choice.
                            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    if(listdata.get(position).getType() == 1){
                                        Intent intent = new Intent(mActivity, MyUploadActivity.class);
                                        intent.putExtra("type","reUpload");
                                        intent.putExtra("topicId",listdata.get(position).getId());
                                        intent.putExtra("pic",listdata.get(position).getPic());
                                        intent.putExtra("title",listdata.get(position).getTitle());
                                        intent.putExtra("content",listdata.get(position).getContent());
                                        intent.putExtra("price",listdata.get(position).getPrice());
                                        intent.putExtra("topicPic",listdata.get(position).getTestpaper());
                                        intent.putExtra("answerPic",listdata.get(position).getAnswer());
                                        intent.putExtra("subTitle",listdata.get(position).getSub_title());
                                        startActivity(intent);
                                    }else {
                                        System.out.println("价格--------------------------------myuploadaudifragment.price=" + listdata.get(position).getPrice());
                                        Intent intent = new Intent(mActivity, PdfUploadActivity.class);
                                        System.out.println(listdata.get(position).getPrice().getClass());
                                        intent.putExtra("type","reUpload");
                                        intent.putExtra("topicId",listdata.get(position).getId());
                                        intent.putExtra("pic",listdata.get(position).getPic());
                                        intent.putExtra("title",listdata.get(position).getTitle());
                                        intent.putExtra("content",listdata.get(position).getContent());
                                        intent.putExtra("price",listdata.get(position).getPrice());
                                        intent.putExtra("topicPic",listdata.get(position).getTestpaper());
                                        intent.putExtra("pdfPage",listdata.get(position).getPdf_page()+"");
                                        intent.putExtra("subTitle",listdata.get(position).getSub_title());
                                        startActivity(intent);
                                    }

                                }
                            });
                            mAdapter.notifyDataSetChanged();
                        }else if (page == 0) {
                            listdata.clear();
                            if (null == mAdapter) {
                                return;
                            }
                            mAdapter.setNewData(listdata);
                            quickQuestionRv.scrollToPosition(0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showLoadingDialog(false);
                        showToast("接口返回未知錯誤");
                        // Undoes the scroll listener's increment so that the next scroll to the
                        // end asks for the same page again. For example, a failed request for page
                        // 2 sets page back to 1. Page 0 is never decremented. If a refresh reset
                        // page in the meantime, page no longer equals requestedPage and is left
                        // alone.
                        if (requestedPage > 0 && page == requestedPage) {
                            --page;
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends the delete request for one topic id. The result only produces a toast, plus showError
     * when code is false. The caller has already updated the local list, and network errors
     * produce nothing.
     */
    private void delUpload(String topicId) {
        RetrofitManager.builder()
                .deleteTopic(topicId, SpUtil.getString(mActivity, "token"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForgetPwdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForgetPwdBean bean) {
                        showLoadingDialog(false);
                        if (bean.isCode()) {
                            showToast(bean.getMsg());
                        } else {
                            showError();
                            showToast(bean.getMsg());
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
     * Resets to page 0 so the next response replaces the list. The spinner and loading dialog are
     * cleared immediately, because getData returns before the response arrives.
     */
    @Override
    public void onRefresh() {
        page = 0;
        getData(status);
        quickQuestionSl.setRefreshing(false);
        showLoadingDialog(false);
    }

    //上滑加载更多
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Loads more only when scrolling stops with the last row visible. For example, 10 rows
            // with last visible index 9 gives 9 + 1 == 10. With an empty list the last visible
            // position is -1 (NO_POSITION), so -1 + 1 == 0 also matches.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && mLayoutManager.findLastVisibleItemPosition() + 1 == mAdapter.getItemCount()) {
                // The Handler uses the looper of the thread running this callback. The page
                // increment and the request therefore run on a later pass of that thread's message
                // loop, not inside the scroll callback.
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //加载更多数据
                        page++;
                        getData(status);
                        // This runs right after the request is sent, so it only redraws the
                        // current rows. The new page appears when onNext calls setNewData.
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

}
