/*
 * Lists comments in a RecyclerView, in one of two modes chosen by the isComment extra. With
 * isComment true it loads the comments for the uid extra through getdata and shows them through
 * BrotherDetailAdapter. Otherwise getData loads the signed-in user's comments through
 * MyCommentAdapter, whose item buttons open an edit or delete menu or the related order. Both
 * loads append to the shared listdata and deliver results on the main thread. Edits and deletes
 * change listdata and the screen at once and send the change to the server without waiting for its
 * answer.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.adapter.BrotherDetailAdapter;
import com.obtetor.topic.topic_bully.adapter.MyCommentAdapter;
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

public class MyCommentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    TextView titleTv;
    RelativeLayout backRay;

    /**
     * Id whose comments are loaded in isComment mode, taken from the uid extra.
     */
    private String oid;

    private MyCommentAdapter mAdapter;
    private BrotherDetailAdapter mAdapter2;
    RecyclerView commentList;
    private LinearLayoutManager mLayoutManager;
    /**
     * Backing list shared by both adapters; positions reported by the adapter index straight into
     * it, so local edits and removals must keep it matching what is shown.
     */
    private List<CommentBean.DataBean> listdata = new ArrayList<>();

    /**
     * Sent to getComment2 as text, so 0 is sent as "0".
     */
    private int page = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_comment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle mBundle = new Bundle();
        System.out.println(getIntent().getExtras().getBoolean("isComment", false));
        // isComment defaults to false, so an intent without the flag selects the user's own
        // comments.
        if (getIntent().getExtras().getBoolean("isComment", false) == true) {
            titleTv.setText("全部评论");
            mLayoutManager = new LinearLayoutManager(this);
            commentList.setLayoutManager(mLayoutManager);
            oid = getIntent().getExtras().getString("uid");
            getdata(true);
        } else {
            titleTv.setText("我的评论");
            mLayoutManager = new LinearLayoutManager(this);
            commentList.setLayoutManager(mLayoutManager);
            getData();
        }
    }

    @Override
    protected void initView() {

    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_ray:
                finish();
                break;
        }
    }


    @Override
    public void onRefresh() {

    }

    /**
     * Fetches the user's comments with the stored token on an io thread; onError and onComplete do
     * nothing, so a failed request leaves the list as it was.
     */
    private void getData() {
        String token = SpUtil.getString(this, "token");
        RetrofitManager.builder().getComment2(token, page + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommentBean bean) {
                        // Only a successful code fills the list; otherwise nothing is shown.
                        if (bean.isCode()) {
                            listdata.addAll(bean.getData());
                            // A new adapter is built on each successful response from the whole
                            // listdata, and the child click listener is attached to that new
                            // adapter.
                            mAdapter = new MyCommentAdapter(listdata);
                            commentList.setAdapter(mAdapter);
                            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(final BaseQuickAdapter adapter, final View view, final int position) {
                                    switch (view.getId()) {
                                        case R.id.tv_btn:
                                            System.out.println(listdata);
                                            // The popup is anchored to the tapped button and
                                            // filled from the comment menu resource.
                                            PopupMenu popup = new PopupMenu(MyCommentActivity.this, view.findViewById(R.id.tv_btn));
                                            MenuInflater inflater = popup.getMenuInflater();
                                            inflater.inflate(R.menu.em_comment_menu, popup.getMenu());
                                            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                public boolean onMenuItemClick(MenuItem item) {
                                                    Intent in = new Intent();
                                                    // The id is read as soon as a menu item is chosen,
                                                    // before any dialog opens, so both edit and delete
                                                    // send the id of the tapped item.
                                                    final String id = String.valueOf(listdata.get(position).getId());
                                                    switch (item.getItemId()) {

                                                        case R.id.edit_comment:
                                                            // A contentstatus of 1 marks a comment that has
                                                            // already been edited once; a second edit is refused
                                                            // with a toast.
                                                            if (listdata.get(position).getContentstatus() == 1) {
                                                                toast("已经修改过了,无法再次修改");
                                                            } else {
                                                                final CommentDialog mdf = new CommentDialog();
                                                                Bundle builder = new Bundle();
                                                                final FragmentTransaction mFragTransaction = getSupportFragmentManager().beginTransaction();
                                                                mFragTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                                                                mdf.show(mFragTransaction, "df");
                                                                // On confirm, the server call starts and the local
                                                                // item is updated at once, with contentstatus set to
                                                                // 1 so that the menu refuses any later edit.
                                                                mdf.setOnOkListener(new CommentDialog.OnOkListener() {
                                                                    @Override
                                                                    public void onClick(String remarks) {
                                                                        editComment(id, remarks);
                                                                        listdata.get(position).setContent(remarks);
                                                                        listdata.get(position).setContentstatus(1);
                                                                        mAdapter.notifyDataSetChanged();
                                                                        mdf.dismiss();
                                                                    }

                                                                    @Override
                                                                    public void onClickCancel() {
                                                                        mdf.dismiss();
                                                                    }
                                                                });
                                                            }
                                                            break;
                                                        case R.id.delete_comment:
                                                            // The positive button does nothing; the deletion
                                                            // runs from the negative button.
                                                            new AlertDialog.Builder(MyCommentActivity.this).setTitle("是否删除该评论").setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                }
                                                            }).setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                                    // The row is removed locally right after the delete
                                                                    // request starts, whatever the server later answers.
                                                                    deleteComment(String.valueOf(listdata.get(position).getId()));
                                                                    System.out.println(listdata.get(position).getId());
                                                                    listdata.remove(position);
                                                                    mAdapter.notifyDataSetChanged();
                                                                }
                                                            }).show();
                                                    }
                                                    return true;
                                                }
                                            });
                                            popup.show();
                                            break;
                                        case R.id.tv_order:
                                            System.out.println("1111111111111111111111111111111111");
                                            Bundle mBundle = new Bundle();
                                            // Opens the answer detail screen and passes the
                                            // comment's trade number as orderId.
                                            mBundle.putString("orderId", listdata.get(position).getTrade_no());
                                            Intent mIntent = new Intent();
                                            mIntent.putExtras(mBundle);
                                            mIntent.setClass(MyCommentActivity.this, BrotherAnswerDetailActivity.class);
                                            startActivity(mIntent, mBundle);
                                    }
                                }
                            });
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
     * Sends the delete with the stored token; only a successful code shows a toast with the server
     * message, and any failure produces no feedback.
     */
    private void deleteComment(String id) {
        RetrofitManager.builder().deleteComment(id, SpUtil.getString(this, "token"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForgetPwdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForgetPwdBean bean) {
                        if (bean.isCode()) {
                            toast(bean.getMsg());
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
     * Sends the new text with the id and token; the local list was already changed by the caller,
     * so a failure here leaves the screen showing text the server did not accept.
     */
    private void editComment(String id, String content) {
        RetrofitManager.builder().editComment(id, SpUtil.getString(this, "token"), content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForgetPwdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForgetPwdBean bean) {
                        if (bean.isCode()) {
                            toast(bean.getMsg());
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
     * Loads the comments for oid without a token and shows them through BrotherDetailAdapter, with
     * no item click handling set in this mode.
     */
    public void getdata(boolean b) {
        RetrofitManager.builder().getComment(oid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommentBean bean) {
                        if (bean.isCode()) {
                            // Appends to listdata, so a repeated call would show earlier results
                            // again together with the new ones.
                            listdata.addAll(bean.getData());
                            mAdapter2 = new BrotherDetailAdapter(listdata);
                            commentList.setAdapter(mAdapter2);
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
