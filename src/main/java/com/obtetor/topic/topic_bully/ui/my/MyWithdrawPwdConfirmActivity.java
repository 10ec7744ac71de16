/*
 * Confirms a withdrawal by taking a payment password on a custom numeric keyboard. onCreate reads
 * the username, account, money and pic extras, shows the amount and opens the keyboard, whose keys
 * edit the password field. When the field's result listener fires, the presenter checks the code,
 * and the answer arrives in checkPayPwd. There the "type" extra picks the path: "wallet" calls the
 * presenter's withdraw, and any other value posts uploadWithdraw directly through Retrofit, which
 * on a true code calls withdraw. withdraw toasts, sets RESULT_OK and closes the screen.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.os.Bundle;
import android.util.Log;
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
import com.obtetor.topic.topic_bully.contract.WithdrawContract;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.presenter.WithdrawPresenter;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.obtetor.topic.topic_bully.widget.keyboard.KeyboardNumberUtil;
import com.obtetor.topic.topic_bully.widget.keyboard.PaymentCodeEditText;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MyWithdrawPwdConfirmActivity extends BaseActivity<WithdrawPresenter> implements WithdrawContract.IView{

    RelativeLayout backRay;
    TextView tvBaseTitle;
    ImageView rightBaseIv;
    TextView rightBaseTv;
    TextView tvOutPrice;
    PaymentCodeEditText mEdtPayment;
    LinearLayout mLlCustomerKb;

    private String uid;
    private String money;
    private String account;
    private String username;
    private String pic;

    /**
     * Returns false while no keyboard controller has been created.
     */
    protected boolean isKeyboardShow() {
        if (input_controller != null) {
            return input_controller.isKeyboardShow();
        }
        return false;
    }

    /**
     * A new controller is created on each showKeyboard call; hideKeyboard and isKeyboardShow act
     * on the most recent one.
     */
    protected KeyboardNumberUtil input_controller;
    protected void showKeyboard(View targetview, KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE customer_keyboard_type, EditText editText) {
        // Hides the system soft keyboard of whichever view has focus so it does not cover the
        // custom keyboard.
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Focus is requested before addInputListener attaches the focus listener, so a later loss
        // of focus is what triggers hideKeyboard.
        editText.requestFocus();
        input_controller = new KeyboardNumberUtil(this, targetview, customer_keyboard_type, editText);
        input_controller.setLogoResource(R.mipmap.ic_launcher);
        input_controller.setDeleteResource(R.mipmap.icon_glk_delete);
        input_controller.showKeyboard();
        addInputListener(editText);

    }

    protected void hideKeyboard(){
        if (input_controller != null) {
            input_controller.hideKeyboard();
        }
    }


    /**
     * Connects the custom keyboard to the field: keys edit the text and keep the cursor at the
     * end, and losing focus hides the keyboard.
     */
    private void addInputListener(final EditText view) {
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
            public void clickDelete() {
                // Removes the last character only when there is one, so delete on an empty field
                // does nothing; for example "123" becomes "12" with the cursor after the 2.
                if (view.length() > 0) {
                    view.setText(view.getText().subSequence(0, view.length() - 1));
                    view.setSelection(view.getText().length());
                }
            }

            @Override
            public void click(String number) {
                // Appending and then moving the selection to the end keeps entry strictly left to
                // right wherever the cursor was.
                view.append(number);
                view.setSelection(view.getText().length());
            }

            @Override
            public void clear() {
                view.setText("");
                view.setSelection(view.getText().length());
            }

            @Override
            public void handleHideEt(View targetView, int dura) {

            }

            @Override
            public void postHideEt() {

            }

            @Override
            public void onAnimationEnd() {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mk_activity_withdraw_pwd;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvBaseTitle.setText("提現");
        // The stored token is sent as uid in every request this screen makes.
        uid = SpUtil.getString(this, "token");
        mPresenter=new WithdrawPresenter(this);

        // getExtras() must not be null, so callers must pass these extras; money is kept as the
        // string received and sent on unchanged.
        username = getIntent().getExtras().getString("username");
        account = getIntent().getExtras().getString("account");
        money = getIntent().getExtras().getString("money");
        pic = getIntent().getExtras().getString("pic");
        tvOutPrice.setText(money);

        // Consuming every touch keeps the system keyboard from opening on the field; a touch
        // reopens the custom keyboard only while it is hidden.
        mEdtPayment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!isKeyboardShow()) {
                    showKeyboard(mLlCustomerKb, KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE.NUMBER, mEdtPayment);
                }
                return true;
            }
        });

        mEdtPayment.setPaymentCodeResultListener(new PaymentCodeEditText.PaymentCodeResult() {
            @Override
            public void paymentCodeResult(String result) {
                // The entered code is sent with the token for checking, and the presenter's answer
                // comes back through checkPayPwd.
                mPresenter.checkPayPwd(uid,result);
            }
        });
        showKeyboard(mLlCustomerKb, KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE.NUMBER, mEdtPayment);
    }

    public void onClick() {
        finish();
    }

    @Override
    public void checkPayPwd(CheckPwdBean checkPwdBean) {
        Log.i(TAG, "checkPayPwd: "+money+";"+account+";"+username);
        // The type extra must be present: "wallet" withdraws through the presenter, and every
        // other value goes through uploadWithdraw.
        if (getIntent().getStringExtra("type").equals("wallet")) {
            mPresenter.withdraw(uid,money,account,username,pic);
        }else {
            uploadWithdraw();
        }
    }
    private void uploadWithdraw() {
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the toasts and finish must happen.
        RetrofitManager.builder().uploadWithdraw(uid,money,account,username,pic)
                .subscribeOn(Schedulers.io( ))
                .observeOn(AndroidSchedulers.mainThread() )
                .subscribe(new Observer<ForgetPwdBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForgetPwdBean data) {
                        // The loading dialog is dismissed in both onNext and onError, so it never
                        // stays up after a response or a failure.
                        showLoadingDialog(false);
                        // A true code confirms and closes the screen. A false code shows the message
                        // and the error state.
                        if (!data.isCode()){
                            showToast(data.getMsg());
                            showError();
                        } else {
                            withdraw(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showLoadingDialog(false);
                        Log.e("日志", "提现进来了");
                        // Network or parsing failures show only a generic message, and the screen
                        // stays open.
                        showToast("接口返回未知錯誤" );
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }
    @Override
    public void withdraw(ForgetPwdBean loginBean) {
        // Setting RESULT_OK before finish delivers the result to the screen that started this one
        // for a result.
        toast(" 已提交，请等待审核");
        setResult(RESULT_OK);
        finish();
    }
}
