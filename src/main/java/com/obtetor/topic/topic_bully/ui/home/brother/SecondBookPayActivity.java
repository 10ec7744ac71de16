/*
 * Shows one second-hand listing fetched by bookId and lets the user start a chat with its seller.
 * onCreate sets up the image list, reads bookId from the intent and the stored token as uid, then
 * calls getData. getData fetches the listing on an io thread, handles the result on the main
 * thread, fills the fields and views, and builds the image adapter. chatBtn compares uid with the
 * seller id did from that response, then confirms with a dialog. On confirm it sends an EMMessage
 * with the listing attributes, calls addwantto, and opens ChatActivity. chatBtn relies on getData
 * having succeeded first for did, phone and nickname.
 */
package com.obtetor.topic.topic_bully.ui.home.brother;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.adapter.ImageAdapter;
import com.obtetor.topic.topic_bully.adapter.TagAdapter2;
import com.obtetor.topic.topic_bully.adapter.TagImageAdapter;
import com.obtetor.topic.topic_bully.bean.BookBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.ui.home.ImageGalleryActivity;
import com.obtetor.topic.topic_bully.ui.home.chat.ChatActivity;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.obtetor.topic.topic_bully.widget.BasicDialog;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SecondBookPayActivity extends BaseActivity {

    @BindView(R.id.fl_comment)
    RecyclerView fl_comment;
    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.user_iv)
    ImageView userIv;
    @BindView(R.id.nick_name_tv)
    TextView nickNameTv;
    @BindView(R.id.upload_tv)
    TextView upload_tv;
    @BindView(R.id.time_tv)
    TextView time_tv;

    /**
     * Fields from avatar down are filled from the response in getData's onNext; numeric values are
     * held as strings.
     */
    private String avatar;
    private String money;
    private String content;
    private String nickname;
    private String wantTo;
    private String status;
    private String phone;
    /**
     * Seller uid as a string, compared with uid in chatBtn.
     */
    private String did;
    /**
     * Holds the stored token value, not a value from the response.
     */
    private  String uid;
    private String type;
    private String updateTime;
    private String createTime;
    private String bookId;
    private String pic;
    private String title;
    TagImageAdapter<String> mTagImageAdapter;
    private ImageAdapter mAdapter;
    /**
     * Image URLs parsed from content_pic, shown by ImageAdapter and handed to the gallery.
     */
    private List<String> topicList = new ArrayList<>();

    TagAdapter2<String> topicSizeTagAdapter;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;

    private LinearLayoutManager layoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_second_book_pay;
    }



    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lays the listing images out vertically in fl_comment.
        layoutManager = new LinearLayoutManager(this);
        fl_comment.setLayoutManager(layoutManager);


        // LookDealFragment puts the entry's trade_no under this key.
        bookId = getIntent().getStringExtra("bookId");


        uid = SpUtil.getString(this, "token");

        initView();
        getData();
        // Prints null here: observeOn(mainThread) posts onNext to a later main-thread turn, so
        // getData has not filled did when onCreate reaches this line.
        System.out.println(did);

    }

    @OnClick({R.id.back_ray, R.id.chat_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_ray:
                finish();
                break;
            case R.id.chat_tv:
                chatBtn();
                break;
        }
    }
    private void getData() {
        // Hidden again in onNext and onError; onComplete leaves it alone.
        showLoadingDialog(true);
        RetrofitManager.builder().getBook(bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BookBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BookBean bean) {
                        showLoadingDialog(false);
                        // isCode true means the listing was returned; otherwise the server message
                        // is shown and showError runs.
                        if (bean.isCode()) {

                            // "" + value turns a number into text, for example a uid of 42 becomes
                            // "42"; a null object becomes "null".
                            did = "" + bean.getData().getUid();
                            avatar = bean.getData().getAvatar();
                            content = bean.getData().getBrief();
                            pic = bean.getData().getPic();
                            money = "" + bean.getData().getMoney();
                            status = "" + bean.getData().getStatus();
                            type = "" + bean.getData().getType();
                            createTime = bean.getData().getCreate_time();
                            phone = bean.getData().getPhone();
                            nickname = bean.getData().getNickname();
                            Glide.with(SecondBookPayActivity.this).load(avatar).into(userIv);
                            moneyTv.setText("￥"+money);
                            upload_tv.setText(createTime+"发布");
                            contentTv.setText(content);
                            nickNameTv.setText(nickname);
                            // For wantto 3 and pageviews 20 this reads "3人聊一聊 | 20人浏览".
                            time_tv.setText(bean.getData().getWantto()+"人聊一聊 | "+bean.getData().getPageviews()+"人浏览");


                            // content_pic is a JSON array of image URLs in a string. If it is
                            // null, Gson returns null and bitmap.size() throws; that and malformed
                            // JSON are caught, leaving topicList as it was.
                            String img = bean.getData().getContent_pic();

                            Gson gson = new Gson();
                            try {
                                List<String> bitmap = gson.fromJson(img, new TypeToken<List<String>>() {
                                }.getType());

                                // Entries are appended to topicList, not swapped in, so each
                                // successful response adds its URLs.
                                for (int i=0;i<bitmap.size();i++){
                                    topicList.add(bitmap.get(i));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // A new adapter is made for each successful response, over topicList.
                            mAdapter = new ImageAdapter(topicList);
                            fl_comment.setAdapter(mAdapter);

                            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                                Bundle bundle = new Bundle();
                                // The cast holds because topicList is created as an ArrayList; the
                                // gallery receives every URL and the tapped index.
                                bundle.putStringArrayList("imgs", (ArrayList<String>) topicList);
                                bundle.putInt("position", position);
                                Intent intent = new Intent(SecondBookPayActivity.this, ImageGalleryActivity.class);
                                intent.putExtras(bundle);
                                SecondBookPayActivity.this.startActivity(intent);
                            });

                        } else {
                            showToast(bean.getMsg());
                            showError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showLoadingDialog(false);
                        showToast("接口返回未知錯誤");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 聊天按钮
     *
     */
    private void chatBtn() {
        // The token in uid is compared with the seller id; equal means the user's own listing.
        // Before getData succeeds did is null and String.valueOf gives "null".
        if (uid.equals(String.valueOf(did))) {
            Toast.makeText(this,"不能和自己聊天",Toast.LENGTH_SHORT).show();
        } else {

            // The brief comes from the launching intent's "content" extra, not from the fetched
            // listing.
            String brief = getIntent().getStringExtra("content");
            BasicDialog dialog = new BasicDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("title", "点击立即进入聊天。");
            dialog.setArguments(bundle);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            dialog.show(fragmentTransaction, "df");
            dialog.setOnOkListener(new BasicDialog.OnOkListener() {
                @Override
                public void onClick() {
                    dialog.dismiss();

                    if (brief.length() > 10) {
                        String shortBrief = brief.substring(0, 10)+"……";
                    }
                    // The recipient is the intent's "phone" extra, while ChatActivity below opens
                    // the conversation with the phone field from the response.
                    EMMessage message = EMMessage.createTxtSendMessage("来自二手交易:\n"+brief ,getIntent().getStringExtra("phone"));
                    // Attributes carry the listing id, a "secondBookPay" view tag, both names and
                    // the sender's saved avatar, so the chat side can show the context.
                    message.setAttribute("orderId",bookId);
                    message.setAttribute("view","secondBookPay");
                    message.setAttribute("toName",nickname);
                    message.setAttribute("senderName", SpUtil.getString(SecondBookPayActivity.this, "nick_name"));
                    message.setAttribute("senderAvatar", SpUtil.getString(SecondBookPayActivity.this, "avatar"));
                    EMClient.getInstance().chatManager().sendMessage(message);
                    // Records interest in the listing on the server; its outcome does not block
                    // opening the chat.
                    addwantto(bookId);
                    Intent intent = new Intent(SecondBookPayActivity.this, ChatActivity.class);
                    intent.putExtra("userId", phone);
                    intent.putExtra("nickname",nickname);
                    startActivity(intent);


                }

                @Override
                public void onClickCancel() {
                    // Cancel also closes this screen, not just the dialog.
                    dialog.dismiss();
                    finish();
                }
            });
        }
    }

    /**
     * Sends the addWantTo request for bookId on an io thread; every callback is empty, so success
     * or failure is not shown to the user.
     */
    public void addwantto(String bookId) {

        RetrofitManager.builder().addWantTo(bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForgetPwdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForgetPwdBean bean) {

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
