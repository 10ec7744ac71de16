/*
 * Takes a payment password for a balance payment and, once the password is checked, pays the
 * thesis order from the account balance. onCreate reads orderId and money from the Intent and
 * shows a custom number keyboard for PaymentCodeEditText. When the code is complete, it is passed
 * to WithdrawPresenter.checkPayPwd. The WithdrawContract.IView callback checkPayPwd then calls
 * payThesis with pay type "3". On success it posts an EventBusWXpayEntity with code 100, so the
 * waiting ThesisOrderPayActivity closes too, and then this screen finishes.
 */
package com.obtetor.topic.topic_bully.ui.home.data.thesis;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.CheckPwdBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.bean.PayBean;
import com.obtetor.topic.topic_bully.contract.WithdrawContract;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.presenter.WithdrawPresenter;
import com.obtetor.topic.topic_bully.ui.event.EventBusWXpayEntity;
import com.obtetor.topic.topic_bully.ui.my.SetPayPwdActivity;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.obtetor.topic.topic_bully.widget.keyboard.KeyboardNumberUtil;
import com.obtetor.topic.topic_bully.widget.keyboard.PaymentCodeEditText;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class ThesisPwdConfirmActivity extends BaseActivity<WithdrawPresenter> implements WithdrawContract.IView {

    @BindView(R.id.back_ray)
    RelativeLayout backRay;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.right_base_iv)
    ImageView rightBaseIv;
    @BindView(R.id.right_base_tv)
    TextView rightBaseTv;
    @BindView(R.id.tv_out_price)
    TextView tvOutPrice;
    @BindView(R.id.edt_payment)
    PaymentCodeEditText mEdtPayment;
    @BindView(R.id.ll_customer_kb)
    LinearLayout mLlCustomerKb;

    /**
     * orderid and money come from the extras set by ThesisOrderPayActivity. uid holds the stored
     * "token" value and goes into the same payThesis argument where ThesisOrderPayActivity passes
     * the token.
     */
    private String orderid;
    private String uid;
    private String money;
    private String account;

    /**
     * Null until showKeyboard first runs, which is why isKeyboardShow and hideKeyboard check it
     * first.
     */
    protected KeyboardNumberUtil input_controller;

    protected boolean isKeyboardShow() {
        if (input_controller != null)
            return input_controller.isKeyboardShow();
        return false;
    }

    /**
     * The system input method is hidden first so that only the custom keyboard appears. A new
     * KeyboardNumberUtil is made on every call, and its key listener is attached to the given
     * EditText.
     */
    protected void showKeyboard(View nestScrollView, KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE type, EditText mEditText) {
        if (getCurrentFocus() != null)
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        mEditText.requestFocus();
        input_controller = new KeyboardNumberUtil(this, nestScrollView, type, mEditText);
        input_controller.setLogoResource(R.mipmap.ic_launcher);
        input_controller.setDeleteResource(R.mipmap.icon_glk_delete);
        input_controller.showKeyboard();
        addInputListener(mEditText);
    }

    protected void hideKeyboard() {
        if (input_controller != null)
            input_controller.hideKeyboard();
    }

    /**
     * Key presses edit the EditText directly, always leaving the cursor at the end, and losing
     * focus hides the custom keyboard.
     */
    private void addInputListener(final EditText editText) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus)
                    hideKeyboard();
            }
        });
        input_controller.setmKeyboardClickListenr(new KeyboardNumberUtil.KeyboardNumberClickListener() {

            @Override
            public void onAnimationEnd() {

            }

            @Override
            public void clickDelete() {
                // The guard makes delete on empty text do nothing; otherwise "123" becomes "12"
                // with the cursor after "2".
                if (editText.length() > 0) {
                    editText.setText(editText.getText().subSequence(0, editText.length() - 1));
                    editText.setSelection(editText.getText().length());
                }
            }

            @Override
            public void click(String text) {
                editText.append(text);
                editText.setSelection(editText.getText().length());
            }

            @Override
            public void clear() {
                editText.setText("");
                editText.setSelection(editText.getText().length());
            }

            @Override
            public void handleHideEt(View view, int length) {

            }

            @Override
            public void postHideEt() {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_thesis_pwd_confirm;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields, so it must run before tvBaseTitle and the
        // other views are used below.
        ButterKnife.bind(this);
        tvBaseTitle.setText("余额支付");
        uid = SpUtil.getString(this, "token");
        mPresenter = new WithdrawPresenter(ThesisPwdConfirmActivity.this);
        // getExtras is read directly, so these values come from the extras ThesisOrderPayActivity
        // puts on its Intent, and tvOutPrice shows the same amount as the order screen.
        orderid = getIntent().getExtras().getString("orderId");
        money = getIntent().getExtras().getString("money");
        tvOutPrice.setText(money);
        // The listener consumes every touch so the system keyboard never opens for this field, and
        // it opens the custom keyboard only if it is not already showing.
        mEdtPayment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!isKeyboardShow()) {
                    showKeyboard(mLlCustomerKb, KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE.NUMBER, mEdtPayment);
                }
                return true;
            }
        });
        // The finished code goes to the presenter together with uid; the result comes back in
        // checkPayPwd below.
        mEdtPayment.setPaymentCodeResultListener(new PaymentCodeEditText.PaymentCodeResult() {
            @Override
            public void paymentCodeResult(String code) {
                //输入完成后校验支付密码
                mPresenter.checkPayPwd(uid, code);
            }
        });
        // The keyboard opens at once so the user can type without first touching the field.
        showKeyboard(mLlCustomerKb, KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE.NUMBER, mEdtPayment);
    }

    @OnClick({R.id.back_ray})
    public void onClick() {
        finish();
    }

    @Override
    public void withdraw(ForgetPwdBean bean) {
        // Part of WithdrawContract.IView; here it only shows a submitted-for-review toast and
        // closes.
        toast(" 已提交，请等待审核");
        finish();
    }

    //校验支付密码
    @Override
    public void checkPayPwd(CheckPwdBean bean) {
        // Only a launch with type "thesis", as ThesisOrderPayActivity sends, goes on to pay. Pay
        // type "3" selects balance payment, alongside the "1" and "2" used by the order screen.
        if (getIntent().getStringExtra("type").equals("thesis")) {
            RetrofitManager.builder().payThesis("3",money, uid, orderid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<PayBean>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(PayBean payBean) {
                            // The server message is compared with exact strings. One message opens
                            // SetPayPwdActivity so that a password can be set; the other clears
                            // the entered code for a new try.
                            if (payBean.getMsg().equals("还未设置支付密码！")){
                                toast(payBean.getMsg());
                                Intent intent = new Intent(ThesisPwdConfirmActivity.this, SetPayPwdActivity.class);
                                startActivity(intent);
                            }
                            if (payBean.getMsg().equals("密码不对")){
                                mEdtPayment.clearText();
                                toast(payBean.getMsg());
                            }
                            if (payBean.isCode()) {
                                // Code 100 is the success signal that
                                // ThesisOrderPayActivity.onEvent checks for, so both screens
                                // close; the toast shows the server's message.
                                EventBus.getDefault().post(new EventBusWXpayEntity(100));
                                toast(payBean.getMsg());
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
        }
    }
}
