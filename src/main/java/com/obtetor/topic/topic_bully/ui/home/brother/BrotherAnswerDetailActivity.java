/*
 * Shows one order's details and offers the actions the current viewer may take on it. onCreate
 * reads the order id from the launching intent and asks the presenter for the order. The
 * orderDetail callback fills the read-only fields, works out whether the viewer is the order's
 * owner (role 1) or its taker (role 2), and hands off to one setViewBy method chosen by the order
 * status. Most actions go through the presenter or RetrofitManager, and most successful results
 * call getOrder again, so orderDetail rebuilds the screen from fresh data. Refund and arbitration
 * requests use an OutOrderDialog, whose picked images are uploaded one at a time through a token
 * request and an upload callback.
 */
package com.obtetor.topic.topic_bully.ui.home.brother;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.MyApplication;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.adapter.TagAdapter;
import com.obtetor.topic.topic_bully.bean.AppriseBean;
import com.obtetor.topic.topic_bully.bean.ArbitrateReasonBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.bean.OrderDetailBean;
import com.obtetor.topic.topic_bully.bean.OrderReasonBean;
import com.obtetor.topic.topic_bully.bean.UploadTokenBean;
import com.obtetor.topic.topic_bully.contract.BrotherAnswerDetailContract;
import com.obtetor.topic.topic_bully.flowtaglayout.FlowTagLayout;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.presenter.BrotherAnswerDetailPresenter;
import com.obtetor.topic.topic_bully.ui.home.chat.ChatActivity;
import com.obtetor.topic.topic_bully.ui.my.MyBrotherIdentityActivity;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.obtetor.topic.topic_bully.widget.BasicDialog;
import com.obtetor.topic.topic_bully.widget.OutOrderDialog;
import com.obtetor.topic.topic_bully.widget.RatingBar;
import com.obtetor.topic.topic_bully.widget.ScoreOrderDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ToastManage;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
    订单详情

* */
public class BrotherAnswerDetailActivity extends BaseActivity<BrotherAnswerDetailPresenter>
        implements BrotherAnswerDetailContract.IView {

    /**
     * Every view below is bound by ButterKnife.bind in onCreate, so none of them may be used
     * before that call.
     */
    @BindView(R.id.back_ray)
    RelativeLayout backRay;
    @BindView(R.id.rightBase_iv)
    ImageView rightBaseIv;
    @BindView(R.id.rightBase_tv)
    TextView rightBaseTv;
    @BindView(R.id.base_title)
    TextView tvBaseTitle;
    @BindView(R.id.subject_tv)
    TextView subjectTv;
    @BindView(R.id.content_ev)
    EditText contentEv;
    @BindView(R.id.tv_img_maxnum)
    TextView tv_img_maxnum;
    @BindView(R.id.fl_comment)
    FlowTagLayout flComment;
    @BindView(R.id.num_tv)
    EditText numTv;
    @BindView(R.id.price_ev)
    EditText priceEv;
    @BindView(R.id.tv_out_price2)
    TextView tvOutPrice2;
    @BindView(R.id.tv_out_price)
    TextView tvOutPrice;
    /**
     * Refund section (layOutReason): amount, reason, description and picture tags, filled by
     * getArbitrate when it is called with role 2.
     */
    @BindView(R.id.tv_out_reason)
    TextView tvOutReason;
    @BindView(R.id.tv_out_content)
    TextView tvOutContent;
    @BindView(R.id.fl_out_comment)
    FlowTagLayout flOutComment;
    /**
     * Main order block; every setViewBy method makes it visible.
     */
    @BindView(R.id.brother_lay)
    LinearLayout brotherLay;
    /**
     * Arbitration section (layZc): reason, content, opinion and picture tags, filled by
     * getArbitrate when it is called with role 1.
     */
    @BindView(R.id.tv_zc_reason)
    TextView tvZcReason;
    @BindView(R.id.tv_zc_content)
    TextView tvZcContent;
    @BindView(R.id.tv_zc_content2)
    TextView tvZcContent2;
    @BindView(R.id.fl_zc_comment)
    FlowTagLayout flZcComment;
    @BindView(R.id.lay_zc)
    LinearLayout layZc;
    @BindView(R.id.ray_out_order)
    RelativeLayout rayOutOrder;
    @BindView(R.id.ray_pid)
    RelativeLayout rayPid;
    @BindView(R.id.order_id)
    TextView orderId;
    @BindView(R.id.pid_name_tv)
    TextView pidNameTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.rating_score)
    RatingBar ratingScore;
    @BindView(R.id.ray_score)
    RelativeLayout rayScore;
    /**
     * One button reused across states: each setViewBy method that shows it replaces its text and
     * click listener, so the last rebuild decides what a tap does.
     */
    @BindView(R.id.btn_submit)
    Button submitBtn;
    @BindView(R.id.out_btn)
    Button outBtn;
    @BindView(R.id.confirm_btn)
    Button confirmBtn;
    /**
     * Two-button bar (outBtn and confirmBtn) whose labels and listeners are set per state; it is
     * shown for the owner of an in-progress order and for a non-owner during a pending refund.
     */
    @BindView(R.id.ray_going)
    LinearLayout rayGoing;
    @BindView(R.id.btn_apply)
    Button btnApply;
    @BindView(R.id.lay_out_reason)
    LinearLayout layOutReason;
    @BindView(R.id.view_background)
    View viewBackground;
    /**
     * Shows the arbitration result text, set only in setViewByBack for customer status 5 or 6.
     */
    @BindView(R.id.furit_tv)
    TextView furitTv;
    /**
     * Picture URLs parsed from the order and from arbitration records; every orderDetail and
     * getArbitrate call appends to it and never clears it.
     */
    private List<String> intentList = new ArrayList<>();
    /**
     * Local paths of images picked for the refund or arbitration dialog, in the order they were
     * picked; uploadImage() walks it to find the next path not yet uploaded.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * Upload token cached after the first uploadFileToken callback; while it is empty,
     * uploadImage() requests a token instead of uploading.
     */
    String qiniuToken;
    /**
     * Maps each local image path to the value returned for it by the upload callback; a path
     * counts as uploaded only once it is a key here.
     */
    private Map<String, String> uploadPath = new HashMap<>();
    /**
     * uid holds the string stored under "token" and is compared with the order's numeric uid and
     * did to find the role; id is the order id from the intent; did is the order's did as a
     * string, set in orderDetail.
     */
    private String uid, id, did;
    /**
     * Order status from the last orderDetail, passed to the refund dialog as "status".
     */
    private int status;
    /**
     * Dialog currently collecting a refund or arbitration request; setImage forwards picked images
     * to it when it is not null.
     */
    OutOrderDialog outOrderDialog;
    /**
     * Order amount as a string; the refund dialog shows it and checks the requested amount against
     * it.
     */
    String money;
    /**
     * Latest order data; grabOrder reads it for chat messages and returns early from the delayed
     * message when it is still null.
     */
    OrderDetailBean.DataBean orderBean;

    @Override
    protected int getLayoutId() {
        // Layout id returned to BaseActivity.
        return R.layout.activity_order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen after super.onCreate and before any view field is touched below.
        ButterKnife.bind(this);
        tvBaseTitle.setText("订单详情");
        // The stored "token" string serves as the user id in every request this screen makes and
        // in the role check in orderDetail.
        uid = SpUtil.getString(this, "token");
        // The launching intent must carry extras with "orderId"; getExtras() returns null
        // otherwise and this line throws.
        id = getIntent().getExtras().getString("orderId");
        // The content, price and count fields only display order data here and cannot be edited.
        contentEv.setEnabled(false);
        priceEv.setEnabled(false);
        numTv.setEnabled(false);

        tv_img_maxnum.setVisibility(View.GONE);
        // The presenter is created here, not in initView, and has to exist before getOrder is
        // called on the next line.
        mPresenter = new BrotherAnswerDetailPresenter(this);
        // Starts the load; the result arrives in orderDetail, which builds the rest of the screen.
        mPresenter.getOrder(id);
    }

    @Override
    protected void initView() {

    }

    /**
     * Only the back area is bound here; the other buttons get listeners at run time from the
     * setViewBy methods.
     */
    @OnClick({R.id.back_ray})
    public void onClick(View view) {
        // This local id shadows the order id field inside this method only.
        int id = view.getId();
        if (id == R.id.back_ray) {
            finish();
        }
    }

    @Override
    public void orderDetail(OrderDetailBean orderDetailBean) {
        // Runs after each getOrder call, on first load and after every action that reloads, so
        // each setViewBy method first hides the sections it does not use.
        orderBean = orderDetailBean.getData();
        did = orderBean.getDid() + "";
        status = orderBean.getStatus();
        subjectTv.setText(orderBean.getSubject_name() + " " + orderBean.getBranch_name() + " ");
        contentEv.setText(orderBean.getContent());
        numTv.setText(orderBean.getNum() + "");
        priceEv.setText("¥" + orderBean.getMoney());
        // Kept as a string so the refund dialog can show it and parse it for the amount check.
        money = orderBean.getMoney() + "";
        tvOutPrice2.setText("¥" + orderBean.getDeposit());
        orderId.setText(orderBean.getTrade_no() + "");
        pidNameTv.setText(orderBean.getSenior_truename() + "");
        timeTv.setText(orderBean.getComplete_time());

        List<String> stringList = new ArrayList<>();
        try {
            // pic is a JSON array of picture URLs. If it is null, Gson returns null and
            // list.size() throws; that exception and any parse error are caught, leaving
            // stringList empty, so no tags are shown.
            List<String> list = new Gson().fromJson(orderBean.getPic(), new TypeToken<List<String>>() {
            }.getType());
            for (int i = 0; i < list.size(); i++) {
                stringList.add(list.get(i));
            }
            intentList.addAll(stringList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Check mode 1 and a TagAdapter built with false show the pictures as read-only tags; the
        // same setup is used for the refund and arbitration tags.
        flComment.setTagCheckedMode(1);
        TagAdapter tagAdapter = new TagAdapter(this, false);
        flComment.setAdapter(tagAdapter);
        tagAdapter.onlyAddAll(stringList);

        // Role 0 means the viewer is neither owner nor taker; the setViewBy methods treat it like
        // any role other than 1 unless they test for 2.
        int role = 0;
        int uid = orderBean.getUid();
        int did = orderBean.getDid();
        // Role 1 when the stored token string equals the order's uid, e.g. token "57" and uid 57.
        if (this.uid.equals(uid + "")) {
            role = 1;
        } else if (did != 0 && this.uid.equals(did + "")) {
            role = 2;
        }
        // Opened with type "main", the screen always shows the completed layout whatever the
        // status; a missing type defaults to "" and uses the status switch.
        if (getIntent().getExtras().getString("type", "").equals("main")) {
            setViewByComplete(orderBean, role);
        } else {
            // Statuses outside 0 to 7 match no case, so no layout is applied and the views keep
            // the visibility they already had.
            switch (orderBean.getStatus()) {
                case 0:
                    //待付款
                    setViewByPay(orderBean, role);
                    break;
                case 1:
                    //已付款
                    setViewByAccept(orderBean, role);
                    break;
                case 2:
                    //学长接单
                    setViewByIng(orderBean, role);
                    break;
                case 3:
                    //订单完成
                    setViewByComplete(orderBean, role);
                    break;
                case 4:
                    //订单评价
                    setViewByEvaluation(orderBean, role);
                    break;
                case 5:
                    //订单退款
                    setViewByBack(orderBean, role);
                    break;
                case 6:
                    //订单仲裁
                    setViewByArbitration(orderBean, role);
                    break;
                case 7:
                    //订单取消
                    setViewByCancel(orderBean, role);
                    break;
            }
        }

        Log.i(TAG, "orderDetail: " + role);

    }

    /**
     * Called with role 1 to fill the arbitration section and role 2 to fill the refund section;
     * when the record data is null nothing changes and the section stays hidden. setViewByBack and
     * setViewByArbitration request both kinds.
     */
    @Override
    public void getArbitrate(AppriseBean appriseBean, int role) {
        AppriseBean.DataBean dataBean = appriseBean.getData();
        if (role == 1 && dataBean != null) {
            layZc.setVisibility(View.VISIBLE);
            tvZcReason.setText(dataBean.getReason_name());
            tvZcContent.setText(dataBean.getContent());
            tvZcContent2.setText(dataBean.getOpinion());
            List<String> stringList = new ArrayList<>();
            try {
                // pics is parsed the same way as the order pictures: null or bad JSON is caught
                // and leaves no tags.
                List<String> list = new Gson().fromJson(dataBean.getPics(), new TypeToken<List<String>>() {
                }.getType());
                for (int i = 0; i < list.size(); i++) {
                    stringList.add(list.get(i));
                }
                intentList.addAll(stringList);
            } catch (Exception e) {
                e.printStackTrace();
            }

            flZcComment.setTagCheckedMode(1);
            TagAdapter tagAdapter = new TagAdapter(this, false);
            flZcComment.setAdapter(tagAdapter);
            tagAdapter.onlyAddAll(stringList);
        }

        if (role == 2 && dataBean != null) {
            layOutReason.setVisibility(View.VISIBLE);
            // This line uses the full-width ￥ sign, while orderDetail uses ¥.
            tvOutPrice.setText("￥" + dataBean.getMoney());
            tvOutReason.setText(dataBean.getReason_name());
            tvOutContent.setText(dataBean.getContent());

            List<String> stringList = new ArrayList<>();
            try {
                List<String> list = new Gson().fromJson(dataBean.getPics(), new TypeToken<List<String>>() {
                }.getType());
                for (int i = 0; i < list.size(); i++) {
                    stringList.add(list.get(i));
                }
                intentList.addAll(stringList);
            } catch (Exception e) {
                e.printStackTrace();
            }

            flOutComment.setTagCheckedMode(1);
            TagAdapter tagAdapter = new TagAdapter(this, false);
            flOutComment.setAdapter(tagAdapter);
            tagAdapter.onlyAddAll(stringList);
        }
    }

    /**
     * The result of the delayed chat notice sent after grabbing is not used.
     */
    @Override
    public void senMsg(ForgetPwdBean forgetPwdBean) {
    }

    /**
     * After the taker rejects a refund, reloading the order lets orderDetail rebuild the buttons
     * for the new state.
     */
    @Override
    public void orderReject(ForgetPwdBean forgetPwdBean) {
        mPresenter.getOrder(id);
    }

    /**
     * After the taker accepts a refund, the order is reloaded so the screen follows the new
     * status.
     */
    @Override
    public void orderConfirmMoney(ForgetPwdBean forgetPwdBean) {
        mPresenter.getOrder(id);
    }

    /**
     * Runs after the owner confirms the order; the reload moves the screen to whatever status the
     * server now reports.
     */
    @Override
    public void sureOrder(JSONObject jsonObject) {
        mPresenter.getOrder(id);
    }

    /**
     * The rating result is ignored; the reload after the comment request or a later visit shows
     * the new state.
     */
    @Override
    public void orderApprise(ForgetPwdBean forgetPwdBean) {
    }

    /**
     * Reloads the order so the screen matches the cancelled state.
     */
    @Override
    public void cancelOrder(ForgetPwdBean forgetPwdBean) {
        mPresenter.getOrder(id);

    }

    /**
     * Last step of grabbing: setViewByAccept pays the deposit, then presenter.grabOrder reports
     * here. On failure only the message is shown.
     */
    @Override
    public void grabOrder(boolean isSuccess, String msg) {
        if (isSuccess) {
            if (orderBean != null) {
                String nick_name = SpUtil.getString(this, "nick_name");
                Log.i("xueba", "学长昵称:" + (TextUtils.isEmpty(nick_name) ? SpUtil.getString(this, "token") : nick_name));
                // The notice to the order owner is posted 2000 ms later on a Handler made on this
                // thread, so it runs after the reload and dialog below have started.
                new Handler().postDelayed(() ->
                                mPresenter.sendMsg("1", orderBean.getStudent_nickname(),
                                        orderBean.getTrade_no() + "", uid, orderBean.getUid() + "",
                                        "我已经接单")
                        , 2000);
            }
            // Reloads at once, so the screen moves to the in-progress layout behind the dialog.
            mPresenter.getOrder(id);
            BasicDialog mdf = new BasicDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("title", "抢单成功，点击立即进入聊天。");
            mdf.setArguments(bundle);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            mdf.show(ft, "df");
            // OK opens a chat with the order owner; Cancel closes the dialog and this screen.
            mdf.setOnOkListener(new BasicDialog.OnOkListener() {
                @Override
                public void onClick() {
                    mdf.dismiss();
                    // The text message goes to the owner's uid_phone, the same value later passed
                    // to ChatActivity as "userId".
                    EMMessage message = EMMessage.createTxtSendMessage("我已接单, 有问题请咨询我", orderBean.getUid_phone());
                    try {
                        if (orderBean.getPic() != null) {
                            List<String> list = new Gson().fromJson(orderBean.getPic(), new TypeToken<List<String>>() {
                            }.getType());
                            // Only the first order picture is attached. An empty list makes get(0)
                            // throw; the catch skips the attribute and the message is still sent.
                            message.setAttribute("firstImg", list.get(0));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    message.setAttribute("orderId", orderBean.getTrade_no());

                    // These attributes tell the receiving side which order the message is about
                    // and who sent it.
                    message.setAttribute("view", "askOrderDetail");

                    message.setAttribute("toName", orderBean.getStudent_nickname());

                    message.setAttribute("senderName", SpUtil.getString(BrotherAnswerDetailActivity.this, "nick_name"));
                    message.setAttribute("senderAvatar", SpUtil.getString(BrotherAnswerDetailActivity.this, "avatar"));

                    EMClient.getInstance().chatManager().sendMessage(message);
                    Intent intent = new Intent(BrotherAnswerDetailActivity.this, ChatActivity.class);
                    intent.putExtra("userId", orderBean.getUid_phone());
                    intent.putExtra("nickname", orderBean.getSenior_truename());
                    startActivity(intent);
                }

                @Override
                public void onClickCancel() {
                    mdf.dismiss();
                    finish();
                }
            });
        } else {
            toast(msg);
        }
    }

    /**
     * Reloads only when the refund request reports success; otherwise the screen stays as it is.
     */
    @Override
    public void outOrder(ForgetPwdBean forgetPwdBean) {
        if (forgetPwdBean.isCode()) {
            mPresenter.getOrder(id);
        }
    }

    /**
     * Reloads only when the arbitration request reports success.
     */
    @Override
    public void orderArbitrate(ForgetPwdBean forgetPwdBean) {
        if (forgetPwdBean.isCode()) {
            mPresenter.getOrder(id);
        }
    }


    /**
     * Awaiting payment: only the order block is shown and no action is offered.
     */
    private void setViewByPay(OrderDetailBean.DataBean orderBean, int role) {

        brotherLay.setVisibility(View.VISIBLE);
        layOutReason.setVisibility(View.GONE);
        layZc.setVisibility(View.GONE);
        rayScore.setVisibility(View.GONE);
        rayGoing.setVisibility(View.GONE);
        btnApply.setVisibility(View.GONE);
        submitBtn.setVisibility(View.GONE);


    }

    /**
     * Paid and open for grabbing: every viewer except the owner (role 1) gets the grab button,
     * including role 0.
     */
    private void setViewByAccept(OrderDetailBean.DataBean orderBean, int role) {

        brotherLay.setVisibility(View.VISIBLE);
        layOutReason.setVisibility(View.GONE);
        layZc.setVisibility(View.GONE);
        rayScore.setVisibility(View.GONE);
        rayGoing.setVisibility(View.GONE);
        btnApply.setVisibility(View.GONE);

        if (role == 1) {
            submitBtn.setVisibility(View.GONE);
        } else {
            submitBtn.setVisibility(View.VISIBLE);
        }
        submitBtn.setText("立即抢单");
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "role" value read here is not used by anything below.
                SpUtil.getString(BrotherAnswerDetailActivity.this, "role");
                BasicDialog mdf = new BasicDialog();
                Bundle bundle = new Bundle();
                // The prompt says grabbing holds back 20 percent of the order amount as a deposit,
                // returned when the task is done.
                bundle.putSerializable("title", "是否抢单，抢单需要扣取订单所20%的保证金，完成任务后将自动返还。");
                mdf.setArguments(bundle);
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                mdf.show(ft, "df");
                // OK pays the deposit first and only grabs the order if that payment succeeds;
                // Cancel does nothing here.
                mdf.setOnOkListener(new BasicDialog.OnOkListener() {
                    @Override
                    public void onClick() {
                        Log.i("xueba", "学长抢单:uid: " + uid + "订单id:" + id);
                        showLoadingDialog(true);
                        // paydeposit runs on the io scheduler and its result arrives on the main
                        // thread, so the toast and presenter calls below run on the UI thread.
                        RetrofitManager.builder().paydeposit(id, uid).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<ForgetPwdBean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(ForgetPwdBean forgetPwdBean) {
                                        if (forgetPwdBean.isCode()) {
                                            toast(forgetPwdBean.getMsg());
                                            showLoadingDialog(false);
                                            // The grab itself goes through the presenter; its
                                            // answer arrives in grabOrder, which shows the chat
                                            // dialog.
                                            mPresenter.grabOrder(uid, id);
                                        } else {
                                            toast(forgetPwdBean.getMsg());
                                            showLoadingDialog(false);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // A network error only prints and hides the loading
                                        // dialog; the user gets no message.
                                        System.out.println(e.getMessage());
                                        showLoadingDialog(false);

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                        // The dialog closes right after the request is subscribed, without waiting
                        // for its result.
                        mdf.dismiss();
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });

            }
        });

    }

    /**
     * In progress: only the owner gets actions, a refund request and an order confirmation; every
     * other viewer sees the order without buttons.
     */
    private void setViewByIng(OrderDetailBean.DataBean orderBean, int role) {
        tvBaseTitle.setText("进行中订单详情");
        brotherLay.setVisibility(View.VISIBLE);
        layOutReason.setVisibility(View.GONE);
        layZc.setVisibility(View.GONE);
        rayScore.setVisibility(View.GONE);
        btnApply.setVisibility(View.GONE);
        submitBtn.setVisibility(View.GONE);
        rayGoing.setVisibility(View.GONE);

        Log.i(TAG, "self: " + role);
        if (role == 1) {
            rayGoing.setVisibility(View.VISIBLE);
            outBtn.setText("申请退款");
            confirmBtn.setText("确认订单");
            outBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Asks for refund reasons with role 2; getArbitrateReason then opens the
                    // dialog, whose OK sends outOrder with an amount and remark.
                    mPresenter.getArbitrateReason(2);
                }
            });
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The positive button is labelled cancel and does nothing; the negative button
                    // labelled confirm does the work.
                    new AlertDialog.Builder(BrotherAnswerDetailActivity.this)
                            .setTitle("是否确认订单,确认后订单无法退款")
                            .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    // Opens the rating dialog and, independently of it, confirms
                                    // the order with sureOrder at the end of this handler, so the
                                    // order is confirmed even if the rating is never sent.
                                    ScoreOrderDialog mdf = new ScoreOrderDialog();
                                    new Bundle();
                                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                                    mdf.show(ft, "df");
                                    mdf.setOnOkListener(new ScoreOrderDialog.OnOkListener() {
                                        @Override
                                        public void onClick(float score, String content) {
                                            // A score below 1 keeps the dialog open with a prompt,
                                            // e.g. 0.0 stars is refused.
                                            if (score < 1) {
                                                ToastManage.s(MyApplication.mContext, "请进行打分");
                                                return;
                                            }
                                            System.out.println(content.trim());
                                            // A written comment is sent only when its trimmed text
                                            // is non-empty, but the untrimmed text is what is
                                            // sent; its success reloads the order.
                                            if (!TextUtils.isEmpty(content.trim())) {


                                                RetrofitManager.builder().addComment(did, uid, content, id).subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(new Observer<ForgetPwdBean>() {
                                                            @Override
                                                            public void onSubscribe(Disposable d) {

                                                            }

                                                            @Override
                                                            public void onNext(ForgetPwdBean forgetPwdBean) {
                                                                mPresenter.getOrder(id);
                                                            }

                                                            @Override
                                                            public void onError(Throwable e) {

                                                            }

                                                            @Override
                                                            public void onComplete() {

                                                            }
                                                        });
                                            }
                                            mdf.dismiss();
                                            // The score is sent as the float's string, e.g. 4.0f
                                            // becomes "4.0"; this runs whether or not a comment
                                            // was sent.
                                            mPresenter.orderApprise(uid, id, score + "");

                                        }

                                        @Override
                                        public void onClickCancel() {

                                        }
                                    });

                                    mPresenter.sureOrder(uid, id);
                                }
                            })
                            .show();
                }
            });
        }


    }

    /**
     * Completed: shows the taker row and five whole, non-half stars set from the order's appraise
     * value; no actions are offered.
     */
    private void setViewByComplete(OrderDetailBean.DataBean orderBean, int role) {
        brotherLay.setVisibility(View.VISIBLE);
        rayScore.setVisibility(View.GONE);
        rayPid.setVisibility(View.VISIBLE);
        layOutReason.setVisibility(View.GONE);
        layZc.setVisibility(View.GONE);
        rayGoing.setVisibility(View.GONE);
        btnApply.setVisibility(View.GONE);
        submitBtn.setVisibility(View.GONE);
        ratingScore.setStarFillDrawable(getResources().getDrawable(R.drawable.mk_icon_rating));
        ratingScore.setStarEmptyDrawable(getResources().getDrawable(R.drawable.mk_icon_score_no));
        ratingScore.setStarCount(5);
        ratingScore.setStar(orderBean.getAppraise());
        ratingScore.halfStar(false);
        ratingScore.setmClickable(true);

    }

    /**
     * Rated: all action areas are hidden first, then the score row is shown again with the stored
     * rating.
     */
    private void setViewByEvaluation(OrderDetailBean.DataBean orderBean, int role) {

        brotherLay.setVisibility(View.VISIBLE);
        layOutReason.setVisibility(View.GONE);
        layZc.setVisibility(View.GONE);
        rayScore.setVisibility(View.GONE);
        rayGoing.setVisibility(View.GONE);
        btnApply.setVisibility(View.GONE);
        submitBtn.setVisibility(View.GONE);

        rayScore.setVisibility(View.VISIBLE);
        ratingScore.setStarFillDrawable(getResources().getDrawable(R.drawable.mk_icon_rating));
        ratingScore.setStarEmptyDrawable(getResources().getDrawable(R.drawable.mk_icon_score_no));
        ratingScore.setStarCount(5);
        ratingScore.setStar(orderBean.getAppraise());
        ratingScore.halfStar(false);
        ratingScore.setmClickable(true);


    }

    /**
     * Refund in progress: buttons depend on role and on the customer status; statuses 0, 2 and
     * unlisted values show no action, and both records are fetched at the end.
     */
    private void setViewByBack(OrderDetailBean.DataBean orderBean, int role) {
        brotherLay.setVisibility(View.VISIBLE);
        layOutReason.setVisibility(View.GONE);
        layZc.setVisibility(View.GONE);
        rayScore.setVisibility(View.GONE);
        rayGoing.setVisibility(View.GONE);
        btnApply.setVisibility(View.GONE);
        submitBtn.setVisibility(View.GONE);

        if (role == 1) {
            // For the owner: 1 means the refund awaits the taker, 3 means the taker refused it, 4
            // means arbitration is pending.
            switch (orderBean.getSustomer_status()) {
                case 0:
                    break;
                case 1:
                    //等待学长同意
                    submitBtn.setVisibility(View.VISIBLE);
                    submitBtn.setText("取消退款");
                    submitBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new AlertDialog.Builder(BrotherAnswerDetailActivity.this)
                                    .setTitle("取消退款")
                                    .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Cancels the refund with the order's uid and trade
                                            // number, not the stored token and order id; any
                                            // response closes the screen, and an error does
                                            // nothing.
                                            RetrofitManager.builder().cancelSustomeOrder(String.valueOf(orderBean.getUid()), String.valueOf(orderBean.getTrade_no())).subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new Observer<ForgetPwdBean>() {
                                                        @Override
                                                        public void onSubscribe(Disposable d) {

                                                        }

                                                        @Override
                                                        public void onNext(ForgetPwdBean forgetPwdBean) {
                                                            System.out.println("成功");
                                                            finish();
                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {

                                                        }

                                                        @Override
                                                        public void onComplete() {

                                                        }
                                                    });
                                        }
                                    })
                                    .show();
                        }
                    });
                    break;
                case 2:
                    break;
                case 3:
                    //学长拒绝同意
                    btnApply.setVisibility(View.VISIBLE);
                    btnApply.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Asks for reasons with role 1, so the dialog's OK sends
                            // orderArbitrate without amount or remark.
                            mPresenter.getArbitrateReason(1);
                        }
                    });
                    break;

                case 4:
                    submitBtn.setVisibility(View.VISIBLE);
                    submitBtn.setText("取消仲裁");
                    submitBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new AlertDialog.Builder(BrotherAnswerDetailActivity.this)
                                    .setTitle("取消仲裁")
                                    .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Withdraws the arbitration; any response shows a
                                            // toast and closes the screen.
                                            RetrofitManager.builder().delArbitrate(uid, id).subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new Observer<ForgetPwdBean>() {
                                                        @Override
                                                        public void onSubscribe(Disposable d) {

                                                        }

                                                        @Override
                                                        public void onNext(ForgetPwdBean forgetPwdBean) {
                                                            Toast.makeText(BrotherAnswerDetailActivity.this, "成功取消仲裁", Toast.LENGTH_LONG).show();
                                                            finish();
                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {

                                                        }

                                                        @Override
                                                        public void onComplete() {

                                                        }
                                                    });
                                        }
                                    })
                                    .show();
                        }
                    });
            }
        } else {
            // Every non-owner, role 0 included, lands here; only status 1 offers reject or accept
            // of the refund, and their results reload the order through orderReject or
            // orderConfirmMoney.
            switch (orderBean.getSustomer_status()) {
                case 0:
                    break;
                case 1:
                    rayGoing.setVisibility(View.VISIBLE);
                    outBtn.setText("拒绝退题");
                    confirmBtn.setText("确认退题");
                    outBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new AlertDialog.Builder(BrotherAnswerDetailActivity.this)
                                    .setTitle("是否拒绝退题")
                                    .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            mPresenter.orderReject(uid, id);
                                        }
                                    })
                                    .show();
                        }
                    });
                    confirmBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new AlertDialog.Builder(BrotherAnswerDetailActivity.this)
                                    .setTitle("是否确认退题")
                                    .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            mPresenter.orderConfirmMoney(uid, id);
                                        }
                                    })
                                    .show();
                        }
                    });
                    break;
                case 2:
                    break;
                case 3:
                    break;
                case 4:
                    break;
            }
        }

        // Statuses 5 and 6 read in opposite ways for owner and taker: 5 is success for the owner
        // and failure for the taker, 6 the reverse.
        if (role == 1 && orderBean.getSustomer_status() == 5) {
            furitTv.setText("仲裁成功");
        }
        if (role == 1 && orderBean.getSustomer_status() == 6) {
            furitTv.setText("仲裁失败");
        }
        if (role == 2 && orderBean.getSustomer_status() == 5) {
            furitTv.setText("仲裁失败");
        }
        if (role == 2 && orderBean.getSustomer_status() == 6) {
            furitTv.setText("仲裁成功");
        }
        // Fetches the taker's record (did field) as type 2 and the owner's record (stored uid) as
        // type 1; getArbitrate fills each section when its data is present.
        mPresenter.getArbitrate(did, id, 2);
        mPresenter.getArbitrate(uid, id, 1);

    }

    /**
     * Under arbitration: hides every action and fetches both records, both keyed by the taker's
     * did.
     */
    private void setViewByArbitration(OrderDetailBean.DataBean orderBean, int role) {

        brotherLay.setVisibility(View.VISIBLE);
        layOutReason.setVisibility(View.GONE);
        layZc.setVisibility(View.GONE);
        rayScore.setVisibility(View.GONE);
        rayGoing.setVisibility(View.GONE);
        btnApply.setVisibility(View.GONE);
        submitBtn.setVisibility(View.GONE);

        // The comparison is only printed; nothing below depends on it.
        System.out.println(SpUtil.getInt(this, "token") == orderBean.getUid());
        mPresenter.getArbitrate(did, id, 2);
        mPresenter.getArbitrate(did, id, 1);
    }

    /**
     * Cancelled: only the order block stays visible and no action is offered.
     */
    private void setViewByCancel(OrderDetailBean.DataBean orderBean, int role) {
        brotherLay.setVisibility(View.VISIBLE);
        layOutReason.setVisibility(View.GONE);
        layZc.setVisibility(View.GONE);
        rayScore.setVisibility(View.GONE);
        rayGoing.setVisibility(View.GONE);
        btnApply.setVisibility(View.GONE);
        submitBtn.setVisibility(View.GONE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult: " + requestCode);
        // Request code 188 is the image-picker result handled here; other codes are ignored.
        if (requestCode == 188) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            setImage(images);
        }
    }

    /**
     * Caches the upload token and restarts the upload chain that stopped in uploadImage() for lack
     * of a token.
     */
    @Override
    public void uploadFileToken(UploadTokenBean uploadTokenBean) {
        showLoadingDialog(true);
        qiniuToken = uploadTokenBean.getData().getUploadToken();
        uploadImage();
        showLoadingDialog(false);
    }

    /**
     * Shows the picked images in the open dialog, queues their paths and starts uploading; a null
     * or empty pick changes nothing.
     */
    private void setImage(List<LocalMedia> images) {
        if (images != null && images.size() != 0) {
            if (outOrderDialog != null) {
                outOrderDialog.setImage(images);
            }
            for (LocalMedia localMedia : images) {
                imgList.add(localMedia.getPath());
            }
            uploadImage();
        }
    }

    /**
     * Upload callback: o is the local path and token the value stored for it. Recording it and
     * calling uploadImage() again uploads the next pending path. If either value is empty, nothing
     * is recorded and the chain stops.
     */
    @Override
    public void uploadImage(String o, String token) {
        if (!TextUtils.isEmpty(o) && !TextUtils.isEmpty(token)) {
            uploadPath.put(o, token);
            uploadImage();
        }
    }

    /**
     * Opens the refund or arbitration form. The role argument comes from the caller: 2 from the
     * in-progress owner's refund button, 1 from the owner's arbitration button. It is passed to
     * the dialog as "type".
     */
    @Override
    public void getArbitrateReason(ArbitrateReasonBean arbitrateReasonBean, int role) {
        outOrderDialog = new OutOrderDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("reasonList", arbitrateReasonBean.getData());
        bundle.putString("price", money);
        bundle.putInt("status", status);
        bundle.putInt("type", role);
        outOrderDialog.setArguments(bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        outOrderDialog.show(ft, "df");
        outOrderDialog.setOnOkListener(new OutOrderDialog.OnOkListener() {
            @Override
            public void onClick(String reason, String content, List<String> imgList, String price, String remark) {
                // Each empty field shows a prompt and returns, so the dialog stays open for
                // correction.
                if (TextUtils.isEmpty(reason)) {
                    toast("请输入退款原因");
                    return;
                }

                if (TextUtils.isEmpty(content)) {
                    toast("请输入退款原因内容");
                    return;
                }

                if (TextUtils.isEmpty(price)) {
                    toast("请输入退款价格");
                    return;
                }

                // Both strings are parsed as doubles, e.g. money "50.0" and price "60" is refused
                // while "50" passes; a price that is not a number makes Double.valueOf throw here.
                if (Double.valueOf(price) > Double.valueOf(money)) {
                    toast("退款金额不能大于订单金额");
                    return;
                }

                Gson gson = new Gson();
                List<String> list = new ArrayList<>();
                // Every attached image must already have an upload entry; one missing entry shows
                // a prompt and cancels the submit, so the user retries after the upload finishes.
                for (String url : imgList) {
                    if (!uploadPath.containsKey(url)) {
                        showToast("正在上传照片");
                        return;
                    }
                    list.add(uploadPath.get(url));
                }
                // The upload values are sent as a JSON array string in the same order as the
                // dialog's images.
                String imgurls = gson.toJson(list);
                // Role 2 sends a refund with amount and remark; any other role sends an
                // arbitration request. Both results reload the order only on success.
                if (role == 2) {
                    mPresenter.outOrder(uid, reason, id, content, imgurls, price, remark);
                } else {
                    mPresenter.orderArbitrate(uid, reason, id, content, imgurls);
                }
                outOrderDialog.dismiss();
            }

            @Override
            public void onClickCancel() {

            }
        });
    }

    /**
     * Uploads one image per call: the first path in imgList with no entry in uploadPath. For [a,
     * b] it uploads a; the callback records a and calls again, which uploads b; the next call
     * finds none and stops. Paths already in the map are never uploaded twice.
     */
    private void uploadImage() {
        if (TextUtils.isEmpty(qiniuToken)) {
            // Without a token nothing is uploaded; uploadFileToken receives the token and calls
            // this method again.
            mPresenter.uploadFileToken(uid, "tibaimages");
            return;
        }
        for (String image : imgList) {
            if (!uploadPath.containsKey(image)) {
                mPresenter.uploadFile(qiniuToken, image);
                return;
            }
        }
    }

    /**
     * Prompts the viewer to get verified: OK opens MyBrotherIdentityActivity and closes the
     * dialog, while the cancel handler does nothing.
     */
    private void showIdentityDialog() {
        BasicDialog mdf = new BasicDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("title", "您还不是学长，无法使用该功能。请\n进行学长认证");
        mdf.setArguments(bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        mdf.show(ft, "df");
        mdf.setOnOkListener(new BasicDialog.OnOkListener() {
            @Override
            public void onClick() {
                startActivity(new Intent(BrotherAnswerDetailActivity.this, MyBrotherIdentityActivity.class));
                mdf.dismiss();
            }

            @Override
            public void onClickCancel() {

            }
        });
    }

    /**
     * Order reasons are not used on this screen; the callback is left empty.
     */
    @Override
    public void getOrderReason(OrderReasonBean orderReasonBean) {

    }


}
