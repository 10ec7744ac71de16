/*
 * Lists the signed-in user's own comments in a paged, pull-to-refresh RecyclerView, and lets each
 * one be edited once, deleted, or opened to its order detail. initView wires up the list, adapter,
 * refresh and scroll listeners, then loads page 0. getData fetches a page with the stored token
 * and either replaces or extends listdata, which the adapter uses as its backing list. Reaching
 * the bottom while idle increments page and fetches again, while pull-to-refresh resets page to 0.
 * Edit and delete send their request and change listdata locally at once, without waiting for the
 * reply.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.adapter.MyCommentAdapter;
import com.obtetor.topic.topic_bully.base.BaseFragment;
import com.obtetor.topic.topic_bully.bean.CommentBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.ui.home.brother.BrotherAnswerDetailActivity;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.obtetor.topic.topic_bully.widget.CommentDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyOrderCommentFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Backing list handed to MyCommentAdapter; every fetch, edit and delete changes this same
     * instance and then tells the adapter to redraw.
     */
    private List<CommentBean.DataBean> listdata = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;
    private MyCommentAdapter mAdapter;
    /**
     * Zero-based page index sent to getComment2; 0 means replace the list, and any higher value
     * means append to it.
     */
    private int page;
    private String limit = "10";
    public static final String TYPE = "type";
    private String oid;
    RecyclerView commentList;
    SwipeRefreshLayout quickQuestionSl;

    /**
     * Builds the fragment with the given string stored under TYPE in its arguments; nothing in
     * this class reads it back.
     */
    public static MyOrderCommentFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putCharSequence(TYPE, type);
        MyOrderCommentFragment fragment = new MyOrderCommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs the hosting activity's isComment extra, defaulting to false when the key is absent.
        System.out.println(getActivity().getIntent().getExtras().getBoolean("isComment",false));
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A view cached from an earlier pass is reused, but it must first be detached from its
        // previous parent, because a View can belong to only one parent at a time.
        if (null != view) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (null != parent) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_my_order_comment, container, false);
        }
        // Binding fills commentList and quickQuestionSl through
        // MyOrderCommentFragment_ViewBinding, so it has to happen before initView touches them.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    protected void initView(View view) {
        mLayoutManager = new LinearLayoutManager(getActivity());
        commentList.setLayoutManager(mLayoutManager);
        commentList.setHasFixedSize(true);
        commentList.setItemAnimator(new DefaultItemAnimator());
        // The spinner and loading dialog are cleared right after the request is dispatched, not
        // when it returns; getData shows and hides the dialog itself around the response.
        quickQuestionSl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showLoadingDialog(true);
                page = 0;
                getData();
                quickQuestionSl.setRefreshing(false);
                showLoadingDialog(false);
            }
        });
        // Removing before adding keeps a single scroll listener attached when initView runs again
        // on a reused view.
        commentList.removeOnScrollListener(mOnScrollListener);
        commentList.addOnScrollListener(mOnScrollListener);
        mAdapter = new MyCommentAdapter(listdata);
        commentList.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_btn:
                        System.out.println(listdata);
                        PopupMenu menu = new PopupMenu(getActivity(), view.findViewById(R.id.tv_btn));
                        menu.getMenuInflater().inflate(R.menu.em_comment_menu, menu.getMenu());
                        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                Intent intent = new Intent();
                                String id = String.valueOf(listdata.get(position).getId());

                                switch (item.getItemId()) {
                                    case R.id.edit_comment:
                                        // contentstatus 1 marks a comment as already edited; the
                                        // edit branch sets it to 1, so each comment can be changed
                                        // only once from here.
                                        if (listdata.get(position).getContentstatus() == 1) {
                                            showToast("已经修改过了,无法再次修改");
                                        } else {
                                            CommentDialog commentDialog = new CommentDialog();
                                            Bundle bundle = new Bundle();
                                            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                                            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                                            commentDialog.show(fragmentTransaction, "df");
                                            commentDialog.setOnOkListener(new CommentDialog.OnOkListener() {
                                                @Override
                                                public void onClick(String content) {
                                                    // The new text goes into listdata straight after the
                                                    // request is sent, without waiting for editComment's
                                                    // reply; on a network error editComment reloads page
                                                    // 0, which replaces this local change with the
                                                    // server's list.
                                                    editComment(id, content);
                                                    listdata.get(position).setContent(content);
                                                    listdata.get(position).setContentstatus(1);
                                                    mAdapter.notifyDataSetChanged();
                                                    commentDialog.dismiss();
                                                }

                                                @Override
                                                public void onClickCancel() {
                                                    commentDialog.dismiss();
                                                }
                                            });
                                        }
                                        break;
                                    case R.id.delete_comment:
                                        new AlertDialog.Builder(getActivity()).setTitle("是否删除该评论").setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {

                                            }
                                        }).setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                // The row is removed from listdata right after the
                                                // delete request is sent, whatever the server
                                                // answers; position is the row captured when the
                                                // child click fired.
                                                deleteComment(String.valueOf(listdata.get(position).getId()));
                                                System.out.println(listdata.get(position).getId());
                                                listdata.remove(position);
                                                mAdapter.notifyDataSetChanged();
                                            }
                                        }).show();
                                        break;
                                }
                                return true;
                            }
                        });
                        menu.show();
                        break;
                    case R.id.tv_order:
                        System.out.println("1111111111111111111111111111111111");
                        Bundle bundle = new Bundle();
                        // The comment's trade number is passed to BrotherAnswerDetailActivity
                        // under the key orderId, both as intent extras and as the start options
                        // bundle.
                        bundle.putString("orderId",listdata.get(position).getTrade_no());
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        intent.setClass(getActivity(), BrotherAnswerDetailActivity.class);
                        startActivity(intent,bundle);
                        break;
                }
            }
        });
        // The first load starts at page 0, so getData clears the list and fills it.
        page = 0;
        getData();
    }

    /**
     * Fetches one page of comments for the token saved in SpUtil, running the call on the IO
     * scheduler and delivering the result on the main thread, where listdata and the adapter are
     * changed. A response whose code flag is false leaves the list untouched, and an error only
     * hides the loading dialog.
     */
    private void getData() {
        String token = SpUtil.getString(getContext(), "token");
        showLoadingDialog(true);
        RetrofitManager.builder().getComment2(token, "" + page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CommentBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommentBean bean) {
                showLoadingDialog(false);
                if (bean.isCode()) {
                    // Page 0 clears and refills the list; later pages append to it, so 10 rows
                    // already shown plus a page-1 result of 10 rows gives 20.
                    if (page == 0) {
                        listdata.clear();
                        // The adapter is told about the cleared list before the new page is added;
                        // setNewData then points it at the same listdata instance.
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        listdata.addAll(bean.getData());
                        mAdapter.setNewData(listdata);
                    } else {
                        listdata.addAll(bean.getData());
                        mAdapter.setNewData(listdata);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                showLoadingDialog(false);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends the delete request for one comment id with the stored token; only a successful reply
     * shows the server's message, and errors are dropped, so the row already removed locally stays
     * gone.
     */
    private void deleteComment(String id) {
        RetrofitManager.builder().deleteComment(id, SpUtil.getString(getActivity(), "token")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ForgetPwdBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ForgetPwdBean bean) {
                if (bean.isCode()) {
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
     * Sends the edited text for one comment id; success shows the server's message, while an error
     * shows a generic toast and reloads from page 0 so the list matches the server again.
     */
    private void editComment(String id, String content) {
        RetrofitManager.builder().editComment(id, SpUtil.getString(getActivity(), "token"), content).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ForgetPwdBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ForgetPwdBean bean) {
                if (bean.isCode()) {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                showToast("接口返回未知錯誤");
                page = 0;
                getData();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Loads the next page when scrolling stops with the last item visible: with 10 items,
     * findLastVisibleItemPosition returns 9, and 9 + 1 equals the item count of 10.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    // 滑到底部
                    && mLayoutManager.findLastVisibleItemPosition() + 1 == mAdapter.getItemCount()) {

                // Posting moves the page increment and fetch out of the scroll callback to a later
                // pass of the main looper; the notifyDataSetChanged here runs before the new page
                // arrives, and getData's setNewData redraws once it does.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        page += 1;
                        getData();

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
     * The adapter in initView gets only a child-click listener, so taps on a whole row do nothing
     * here.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * quickQuestionSl is given the anonymous listener from initView, not this fragment, so this
     * method stays empty.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void showToast(String message) {
        super.showToast(message);
    }
}
