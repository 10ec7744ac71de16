/*
 * Shows the payment screen for an order and lets the user pay by WeChat, Alipay or account
 * balance. onCreate reads the order details from the launching intent, preselects balance and
 * registers with EventBus. The pay button either asks the presenter for a payment order, whose
 * reply reaches orderPay and starts the matching SDK, or opens MyPwdConfirmActivity for balance.
 * Alipay's result returns through mHandler on the main thread and WeChat's through onEvent; both
 * success paths end in paySuccess, which opens the answer detail screen or sends a chat message,
 * optionally grabs the order for brotherId, and closes this screen.
 */
package com.obtetor.topic.topic_bully.ui.home.order;

import android.annotation.SuppressLint;
import android.content.Intent;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.PayBean;
import com.obtetor.topic.topic_bully.contract.OrderPayContract;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.pay.AuthResult;
import com.obtetor.topic.topic_bully.pay.PayResult;
import com.obtetor.topic.topic_bully.presenter.OrderPayPresenter;
import com.obtetor.topic.topic_bully.ui.event.EventBusWXpayEntity;
import com.obtetor.topic.topic_bully.ui.home.brother.BrotherAnswerDetailActivity;
import com.obtetor.topic.topic_bully.ui.home.chat.ChatActivity;
import com.obtetor.topic.topic_bully.ui.my.MyPwdConfirmActivity;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderPayActivity extends BaseActivity<OrderPayPresenter> implements OrderPayContract.IView {

    RelativeLayout backRay;
    TextView tvBaseTitle;
    ImageView rightBaseIv;
    TextView tvMoney;
    RelativeLayout rvWechatPay;
    RelativeLayout rvAliPay;
    RelativeLayout rvRemainPay;
    TextView tvRemainPrice;
    Button btnPay;
    TextView rightBaseTv;
    ImageView ivRemainRight;
    ImageView ivAliRight;
    ImageView ivWechatRight;
    @BindView(R.id.wechat_iv)
    ImageView wechatIv;
    @BindView(R.id.zfb_iv)
    ImageView zfbIv;
    @BindView(R.id.remain_iv)
    ImageView remainIv;


    private int payType=1;//1代表微信支付。2代表支付宝支付
    private String order_id="";//从上个页面得到的订单id

    private String id;
    private String branch;
    private String branch_second;
    private String subject;
    private String num;
    private String money;
    private String content;
    private int payTYpe;
    private String jsonString;
    private String phone;
    private String brotherId;
    private String senderName;
    private String senderAvatar;
    private int isChat;
    private boolean isfrombrother; //是否来自于兄弟
    private String reciverName;  //接单人名字
    private String reciverAvatar; //接单人头像
    /**
     * msg.what codes read by mHandler; payZfb sends SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Values of payMethod; payMethod decides the branch both in onViewClicked and in orderPay.
     */
    private static final int ALI_PAY=1;
    private static final int WECHAT_PAY=0;
    private static final int REMAIN_PAY=2;
    /**
     * Starts as ALI_PAY, but onCreate overwrites it with REMAIN_PAY, so balance is the default
     * choice.
     */
    private int payMethod=ALI_PAY;

    @Override
    protected int getLayoutId() {
        return R.layout.mk_activity_order_pay;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches onViewClicked to the listed ids.
        ButterKnife.bind(this);
        mPresenter=new OrderPayPresenter(this);
        tvBaseTitle.setText("订单支付");
        // getExtras() is dereferenced directly, so the activity has to be started with extras; a
        // missing key yields null, or 0 and false for isChat and isfrombrother.
        Bundle bundle = getIntent().getExtras();
        id = bundle.getString("id");
        branch = bundle.getString("branch");
        branch_second = bundle.getString("branch_second");
        subject =bundle.getString("subject");
        num = bundle.getString("num");
        // The price extra becomes money, which is shown in tvMoney and passed on as the amount by
        // every pay route.
        money=bundle.getString("price");
        content = bundle.getString("content");
        jsonString =  bundle.getString("jsonString");
        brotherId = bundle.getString("brotherId");
        isChat = bundle.getInt("isChat");
        isfrombrother=bundle.getBoolean("isfrombrother");
        reciverName = bundle.getString("receiveName");
        phone=bundle.getString("phone");
        reciverAvatar=bundle.getString("avatar");
        // orderId is sent by every pay route and attached to the message or intent in paySuccess.
        order_id=bundle.getString("orderId");
        Log.i(TAG, "onCreate: isCHat:"+isChat);
        Log.i("xueba", "订单id:"+order_id);
        tvMoney.setText(getIntent().getExtras().getString("price"));
        // Marks balance as selected so the tick images agree with payMethod below.
        ivRemainRight.setImageResource(R.drawable.mk_icon_select);
        payMethod=REMAIN_PAY;
        // Paired with the unregister in onDestroy; while registered, onEvent receives WeChat pay
        // results.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.back_ray, R.id.rv_wechat_pay,R.id.rv_ali_pay, R.id.rv_remain_pay, R.id.btn_pay})
    public void onViewClicked(View view) {
        // The three payment rows only change the selection, updating the tick images so exactly
        // one row shows as chosen.
        switch (view.getId()) {
            case R.id.back_ray:
                finish();
                break;
            case R.id.rv_wechat_pay:
                payType=1;
                payMethod=WECHAT_PAY;
                ivWechatRight.setImageResource(R.drawable.mk_icon_select);
                ivAliRight.setImageResource(R.drawable.mk_icon_unselect);
                ivRemainRight.setImageResource(R.drawable.mk_icon_unselect);
                break;
            case R.id.rv_ali_pay:
                payType=2;
                payMethod=ALI_PAY;
                ivWechatRight.setImageResource(R.drawable.mk_icon_unselect);
                ivAliRight.setImageResource(R.drawable.mk_icon_select);
                ivRemainRight.setImageResource(R.drawable.mk_icon_unselect);
                break;
            case R.id.rv_remain_pay:
                payMethod=REMAIN_PAY;
                ivWechatRight.setImageResource(R.drawable.mk_icon_unselect);
                ivAliRight.setImageResource(R.drawable.mk_icon_unselect);
                ivRemainRight.setImageResource(R.drawable.mk_icon_select);
                break;
            case R.id.btn_pay:
                if(payMethod==ALI_PAY){
                    // Alipay sends type "2" and WeChat type "1" to the presenter, together with
                    // the token from SpUtil, the order id, the amount and an empty last argument.
                    mPresenter.orderPay(SpUtil.getString(OrderPayActivity.this, "token"),order_id,"2",money,"");
                }else if(payMethod==WECHAT_PAY){
                    mPresenter.orderPay(SpUtil.getString(OrderPayActivity.this,"token"),order_id,"1",money,"");
                }else{
                    // Balance needs no SDK: the order id, amount and type "order" go to the
                    // password confirmation screen, and this activity stays open.
                    Intent intentPwd=new Intent(this,MyPwdConfirmActivity.class);
                    intentPwd.putExtra("orderId",order_id);
                    intentPwd.putExtra("money",money);
                    intentPwd.putExtra("type","order");
                    startActivity(intentPwd);
                }
                break;
        }
    }

    /**
     * The presenter calls this with the server's response and starts the chosen pay SDK.
     */
    @Override
    public void orderPay(PayBean payBean) {
        //调取支付
        if(payMethod==WECHAT_PAY){
            // payMethod is read again when the reply arrives, so it picks the SDK as selected at
            // that moment; with balance selected the reply is ignored.
            payWx(payBean.getData());
        }else if(payMethod==ALI_PAY){
            // Alipay gets the data object's toString as its order string, so that toString has to
            // yield the signed order info.
            payZfb(payBean.getData().toString());
        }
    }

    public void payWx(PayBean.DataBean dataBean){
        // The server's app id both creates the API object and registers the app before the request
        // is sent; packageValue is the fixed value the WeChat SDK expects for app pay.
        IWXAPI api = WXAPIFactory.createWXAPI(this, dataBean.getAppid(), false);
        api.registerApp(dataBean.getAppid());
        PayReq req = new PayReq();
        try {
            req.appId = dataBean.getAppid();
            req.partnerId = dataBean.getPartnerid();
            req.prepayId = dataBean.getPrepayid();
            req.nonceStr = dataBean.getNoncestr();
            // PayReq holds the timestamp as a String, hence the concatenation with an empty
            // string.
            req.timeStamp = dataBean.getTimestamp()+"";
            req.packageValue ="Sign=WXPay";
            req.sign = dataBean.getSign();
            api.sendReq(req);

        } catch (Exception e) {
            // Any exception while filling or sending the request is logged and shown as a toast
            // instead of ending the activity.
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(OrderPayActivity.this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }


    }
  public void payZfb(final String orderInfo){
        // payV2 blocks until the user leaves the Alipay flow, so it runs on a new thread, and the
        // result map goes through mHandler back to the main thread for toasts and navigation.
        Runnable payRunnable=new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderPayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Any status other than 9000 ends here without a message to the user.
                        paySuccess();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(OrderPayActivity.this,"授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(OrderPayActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    @Subscribe
    public void onEvent(EventBusWXpayEntity entity){
        // Code 100 counts as success without reading the response; otherwise errCode decides: 0
        // succeeds, -2 shows a cancel toast, and any other value is only logged.
        if(entity.getCode()==100){
           paySuccess();
        }else{
            Log.i(TAG, "onEvent: "+entity.getResp().errCode);
            switch (entity.getResp().errCode){
                case 0:
                    paySuccess();
                    break;
                case -2:
                    Toast.makeText(this, "放弃支付", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }
    /**
     * isfrombrother picks the route: false opens BrotherAnswerDetailActivity with the order id;
     * true sends a text message to phone carrying the order id, view name and both sides' names
     * and avatars as attributes.
     */
    private void paySuccess(){
        Toast.makeText(this, "支付成功", Toast.LENGTH_LONG).show();
        if(!isfrombrother){
            Bundle bundle = new Bundle();
            bundle.putString("orderId", order_id);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(this, BrotherAnswerDetailActivity.class);
            startActivity(intent, bundle);
            finish();
        }else{
            // phone serves as the chat recipient's user id, and the same value is passed to
            // ChatActivity below.
            EMMessage singleMessage = EMMessage.createTxtSendMessage("特邀您解答此题目,快点开链接看看吧", phone);
            try {
                // firstImg is optional; any exception while reading or setting it is printed and
                // the message is still sent.
                singleMessage.setAttribute("firstImg",getIntent().getExtras().getString("firstImg"));
            }catch (Exception e){
                e.printStackTrace();
            }
            singleMessage.setAttribute("orderId",order_id);
            singleMessage.setAttribute("view","askOrderDetail");
            singleMessage.setAttribute("toName",reciverName);
            singleMessage.setAttribute("toAvatar",reciverAvatar);
            singleMessage.setAttribute("senderName",SpUtil.getString(this,"nick_name"));
            singleMessage.setAttribute("senderAvatar",SpUtil.getString(this,"avatar"));

            EMClient.getInstance()
                    .chatManager()
                    .sendMessage(singleMessage);
            System.out.println("ischat : "+isChat);
            // When isChat is 2 and both ids are present, the order is grabbed for brotherId and
            // the chat opens only once the server confirms; if either id is empty the method
            // returns before finish, so this screen stays open.
            if(isChat==2){
                System.out.println();
                if(TextUtils.isEmpty(brotherId)||TextUtils.isEmpty(order_id)){
                    return;
                }
                Log.i(TAG, "聊天下单==自动抢单:"+brotherId+";;"+order_id);
                grabOrder(brotherId, order_id);
            }else {
                // Any other isChat value opens the chat with phone at once.
                Intent intentChat = new Intent(this, ChatActivity.class);
                intentChat.putExtra("userId", phone);
                startActivity(intentChat);
            }
            // Runs before grabOrder's response arrives; the observer still uses this activity as
            // the context to start ChatActivity.
            finish();
        }

    }

    /**
     * 兄弟抢单
     */
    public void grabOrder(String brotherID, String orderID) {
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the observer may start an activity.
        RetrofitManager.builder()
                .grabOrder(brotherID,orderID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        //true 抢单成功, false 抢单失败
                        if(jsonObject.getBoolean("code")){
                            //跳到聊天
                            Log.i(TAG, "聊天自动下单成功: ");
                            // The boolean code field of the response decides; on failure only msg
                            // is logged and the user sees nothing.
                            Intent intentChat = new Intent(OrderPayActivity.this, ChatActivity.class);
                            intentChat.putExtra("userId", phone);
                            startActivity(intentChat);
                        }else{
                            Log.i(TAG, "聊天自动下单失败: "+jsonObject.getString("msg"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse errors are only logged.
                        Log.i(TAG, "聊天自动下单失败: "+e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed activity and still
        // deliver events to it.
        EventBus.getDefault().unregister(this);
    }
}
