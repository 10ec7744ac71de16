/*
 * Shows another user's profile, opened with a "username" extra, and lets the current user manage
 * the relationship: add or delete the friend, set a remark name, block or unblock, file a
 * complaint, and browse photos and reviews. initView first restores any saved remark. It then
 * starts three separate loads: the profile search through the presenter, the Hyphenate contact
 * list in friendState and the Hyphenate black list in blackList. The profile callback fills
 * friendId and customUid, which getdata, the click handlers and the presenter calls depend on, so
 * those actions only make sense once it has arrived. Presenter results come back through the
 * contract callbacks, which update views, flags and the remark string that SharedPreferences keeps
 * under the username.
 */
package com.obtetor.topic.topic_bully.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.MyApplication;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.adapter.BrotherDetailAdapter;
import com.obtetor.topic.topic_bully.adapter.TagAdapter;
import com.obtetor.topic.topic_bully.bean.CommentBean;
import com.obtetor.topic.topic_bully.bean.ContactBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.contract.ChatFrientContract;
import com.obtetor.topic.topic_bully.dialog.NotesDialog;
import com.obtetor.topic.topic_bully.event.RemarksEvent;
import com.obtetor.topic.topic_bully.flowtaglayout.FlowTagLayout;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.presenter.ChatFrientPresenter;
import com.obtetor.topic.topic_bully.ui.home.ImageGalleryActivity;
import com.obtetor.topic.topic_bully.ui.home.brother.BrotherDetailPhotoWallActivity;
import com.obtetor.topic.topic_bully.ui.my.MyCommentActivity;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.obtetor.topic.topic_bully.view.CircleImageView;
import com.obtetor.topic.topic_bully.widget.BasicDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the contract's view: the presenter calls back into the public methods below. It is
 * also registered as the checked-change listener of the black-list button.
 */
public class ChatFrientActivity extends BaseActivity<ChatFrientPresenter> implements ChatFrientContract.IView, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.user_iv)
    CircleImageView userIv;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.back_ray)
    RelativeLayout backRay;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.sex_tv)
    TextView sex_tv;
    @BindView(R.id.isblack)
    RadioButton isblack;
    @BindView(R.id.ll_black)
    RelativeLayout llBlack;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;
    @BindView(R.id.ll_modify_notes)
    RelativeLayout mModifyNotes;
    @BindView(R.id.complaints)
    TextView complaints;
    @BindView(R.id.photowall_ll)
    LinearLayout photoWallLl;
    @BindView(R.id.more_tv)
    TextView moreTv;
    @BindView(R.id.more_btn)
    Button moreBtn;
    @BindView(R.id.photowall_tv)
    TextView photowallTv;
    @BindView(R.id.fl_comment)
    FlowTagLayout flComment;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_add_friend)
    TextView tvAddFriend;
    @BindView(R.id.brotherpic_iv1)
    ImageView brtherPicIv1;
    @BindView(R.id.brotherpic_iv2)
    ImageView brtherPicIv2;
    @BindView(R.id.comment_rl)
    RecyclerView commentRl;
    @BindView(R.id.comment_tv)
    TextView commentTv;

    /**
     * Hyphenate user name of the shown profile, taken from the intent. It is also the
     * SharedPreferences key for that profile's "avatar;nickname;remark" string and the value
     * matched against the contact and black lists.
     */
    String username;
    /**
     * Read from the "token" preference and sent as the current user's id in the presenter and
     * server calls.
     */
    String uid;
    /**
     * Server id of the shown user as a string, set only in searchUserByPhoneOrNickname and null
     * until that callback runs.
     */
    String friendId;
    /**
     * Remark typed in the notes dialog, kept so addNotesSuccess can show and store it once the
     * server accepts it.
     */
    String remarks;
    private String avatar;
    private String nickname1;
    private String userName;
    /**
     * Set by friendState and changed by addFriend and delFriend; decides whether the add/delete
     * button sends a request or asks to delete.
     */
    boolean isFriend = false;
    /**
     * True when a saved remark was found, which stops searchUserByPhoneOrNickname from replacing
     * the title and nickname with the server nickname.
     */
    private boolean isRemark = false;
    private String typeCode = "person";         // 关系类型
    /**
     * Numeric form of friendId, used to request reviews and passed on to the full review list.
     */
    private int customUid;
    private LinearLayoutManager mLayoutManager;
    private BrotherDetailAdapter mAdapter;
    /**
     * Raw JSON array of photo URLs from the profile, parsed again on each photo click.
     */
    private String photoWall;

    public String getTypeCode() {
        return typeCode;
    }

    /**
     * Receives every photo URL parsed in searchUserByPhoneOrNickname.
     */
    private List<String> intentList = new ArrayList<>();
    /**
     * Backing list for BrotherDetailAdapter; getdata appends to it on each response.
     */
    private List<CommentBean.DataBean> listdata = new ArrayList<>();

    @Override
    protected void initView() {
        mPresenter = new ChatFrientPresenter(this);
        uid = SpUtil.getString(this, "token");
        userName = SpUtil.getString(this, "nick_name");
        // getExtras() is dereferenced directly, so the launching intent has to carry the
        // "username" extra.
        username = getIntent().getExtras().getString("username");
        // The stored value has the form written by addNotesSuccess: "avatar;nickname;remark".
        String info = SpUtil.getString(MyApplication.mContext, username);
        if (!TextUtils.isEmpty(info) && info.contains(";")) {
            String[] user = info.split(";");
            // String.split drops trailing empty strings. So "a.png;Tom;Bro" gives three parts with
            // the remark "Bro", while "a.png;Tom;" gives only two and falls to the no-remark
            // branch. An empty value, as written by delFriend, skips the whole block.
            if (user.length == 3 && !TextUtils.isEmpty(user[2])) {
                // 有备注
                isRemark = true;
                tvRemarks.setText(user[2]);
                tvBaseTitle.setText(user[2]);
                nickname.setText(user[2]);
            } else {
                tvRemarks.setText("备注名称");
                isRemark = false;
            }
        }
        // Runs asynchronously; its result arrives in searchUserByPhoneOrNickname.
        mPresenter.searchUserByPhoneOrNickname(username);
        // Stays hidden until friendState learns whether the user is a contact, and stays hidden if
        // that lookup fails.
        tvAddFriend.setVisibility(View.GONE);
        // The listener does nothing; the button's state is set in code by blackList and the
        // black-list callbacks.
        isblack.setOnCheckedChangeListener(this);
        friendState();
        blackList();
        // Vertical scrolling is switched off for the review list, so the few reviews shown are
        // laid out without scrolling inside the list itself.
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        commentRl.setLayoutManager(mLayoutManager);
    }

    //获取评论数据
    public void getdata() {
        // The contact's reviews: called once searchUserByPhoneOrNickname has set customUid.
        // Shows at most the first two comments. With 5 comments only items 0 and 1 are added.
        // Errors are ignored and leave the section as laid out.
        RetrofitManager.builder().getComment(customUid + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommentBean commentBean) {
                        // A false code leaves the review section as it was.
                        if (commentBean.isCode()) {
                            // Fewer than two reviews also hides the "more" button, since nothing
                            // lies beyond what is shown; with two or more, the button keeps its
                            // layout visibility.
                            if (commentBean.getData().size() < 2) {
                                moreBtn.setVisibility(View.GONE);
                                commentRl.setVisibility(View.VISIBLE);
                                commentTv.setVisibility(View.GONE);

                                listdata.addAll(commentBean.getData());
                            } else {
                                commentRl.setVisibility(View.VISIBLE);
                                commentTv.setVisibility(View.GONE);
                                for (int i = 0; i < 2; i++) {
                                    listdata.add(commentBean.getData().get(i));
                                }
                            }
                            // For an empty list the first branch already ran; this replaces the
                            // list with the no-review text.
                            if (commentBean.getData().toArray().length == 0) {
                                commentRl.setVisibility(View.GONE);
                                commentTv.setVisibility(View.VISIBLE);
                            }
                            // A new adapter is built on each response, over listdata as appended
                            // so far.
                            mAdapter = new BrotherDetailAdapter(listdata);
                            commentRl.setAdapter(mAdapter);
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_friend;
    }

    @OnClick({R.id.back_ray, R.id.tv_add_friend, R.id.ll_black, R.id.ll_modify_notes, R.id.complaints, R.id.brotherpic_iv1, R.id.brotherpic_iv2,R.id.more_btn,R.id.more_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_ray:
                // 返回
                finish();
                break;
            case R.id.more_tv://更多兄弟详情
                // Passes the raw photo JSON to the full photo-wall screen.
                Intent intent = new Intent(this, BrotherDetailPhotoWallActivity.class);
                intent.putExtra("photoWall", photoWall);
                startActivity(intent);
                break;
            case R.id.more_btn://查看更多评论
                Bundle bundle = new Bundle();
                bundle.putBoolean("isComment", true);
                // customUid is 0 until the profile has loaded.
                bundle.putString("uid", customUid + "");
                startActivity(MyCommentActivity.class, bundle);
                break;
            // Opens the gallery at the first photo; the JSON is parsed again so the current
            // photoWall is used.
            case R.id.brotherpic_iv1:
                //兄弟风采

                List<String> imgList = new Gson().fromJson(photoWall, new TypeToken<List<String>>() {
                }.getType());
                Bundle bundle1 = new Bundle();
                bundle1.putStringArrayList("imgs", (ArrayList<String>) imgList);
                bundle1.putInt("position", 0);
                Intent intent1 = new Intent(this, ImageGalleryActivity.class);
                intent1.putExtras(bundle1);
                startActivity(intent1);
                break;
            case R.id.brotherpic_iv2:
                List<String> imgList1 = new Gson().fromJson(photoWall, new TypeToken<List<String>>() {
                }.getType());
                // Position 1 only exists with two or more photos, so the gallery opens only then.
                if (imgList1.size() > 1) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putStringArrayList("imgs", (ArrayList<String>) imgList1);
                    bundle2.putInt("position", 1);
                    Intent intent2 = new Intent(this, ImageGalleryActivity.class);
                    intent2.putExtras(bundle2);
                    startActivity(intent2);
                }
                break;
            case R.id.ll_modify_notes:
                // 修改备注
                NotesDialog mNotesDialog = new NotesDialog(this);
                // Touches outside cannot dismiss it, so the dialog closes only through its OK or
                // cancel buttons.
                mNotesDialog.setCanceledOnTouchOutside(false);
                mNotesDialog.show();
                mNotesDialog.getTv_ok().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 注意判断 mNotesDialog.isShowing() 才能取值
                        if (mNotesDialog.isShowing()) {
                            // An empty name shows a toast and leaves the dialog open.
                            if (TextUtils.isEmpty(mNotesDialog.getEt_notes_name().getText())) {
                                Toast.makeText(ChatFrientActivity.this, "请输入备注名称", Toast.LENGTH_LONG).show();
                                return;
                            }
                            // Nothing changes on screen yet. addNotesSuccess reads the remarks
                            // field set next and then updates the views and the saved string.
                            mPresenter.addNotes(uid, friendId, mNotesDialog.getEt_notes_name().getText().toString());
                            remarks = mNotesDialog.getEt_notes_name().getText().toString();
                            mNotesDialog.dismiss();
                        }
                    }
                });
                mNotesDialog.getTv_cancel().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mNotesDialog.isShowing()) {
                            mNotesDialog.dismiss();
                        }
                    }
                });
                break;
            case R.id.ll_black:
                // 黑名单

                if (!isblack.isChecked()) {
                    mPresenter.setBlackUser(uid, friendId);
                } else {
                    mPresenter.moveFromBlackList(uid, friendId);
                }
                break;
            case R.id.complaints:
                //投诉
                Intent complaintsIntent = new Intent(this, ComplaintActivity.class);
                // The complaint screen receives the current uid, the shown user's id and typeCode.
                complaintsIntent.putExtra("uid", uid);
                complaintsIntent.putExtra("friendId", friendId);
                complaintsIntent.putExtra("friendId", friendId);
                complaintsIntent.putExtra("type_code", typeCode);
                startActivity(complaintsIntent);
                break;
            case R.id.tv_add_friend:
                // isFriend reflects friendState or the last add or delete made on this screen.
                if (isFriend) {
                    //是否删除好友
                    final BasicDialog dialog = new BasicDialog();
                    Bundle dialogBundle = new Bundle();
                    dialogBundle.putSerializable("title", "是否要删除好友?");
                    dialog.setArguments(dialogBundle);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    dialog.show(transaction, "df");
                    dialog.setOnOkListener(new BasicDialog.OnOkListener() {
                        @Override
                        public void onClick() {
                            try {
                                // The Hyphenate contact is removed first. If that throws, the
                                // server call is skipped and delFriend never runs.
                                EMClient.getInstance().contactManager().deleteContact(username);
                                mPresenter.delFriend(uid, friendId);
                            } catch (HyphenateException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
                } else {
                    // 添加好友
                    mPresenter.addFriend(friendId, uid);
                }
                break;
        }
    }

    @Override
    public void searchUserByPhoneOrNickname(ContactBean.DataBean dataBean) {
        Log.e("日志", "进来了");
        // friendId and customUid come from the same id; for example, id 42 gives "42" and 42.
        friendId = dataBean.getId() + "";
        avatar = dataBean.getAvatar();
        nickname1 = dataBean.getNickname();
        customUid = dataBean.getId();
        // Called right after customUid is set, because getdata sends it to the server.
        getdata();
        photoWall = dataBean.getPhotowall();
        // Only the value 1 changes the label and icon; any other value keeps the layout's
        // defaults.
        if (dataBean.getSex() == 1) {
            sex_tv.setText("女");
            sex_tv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.women), null, null, null);
        }
        TextView content_tv = (TextView) findViewById(R.id.content_tv);
        content_tv.setText(dataBean.getContent());

        // A saved remark restored in initView takes precedence over the server nickname.
        if (!isRemark) {
            tvBaseTitle.setText(dataBean.getNickname());
            nickname.setText(dataBean.getNickname());
        }

        Glide.with(this)
                .load(dataBean.getAvatar())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ease_default_avatar)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(userIv);

        List<String> arrayList = new ArrayList<>();

        //标签
        flComment.setTagCheckedMode(1);
        TagAdapter<String> tagAdapter = new TagAdapter<>(this, false);

        // Expected to be a JSON array of URL strings, for example ["a.jpg","b.jpg","c.jpg"].
        if (dataBean.getPhotowall() != null) {
            photoWall = dataBean.getPhotowall();
            Log.i(TAG, dataBean.getPhotowall());
            // A parse failure is caught and leaves arrayList empty, so no tags or photos appear,
            // although the photo area is still made visible below.
            try {
                List<String> strings = new Gson().fromJson(dataBean.getPhotowall(), new TypeToken<List<String>>() {
                }.getType());
                for (int i = 0; i < strings.size(); i++) {
                    arrayList.add(strings.get(i));
                    Log.i(TAG, strings.get(i));
                }
                intentList.addAll(arrayList);
            } catch (Exception e) {
                e.printStackTrace();
            }

            flComment.setAdapter(tagAdapter);
            // Every photo URL also becomes a tag in the flow layout.
            tagAdapter.onlyAddAll(arrayList);
            moreTv.setVisibility(View.GONE);
            if (dataBean.getPhotowall() != null) {
                photoWallLl.setVisibility(View.VISIBLE);
                photowallTv.setVisibility(View.GONE);
                List<String> strings = arrayList;
                // With ["a","b","c"]: i=0 loads a into the first image, i=1 loads b into the
                // second, and i=2 shows the "more" link and returns, which skips the "[]" check at
                // the end. With one or two photos the loop ends normally.
                for (int i = 0; i < strings.size(); i++) {
                    if (i >= 2) {
                        moreTv.setVisibility(View.VISIBLE);
                        return;
                    }
                    if (i == 0) {
                        Glide.with(this)
                                .load(arrayList.get(i))
                                .apply(new RequestOptions().placeholder(R.drawable.mk_icon_welcome))
                                .into(brtherPicIv1);
                    }
                    if (i == 1) {
                        Glide.with(this)
                                .load(arrayList.get(i))
                                .apply(new RequestOptions().placeholder(R.drawable.mk_icon_welcome))
                                .into(brtherPicIv2);
                    }
                }


            }
        }

        // An empty array parses to no photos, so the wall is hidden and the no-photo text shown
        // instead. This runs only when the loop above did not return.
        if ("[]".equals(dataBean.getPhotowall())) {
            photoWallLl.setVisibility(View.GONE);
            photowallTv.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void addFriend(String username) {
        Log.i(TAG, "添加好友2:" + username);
        // 添加好友
        try {
            // The Hyphenate friend request goes first; the server notification is sent only if it
            // does not throw.
            EMClient.getInstance().contactManager().addContact(username, "让我成为你的朋友！");

            // The notification carries the current user's nickname, uid and friendId. Its result
            // only triggers a toast, and errors are ignored.
            RetrofitManager.builder().sendAddMsg("4", userName, uid, friendId, userName + "添加您为好友", "0")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ForgetPwdBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ForgetPwdBean forgetPwdBean) {
                            System.out.println(userName + "添加您为好友");
                            if (forgetPwdBean.isCode()) {
                                Toast.makeText(ChatFrientActivity.this, "已发送请求,等待验证", Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });

            finish();
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        // These run even when the Hyphenate request failed, and the screen closes either way.
        tvAddFriend.setText("删除好友");
        isFriend = true;
        finish();
    }

    @Override
    public void delFriend() {
        // Clearing the stored string drops the saved remark, so the next visit to this profile
        // starts with no remark.
        tvAddFriend.setText("添加好友");
        isFriend = false;
        SpUtil.saveString(MyApplication.mContext, username, "");
        finish();
    }

    @Override
    public void setBlackUser() {
        isblack.setChecked(true);
        Toast.makeText(this, "该用户已加入黑名单", Toast.LENGTH_SHORT).show();
        try {
            EMClient.getInstance().contactManager().addUserToBlackList(username, true);
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void moveFromBlackList() {
        isblack.setChecked(false);
        Toast.makeText(this, "该用户已取消黑名单", Toast.LENGTH_SHORT).show();
        try {
            EMClient.getInstance().contactManager().removeUserFromBlackList(username);
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addNotesSuccess() {
        tvRemarks.setText(remarks);
        tvBaseTitle.setText(remarks);
        nickname.setText(remarks);
        // Written in the format initView parses, for example "a.png;Tom;Bro". The RemarksEvent
        // lets other subscribers show the new remark for this username.
        String msg = avatar + ";" + nickname1 + ";" + remarks;
        SpUtil.saveString(MyApplication.mContext, username, msg);
        EventBus.getDefault().post(new RemarksEvent(remarks, username));
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

    }

    private void friendState() {
        // getAllContactsFromServer blocks on the network, so subscribeOn(io) runs it off the main
        // thread while results are delivered on the main thread.
        Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> e) throws Exception {
                List<String> usernames = EMClient.getInstance().contactManager().getAllContactsFromServer();
                //需异步执行的代码
                Log.i(TAG, "subscribe: " + usernames.toString());

                e.onNext(usernames);
                e.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<String> value) {
                        tvAddFriend.setVisibility(View.VISIBLE);
                        // Membership is an exact string match on username.
                        if (value != null && value.indexOf(username) != -1) {
                            // 朋友
                            tvAddFriend.setText("删除好友");
                            isFriend = true;
                            // The black-list and remark rows are shown only for contacts.
                            llBlack.setVisibility(View.VISIBLE);
                            // 修改备注显示
                            mModifyNotes.setVisibility(View.VISIBLE);
                        } else {
                            // 非朋友
                            tvAddFriend.setText("添加好友");
                            isFriend = false;
                            llBlack.setVisibility(View.GONE);
                            mModifyNotes.setVisibility(View.GONE);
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

    private void blackList() {
        // Same threading as friendState, applied to the server black list.
        Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> e) throws Exception {
                //需异步执行的代码
                final List<String> usernames = EMClient.getInstance().contactManager().getBlackListFromServer();
                e.onNext(usernames);
                e.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<String> value) {
                        // Sets the checkbox in both cases, so its state matches the server when
                        // the screen opens.
                        if (value != null && value.indexOf(username) != -1) {
                            isblack.setChecked(true);
                        } else {
                            isblack.setChecked(false);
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
