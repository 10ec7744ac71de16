/*
 * Shows a thesis order's details from the Intent extras and lets the user pay for it by WeChat,
 * Alipay or account balance. Tapping one of the three option rows sets payMethod and swaps the
 * tick icons. The pay button then either asks the server for payment parameters through payThesis
 * and hands them to the matching SDK, or opens ThesisPwdConfirmActivity for a balance payment.
 * Alipay results come back from a worker thread through mHandler on the main thread, while WeChat
 * and balance outcomes arrive as EventBusWXpayEntity events in onEvent. The EventBus registration
 * made in onCreate is paired with the unregister in onDestroy.
 */
package com.obtetor.topic.topic_bully.ui.home.data.thesis;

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

import com.alipay.sdk.app.PayTask;
import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.PayBean;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.pay.AuthResult;
import com.obtetor.topic.topic_bully.pay.PayResult;
import com.obtetor.topic.topic_bully.ui.event.EventBusWXpayEntity;
import com.obtetor.topic.topic_bully.utils.SpUtil;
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

public class ThesisOrderPayActivity extends BaseActivity {
    private int payType;
    /**
     * Values that tag the Message objects handled by mHandler: aliPay sends SDK_PAY_FLAG with the
     * payment result map, and handleMessage also accepts SDK_AUTH_FLAG with an authorization
     * result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * These mirror the values payMethod takes in onClick: 0, 1 and 2.
     */
    private static final int WECHAT_PAY = 0;
    private static final int ALI_PAY = 1;
    private static final int REMAIN_PAY = 2;
    /**
     * Order fields copied from the launching Intent in onCreate; orderId and money are sent
     * unchanged both to the server and to ThesisPwdConfirmActivity.
     */
    private String orderId;
    private String type;
    private String money;
    private String number;
    private String title;
    private String sort;
    private String page;
    private String detail;
    /**
     * The selected payment: 0 is WeChat, 1 is Alipay and 2 is balance. It starts at 0, so pressing
     * pay without touching a row pays by WeChat. btn_pay maps 0 to "1" and 1 to "2" for the
     * server, while the balance screen sends "3".
     */
    private int payMethod = 0;//默认选中微信支付

    /**
     * Package-private so that ThesisOrderPayActivity_ViewBinding can assign them; this class never
     * sets them itself.
     */
    RelativeLayout backRay;
    TextView tvBaseTitle;
    ImageView rightBaseIv;
    TextView rightBaseTv;
    TextView tvMoney;
    TextView tvRemainPrice;
    ImageView zfbIv;
    ImageView ivWechatRight;
    RelativeLayout rvWechatPay;
    ImageView wechatIv;
    ImageView ivAliRight;
    RelativeLayout rvAliPay;
    Button btnPay;
    ImageView remainIv;
    ImageView ivRemainRight;
    RelativeLayout rvRemainPay;

    TextView numberTv;
    TextView titleTv;
    TextView detail_tv;
    TextView pageTv;
    TextView moneyTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_thesis_order_pay;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        type = getIntent().getStringExtra("type");
        orderId = getIntent().getStringExtra("id");
        money = getIntent().getStringExtra("money");
        number = getIntent().getStringExtra("number");
        title = getIntent().getStringExtra("title");
        sort = getIntent().getStringExtra("sort");
        page = getIntent().getStringExtra("page");
        detail = getIntent().getStringExtra("detail");

        // A missing extra gives null here, which the TextView shows as empty text.
        detail_tv.setText(detail);
        numberTv.setText(number);
        titleTv.setText(title);
        pageTv.setText(page);
        moneyTv.setText(money);

        // The amount gets the yuan sign in front, so money "25.00" is shown as "￥25.00".
        tvMoney.setText("￥"+money);
        // Registering lets onEvent receive payment results while the screen is alive.
        EventBus.getDefault().register(this);
    }

    /**
     * Receives clicks from the back row, the three option rows and the pay button, all wired in
     * ThesisOrderPayActivity_ViewBinding. The row cases only change the selection and its icons;
     * only btn_pay starts a payment.
     */
    public void onClick(View view){
        switch (view.getId()){
            case R.id.back_ray:
                finish();
                break;
            case R.id.rv_wechat_pay://微信支付
                payType = 1;
                payMethod = 0;
                ivWechatRight.setImageResource(R.drawable.mk_icon_select);
                ivAliRight.setImageResource(R.drawable.mk_icon_unselect);
                ivRemainRight.setImageResource(R.drawable.mk_icon_unselect);
                break;
            case R.id.rv_ali_pay://阿里支付
                payType = 2;
                payMethod = 1;
                ivWechatRight.setImageResource(R.drawable.mk_icon_unselect);
                ivAliRight.setImageResource(R.drawable.mk_icon_select);
                ivRemainRight.setImageResource(R.drawable.mk_icon_unselect);
                break;
            case R.id.rv_remain_pay://余额支付
                payMethod = 2;
                ivWechatRight.setImageResource(R.drawable.mk_icon_unselect);
                ivAliRight.setImageResource(R.drawable.mk_icon_unselect);
                ivRemainRight.setImageResource(R.drawable.mk_icon_select);
                break;
            case R.id.btn_pay:
                // The request runs on the io scheduler and the observer runs on the main thread,
                // so the callbacks may show toasts and finish the activity.
                if (payMethod != 2){//微信支付、阿里支付
                    RetrofitManager.builder().payThesis(payMethod == 0 ? "1" : "2",money, SpUtil.getString(this, "token"), orderId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<PayBean>() {

                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(PayBean payBean) {
                                    // On success the data field is used in two ways: for Alipay
                                    // its string form is the order string passed to payV2, and for
                                    // WeChat it is the DataBean of signed request fields. A false
                                    // code or a network error ends in a toast and leaves the
                                    // screen open for another try.
                                    if (payBean.isCode() && payMethod == 1) {
                                        aliPay(payBean.getData().toString());
                                    } else if (payBean.isCode()) {
                                        wechatPay(payBean.getData());
                                        // The screen closes right after the request is handed to
                                        // WeChat.
                                        finish();
                                    } else {
                                        toast("支付失败：" + payBean.getMsg());
                                    }

                                }

                                @Override
                                public void onError(Throwable e) {
                                    toast("支付失败：" + e.getMessage());
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }else {//余额支付
                    // Balance payment needs a password, so it is handed to another screen. The
                    // type "thesis" is what ThesisPwdConfirmActivity.checkPayPwd requires before
                    // it pays.
                    Intent intent = new Intent(this, ThesisPwdConfirmActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("money", money);
                    intent.putExtra("type", "thesis");
                    startActivity(intent);

                }
                break;
        }
    }

    /**
     * payV2 blocks until the payment UI returns, so it runs on a new thread. The result map is
     * wrapped in a Message tagged SDK_PAY_FLAG and posted to mHandler, which reads it on the main
     * thread.
     */
    public void aliPay(final String orderInfo) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ThesisOrderPayActivity.this);
                // 调用支付接口，获取支付结果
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
    //    调用微信API接口支付
    public void wechatPay(PayBean.DataBean data) {

        // Registers the app id from the server response, then fills a PayReq with the partner,
        // prepay, nonce, timestamp and sign fields from the same response. The timestamp becomes a
        // string by concatenation, and the package value is the fixed "Sign=WXPay".
        IWXAPI api = WXAPIFactory.createWXAPI(this, data.getAppid(), false);
        api.registerApp(data.getAppid());

        PayReq req = new PayReq();

        // sendReq only hands the request to WeChat. Any exception while building or sending it is
        // logged and shown as a toast rather than thrown.
        try {

            req.appId = data.getAppid();
            req.partnerId = data.getPartnerid();
            req.prepayId = data.getPrepayid();
            req.nonceStr = data.getNoncestr();
            req.timeStamp = data.getTimestamp() + "";
            req.packageValue = "Sign=WXPay";
            req.sign = data.getSign();

            api.sendReq(req);
        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(this, "异常："+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * 监听微信返回的消息（EventBus）
     *
     * @param messageEvent
     */
    @Subscribe
    public void onEvent(EventBusWXpayEntity messageEvent) {

        // Code 100 is what ThesisPwdConfirmActivity posts after a balance payment succeeds.
        // Returning here keeps getResp from being read for that event, which is built from the
        // code alone.
        if(messageEvent.getCode() == 100) {
            paySuccess();
            return;
        }
        Log.i(TAG, "onEvent: " + messageEvent.getResp().errCode);

        // Other events carry a WeChat response: 0 closes the screen through paySuccess, -2 shows a
        // toast that the payment was abandoned, and -1 or any unlisted code does nothing.
        switch (messageEvent.getResp().errCode) {
            case -1:
                //签名错误
                break;
            case -2:
                //用户取消
                Toast.makeText(this, "放弃支付", Toast.LENGTH_LONG).show();
                break;
            case 0:
                //成功
                paySuccess();
                break;
        }
    }
    /**
     * The Handler is created on the main thread together with the activity, so handleMessage runs
     * there and may show toasts and finish. It is the hand-off point for the worker thread started
     * in aliPay.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Only status "9000" shows success and closes the screen; any other status
                    // leaves it open with no message.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(ThesisOrderPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    // Both branches put the auth code in the toast, formatted as
                    // "authCode:<code>".
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // 获取alipay_open_id，调支付时作为参数extern_token 的value
                        // 传入，则支付账户为该授权账户
                        Toast.makeText(ThesisOrderPayActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(ThesisOrderPayActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps EventBus from holding or calling a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The shared end of both success cases in onEvent: a long toast, then the screen closes.
     */
    private void paySuccess() {
        Toast.makeText(this, "支付成功", Toast.LENGTH_LONG).show();
        finish();

    }

}
