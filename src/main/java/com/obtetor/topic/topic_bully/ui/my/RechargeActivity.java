/*
 * Runs a balance top-up screen: the user picks a preset amount or types one, chooses WeChat or
 * Alipay, and taps recharge. recharge asks the server for a payment order on an IO thread, then on
 * the main thread hands the reply to payWx or payZfb according to the payMethod field. Alipay's
 * blocking call runs on a worker thread and reports back through mHandler. The WeChat outcome
 * arrives later as an EventBus event handled by onEvent. EventBus registration in onCreate is
 * matched by unregistration in onDestroy, and both payment paths close the screen on success.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class RechargeActivity extends BaseActivity {

    /**
     * Local values for the payMethod field, which are separate from the codes sent to the server.
     */
    private static final int WECHAT_PAY = 0;
    private static final int ALI_PAY = 1;

    /**
     * Filled by RechargeActivity_ViewBinding from layout ids; they stay null until that binding
     * has run.
     */
    RelativeLayout backRay;
    TextView tvBaseTitle;
    ImageView rightBaseIv;
    TextView rightBaseTv;
    EditText etMoney;
    TextView tvMoney;
    ImageView ivWechatRight;
    RelativeLayout rvWechatPay;
    ImageView wechatIv;
    ImageView ivAliRight;
    RelativeLayout rvAliPay;
    Button btn5Money;
    Button btn10Money;
    Button btn30Money;
    Button btn50Money;

    /**
     * Amount sent to the server as text. It starts at "5", so recharging without touching any
     * amount control charges the five preset. Preset buttons and typing in the amount field
     * overwrite it.
     */
    private String money = "5";
    /**
     * Set to 1 or 2 together with payMethod when a pay row is tapped; only payMethod decides which
     * payment path runs.
     */
    private int payType;
    /**
     * Starts at WECHAT_PAY, so WeChat is used until the Alipay row is tapped.
     */
    private int payMethod = 0;
    /**
     * Value stored under the "token" preference key, passed as the last argument of the server
     * recharge call.
     */
    private String uid;
    /**
     * Same et_money view as etMoney, looked up again here to attach the amount watcher.
     */
    private EditText text;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // tvBaseTitle is dereferenced just below, so the views must already be bound when
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        payType = 2;
        payMethod = 0;
        uid = SpUtil.getString(this, "token");
        // onEvent receives WeChat results only while this registration is active, until onDestroy.
        EventBus.getDefault().register(this);
        tvBaseTitle.setText("余额充值");

        text = (EditText) findViewById(R.id.et_money);
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typed text replaces any preset amount verbatim, including when the field is
                // emptied. For example, tapping 30 and then typing 12 leaves money as "12". All
                // four preset buttons are reset to their unselected look, so none appears chosen.
                money=s.toString();
                tvMoney.setText("￥ "+money);
                btn5Money.setBackground(getResources().getDrawable(R.drawable.mk_bg_recharge));
                btn5Money.setTextColor(Color.BLACK);
                btn10Money.setBackground(getResources().getDrawable(R.drawable.mk_bg_recharge));
                btn10Money.setTextColor(Color.BLACK);
                btn30Money.setBackground(getResources().getDrawable(R.drawable.mk_bg_recharge));
                btn30Money.setTextColor(Color.BLACK);
                btn50Money.setBackground(getResources().getDrawable(R.drawable.mk_bg_recharge));
                btn50Money.setTextColor(Color.BLACK);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }




    /**
     * Single click handler for every view wired by RechargeActivity_ViewBinding, dispatched by
     * view id. Preset buttons change money and the total label but not the edit field, so the text
     * watcher does not fire and any typed text stays visible.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ray:
                finish();
                break;
            // Tapping a pay row swaps the tick icons so that one method shows as selected.
            case R.id.rv_wechat_pay:
                payType = 1;
                payMethod = WECHAT_PAY;
                ivWechatRight.setImageResource(R.drawable.mk_icon_select);
                ivAliRight.setImageResource(R.drawable.mk_icon_unselect);
                break;
            case R.id.rv_ali_pay:
                payType = 2;
                payMethod = ALI_PAY;
                ivWechatRight.setImageResource(R.drawable.mk_icon_unselect);
                ivAliRight.setImageResource(R.drawable.mk_icon_select);
                break;
            // Each preset case highlights its own button, resets the other three and stores the
            // matching amount.
            case R.id.btn_5money:
                btn5Money.setBackground(getResources().getDrawable(R.drawable.mk_bg_recharge_selected));
                btn5Money.setTextColor(Color.WHITE);
                btn10Money.setBackground(getResources().getDrawable(R.drawable.mk_bg_recharge));
                btn10Money.setTextColor(Color.BLACK);
                btn30Money.setBackground(getResources().getDrawable(R.drawable.mk_bg_recharge));
                btn30Money.setTextColor(Color.BLACK);
                btn50Money.setBackground(getResources().getDrawable(R.drawable.mk_bg_recharge));
                btn50Money.setTextColor(Color.BLACK);
                money = "5";
                tvMoney.setText("￥ " + money);
                break;
            case R.id.btn_10money:
                btn5Money.setBackground(getResources().getDrawable(R.drawable.mk_bg_recharge));
                btn5Money.setTextColor(Color.BLACK);
                btn10Money.setBackground(getResources().getDrawable(R.drawable.mk_bg_recharge_selected));
                btn10Money.setTextColor(Color.WHITE);
                btn30Money.setBackground(getResources().getDrawable(R.drawable.mk_bg_recharge));
                btn30Money.setTextColor(Color.BLACK);
                btn50Money.setBackground(getResources().getDrawable(R.drawable.mk_bg_recharge));
                btn50Money.setTextColor(Color.BLACK);
                money = "10";
                tvMoney.setText("￥ " + money);
                break;
            case R.id.btn_30money:
                btn5Money.setBackground(getResources().getDrawable(R.drawable.mk_bg_recharge));
                btn5Money.setTextColor(Color.BLACK);
                btn10Money.setBackground(getResources().getDrawable(R.drawable.mk_bg_recharge));
                btn10Money.setTextColor(Color.BLACK);
                btn30Money.setBackground(getResources().getDrawable(R.drawable.mk_bg_recharge_selected));
                btn30Money.setTextColor(Color.WHITE);
                btn50Money.setBackground(getResources().getDrawable(R.drawable.mk_bg_recharge));
                btn50Money.setTextColor(Color.BLACK);
                money = "30";
                tvMoney.setText("￥ " + money);
                break;
            case R.id.btn_50money:
                btn5Money.setBackground(getResources().getDrawable(R.drawable.mk_bg_recharge));
                btn5Money.setTextColor(Color.BLACK);
                btn10Money.setBackground(getResources().getDrawable(R.drawable.mk_bg_recharge));
                btn10Money.setTextColor(Color.BLACK);
                btn30Money.setBackground(getResources().getDrawable(R.drawable.mk_bg_recharge));
                btn30Money.setTextColor(Color.BLACK);
                btn50Money.setBackground(getResources().getDrawable(R.drawable.mk_bg_recharge_selected));
                btn50Money.setTextColor(Color.WHITE);
                money = "50";
                tvMoney.setText("￥ " + money);
                break;
            // Maps the local choice to the server's code: Alipay sends "2" and WeChat sends "1".
            case R.id.btn_recharge:
                if (payMethod == ALI_PAY) {
                    recharge("2");
                } else if (payMethod == WECHAT_PAY) {
                    recharge("1");

                }
                break;
        }
    }


    /**
     * The parameter is the server code and shadows the field, so onNext reads the field through
     * RechargeActivity.this to pick the SDK. The loading dialog opened here is closed on both
     * kinds of response and on error.
     */
    private void recharge(String payMethod) {
        showLoadingDialog(true);
        RetrofitManager.builder()
                .recharge(payMethod, money, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PayBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PayBean payBean) {
                        // A true code means the server created an order. The dialog is closed
                        // before the payment SDK takes over the screen.
                        if (payBean.isCode()) {
                            showLoadingDialog(false);
                            if (RechargeActivity.this.payMethod == ALI_PAY) {
                                // For Alipay, the order string is the text form of the returned
                                // data object.
                                payZfb(payBean.getData().toString());
                            } else if (RechargeActivity.this.payMethod == WECHAT_PAY) {
                                payWx(payBean.getData());
                            }

                        } else {
                            showLoadingDialog(false);
                            toast("接口错误,请联系客服");
                        }
                    }

                    // Network and parsing failures show the same message as a server refusal.
                    @Override
                    public void onError(Throwable e) {
                        showLoadingDialog(false);
                        toast("接口错误,请联系客服");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Starts WeChat payment with the order fields the server returned. Nothing comes back here;
     * the outcome arrives later through onEvent.
     */
    public void payWx(PayBean.DataBean dataBean) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, dataBean.getAppid(), false);
        api.registerApp(dataBean.getAppid());
        PayReq request = new PayReq();
        try { //应用在开放平台上的appId
            request.appId = dataBean.getAppid();
            request.partnerId = dataBean.getPartnerid();
            request.prepayId = dataBean.getPrepayid();
            request.nonceStr = dataBean.getNoncestr();
            // Converted to text because PayReq carries the timestamp as a String.
            request.timeStamp = dataBean.getTimestamp() + "";
            // A constant value, not taken from the server reply.
            request.packageValue = "Sign=WXPay";
            request.sign = dataBean.getSign();
            api.sendReq(request);
        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(RechargeActivity.this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Message codes for mHandler. payZfb posts SDK_PAY_FLAG with the Alipay result map, and
     * SDK_AUTH_FLAG selects the authorization branch.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and can show toasts and finish the screen for the payment thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(RechargeActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Any other status leaves the screen open with no message.
                        RechargeActivity.this.finish();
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
                        Toast.makeText(RechargeActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(RechargeActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    /**
     * 支付宝支付
     */
    public void payZfb(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map is
        // passed to the main thread as an SDK_PAY_FLAG message.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from delivering to, or keeping a
        // reference to, a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Handles the WeChat payment outcome. A code of 100 counts as success without reading the
     * response. Otherwise the response errCode decides: 0 is success, -2 shows the cancellation
     * message, and any other value is ignored.
     */
    @Subscribe
    public void onEvent(EventBusWXpayEntity event) {
        if (event.getCode() == 100) {
            paySuccess();
        } else {
            switch (event.getResp().errCode) {
                case 0:
                    paySuccess();
                    break;

                case -2:
                    Toast.makeText(RechargeActivity.this, "放弃支付", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }

    /**
     * Shared success path: shows a long toast and closes the screen.
     */
    private void paySuccess() {
        Toast.makeText(RechargeActivity.this, "支付成功", Toast.LENGTH_LONG).show();
        finish();
    }

}
