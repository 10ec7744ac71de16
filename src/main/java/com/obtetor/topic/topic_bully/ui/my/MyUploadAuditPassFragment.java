/*
 * Shows a paged list of the user's uploads fetched with status "2". Pull-to-refresh reloads page
 * 0, and stopping a scroll at the last row loads the next page. getData records which page it
 * asked for and drops any response whose page no longer matches `page`. The shared `loading` flag
 * blocks further load-more until the current request answers. Page 0 replaces `listdata` and later
 * pages append to it. Row and button clicks read items from `listdata` by adapter position, to
 * edit an upload or to confirm and delete it.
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
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyUploadAuditPassFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Argument key under which newInstance stores the type string.
     */
    public static final String TYPE = "type";
    private MyUploadAdpater mAdapter;
    LinearLayoutManager mLayoutManager;
    /**
     * Backing list for the adapter: the adapter is built with it, each setNewData call passes it
     * again, and every click handler indexes it by adapter position, so it must stay in step with
     * what the adapter shows.
     */
    private List<MyUploadBean.DataBean> listdata = new ArrayList<>();

    @BindView(R.id.quick_question_rv)
    RecyclerView quickQuestionRv;
    @BindView(R.id.quick_question_sl)
    SwipeRefreshLayout quickQuestionSl;

    /**
     * Zero-based page index, sent to the server as a string; load-more increments it and onRefresh
     * resets it to 0.
     */
    private int page = 0;
    /**
     * True from the moment a request is sent until the response for the current page arrives,
     * which keeps load-more from sending overlapping requests.
     */
    private boolean loading = false;
    /**
     * Page size, sent as a string with every request.
     */
    private String limit = "10";
    /**
     * Status filter sent with every request of this list.
     */
    private String status = "2";

    /**
     * Stores the type string in the arguments bundle under TYPE before returning the fragment.
     */
    public static MyUploadAuditPassFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putCharSequence(TYPE, type);
        MyUploadAuditPassFragment instance = new MyUploadAuditPassFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = new Bundle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the view kept from an earlier call; it must first be detached from its old
        // parent, because Android refuses to add a view that already has a parent.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_my_upload_audit_pass, container, false);
        }

        // Binding and initView run on every call, so each new view also starts a fresh load of the
        // current page.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    /**
     * 初始化UI
     */
    @Override
    protected void initView(View view) {
        mLayoutManager = new LinearLayoutManager(getActivity());
        quickQuestionRv.setLayoutManager(mLayoutManager);
        //对于ListView Item变化大小一致的时候，设置setHasFixedSize(true)会提高效率；如果RecyclerView是一个横向滚动的（宽度wrap_content或match_parent）时，RecyclerView的宽度不需要随着Item的内容而改变。因此我们可以如下代码进行设置：
        quickQuestionRv.setHasFixedSize(true);
        quickQuestionRv.setItemAnimator(new DefaultItemAnimator());
        quickQuestionSl.setOnRefreshListener(this);
        //设置recyclerView监听滑动事件
        quickQuestionRv.removeOnScrollListener(mOnScrollListener);
        quickQuestionRv.addOnScrollListener(mOnScrollListener);
        //初始化adapter
        mAdapter = new MyUploadAdpater(listdata);
        //设置具体的适配器Adapter
        quickQuestionRv.setAdapter(mAdapter);
        // Loads the current page, which is 0 for a new fragment.
        getData(status);
    }

    @Override
    public void showToast(String toast) {
        Toast.makeText(getContext(), toast, Toast.LENGTH_SHORT).show();
    }

    /**
     * 设置recyclerView监听滑动事件
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Loads more only when scrolling has stopped and the last item is visible. For
            // example, with 10 items and last visible index 9, 9 + 1 == 10. Each such stop
            // increments page again only when no earlier request is still pending.
            if (newState == recyclerView.SCROLL_STATE_IDLE && mLayoutManager.findLastVisibleItemPosition() + 1 == mAdapter.getItemCount()) {
                // The Handler is tied to the main thread's looper because scroll callbacks arrive
                // there, so the load runs just after this callback returns.
                Handler handler = new Handler();
                //当滚动到底部的时候加载更多数据
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // While a request is pending, further scroll stops at the bottom neither
                        // bump the page nor send another request.
                        if (loading) {
                            return;
                        }
                        page++;
                        getData(status);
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

    /**
     * 获取我的上传列表
     */
    private void getData(String status) {
        // Captured so the callbacks can tell whether `page` has moved on (a refresh or another
        // load-more) by the time the answer arrives.
        final int requestPage = page;
        loading = true;
        // Sends the saved token, the status filter, the page as a string and the page size.
        RetrofitManager.builder().myUpload(SpUtil.getString(getContext(), "token"), status, String.valueOf(requestPage), limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyUploadBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MyUploadBean dataBean) {
                        // A stale answer is ignored. For example, after loading page 2 the user
                        // pulls to refresh, so page becomes 0. When page 2's reply arrives,
                        // requestPage 2 differs from 0, and neither the list nor the loading flag
                        // is touched.
                        if (requestPage != page) {
                            return;
                        }
                        loading = false;
                        // A null data field for page 0 clears the whole list and scrolls to the
                        // top.
                        if (dataBean.getData() != null) {
                            // Once the view and adapter exist, a reply can update them; before
                            // that the reply is dropped.
                            if (mAdapter == null) {
                                return;
                            }
                            // Page 0 replaces the list, and later pages append. For example, 10
                            // rows from page 0 and then 4 from page 1 leave 14 rows.
                            if (requestPage == 0) {
                                listdata.clear();
                                listdata.addAll(dataBean.getData());
                                mAdapter.setNewData(listdata);
                                quickQuestionRv.scrollToPosition(0);
                            } else {
                                System.out.println("page != 0 ");
                                listdata.addAll(dataBean.getData());
                                mAdapter.setNewData(listdata);
                            }
                            // Listeners are installed again on every successful reply, each
                            // replacing the previous one; they read listdata at click time, so
                            // they always see the current rows.
                            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    switch (view.getId()) {
                                        case R.id.edit_btn://编辑
                                            // Type 1 items open MyUploadActivity with their answer
                                            // picture. Any other type opens PdfUploadActivity with
                                            // the PDF page count turned into a string. Both
                                            // screens get the same "reUpload" mode and item
                                            // fields.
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
                                        case R.id.del_btn:// 删除
                                            AlertDialog.Builder normalDialog2 = new AlertDialog.Builder(getActivity());
                                            normalDialog2.setTitle("是否删除该试题");

                                            // The positive button only dismisses the dialog,
                                            // because AlertDialog buttons close it by default; the
                                            // deletion is attached to the negative button.
                                            normalDialog2.setPositiveButton("取消",
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {

                                                        }

                                                    });
                                            normalDialog2.setNegativeButton("确认",
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            // The id is read before the row is removed. The row
                                                            // leaves the list at once, without waiting for the
                                                            // server's answer, and `position` is the one
                                                            // captured when the button was tapped.
                                                            delUpload(String.valueOf(listdata.get(position).getId()));
                                                            System.out.println(listdata.get(position).getId());
                                                            listdata.remove(position);
                                                            mAdapter.notifyDataSetChanged();
                                                        }
                                                    });
                                            normalDialog2.show();
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
                            // A tap on the row itself opens the same edit screens, with the same
                            // fields, as the edit button.
                            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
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
                        } else if (requestPage == 0) {
                            listdata.clear();
                            mAdapter.setNewData(listdata);
                            quickQuestionRv.scrollToPosition(0);
                        }
                    }

                    // On failure the list is unchanged and page steps back, so the next load-more
                    // asks for the failed page again.
                    @Override
                    public void onError(Throwable e) {
                        // Page state is only rolled back when this error belongs to the current
                        // page; a stale error still shows the toast.
                        if (requestPage == page) {
                            loading = false;
                            if (page > 0) {
                                page--;
                            }
                        }
                        // Hides any loading dialog left open by the base fragment.
                        showLoadingDialog(false);
                        showToast("接口返回未知錯誤");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 删除上传试题
     *
     * @param topic_id 试题id
     */
    private void delUpload(String topic_id) {
        // Sends the topic id with the saved token and reports the server's message. A failed
        // result code also calls showError before the message. The list was already updated by the
        // caller, so nothing here changes it.
        RetrofitManager.builder().deleteTopic(topic_id, SpUtil.getString(mActivity, "token"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForgetPwdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForgetPwdBean forgetPwdBean) {
                        showLoadingDialog(false);
                        if (forgetPwdBean.isCode()) {
                            showToast(forgetPwdBean.getMsg());
                        } else {
                            showError();
                            showToast(forgetPwdBean.getMsg());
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
     * 下拉刷新，重新加载第一页数据
     */
    @Override
    public void onRefresh() {
        // Resetting page makes any reply still pending for a later page stale, so it is ignored.
        // The spinner is cleared at once rather than when the reply arrives.
        page = 0;
        getData(status);
        quickQuestionSl.setRefreshing(false);
        showLoadingDialog(false);
    }
}
