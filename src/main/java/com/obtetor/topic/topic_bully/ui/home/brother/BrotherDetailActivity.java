/*
 * Shows the detail page for one profile whose id arrives as the "oid" extra, and lets the user
 * follow it, chat, order or open its photos and comments. onCreate asks the presenter for the
 * profile and, in parallel, fetches comments through RetrofitManager. The presenter answers in
 * brotherDetail, which fills the header and starts a second Retrofit lookup by phone account. That
 * lookup fills the photo wall previews and stores the user in DemoHelper's contact list and in
 * SharedPreferences. Follow changes go through the presenter, and its focus or cancelFocus
 * callbacks reload the profile. Both direct subscriptions share mDisposables, which onDestroy
 * disposes.
 */
package com.obtetor.topic.topic_bully.ui.home.brother;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.MyApplication;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.adapter.BrotherDetailAdapter;
import com.obtetor.topic.topic_bully.adapter.TagAdapter;
import com.obtetor.topic.topic_bully.adapter.TagProductAdapter;
import com.obtetor.topic.topic_bully.bean.BaseBean;
import com.obtetor.topic.topic_bully.bean.BrotherDetailBean;
import com.obtetor.topic.topic_bully.bean.CommentBean;
import com.obtetor.topic.topic_bully.bean.ContactBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.contract.BrotherDetailContract;
import com.obtetor.topic.topic_bully.flowtaglayout.FlowTagLayout;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.presenter.BrotherDetailPresenter;
import com.obtetor.topic.topic_bully.ui.chat.DemoHelper;
import com.obtetor.topic.topic_bully.ui.home.ImageGalleryActivity;
import com.obtetor.topic.topic_bully.ui.home.chat.ChatActivity;
import com.obtetor.topic.topic_bully.ui.home.order.CreateOrderBrotherActivity;
import com.obtetor.topic.topic_bully.ui.my.MyCommentActivity;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.domain.EaseUser;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BrotherDetailActivity extends BaseActivity<BrotherDetailPresenter> implements BrotherDetailContract.IView, BaseQuickAdapter.OnItemClickListener {
    /**
     * Set in onCreate from the saved "token" preference and sent as the first argument of every
     * presenter call, paired with oid.
     */
    private String id;
    /**
     * Profile id from the launching intent; it keys the detail, follow, comment, order and
     * comment-list requests.
     */
    private String oid;
    private String avatar;
    private String receiveName;
    ImageView sexIv;
    TextView nameTv;
    TextView scoreTv;
    TextView fanTv;
    TextView numTv;
    TextView schoolTv;
    FlowTagLayout subjectFlow;
    TextView contentEv;
    Button moreBtn;
    TextView moreTv;
    ImageView brtherPicIv1;
    ImageView brtherPicIv2;
    FlowTagLayout flComment;
    RecyclerView commentRl;
    TextView commentTv;
    LinearLayout photoWallLl;
    TextView photowallTv;
    TextView mTvAttention;
    TextView chatTv;
    TextView createOrderTv;
    /**
     * Initial follow state from the intent; it only sets the first label, and brotherDetail later
     * replaces it with the server's value.
     */
    private boolean isfocus;
    ImageView userIv;
    /**
     * Comments shown in the list; getdata appends at most two per response.
     */
    private List<CommentBean.DataBean> listdata = new ArrayList();
    private LinearLayoutManager mLayoutManager;
    private BrotherDetailAdapter mAdapter;
    /**
     * Nickname, or the real name when the nickname is empty; it is non-empty only after
     * brotherDetail has run, and the chat button and doAttention branch on that.
     */
    private String chatId;
    /**
     * Account from the detail response; it is the search key for the photo wall lookup, the
     * contact-list key and the chat userId.
     */
    private String phone;
    /**
     * Raw JSON array text of photo URLs, parsed again on each preview tap and passed unparsed to
     * the photo wall page.
     */
    private String photoWall;
    private List<String> intentList = new ArrayList<String>();
    /**
     * "1" when the current user follows this profile; doAttention reads it to choose between
     * follow and cancel.
     */
    private String isPriase;
    private String pic;
    private ContactBean data;
    private String money;
    private int brothid;
    private String content;
    private String subject;
    private String num;
    /**
     * Holds both direct Retrofit subscriptions so onDestroy can stop their callbacks together.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void initView() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.mk_activity_brother_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the view fields that every later line of this method reads, so it must
        // come first.
        ButterKnife.bind(this);
        // Photo wall and comment sections stay hidden until their responses decide which view to
        // show.
        photoWallLl.setVisibility(View.GONE);
        photowallTv.setVisibility(View.GONE);
        commentRl.setVisibility(View.GONE);
        commentTv.setVisibility(View.GONE);
        // getExtras() is dereferenced directly, so the activity must be started with an extras
        // bundle.
        oid = getIntent().getExtras().getString("oid");
        avatar = getIntent().getExtras().getString("avatar");
        receiveName = getIntent().getExtras().getString("receiveName");
        id = SpUtil.getString(BrotherDetailActivity.this, "token");
        isfocus = getIntent().getBooleanExtra("isfocus", false);
        Log.i(TAG, "onCreate: 详情:");
        if (isfocus) {
            mTvAttention.setText("取消关注");
        } else {
            mTvAttention.setText("关注");
        }
        mPresenter = new BrotherDetailPresenter(this);
        // Asynchronous; the result arrives in brotherDetail, which then starts the photo wall
        // lookup.
        mPresenter.brotherDetail(id, oid);
        // Disables the comment list's own vertical scrolling.
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        commentRl.setLayoutManager(mLayoutManager);

        // Comments load alongside the detail request; getdata never reads its argument.
        getdata(false);
    }

    /**
     * 关注成功
     *
     * @param bean
     */
    @Override
    public void focus(ForgetPwdBean bean) {
        // Updates the local state and label at once, then refetches the profile after the change.
        isPriase = "1";
        mTvAttention.setText("取消关注");
        if (mPresenter != null) {
            mPresenter.brotherDetail(id, oid);
        }

    }

    /**
     * 取消关注成功
     *
     * @param bean
     */
    @Override
    public void cancelFocus(BaseBean bean) {
        // Same as focus() with the opposite state.
        isPriase = "0";
        mTvAttention.setText("关注");
        if (mPresenter != null) {
            mPresenter.brotherDetail(id, oid);
        }
    }

    @Override
    public void brotherDetail(BrotherDetailBean bean) {
        if (bean != null) {
            BrotherDetailBean.DataBean data = bean.getData();
            nameTv.setText(data.getNickname());
            phone = data.getPhone();
            // Starts the photo wall and contact lookup; its return value is not used here.
            getUserInfoByPhone(phone);
            brothid = data.getId();
            // Sex 1 and 2 select the two icons; any other value hides the icon.
            switch (data.getSex()) {
                case 1:
                    sexIv.setBackgroundResource(R.drawable.mk_icon_girl);
                    break;
                case 2:
                    sexIv.setBackgroundResource(R.drawable.mk_icon_boy);
                    break;
                default:
                    sexIv.setVisibility(View.GONE);
                    break;

            }
            RequestOptions options = RequestOptions.placeholderOf(R.drawable.em_default_avatar);
            Glide.with(this).load(data.getAvatar()).apply(options).into(userIv);
            // Appending "" makes each value a String before setText.
            scoreTv.setText(data.getGrade_rate() + "");
            fanTv.setText(data.getFun() + "");
            numTv.setText(data.getAnwsernum() + "");
            schoolTv.setText(data.getSchool());
            contentEv.setText(data.getContent());
            TagProductAdapter sizeProductTagAdapter = new TagProductAdapter<String>(this);
            subjectFlow.setAdapter(sizeProductTagAdapter);
            sizeProductTagAdapter.onlyAddAll(bean.getData().getKemu());
            // The server's isfun value overrides the intent's isfocus, both for the label and for
            // later toggles.
            isPriase = data.getIsfun();
            if (isPriase.equals("1")) {
                mTvAttention.setText("取消关注");
            } else {
                mTvAttention.setText("关注");
            }
            if (TextUtils.isEmpty(data.getNickname())) {
                chatId = data.getTruename();
            } else {
                chatId = data.getNickname();
            }

        }
    }

    /**
     * Searches users by the given account. The request runs on the io scheduler and delivers to
     * the main thread, so all view updates happen in onNext. That callback fills the photo wall
     * tags and previews, then registers the first match as an EaseUser in DemoHelper's contact
     * list and in the preferences.
     */
    private String getUserInfoByPhone(String account) {

        // One-element array so the anonymous observer can write to it; onNext stores the first
        // match's nickname there.
        final String[] USERNAME = {account};
        final List<String> ViprvList = new ArrayList<String>();

        flComment.setTagCheckedMode(1);
        final TagAdapter mSizeTagAdapter1 = new TagAdapter(BrotherDetailActivity.this, false);
        RetrofitManager.builder().searchUserByPhoneOrNickname(account).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ContactBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposables.add(d);
            }

            @Override
            public void onNext(ContactBean bean) {
                Log.i(TAG, "onNext: 获取用户信息");
                // A missing or empty result list stops here. The photo wall stays hidden as set in
                // onCreate, and no contact is registered.
                if (bean.getData() == null || bean.getData().isEmpty()) {
                    return;
                }
                if (bean.getData().get(0).getPhotowall() != null) {
                    photoWall = bean.getData().get(0).getPhotowall();
                    Log.i(TAG, bean.getData().get(0).getPhotowall());
                    try {
                        // The photo wall text is a JSON array of URL strings; any parse failure is
                        // caught and leaves ViprvList empty.
                        Gson gson = new Gson();
                        List<String> intentPhotoWall = gson.fromJson(bean.getData().get(0).getPhotowall(), new TypeToken<List<String>>() {
                        }.getType());
                        for (int i = 0; i < intentPhotoWall.size(); i++) {
                            ViprvList.add(intentPhotoWall.get(i));
                            Log.i(TAG, intentPhotoWall.get(i));
                        }
                        intentList.addAll(ViprvList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    flComment.setAdapter(mSizeTagAdapter1);
                    mSizeTagAdapter1.onlyAddAll(ViprvList);
                    moreTv.setVisibility(View.GONE);
                    if (bean.getData().get(0).getPhotowall() != null) {
                        photoWallLl.setVisibility(View.VISIBLE);
                        photowallTv.setVisibility(View.GONE);
                        List<String> intentPhotoWall = ViprvList;
                        // With one URL only the first preview loads; with exactly two, both load
                        // and the more link stays hidden as set above.
                        for (int i = 0; i < intentPhotoWall.size(); i++) {
                            // Only the first two URLs get preview images. Reaching index 2 means a
                            // third exists, so the more link is shown and the loop stops here.
                            if (i >= 2) {
                                moreTv.setVisibility(View.VISIBLE);
                                break;
                            }
                            if (i == 0) {
                                RequestOptions options = RequestOptions.placeholderOf(R.drawable.mk_icon_welcome);
                                Glide.with(BrotherDetailActivity.this).load(ViprvList.get(i)).apply(options).into(brtherPicIv1);

                            }
                            if (i == 1) {
                                RequestOptions options = RequestOptions.placeholderOf(R.drawable.mk_icon_welcome);
                                Glide.with(BrotherDetailActivity.this).load(ViprvList.get(i)).apply(options).into(brtherPicIv2);
                            }
                        }
                    }
                }
                // "[]" is a parsed empty list, so the empty-wall text replaces the preview row;
                // this check runs after the block above has already shown that row.
                if ("[]".equals(bean.getData().get(0).getPhotowall())) {
                    photoWallLl.setVisibility(View.GONE);
                    photowallTv.setVisibility(View.VISIBLE);
                }

                // Registration needs both a success code and at least one match; the first match's
                // nickname and avatar are stored under account.
                if (bean.isCode()) {
                    ArrayList<ContactBean.DataBean> user = bean.getData();
                    if (user != null && user.size() > 0) {
                        USERNAME[0] = user.get(0).getNickname();
                        String nickName = user.get(0).getNickname();

                        String avatar = user.get(0).getAvatar();

                        EaseUser easeUser = new EaseUser(account);
                        easeUser.setAvatar(avatar);
                        easeUser.setNickname(nickName);
                        //获取remark
                        String remark = "";
                        // The preference holds "avatar;nickName;remark". split drops trailing
                        // empty strings, so "a.png;Tom;" gives two parts and remark stays empty,
                        // while "a.png;Tom;Tim" gives three and remark becomes "Tim".
                        String userInfo = SpUtil.getString(MyApplication.mContext, account);
                        if (!TextUtils.isEmpty(userInfo) && userInfo.contains(";")) {
                            String[] split = userInfo.split(";");
                            if (split.length == 3 && !TextUtils.isEmpty(split[2])) {
                                remark = split[2];
                                easeUser.setRemark(remark);
                            }
                        }
                        //然后拿着头像等信息加入到通讯录中

                        DemoHelper.getInstance().getContactList().put(account, easeUser);
                        //将信息保存到本地

                        SpUtil.saveString(MyApplication.mContext, account, avatar + ";" + nickName + ";" + remark);

                        DemoHelper.getInstance().getModel().setContactSynced(true);
                    }
                }
            }

            // A failed lookup leaves both photo wall views hidden and registers no contact.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        return USERNAME[0];
    }

    /**
     * Single handler for every bound click, chosen by view id; the binding class routes all
     * listeners here.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ray:
                finish();
                break;
            case R.id.more_tv:
                Intent intent = new Intent(BrotherDetailActivity.this, BrotherDetailPhotoWallActivity.class);
                // Passes the raw JSON text, not the parsed list.
                intent.putExtra("photoWall", photoWall);
                startActivity(intent);
                break;
            case R.id.brotherpic_iv1:
                // Re-parses photoWall on each tap and opens the gallery at index 0.
                Gson picGson = new Gson();
                List<String> picIntentPhotoWall = picGson.fromJson(photoWall, new TypeToken<List<String>>() {
                }.getType());
                Bundle bundle2 = new Bundle();
                bundle2.putStringArrayList("imgs", (ArrayList<String>) picIntentPhotoWall);
                bundle2.putInt("position", 0);
                Intent intent2 = new Intent(this, ImageGalleryActivity.class);
                intent2.putExtras(bundle2);
                startActivity(intent2);

                break;
            case R.id.brotherpic_iv2:
                Gson pic2Gson = new Gson();
                List<String> pic2IntentPhotoWall = pic2Gson.fromJson(photoWall, new TypeToken<List<String>>() {
                }.getType());
                // The second preview opens the gallery at index 1 only when the list has at least
                // two URLs.
                if (pic2IntentPhotoWall.size() > 1) {
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("imgs", (ArrayList<String>) pic2IntentPhotoWall);
                    bundle.putInt("position", 1);
                    Intent intent1 = new Intent(this, ImageGalleryActivity.class);
                    intent1.putExtras(bundle);
                    startActivity(intent1);
                }
                break;
            case R.id.tv_attention:
                doAttention();

                break;
            case R.id.chat_tv:
                if (!TextUtils.isEmpty(chatId)) {
                    //判断自己是否给自己发消息(id 相同)
                    String uid = SpUtil.getString(BrotherDetailActivity.this, "token");
                    Log.i("xueba", "uid:" + uid + ",brothid:" + brothid);
                    // The saved token is compared with the profile's numeric id as text: token
                    // "42" and brothid 42 match and block the chat.
                    if (uid.equals(String.valueOf(brothid))) {

                        Toast.makeText(BrotherDetailActivity.this, "不能和自己聊天", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent userintent = new Intent(BrotherDetailActivity.this, ChatActivity.class);
                    // Chat is addressed by the phone account, the same key used for the contact
                    // entry, not by chatId.
                    userintent.putExtra("userId", phone);
                    startActivity(userintent);
                } else {
                    Toast.makeText(BrotherDetailActivity.this, "Username 不能为空", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.create_order_tv:
                // Before brotherDetail runs, brothid is 0, so only a token of "0" would match
                // here.
                String uid = SpUtil.getString(BrotherDetailActivity.this, "token");
                if (uid.equals(String.valueOf(brothid))) {
                    Toast.makeText(BrotherDetailActivity.this, "不能给自己下单", Toast.LENGTH_SHORT).show();
                    return;
                }
                Bundle bundle = new Bundle();
                // The order page gets the intent's oid, avatar and receiveName, plus phone from
                // the detail response.
                bundle.putString("brotherId", oid);
                bundle.putString("avatar", avatar);
                bundle.putString("receiveName", receiveName);
                bundle.putString("phone", phone);
                startActivity(CreateOrderBrotherActivity.class, bundle);
                break;
            case R.id.more_btn:
                // Reuses the bundle variable declared in the previous case, which shares this
                // switch's scope.
                bundle = new Bundle();
                bundle.putBoolean("isComment", true);
                bundle.putString("uid", oid);
                startActivity(MyCommentActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * The self-follow check runs only once chatId is set, that is, after the detail has loaded.
     * Otherwise the request always goes out, and its result comes back through focus or
     * cancelFocus.
     */
    private void doAttention() {
        if (!TextUtils.isEmpty(chatId)) {
            String uid = SpUtil.getString(MyApplication.mContext, "token");
            if (uid.equals(String.valueOf(brothid))) {
                Toast.makeText(MyApplication.mContext, "不能关注自己", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Null or any value other than "1" counts as not followed and sends a follow request.
        if ("1".equals(isPriase)) {
            mPresenter.cancelFocus(id, oid);
        } else {
            mPresenter.focus(id, oid);
        }
    }

    /**
     * Fetches comments for oid and shows at most two of them. With 0 comments the list is hidden
     * and the empty text shown. With 1 comment the list shows and the more button hides. With 5,
     * the first two show and the button stays.
     */
    public void getdata(boolean isfocus) {
        RetrofitManager.builder().getComment(oid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CommentBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposables.add(d);
            }

            @Override
            public void onNext(CommentBean bean) {
                if (bean.isCode()) {
                    if (bean.getData().size() < 2) {
                        moreBtn.setVisibility(View.GONE);
                        commentRl.setVisibility(View.VISIBLE);
                        commentTv.setVisibility(View.GONE);
                        // listdata is appended to, not replaced, so another call would add to the
                        // earlier entries.
                        listdata.addAll(bean.getData());
                    } else {
                        commentRl.setVisibility(View.VISIBLE);
                        commentTv.setVisibility(View.GONE);
                        for (int i = 0; i < 2; i++) listdata.add(bean.getData().get(i));
                    }
                    // Runs after the branch above and overrides its visibility for an empty list.
                    if (bean.getData().toArray().length == 0) {
                        commentRl.setVisibility(View.GONE);
                        commentTv.setVisibility(View.VISIBLE);
                    }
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
    protected void onDestroy() {
        // Disposed before super.onDestroy so pending responses no longer reach the views.
        mDisposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
