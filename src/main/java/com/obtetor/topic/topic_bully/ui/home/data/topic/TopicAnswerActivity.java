/*
 * Shows one paid question. On creation it loads the question's details and its first comments from
 * the server, checks whether the current user has paid for the answer, and fills the bound views
 * with the results. Each request runs on the io scheduler, delivers on the main thread and
 * registers its Disposable in mDisposables, and onDestroy disposes all of them together. The paid
 * check sets mBoolean, which later gates the buy, comment and more-comments actions. Buying
 * creates an order and hands its trade number to the pay screen. onResume repeats the paid check
 * and the comment query, so coming back to this screen refreshes both.
 */
package com.obtetor.topic.topic_bully.ui.home.data.topic;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.adapter.TagAdapter2;
import com.obtetor.topic.topic_bully.bean.AnswerBean;
import com.obtetor.topic.topic_bully.bean.BankBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.bean.TopicCommentBean;
import com.obtetor.topic.topic_bully.bean.TopicOrderBean;
import com.obtetor.topic.topic_bully.flowtaglayout.FlowTagLayout;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.ui.home.data.UploadUserListActivity;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicAnswerActivity extends BaseActivity {


    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.fl_topic)
    FlowTagLayout flTopic;
    @BindView(R.id.fl_answer)
    FlowTagLayout flAnswer;
    @BindView(R.id.jianjie_tv)
    TextView contentTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.liulan_tv)
    TextView browseTv;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.answer_tv)
    TextView answerTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.user_tv)
    TextView userTv;
    @BindView(R.id.page_tv)
    TextView pageTv;
    @BindView(R.id.more_btn)
    Button moreTv;
    @BindView(R.id.user_iv)
    ImageView userIv;
    @BindView(R.id.comment_rv)
    RecyclerView commentRv;
    @BindView(R.id.comment_tv)
    TextView comment_tv;


    private String answerPic;
    private String avatar;
    private String title;
    private String content;
    private int browse;
    /**
     * Price taken from the question response. It is shown, sent with createTopicOrder and passed
     * to the pay screen, and stays 0 until that response arrives.
     */
    private int money;
    /**
     * cid holds the uploader's uid as a string and cidPic their avatar URL. getTopic fills both,
     * and the user_ll click passes them to the uploader list screen.
     */
    private String cid;
    private String cidPic;
    TagAdapter2<String> topicSizeTagAdapter;
    TagAdapter2<String> answerSizeTagAdapter;
    /**
     * Taken from the "id" extra, defaulting to 0 when the extra is absent. Every request on this
     * screen is keyed by it.
     */
    private int topicId;
    private String topicPic;

    private List<String> intentList = new ArrayList<>();
    private Map<String, String> uploadPath = new HashMap<>();
    private int themeId = R.style.picture_default_style;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * True once the paid-answer query reports success. It starts false and changes only when an
     * isPay response arrives.
     */
    private boolean mBoolean;
    /**
     * Replaced by a new list on each comment response rather than cleared, with a new adapter
     * built around it each time.
     */
    private List<TopicCommentBean.DataBean> listdata = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;
    private TopicAnswerAdapter mAdapter;
    private String qiniuToken;
    /**
     * Collects every subscription so that onDestroy can cancel all outstanding requests at once.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_answer;
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views must already exist when super.onCreate returns, since they are written
        // immediately after it.
        tvBaseTitle.setText("资料详情");

        topicId = getIntent().getIntExtra("id", 0);
        // The paid check and getTopic's requests run independently, so their responses may arrive
        // in either order.
        this.isPay(topicId);

        // Set before any comment response attaches an adapter, so the list can lay out as soon as
        // data arrives.
        mLayoutManager = new LinearLayoutManager(this);
        commentRv.setLayoutManager(mLayoutManager);
        getTopic();
    }

    /**
     * Fires two independent requests: the question details and the first comments.
     * showCommentDialog calls it again after posting, so both are reloaded.
     */
    private void getTopic() {
        RetrofitManager.builder().getQuestion(String.valueOf(topicId), "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BankBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(BankBean login) {
                        // isCode is the success flag. On failure only the server message is
                        // toasted and the views keep their previous text.
                        if (login.isCode()) {
                            // Values are cached in fields so the click handlers can reuse the
                            // price and the uploader without another request.
                            money = login.getData().getPrice();
                            browse = login.getData().getBrowse();
                            title = login.getData().getTitle();
                            content = login.getData().getContent();
                            cid = String.valueOf(login.getData().getUid());
                            cidPic = login.getData().getAvatar();

                            timeTv.setText(login.getData().getAdd_time());
                            userTv.setText("" + login.getData().getNickname());

                            contentTv.setText(content);
                            titleTv.setText(title);
                            // For a price of 5 this shows "￥5元".
                            moneyTv.setText("￥" + money + "元");
                            browseTv.setText("  " + browse);
                            // The picture count fills the %d, so a count of 3 ends the text with
                            // "共3张图片".
                            pageTv.setText(String.format("含图片和答案, 共%d张图片", login.getData().getPic_count()));
                            Glide.with(TopicAnswerActivity.this).load(cidPic).apply(RequestOptions.placeholderOf(R.drawable.em_default_avatar)).into(userIv);

                            // The test paper field is a JSON array of strings. If it is null or
                            // fails to parse, the exception is logged and the tags are built from
                            // whatever was copied so far, possibly nothing.
                            List<String> arrayList = new ArrayList<>();
                            try {
                                Gson gson = new Gson();
                                List<String> arr = gson.fromJson(login.getData().getTestpaper(), new TypeToken<List<String>>() {
                                }.getType());
                                for (int i = 0; i < arr.size(); i++) {
                                    arrayList.add(arr.get(i));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The tag layout and a new adapter are set up on every successful
                            // load, before the tags are added.
                            flTopic.setTagCheckedMode(1);
                            topicSizeTagAdapter = new TagAdapter2<>(TopicAnswerActivity.this, false, 12);
                            flTopic.setAdapter(topicSizeTagAdapter);
                            // Reversed before display, so ["a","b","c"] appears as c, b, a.
                            Collections.reverse(arrayList);
                            topicSizeTagAdapter.onlyAddAll(arrayList);
                        } else {
                            toast(login.getMsg());
                        }

                    }

                    // Errors from this request produce no message, and the views stay as they
                    // were.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // The same comment query also runs from onResume, which follows onCreate, so on first open
        // it is issued from both.
        RetrofitManager.builder().searchTopicComment(String.valueOf(topicId), "0", "2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TopicCommentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(TopicCommentBean login) {
                        if (login.isCode()) {

                            // A fresh list and adapter replace the old ones, so repeated loads do
                            // not append duplicate rows.
                            listdata = new ArrayList<>();
                            moreTv.setVisibility(View.VISIBLE);
                            listdata.addAll(login.getData());
                            mAdapter = new TopicAnswerAdapter(listdata);
                            commentRv.setAdapter(mAdapter);
                            // The more button stays visible only when at least two comments came
                            // back. Zero or one comment hides it.
                            if (login.getData().size() <= 1) {
                                moreTv.setVisibility(View.GONE);
                            }
                        } else {
                            // On failure, a single placeholder row with an empty uid, time and
                            // avatar shows the no-comments text through the same adapter.
                            moreTv.setVisibility(View.GONE);
                            listdata = new ArrayList<>();
                            TopicCommentBean.DataBean dataBean = new TopicCommentBean.DataBean();
                            dataBean.setUid("");
                            dataBean.setAdd_time("");
                            dataBean.setContent("暂无评论");
                            dataBean.setAvatar("");
                            listdata.add(dataBean);

                            mAdapter = new TopicAnswerAdapter(listdata);
                            commentRv.setAdapter(mAdapter);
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
     * Runs after onCreate and whenever the screen returns to the front. It re-checks payment and
     * reloads comments, so a purchase or a comment made on another screen shows up here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        this.isPay(topicId);
        RetrofitManager.builder().searchTopicComment(String.valueOf(topicId), "0", "2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TopicCommentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(TopicCommentBean login) {
                        if (login.isCode()) {

                            listdata = new ArrayList<>();
                            moreTv.setVisibility(View.VISIBLE);
                            listdata.addAll(login.getData());
                            mAdapter = new TopicAnswerAdapter(listdata);
                            commentRv.setAdapter(mAdapter);
                            if (login.getData().size() <= 1) {
                                moreTv.setVisibility(View.GONE);
                            }
                            // Shows comment_tv only when the server's message equals the
                            // no-comments text, even inside a success response.
                            if (login.getMsg().equals("暂无评论")) {
                                comment_tv.setVisibility(View.VISIBLE);
                            }
                        } else {
                            moreTv.setVisibility(View.GONE);
                            listdata = new ArrayList<>();
                            TopicCommentBean.DataBean dataBean = new TopicCommentBean.DataBean();
                            dataBean.setUid("");
                            dataBean.setAdd_time("");
                            dataBean.setContent("暂无评论");
                            dataBean.setAvatar("");
                            listdata.add(dataBean);

                            mAdapter = new TopicAnswerAdapter(listdata);
                            commentRv.setAdapter(mAdapter);

                            // On failure the whole comment_ll section is hidden as well.
                            // getTopic's version of this handler leaves that section visible.
                            LinearLayout commentLl = findViewById(R.id.comment_ll);
                            commentLl.setVisibility(View.GONE);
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
    protected void onDestroy() {
        // Disposing before super.onDestroy stops callbacks from writing to the views of a
        // destroyed screen. CompositeDisposable disposes at once any subscription added after
        // this.
        mDisposables.dispose();
        super.onDestroy();
    }

    /**
     * Static, so the rows hold no reference to the activity. Each row binds one comment using the
     * item_comment_list layout.
     */
    public static class TopicAnswerAdapter extends BaseQuickAdapter<TopicCommentBean.DataBean, BaseViewHolder> {

        public TopicAnswerAdapter(List<TopicCommentBean.DataBean> data) {
            super(R.layout.item_comment_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TopicCommentBean.DataBean item) {
            // The name slot shows the uid, not a nickname.
            helper.setText(R.id.tv_name, item.getUid());
            helper.setText(R.id.tv_content, item.getContent());
            helper.setText(R.id.tv_time, item.getAdd_time());
            // The per-row comment area is always hidden on this screen.
            LinearLayout commentLl = helper.getView(R.id.tv_comment);
            commentLl.setVisibility(View.GONE);

            ImageView iv = helper.getView(R.id.history_iv);
            // Glide loads the avatar with the default avatar as placeholder, using the adapter's
            // own context.
            Glide.with(mContext).load(item.getAvatar()).apply(RequestOptions.placeholderOf(R.drawable.em_default_avatar)).into(iv);
        }
    }

    /**
     * One handler serves five views, and clicks reach it through the binding class's listeners.
     */
    @OnClick({R.id.back_ray, R.id.answer_ll, R.id.more_btn, R.id.user_ll, R.id.detail_page_do_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ray:
                finish();
                break;
            case R.id.answer_ll:
                // Uses the latest paid-check result. Before that response arrives mBoolean is
                // false, so this path creates an order.
                if (mBoolean){
                    toast("您购买过了");
                }else{
                    // The stored login token, the topic id and the current price are all sent as
                    // strings to create the order.
                    RetrofitManager.builder().createTopicOrder(SpUtil.getString(TopicAnswerActivity.this, "token"), String.valueOf(topicId), String.valueOf(money))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<TopicOrderBean>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    mDisposables.add(d);
                                }

                                @Override
                                public void onNext(TopicOrderBean login) {
                                    if (login.isCode()) {
                                        System.out.println();
                                        // The pay screen receives type "topic", the order's trade
                                        // number and the price as an int extra.
                                        Intent intent = new Intent(TopicAnswerActivity.this, TopicPayActivity.class);
                                        intent.putExtra("type", "topic");
                                        intent.putExtra("questionorder_id", login.getData().getTrade_no());
                                        intent.putExtra("money", money);
                                        startActivity(intent);
                                    } else {
                                        toast(login.getMsg());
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

                break;
            case R.id.more_btn:
                // The comments screen gets the topic id and the current paid flag as extras.
                Intent i = new Intent(this, TopicCommentActivity.class);
                i.putExtra("topicId", topicId);
                i.putExtra("mBoolean", mBoolean);
                startActivity(i);
                break;
            case R.id.user_ll:
                Intent intent = new Intent(this, UploadUserListActivity.class);
                // cid and cidPic are null until getTopic's details response has arrived.
                intent.putExtra("cid", cid);
                intent.putExtra("cidPic", cidPic);
                startActivity(intent);
                break;
            case R.id.detail_page_do_comment:
                // Writing a comment is allowed only after payment is confirmed.
                if (mBoolean) {
                    showCommentDialog();
                } else {
                    toast("您还没有购买");
                }
                break;
        }
    }

    /**
     * Starts the paid-answer query and returns at once. The result reaches the UI through mBoolean
     * and the answer tags set in onNext.
     */
    private boolean isPay(int topicId) {
        RetrofitManager.builder().isPayAnswer(SpUtil.getString(this, "token"), String.valueOf(topicId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AnswerBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(AnswerBean login) {
                        // Any response, success or not, overwrites the flag, so a failed check
                        // clears an earlier true.
                        mBoolean = login.isCode();
                        if (mBoolean) {
                            // Once paid, the price and answer prompt are hidden and the parsed
                            // answer list is shown instead.
                            answerTv.setVisibility(View.GONE);
                            moneyTv.setVisibility(View.GONE);

                            List<String> arrayList = new ArrayList<>();

                            try {
                                Gson gson = new Gson();
                                // The answer is parsed like the test paper: a JSON array of
                                // strings, logged and left short or empty on failure, then
                                // reversed.
                                List<String> arr = gson.fromJson(login.getData().getAnswer(), new TypeToken<List<String>>() {
                                }.getType());
                                for (int i = 0; i < arr.size(); i++) {
                                    arrayList.add(arr.get(i));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            flAnswer.setTagCheckedMode(1);
                            answerSizeTagAdapter = new TagAdapter2<>(TopicAnswerActivity.this, false, 12);
                            flAnswer.setAdapter(answerSizeTagAdapter);
                            Collections.reverse(arrayList);
                            answerSizeTagAdapter.onlyAddAll(arrayList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return mBoolean;
    }

    /**
     * Builds a dialog on comment_dialog_layout. The text is read only when the publish button is
     * pressed.
     */
    private void showCommentDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View dialogView = LayoutInflater.from(this)
                .inflate(R.layout.comment_dialog_layout, null);
        builder.setTitle("评论内容");
        builder.setView(dialogView);
        builder.setPositiveButton("发布", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The EditText is looked up in the inflated dialog view, not in the activity's
                // layout.
                EditText editText = dialogView.findViewById(R.id.dialog_comment_et);
                // Sends the text exactly as entered, together with the stored token and the topic
                // id.
                RetrofitManager.builder().addTopicComment(SpUtil.getString(TopicAnswerActivity.this, "token"), String.valueOf(topicId), editText.getText().toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ForgetPwdBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                mDisposables.add(d);
                            }

                            @Override
                            public void onNext(ForgetPwdBean login) {
                                // The server message is toasted whatever the outcome, then
                                // getTopic reloads both the details and the comments.
                                toast(login.getMsg());
                                getTopic();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // This is the only request on the screen whose errors are reported
                                // to the user.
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
