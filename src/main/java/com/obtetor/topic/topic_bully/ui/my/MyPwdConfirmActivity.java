/*
 * Collects a payment password on a custom numeric keyboard and, once it checks out, pays from the
 * user's balance. onCreate reads the order id, account and amount from the intent, shows the
 * amount and opens the keyboard; showKeyboard and addInputListener route key presses into the
 * PaymentCodeEditText. When that field reports a complete code, the password is checked both
 * through WithdrawPresenter and by a direct RetrofitManager call that handles the not-set and
 * wrong-password replies. checkPayPwd then picks one of three payment calls by the type extra, and
 * a successful one posts an EventBus event and finishes the activity.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.CheckPwdBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.bean.PayBean;
import com.obtetor.topic.topic_bully.contract.WithdrawContract;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.presenter.WithdrawPresenter;
import com.obtetor.topic.topic_bully.ui.event.EventBusWXpayEntity;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.obtetor.topic.topic_bully.widget.keyboard.KeyboardNumberUtil;
import com.obtetor.topic.topic_bully.widget.keyboard.PaymentCodeEditText;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class MyPwdConfirmActivity extends BaseActivity<WithdrawPresenter> implements
        WithdrawContract.IView {


    RelativeLayout backRay;
    ImageView rightBaseIv;
    TextView rightBaseTv;
    TextView tvBaseTitle;
    PaymentCodeEditText mEdtPayment;
    LinearLayout mLlCustomerKb;
    /**
     * Created anew on each showKeyboard call; it is null until then, which isKeyboardShow treats
     * as hidden.
     */
    protected KeyboardNumberUtil input_controller;
    TextView tvOutPrice;
    private String money;
    /**
     * Holds the stored login token, which is sent as the user identifier in every password and
     * payment request.
     */
    private String uid;
    private String account;
    private String orderid;

    /**
     * 事件区
     */
    protected boolean isKeyboardShow() {
        if (input_controller != null) {
            return input_controller.isKeyboardShow();
        }
        return false;
    }

    /**
     * Closes the system soft keyboard first so it does not sit over the custom one. It then gives
     * the field focus, builds a fresh numeric keyboard bound to it inside boardContent, and
     * attaches the listeners that feed key presses into the field.
     */
    protected void showKeyboard(View boardContent, KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE
            keyboardType, EditText et) {
        if (getCurrentFocus() != null) {
            InputMethodManager systemService = (InputMethodManager) getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            systemService.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        }

        et.requestFocus();
        input_controller = new KeyboardNumberUtil(this, boardContent, keyboardType, et);
        input_controller.setLogoResource(R.mipmap.ic_launcher);
        input_controller.setDeleteResource(R.mipmap.icon_glk_delete);
        input_controller.showKeyboard();
        addInputListener(et);
    }

    protected void hideKeyboard() {
        if (input_controller != null) {
            input_controller.hideKeyboard();
        }
    }


    private void addInputListener(final EditText view) {

        // Losing focus hides the custom keyboard that showKeyboard opened.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (!hasFocus) {
                    hideKeyboard();
                }
            }
        });
        input_controller.setmKeyboardClickListenr(new KeyboardNumberUtil.KeyboardNumberClickListener() {

            @Override
            public void onAnimationEnd() {

            }

            @Override
            public void clickDelete() {
                // Drops the last character and moves the cursor to the end, so 1234 becomes 123;
                // an empty field is left as it is.
                if (view.length() > 0) {
                    view.setText(view.getText().subSequence(0, view.length() - 1));
                    view.setSelection(view.getText().length());
                }
            }

            @Override
            public void click(String text) {
                // Each key press appends its text and keeps the cursor at the end.
                view.append(text);
                view.setSelection(view.getText().length());
            }

            @Override
            public void clear() {
                view.setText("");
                view.setSelection(view.getText().length());
            }

            @Override
            public void handleHideEt(View v, int keyCode) {

            }

            @Override
            public void postHideEt() {

            }
        });
    }

    /**
     * 初始化区
     */


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvBaseTitle.setText("余额支付");
        uid = SpUtil.getString(this,"token");
        mPresenter = new WithdrawPresenter(this);
        // The order id, account and amount come from the starting intent's extras; money is both
        // shown on screen and later sent as the payment amount.
        orderid = getIntent().getExtras().getString("orderId");
        account = getIntent().getExtras().getString("account");
        money = getIntent().getExtras().getString("money");
        tvOutPrice.setText(money);
        // Returning true consumes the touch, so the field's default handling does not run; the
        // custom keyboard opens only if it is not already showing.
        mEdtPayment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!isKeyboardShow()) {
                    showKeyboard(mLlCustomerKb, KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE.NUMBER,
                            mEdtPayment);
                }
                return true;
            }
        });

        mEdtPayment.setPaymentCodeResultListener(new PaymentCodeEditText.PaymentCodeResult() {
            @Override
            public void paymentCodeResult(String pw) {
                // The entered code is checked through the presenter and also directly with
                // RetrofitManager. The direct reply handles only the two failure messages, and
                // checkPayPwd below, the contract's view callback, skips those same messages.
                mPresenter.checkPayPwd(uid, pw);
                RetrofitManager.builder().checkPayPwd(uid, pw).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CheckPwdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CheckPwdBean checkPwdBean) {
                        // The not-set message opens SetPayPwdActivity and the wrong-password
                        // message clears the entered code; any other message is ignored here.
                        if (checkPwdBean.getMsg().equals("还未设置支付密码！")) {
                            toast(checkPwdBean.getMsg());
                            Intent intent = new Intent(MyPwdConfirmActivity.this, SetPayPwdActivity.class);
                            startActivity(intent);
                        }
                        if (checkPwdBean.getMsg().equals("密码不对")){
                            mEdtPayment.clearText();
                            toast(checkPwdBean.getMsg());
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
        });
        // The keyboard opens as soon as the screen is created, without waiting for a tap.
        showKeyboard(mLlCustomerKb, KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE.NUMBER, mEdtPayment);
    }

    @Override
    protected void initView() {

    }

    /**
     * 点击区
     */
    public void onClick() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mk_activity_withdraw_pwd;
    }

    @Override
    public void withdraw(ForgetPwdBean forgetPwdBean) {
        // Shows the submitted notice and closes the screen, whatever the bean holds.
        toast(" 已提交，请等待审核");
        finish();
    }

    @Override
    public void checkPayPwd(CheckPwdBean checkPwdBean) {
        // Returns without paying on a null result or either failure message, which the direct
        // check in onCreate already reports; any other message counts as a passed check.
        if (checkPwdBean == null
                || "还未设置支付密码！".equals(checkPwdBean.getMsg())
                || "密码不对".equals(checkPwdBean.getMsg())) {
            return;
        }
        // The type extra chooses the payment call: column buys a topic with questionorder_id, book
        // pays bookId, and anything else pays the orderId read in onCreate. Each call sends uid,
        // money and the same literal 3, in its own parameter order.
        if(getIntent().getStringExtra("type").equals("column")) {
            RetrofitManager.builder().buyTopic("3", money, uid,getIntent().getStringExtra("questionorder_id")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PayBean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(PayBean bean) {
                    if (bean.isCode()) {
                        // A successful payment posts an EventBusWXpayEntity carrying 100 and
                        // closes this screen; a false code shows the server's message after the
                        // failure prefix.
                        EventBus.getDefault().post(new EventBusWXpayEntity(100));
                        finish();
                    }else{toast("支付失败："+bean.getMsg());}
                }

                @Override
                public void onError(Throwable e) {
                    toast("支付失败");
                }

                @Override
                public void onComplete() {

                }
            });
        } else if (getIntent().getStringExtra("type").equals("book")) {
            RetrofitManager.builder().payBookOrder(getIntent().getStringExtra("bookId"),uid,"3",money).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PayBean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(PayBean bean) {
                    if (bean.isCode()) {
                        EventBus.getDefault().post(new EventBusWXpayEntity(100));
                        finish();
                    }else{toast("支付失败："+bean.getMsg());}
                }

                @Override
                public void onError(Throwable e) {
                    // Only the book branch also clears the entered code on a network error.
                    mEdtPayment.clearText();
                    toast("支付失败");
                }

                @Override
                public void onComplete() {

                }
            });

        } else {
            RetrofitManager.builder().orderPay(uid, orderid, "3", money, "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PayBean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(PayBean bean) {
                    if (bean.isCode()) {
                        EventBus.getDefault().post(new EventBusWXpayEntity(100));
                        finish();
                    }else{toast("支付失败："+bean.getMsg());}
                }

                @Override
                public void onError(Throwable e) {
                    toast("支付失败");
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }
}
