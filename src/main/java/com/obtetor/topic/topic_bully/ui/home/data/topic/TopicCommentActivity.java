/*
 * Shows the comments of one topic in a list and lets the user post a new comment. onCreate sets
 * the title and a linear layout on the RecyclerView, then getData fetches the comments for the
 * topic id passed in the "topicId" extra. On a successful reply, getData puts a fresh adapter on
 * the list. A tap on the back view closes the screen. A tap on the comment view opens a posting
 * dialog only when the "mBoolean" extra is true. After a post is sent, getData runs again so the
 * list is reloaded.
 */
package com.obtetor.topic.topic_bully.ui.home.data.topic;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.bean.TopicCommentBean;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.utils.SpUtil;

import butterknife.BindView;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TopicCommentActivity extends BaseActivity {


    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.comment_rv)
    RecyclerView commentRv;
    /**
     * The adapter class comes from TopicAnswerActivity. Each successful load builds a new instance
     * instead of updating the old one.
     */
    private TopicAnswerActivity.TopicAnswerAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    /**
     * Holds the rows handed to the adapter. Each successful load replaces this list rather than
     * clearing it.
     */
    private List<TopicCommentBean.DataBean> listdata=new ArrayList<>();
    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_comment;
    }

    /**
     * The bound views are used right after super.onCreate, so they must already be bound by then,
     * or the first setText throws a NullPointerException.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvBaseTitle.setText("查看评论");
        mLayoutManager=new LinearLayoutManager(this);
        commentRv.setLayoutManager(mLayoutManager);
        getData();
    }

    /**
     * Runs the request on an IO thread and delivers the reply on the main thread, which is why
     * onNext can set the adapter directly. A missing topic id extra is sent as "0".
     */
    private void getData() {
        RetrofitManager.builder().searchTopicComment(String.valueOf(getIntent().getIntExtra("topicId",0)),null,null).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TopicCommentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TopicCommentBean topicCommentBean) {
                        // Only a reply whose code flag is true fills the list. Otherwise the
                        // server message is shown, and the list keeps what it had.
                        if (topicCommentBean.isCode()){
                            listdata=new ArrayList<>();
                            listdata.addAll(topicCommentBean.getData());
                            mAdapter=new TopicAnswerActivity.TopicAnswerAdapter(listdata);
                            commentRv.setAdapter(mAdapter);

                        }else {
                            toast(topicCommentBean.getMsg());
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
     * Handles the two clicks wired up by TopicCommentActivity_ViewBinding. Any other id does
     * nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ray:
                TopicCommentActivity.this.finish();
                break;
            case R.id.detail_page_do_comment:
                // Posting needs the caller to pass mBoolean as true. Without the extra it defaults
                // to false, and the user gets a not-purchased notice instead.
                if (getIntent().getBooleanExtra("mBoolean",false)){
                    this.showCommentDialog();
                }else {
                    toast("您还没有购买");
                }
                break;
        }
    }

    /**
     * The inflated view is final so the button listener can still reach its EditText when the
     * button is pressed.
     */
    private void showCommentDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout,null);
        builder.setTitle("评论内容").setView(dialogView).setPositiveButton("发布", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The text is read when the button is pressed, not when the dialog is built, so it
                // holds what the user typed. Empty text is sent as is.
                EditText commentEt = dialogView.findViewById(R.id.dialog_comment_et);
                // Sends the saved token, the topic id and the text. Any reply shows its message
                // and then reloads the list, whether or not the post succeeded.
                RetrofitManager.builder().addTopicComment(SpUtil.getString(TopicCommentActivity.this,"token"),String.valueOf(getIntent().getIntExtra("topicId",0)),commentEt.getText().toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ForgetPwdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForgetPwdBean forgetPwdBean) {
                        toast(forgetPwdBean.getMsg());
                        getData();

                    }

                    // A failed request only shows a retry notice and leaves the list as it was.
                    @Override
                    public void onError(Throwable e) {
                        toast("评论发布失败，请重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });

        builder.show();
    }

}
