/*
 * Shows one order's details and lets the user confirm it, refund it, or open an arbitration or
 * refund request, depending on the order's customer status. onCreate reads the "type", "orderId"
 * and "userRole" intent extras and the stored token, then asks the presenter for the order; the
 * presenter answers through the contract callbacks, which fill the views and store the loaded
 * order. Clicks other than back are ignored until that order has arrived. The reason dialog
 * collects the user's input and submits either an arbitration (status 3) or a refund request (any
 * other status). The activity is registered on EventBus from onCreate until onDestroy.
 */
package com.obtetor.topic.topic_bully.ui.home.order;

import android.os.Bundle;
import android.os.Parcelable;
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
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.adapter.TagAdapter;
import com.obtetor.topic.topic_bully.bean.AppriseBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.bean.OrderDetailBean;
import com.obtetor.topic.topic_bully.bean.OrderReasonBean;
import com.obtetor.topic.topic_bully.bean.SubjectBean;
import com.obtetor.topic.topic_bully.contract.OrderDetailContract;
import com.obtetor.topic.topic_bully.event.JumpEvent;
import com.obtetor.topic.topic_bully.flowtaglayout.FlowTagLayout;
import com.obtetor.topic.topic_bully.presenter.OrderDetailPresenter;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.obtetor.topic.topic_bully.widget.OutOrderDialog;
import com.obtetor.topic.topic_bully.widget.RatingBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter>
        implements OrderDetailContract.IView {


    @BindView(R.id.back_ray)
    RelativeLayout backRay;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.right_base_iv)
    ImageView rightBaseIv;
    @BindView(R.id.right_base_tv)
    TextView rightBaseTv;
    @BindView(R.id.subject_tv)
    TextView subjectTv;
    @BindView(R.id.content_ev)
    EditText contentEv;
    @BindView(R.id.num_tv)
    EditText numTv;
    @BindView(R.id.price_ev)
    EditText priceEv;
    @BindView(R.id.confirm_btn)
    Button confirmBtn;
    @BindView(R.id.out_btn)
    Button outBtn;
    @BindView(R.id.order_date_tv)
    TextView orderDateTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.out_order)
    RelativeLayout rayOutOrder;
    @BindView(R.id.out_order2)
    RelativeLayout rayOutOrder2;
    @BindView(R.id.fl_comment)
    FlowTagLayout flComment;
    @BindView(R.id.ray_going)
    LinearLayout rayGoing;
    @BindView(R.id.ray_score)
    RelativeLayout rayScore;
    @BindView(R.id.rating_score)
    RatingBar ratingScore;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_out_content)
    TextView tvOutContent;
    @BindView(R.id.tv_out_price)
    TextView tvOutPrice;
    @BindView(R.id.tv_out_price2)
    TextView tvOutPrice2;
    @BindView(R.id.tv_out_reason)
    TextView tvOutReason;
    @BindView(R.id.lay_out_reason)
    LinearLayout layOutReason;
    @BindView(R.id.btn_apply)
    Button btnApply;
    @BindView(R.id.tv_zc_content)
    TextView tvZcContent;
    @BindView(R.id.lay_zc)
    LinearLayout layZc;
    @BindView(R.id.lay_zc2)
    LinearLayout layZc2;
    @BindView(R.id.view_background)
    View viewBackground;

    private final String TAG = OrderDetailActivity.class.getName();
    /**
     * Null until the first orderDetail callback; onClick uses that to ignore actions before the
     * order is known, and every status check reads it.
     */
    private OrderDetailBean.DataBean orderBean;
    private ArrayList<String> imgList = new ArrayList<>();
    /**
     * Holds the stored token, sent as the first argument of each presenter request.
     */
    private String id;
    private List<String> intentList = new ArrayList<>();
    /**
     * Copied from the "type" extra; it only chooses the title and the initial visibility in
     * onCreate.
     */
    private String status;
    private List<SubjectBean.DataBean> items = new ArrayList<>();
    private String subject;
    private String branch;
    private String branch_second;
    private String orderId;
    private String money;
    private String num;
    private String reason_id;

    private String content;
    private List<LocalMedia> localMediaList;
    private String pics;
    private int mAreaId;
    private int mProvinceId;
    private int mCityId;
    /**
     * Reasons from the most recent getOrderReason callback, handed to the dialog. The cast there
     * requires the list to be an ArrayList whose items are Parcelable.
     */
    private List<OrderReasonBean.DataBean> reasonBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // getExtras() must be non-null and "type" must be present, because switching on a null
        // String throws NullPointerException.
        status = this.getIntent().getExtras().getString("type");
        Log.i("xueba","订单详情:"+status);
        // "4" and any unlisted value keep the layout's default title and visibility; "5" shows
        // both the reason row and the in-progress section.
        switch (status) {
            case "2":
                tvBaseTitle.setText("进行中订单详情");
                rayGoing.setVisibility(View.VISIBLE);
                break;
            case "3":
                tvBaseTitle.setText("已确认订单详情");
                rayScore.setVisibility(View.VISIBLE);
                break;
            case "4":
                break;
            case "5":
                tvBaseTitle.setText("退题订单详情");
                layOutReason.setVisibility(View.VISIBLE);
                rayGoing.setVisibility(View.VISIBLE);
                break;
        }
        id = SpUtil.getString(OrderDetailActivity.this, "token");
        orderId = this.getIntent().getExtras().getString("orderId");
        mPresenter = new OrderDetailPresenter(this);
        // Only starts the request; the views are filled later in orderDetail when the presenter
        // calls back.
        mPresenter.orderDetail(orderId);

        // A userRole of "2" hides the in-progress section whatever the type was; orderDetail can
        // still change it later.
        if (getIntent().getExtras().getString("userRole") != null) {
            if (getIntent()
                    .getExtras()
                    .getString("userRole")
                    .equals("2")) {
                rayGoing.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mk_order_detail;
    }

    @Override
    protected void initView() {
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }


    //**********************click*********************//
    @OnClick({R.id.back_ray, R.id.btn_apply, R.id.confirm_btn, R.id.out_btn})
    public void onClick(View v) {
        // Until orderDetail has stored the order, only the back button responds, so the branches
        // below never read a null orderBean.
        if (orderBean == null && v.getId() != R.id.back_ray) {
            return;
        }
        switch (v.getId()) {
            case R.id.back_ray:
                finish();
                break;
            case R.id.btn_apply:
                // Apply works only for status 3; it fetches the reasons, and the dialog opens in
                // the getOrderReason callback.
                if (orderBean.getSustomer_status() == 3) {
                    mPresenter.getOrderReason();
                }
                break;
            //确认订单  此时同意退款
            case R.id.confirm_btn:
                // Status 1 is a pending refund request, so confirm approves the refund; in every
                // other status it confirms the order, and the sureOrder callback closes the
                // screen.
                if (orderBean.getSustomer_status() == 1) {
                    //同意退款的接口
                    mPresenter.orderConfirmMoney(id, orderId);
                }else {
                    mPresenter.sureOrder(id, orderId);

                }
                break;
            case R.id.out_btn:
                // With status 1 this button rejects the refund; otherwise it fetches the reasons
                // and opens the refund dialog.
                if (orderBean.getSustomer_status() == 1) {
                    //拒绝退款的接口
                    mPresenter.orderReject(id, orderId);
                }else {
                    mPresenter.getOrderReason();
                }
                break;
        }
    }

    @Override
    public void grabOrder(JSONObject jsonObject) {

    }

    @Override
    public void cancelOrder(ForgetPwdBean forgetPwdBean) {

    }

    @Override
    public void orderDetail(OrderDetailBean orderDetailBean) {
        // Stored first, which also enables the action buttons in onClick.
        orderBean = orderDetailBean.getData();

        subjectTv.setText(orderBean.getSubject_name() + " " + orderBean.getBranch_name());
        contentEv.setText(orderBean.getContent());
        numTv.setText(orderBean.getNum() + "");
        priceEv.setEnabled(false);
        // Shows the amount with a yuan sign, for example money 50 gives "¥50"; getOrderReason
        // later passes this text, including the sign, to the dialog as "price".
        priceEv.setText("\u00A5" + orderBean.getMoney());
        branch = orderBean.getBranch() + "";
        branch_second = orderBean.getBranch_second() + "";
        subject = orderBean.getSubject() + "";
        orderDateTv.setText(orderBean.getCreate_time() + "");
        tvNick.setText(orderBean.getSenior_truename());
        tvOutContent.setText(orderBean.getContent());
        tvOutPrice2.setText("¥" + orderBean.getDeposit());
        tvOutPrice.setText("¥" + orderBean.getMoney());
        // Statuses 1, 2 and 3 ask for arbitration text with type 2 and status 4 with type 1; any
        // other status makes no request. The reply arrives in getArbitrate.
        if (orderBean.getSustomer_status() == 1) {
            mPresenter.getArbitrate(id, orderId, 2);
        }else if (orderBean.getSustomer_status() == 2) {
            mPresenter.getArbitrate(id, orderId, 2);
        }else if (orderBean.getSustomer_status() == 3) {
            mPresenter.getArbitrate(id, orderId, 2);
        }else if (orderBean.getSustomer_status() == 4) {
            mPresenter.getArbitrate(id, orderId, 1);
        }

        // Status 2 hides the in-progress section and the apply button, 3 hides the section and
        // shows apply, and 4 hides both and shows the arbitration block. Status 1 and other values
        // keep the visibility set in onCreate.
        switch (orderBean.getSustomer_status()) {
            case 2:
                rayGoing.setVisibility(View.GONE);
                btnApply.setVisibility(View.GONE);
                break;
            case 3:
                rayGoing.setVisibility(View.GONE);
                btnApply.setVisibility(View.VISIBLE);
                break;
            case 4:
                rayGoing.setVisibility(View.GONE);
                btnApply.setVisibility(View.GONE);
                layZc.setVisibility(View.VISIBLE);
                break;
        }
        // The relabelled buttons match the status 1 branches in onClick: out rejects the refund
        // and confirm approves it.
        if (orderBean.getSustomer_status() == 1) {
            outBtn.setText("拒绝退款");
            confirmBtn.setText("确认退款");
        }
        // the detail may be reloaded, so start from an empty picture list
        imgList.clear();
        try {
            Gson gson = new Gson();
            // The pic field is a JSON array of strings, for example ["a.jpg","b.jpg"] gives two
            // tags. A null or malformed value throws inside the try and is only logged, which
            // leaves the list empty.
            List<String> result = gson.fromJson(orderBean.getPic(), new TypeToken<List<String>>() {
            }.getType());
            for (int i = 0; i < result.size(); i++) {
                imgList.add(result.get(i));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        flComment.setTagCheckedMode(1);
        // A new adapter is created on each load, so a reload after a reject replaces the earlier
        // tags.
        final TagAdapter<String> data = new TagAdapter<>(OrderDetailActivity.this, false);
        flComment.setAdapter(data);
        data.onlyAddAll(imgList);
    }

    @Override
    public void sureOrder(JSONObject jsonObject) {
        // The order was confirmed, so the screen closes without reloading.
        finish();
    }


    @Override
    public void outOrder(ForgetPwdBean forgetPwdBean) {

    }

    @Override
    public void orderArbitrate(ForgetPwdBean forgetPwdBean) {
        // The arbitration was submitted, so the screen closes.
        finish();
    }

    @Override
    public void getArbitrate(AppriseBean appriseBean) {
        AppriseBean.DataBean dataBean = appriseBean.getData();
        // Fills the arbitration block that orderDetail shows for status 4.
        tvZcContent.setText(dataBean.getContent());
    }

    @Override
    public void getOrderReason(OrderReasonBean orderReasonBean) {
        reasonBeanList = orderReasonBean.getData();
        // The dialog gets the reasons, the displayed price and the current status, which it
        // receives as a string.
        final OutOrderDialog mdf = new OutOrderDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("reasonList", (ArrayList<? extends Parcelable>) reasonBeanList);
        bundle.putString("price",priceEv.getText().toString());
        bundle.putString("status",orderBean.getSustomer_status()+"");
        mdf.setArguments(bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        mdf.show(ft, "df");
        // The listener is set on the main thread right after show, so it is in place before any
        // tap in the dialog can be handled.
        mdf.setOnOkListener(new OutOrderDialog.OnOkListener() {
            @Override
            public void onClick(
                    String reasonId, String reasonContent,
                    List picList,
                    String reasonPrice, String money) {
                // The fields are checked in this order: reason, reason text, then price. The first
                // empty one shows a toast and returns, leaving the dialog open. Status 3 uses the
                // arbitration wording and every other status the refund wording.
                if (TextUtils.isEmpty(reasonId)) {
                    if (orderBean.getSustomer_status() == 3) {
                        toast("请输入仲裁原因");
                    } else {
                        toast("请输入退款原因");
                    }
                    return;
                }
                if (TextUtils.isEmpty(reasonContent)) {
                    if (orderBean.getSustomer_status() == 3) {
                        toast("请输入仲裁原因内容");
                    } else {
                        toast("请输入退款原因内容");
                    }
                    return;
                }
                // The price is required even for arbitration, although only the refund request
                // sends it.
                if (TextUtils.isEmpty(reasonPrice)) {
                    toast("请输入退款价格");
                    return;
                }
                // Status 3 submits an arbitration, whose callback closes the screen. Any other
                // status submits a refund request with the entered price and the dialog's money
                // value.
                if (orderBean.getSustomer_status() == 3) {
                    mPresenter.orderArbitrate(id, reasonId, orderId, reasonContent,"");
                } else {
                    mPresenter.outOrder(id, reasonId, orderId, reasonContent, "", reasonPrice,
                            money);
                }
                Log.d("OrderDetail","_reasonId" + reasonId
                        + "_reasonConent:" + reasonContent
                        + "_orderPrice:" + reasonPrice);
                // The dialog is closed only after a request was sent; failed checks return earlier
                // and keep it open.
                mdf.dismiss();
            }

            @Override
            public void onClickCancel() {

            }
        });
    }

    @Override
    public void orderReject(ForgetPwdBean forgetPwdBean) {
        //拒绝退款后重新加载订单详情
        mPresenter.orderDetail(orderId);
    }

    @Override
    public void orderConfirmMoney(ForgetPwdBean forgetPwdBean) {
        //同意退款接口
        finish();
        // The toast still shows because finish only schedules the close and does not destroy the
        // activity at once.
        Toast.makeText(this,"确认退款成功",Toast.LENGTH_SHORT).show();
    }

    //**********************eventbus*********************//
    //接受eventbus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JumpEvent event) {

        // Runs on the main thread, so it can change views; it receives events only while
        // registered, between onCreate and onDestroy.
        Log.d(TAG, "回调....");
        if (event.getType() == 1 && SpUtil.getString(this, "token")
                .equals("0")) {
            Log.d(TAG, "回调1");
        }
        // Only type 2 with a stored token of "2" changes the screen, by hiding the in-progress
        // section. Type 1 with token "0" only logs.
        if (event.getType() == 2 && SpUtil.getString(this, "token")
                .equals("2")) {
            rayGoing.setVisibility(View.GONE);
            Log.d(TAG, "回调2");
        }
    }


}
