/*
 * Membership purchase screen. onCreate binds views, asks the presenter for the tier list and shows
 * the balance passed in the intent. The presenter then calls getVipInfo to fill four tier rows,
 * and later vipBuy with the order. Taps go through onViewClicked, which stores the chosen tier in
 * level and the pay choice in payMethod and payType. For WeChat with a tier chosen, the pay button
 * asks the presenter for an order. payWx hands that order to the WeChat SDK, and payZfb runs an
 * Alipay request on a worker thread and posts its result to mHandler.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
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

import com.alipay.sdk.app.PayTask;
import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.PayBean;
import com.obtetor.topic.topic_bully.bean.VipInfo;
import com.obtetor.topic.topic_bully.contract.VipBuyContract;
import com.obtetor.topic.topic_bully.pay.AuthResult;
import com.obtetor.topic.topic_bully.pay.PayResult;
import com.obtetor.topic.topic_bully.presenter.VipBuyPresenter;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 支付页面
 */
public class VipPayActivity extends BaseActivity<VipBuyPresenter> implements VipBuyContract.IView {

    /**
     * Selected membership tier, "1" to "4", set by the month, quarter, half-year and year rows and
     * sent unchanged with the order; empty until a row is chosen.
     */
    private String level = "";

    /**
     * 0 微信支付
     * 1  阿里支付
     * 2  余额支付
     */
    private int payMethod = 1;
    /**
     * Sent to the server as a string with the order. The WeChat row sets it to 1 and the Alipay
     * row to 2. It starts at 1, and the balance row leaves it unchanged.
     */
    private int payType = 1;
    /**
     * Values of Message.what for mHandler. payZfb posts SDK_PAY_FLAG, and SDK_AUTH_FLAG selects
     * the authorization branch.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.mk_activity_vip_pay;
    }

    @Override
    protected void initView() {

    }



    /**
     * Filled by ButterKnife.bind in onCreate, so these fields are null before that call.
     */
    @BindView(R.id.back_ray)
    RelativeLayout backRay;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.right_base_iv)
    ImageView rightBaseIv;
    @BindView(R.id.right_base_tv)
    TextView rightBaseTv;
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
    @BindView(R.id.yue_iv)
    ImageView yueIv;
    @BindView(R.id.yue_ray)
    RelativeLayout yueRay;
    @BindView(R.id.jidu_iv)
    ImageView jiduIv;
    @BindView(R.id.jidu_ray)
    RelativeLayout jiduRay;
    @BindView(R.id.half_iv)
    ImageView halfIv;
    @BindView(R.id.half_year_ray)
    RelativeLayout halfYearRay;
    @BindView(R.id.year_iv)
    ImageView yearIv;
    @BindView(R.id.year_ray)
    RelativeLayout yearRay;
    @BindView(R.id.tv_yue_value)
    TextView tvYueValue;
    @BindView(R.id.tv_yue_key)
    TextView tvYueKey;
    @BindView(R.id.tv_jidu_value)
    TextView tvJiduValue;
    @BindView(R.id.tv_jidu_key)
    TextView tvJiduKey;
    @BindView(R.id.tv_half_value)
    TextView tvHalfValue;
    @BindView(R.id.tv_half_key)
    TextView tvHalfKey;
    @BindView(R.id.tv_year_value)
    TextView tvYearValue;
    @BindView(R.id.tv_year_key)
    TextView tvYearKey;
    @BindView(R.id.tv_remain_price)
    TextView tvRemainPrice;
    @BindView(R.id.remain_iv)
    ImageView remainIv;
    @BindView(R.id.iv_remain_right)
    ImageView ivRemainRight;
    @BindView(R.id.rv_remain_pay)
    RelativeLayout rvRemainPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before any field use below, and before getVipInfo, whose reply writes
        // into the tier text views.
        ButterKnife.bind(this);
        // The presenter is built with this activity as its view, so its replies arrive in vipBuy
        // and getVipInfo here.
        mPresenter = new VipBuyPresenter(this);
        tvBaseTitle.setText("支付订单");
        mPresenter.getVipInfo();
        // The intent must carry extras, or getExtras returns null and this line throws. A missing
        // "money" key gives null, which concatenation shows as "当前余额 ¥null".
        tvRemainPrice.setText("当前余额 ¥" + getIntent().getExtras().getString("money"));
        zfbIv.setImageResource(R.drawable.mk_icon_zfb);
        // The screen starts on Alipay, so pressing pay before tapping the WeChat row only shows
        // the "not yet available" toast.
        payMethod = ALI_PAY;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**************** 下单*********************/
    @Override
    public void vipBuy(PayBean bean) {
        // Called with the presenter's order reply. The order data goes straight to the WeChat SDK,
        // whatever payMethod is now. In this class only the WeChat branch of the pay button
        // requests an order.
        payWx(bean.getData());

    }



    @OnClick({R.id.back_ray,R.id.rv_wechat_pay, R.id.rv_ali_pay, R.id.rv_remain_pay, R.id.btn_pay, R.id.yue_ray, R.id.jidu_ray, R.id.half_year_ray, R.id.year_ray})
    public void onViewClicked(View view) {
        // Every case id also appears in the @OnClick list above, so an id must be added in both
        // places to be handled.
        switch (view.getId()) {
            //点击返回
            case R.id.back_ray:
                finish();
                break;
            case R.id.rv_wechat_pay:
                // Both pay fields are set together, and the three tick icons are updated so only
                // the tapped row shows as selected.
                payType = 1;
                payMethod = WECHAT_PAY;
                ivWechatRight.setImageResource(R.drawable.mk_icon_select);
                ivAliRight.setImageResource(R.drawable.mk_icon_unselect);
                ivRemainRight.setImageResource(R.drawable.mk_icon_unselect);
                break;
            case R.id.rv_ali_pay:
                payType = 2;
                payMethod = ALI_PAY;
                ivWechatRight.setImageResource(R.drawable.mk_icon_unselect);
                ivAliRight.setImageResource(R.drawable.mk_icon_select);
                ivRemainRight.setImageResource(R.drawable.mk_icon_unselect);
                break;
            case R.id.rv_remain_pay:
                // This changes payMethod and the icons only, so payType keeps whatever the last
                // WeChat or Alipay tap set.
                payMethod = REMAIN_PAY;
                ivRemainRight.setImageResource(R.drawable.mk_icon_select);
                ivWechatRight.setImageResource(R.drawable.mk_icon_unselect);
                ivAliRight.setImageResource(R.drawable.mk_icon_unselect);
                break;
            case R.id.btn_pay:
                // Only the WeChat branch places an order. Alipay shows a toast and nothing else.
                if (payMethod == ALI_PAY) {
                    toast("暂未开放");
                } else if (payMethod == WECHAT_PAY) {

                    // A tier is required. The return leaves the method before the order call, and
                    // level stays empty until a tier row is tapped.
                    if (TextUtils.isEmpty(level)) {
                        toast("请选择会员等级");
                        return;
                    }
                    // payType is sent as its decimal string; for example, after a WeChat tap it is
                    // "1". The token comes from the value stored under "token".
                    mPresenter.vipBuy(SpUtil.getString(this, "token"), payType+"", 0.1+"", level);
                }
                break;
            //月度
            case R.id.yue_ray:
                level = "1";
                // The tapped pair goes first and is highlighted, and the other three are reset.
                // For example, tapping the quarter row after the month row turns jiduRay blue and
                // yueRay grey.
                getSelectStatus(yueRay, yueIv, jiduRay, jiduIv, halfYearRay, halfIv, yearRay, yearIv);

                break;
            //季度
            case R.id.jidu_ray:
                level = "2";
                getSelectStatus(jiduRay, jiduIv, yueRay, yueIv, halfYearRay, halfIv, yearRay, yearIv);

                break;
            case R.id.half_year_ray:
                level = "3";
                getSelectStatus(halfYearRay, halfIv, yueRay, yueIv, jiduRay, jiduIv, yearRay, yearIv);

                break;
            case R.id.year_ray:
                level = "4";
                getSelectStatus(yearRay, yearIv, yueRay, yueIv, jiduRay, jiduIv, halfYearRay, halfIv);

                break;
            default:
                break;
        }

    }

    /**
     * Paints the first row blue with the selected icon, and resets the other three rows to grey
     * with the empty icon. Callers pass the tapped pair first and the others in any order. Icons
     * change through the background resource, not the image.
     */
    private void getSelectStatus(RelativeLayout rayTwo, ImageView imageViewTwo, RelativeLayout rayThree, ImageView imageViewThree, RelativeLayout rayFour, ImageView imageViewFour, RelativeLayout rayFive, ImageView imageViewFive) {
        rayTwo.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_main));
        imageViewTwo.setBackgroundResource(R.drawable.mk_icon_select);
        rayThree.setBackgroundColor(ContextCompat.getColor(this, R.color.text_ccc));
        imageViewThree.setBackgroundResource(R.drawable.mk_icon_select_none);
        rayFour.setBackgroundColor(ContextCompat.getColor(this, R.color.text_ccc));
        imageViewFour.setBackgroundResource(R.drawable.mk_icon_select_none);
        rayFive.setBackgroundColor(ContextCompat.getColor(this, R.color.text_ccc));
        imageViewFive.setBackgroundResource(R.drawable.mk_icon_select_none);
    }

    /**
     * ******************支付宝支付*****************start
     * *
     */
    private static final int ALI_PAY = 1;
    /**
     * Codes for payMethod. WECHAT_PAY is 0 while payType uses 1 for WeChat, so the two fields are
     * not interchangeable.
     */
    private static final int REMAIN_PAY = 2;
    private static final int WECHAT_PAY = 0;
    /**
     * This Handler is built during field initialization on the thread that creates the activity,
     * the main thread. So results that payZfb posts from its worker thread are handled where
     * toasts and finish are allowed.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    // Any status other than "9000" falls through with no message, and the screen
                    // stays open.
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(VipPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();

                        finish();

                    }
                    break;
                }

                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    // On failure the toast shows the auth code as formatted by %s, which prints
                    // "null" when no code came back.
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(VipPayActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(VipPayActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };


    /****************支付查询所有价格和会员信息****************/
    @Override
    public void getVipInfo(VipInfo info) {
        // The list must have at least four entries, in month, quarter, half-year, year order. With
        // fewer, get throws IndexOutOfBoundsException and the later rows stay unfilled.
        tvYueKey.setText(info.getData().get(0).getName());
        tvJiduKey.setText(info.getData().get(1).getName());
        tvHalfKey.setText(info.getData().get(2).getName());
        tvYearKey.setText(info.getData().get(3).getName());

        // Each price is turned into text by concatenation with an empty string.
        tvYueValue.setText(info.getData().get(0).getMoney()+"");
        tvJiduValue.setText(info.getData().get(1).getMoney()+"");
        tvHalfValue.setText(info.getData().get(2).getMoney()+"");
        tvYearValue.setText(info.getData().get(3).getMoney()+"");

    }


    /**
     * 微信支付
     */
    public void payWx(PayBean.DataBean bean){

        // The API object is created and registered with the order's own appid before the request
        // is sent.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, bean.getAppid(), false);
        msgApi.registerApp(bean.getAppid());

        //支付
        PayReq request = new PayReq();
        try {
            request.appId = bean.getAppid();
            request.partnerId = bean.getPartnerid();
            request.prepayId = bean.getPrepayid();
            request.nonceStr = bean.getNoncestr();
            // The numeric timestamp is converted to a string because PayReq's fields are strings.
            request.timeStamp = bean.getTimestamp()+"";
            // WeChat app payments use this fixed package value, not one taken from the order.
            request.packageValue = "Sign=WXPay";
            request.sign = bean.getSign();
            // The boolean that sendReq returns is ignored. No payment outcome is handled in this
            // class.
            msgApi.sendReq(request);
        } catch (Exception e) {
            // Any exception from the order getters or the SDK is logged under PAY_GET and shown as
            // a toast, and the screen stays open.
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * 调用支付宝方法
     */
    public void payZfb(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, which is why it runs off the main
                // thread. Passing true asks the SDK to show its own loading indicator.
                PayTask alipay = new PayTask(VipPayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                // The result map crosses back to the main thread as msg.obj, where the
                // SDK_PAY_FLAG case unpacks it.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // Each call starts a new thread that ends once its message is posted.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


}
