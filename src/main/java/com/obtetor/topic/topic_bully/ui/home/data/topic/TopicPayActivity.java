/*
 * Lets the user pay for a question order with one of three methods, and closes the screen when
 * payment succeeds. onCreate reads the order id and amount from the intent, selects balance
 * payment, and registers for EventBus events. The pay button does one of two things. For balance
 * payment it starts MyPwdConfirmActivity. Otherwise it asks TopicPayPresenter for payment data,
 * which comes back through topicPay and is handed to the Alipay SDK on a worker thread or to the
 * WeChat SDK. Alipay results return through mHandler and WeChat results through onEvent. Both
 * paths close the screen on success.
 */
package com.obtetor.topic.topic_bully.ui.home.data.topic;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.PayBean;
import com.obtetor.topic.topic_bully.contract.TopicPayContract;
import com.obtetor.topic.topic_bully.pay.AuthResult;
import com.obtetor.topic.topic_bully.pay.PayResult;
import com.obtetor.topic.topic_bully.presenter.TopicPayPresenter;
import com.obtetor.topic.topic_bully.ui.event.EventBusWXpayEntity;
import com.obtetor.topic.topic_bully.ui.my.MyPwdConfirmActivity;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TopicPayActivity extends BaseActivity<TopicPayPresenter> implements TopicPayContract.IView {


    @BindView(R.id.back_ray)
    RelativeLayout backRay;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.right_base_iv)
    ImageView rightBaseIv;
    @BindView(R.id.right_base_tv)
    TextView rightBaseTv;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_remain_price)
    TextView tvRemainPrice;
    @BindView(R.id.zfb_iv)
    ImageView zfbIv;
    @BindView(R.id.iv_wechat_right)
    ImageView ivWechatRight;
    @BindView(R.id.rv_wechat_pay)
    RelativeLayout rvWechatPay;
    @BindView(R.id.wechat_iv)
    ImageView wechatIv;
    @BindView(R.id.iv_ali_right)
    ImageView ivAliRight;
    @BindView(R.id.rv_ali_pay)
    RelativeLayout rvAliPay;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.remain_iv)
    ImageView remainIv;
    @BindView(R.id.iv_remain_right)
    ImageView ivRemainRight;
    @BindView(R.id.rv_remain_pay)
    RelativeLayout rvRemainPay;
    /**
     * These codes mark the chosen method in payMethod. Both onClick and topicPay compare against
     * them.
     */
    private static final int WECHAT_PAY = 0x00;
    private static final int ALI_PAY = 0x01;
    private static final int REMAIN_PAY = 0x02;
    /**
     * Set to the method code plus one: 1 for WeChat, 2 for Alipay. Choosing balance leaves it
     * unchanged.
     */
    private int payType;
    private String money;
    /**
     * Order id from the intent. It goes either to the presenter or on to MyPwdConfirmActivity.
     */
    private String questionorder_id;
    /**
     * Starts as WECHAT_PAY, but onCreate switches it to REMAIN_PAY, so balance stays chosen until
     * another row is tapped.
     */
    private int payMethod=WECHAT_PAY;
    /**
     * Message.what values that mHandler switches on. payZfb posts SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvBaseTitle.setText("订单支付");
        mPresenter=new TopicPayPresenter(this);
        questionorder_id=getIntent().getStringExtra("questionorder_id");
        // The amount arrives as an int extra and is kept as a string. For example, 25 becomes
        // "25", and a missing extra gives "0".
        money=String.valueOf(getIntent().getIntExtra("money",0));
        tvMoney.setText(money);
        // Marks the balance row as chosen to match the payMethod set on the next line.
        ivRemainRight.setImageResource(R.drawable.mk_icon_select);
        payMethod=REMAIN_PAY;

        // Pairs with the unregister in onDestroy. Without this registration, WeChat results posted
        // on EventBus would never reach onEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps events from reaching an activity that is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Each row tap sets payMethod, shows the select icon on that row's marker, and shows the
     * unselect icon on the other two, so exactly one row looks chosen.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @OnClick({R.id.back_ray, R.id.rv_wechat_pay, R.id.rv_ali_pay, R.id.btn_pay,R.id.rv_remain_pay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ray:
                this.finish();
                break;
            case R.id.rv_wechat_pay:
                payType = WECHAT_PAY + 1;
                payMethod = WECHAT_PAY;
                ivWechatRight.setImageResource(R.drawable.mk_icon_select);
                ivAliRight.setImageResource(R.drawable.mk_icon_unselect);
                ivRemainRight.setImageResource(R.drawable.mk_icon_unselect);
                break;
            case R.id.rv_ali_pay:
                payType = ALI_PAY + 1;
                payMethod = ALI_PAY;
                ivWechatRight.setImageResource(R.drawable.mk_icon_unselect);
                ivAliRight.setImageResource(R.drawable.mk_icon_select);
                ivRemainRight.setImageResource(R.drawable.mk_icon_unselect);

                break;
            case R.id.rv_remain_pay:
                payMethod = REMAIN_PAY;
                ivWechatRight.setImageResource(R.drawable.mk_icon_unselect);
                ivAliRight.setImageResource(R.drawable.mk_icon_unselect);
                ivRemainRight.setImageResource(R.drawable.mk_icon_select);
                break;
            // Dispatches on payMethod. Alipay sends type "2" and WeChat sends type "1" to the
            // presenter with the token, order id and amount. Balance skips the server here and
            // passes the order id, amount and type "column" to MyPwdConfirmActivity.
            case R.id.btn_pay:
                if (payMethod==ALI_PAY){
                    mPresenter.topicPay(SpUtil.getString(TopicPayActivity.this, "token"), questionorder_id, "2", money);
                }else if (payMethod==REMAIN_PAY){
                    System.out.println(questionorder_id);
                    Intent intent = new Intent(TopicPayActivity.this, MyPwdConfirmActivity.class);
                    intent.putExtra("questionorder_id", questionorder_id);
                    intent.putExtra("money", money);
                    intent.putExtra("type", "column");
                    startActivity(intent);
                }else {
                    System.out.println(questionorder_id);
                    System.out.println(money);
                    System.out.println(SpUtil.getString(TopicPayActivity.this, "token"));
                    mPresenter.topicPay(SpUtil.getString(TopicPayActivity.this, "token"), questionorder_id, "1", money);
                }
                break;
        }
    }

    /**
     * Picks the SDK by the current payMethod. When payMethod is REMAIN_PAY, neither branch runs.
     * Alipay receives the data object turned into a string by toString, while WeChat receives the
     * data object itself.
     */
    @Override
    public void topicPay(PayBean bean) {
        if (payMethod==ALI_PAY){
            payZfb(bean.getData().toString());
        }else if (payMethod==WECHAT_PAY){
            payWx(bean.getData());
        }

    }

    /**
     * Registers the app id from the server reply with the WeChat SDK, then fills a PayReq from the
     * same reply with the package value fixed to Sign=WXPay. The payment result does not return
     * here but later through onEvent. Any exception while filling or sending the request is logged
     * and shown as a toast.
     */
    public void payWx(PayBean.DataBean bean) {

        final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, bean.getAppid(), false);
        msgApi.registerApp(bean.getAppid());
        PayReq request = new PayReq();
        try {
            request.appId = bean.getAppid();
            request.partnerId = bean.getPartnerid();
            request.prepayId = bean.getPrepayid();
            request.nonceStr = bean.getNoncestr();
            // Appending an empty string turns the timestamp into the string field that PayReq
            // holds.
            request.timeStamp = bean.getTimestamp() + "";
            request.packageValue = "Sign=WXPay";
            request.sign = bean.getSign();
            msgApi.sendReq(request);
        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * payV2 returns its result map only after the Alipay flow ends, so it runs on a new thread.
     * The map is then posted to mHandler so the toast and finish run on the main thread.
     */
    public void payZfb(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(TopicPayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                // msg.obj carries the raw result map, and the handler casts it back when it sees
                // SDK_PAY_FLAG.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Receives WeChat payment results posted on EventBus. A code of 100 counts as success straight
     * away. Otherwise errCode decides: 0 finishes with success, -2 shows a cancel toast, and any
     * other value is only logged, leaving the screen open.
     */
    @Subscribe
    public void onEvent(EventBusWXpayEntity msg) {
        if (msg.getCode()==100){
            paySuccess();
        }else {
            Log.i(TAG, "onEvent: " + msg.getResp().errCode);
            switch (msg.getResp().errCode) {
                case 0:
                    //支付成功
                    paySuccess();
                    break;
                case -2:
                    //用户取消
                    Toast.makeText(this,"放弃支付",Toast.LENGTH_LONG).show();
                    break;
            }
        }



    }

    /**
     * Shared success exit for the WeChat results. It shows a toast and then closes the screen.
     */
    private void paySuccess() {
        Toast.makeText(this, "支付成功", Toast.LENGTH_LONG).show();
        this.finish();
    }

    /**
     * Built with the activity on the main thread, so messages posted from payThread are handled on
     * the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only status "9000" closes the screen. Any other status leaves it open with no
                // message, so the user can choose again.
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(TopicPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    break;
                }
                // Builds an AuthResult from the map and shows the auth code in the toast for both
                // outcomes.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(TopicPayActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(TopicPayActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()),
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // Any other what value is ignored.
                default:
                    break;
            }
        }
    };



}
