/*
 * Screen for setting a payment password; it prefills the phone field from the stored "phone"
 * preference and sends user actions to SetPayPwdPresenter, which answers through setPayPwd and
 * sendMsgCode. Tapping the code button sends the phone number, and a successful send starts a
 * 60-second countdown on that button. Tapping confirm collects the four fields, rejects short
 * passwords, and passes the values to the presenter with the stored token. A successful save
 * closes the screen.
 */
package com.obtetor.topic.topic_bully.ui.my;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.CodeBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.contract.SetPayPwdContract;
import com.obtetor.topic.topic_bully.presenter.SetPayPwdPresenter;
import com.obtetor.topic.topic_bully.utils.SpUtil;

/**
 * 设置支付密码
 */
public class SetPayPwdActivity extends BaseActivity<SetPayPwdPresenter> implements SetPayPwdContract.IView {
    /**
     * SetPayPwdActivity_ViewBinding assigns these fields when ButterKnife.bind runs in onCreate
     * and sets them back to null in its unbind.
     */
    RelativeLayout backRay;
    TextView tvBaseTitle;
    ImageView rightBaseIv;
    ImageView phoneIv;
    EditText phoneEv;
    ImageView codeIv;
    EditText codeEv;
    ImageView pwdIv;
    EditText pwdEv;
    ImageView confirmPwdIv;
    EditText confirmEv;
    Button btnConfirm;
    Button btnCodeSend;

    /**
     * Snapshots of the form, taken only when confirm is tapped.
     */
    private String phone;
    private String phoneCode;
    private String pwd;
    private String pwdConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.mk_activity_set_pay_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the title and phone lines below, because they dereference the
        // view fields it fills.
        ButterKnife.bind(this);

        tvBaseTitle.setText("设置支付密码");

        mPresenter = new SetPayPwdPresenter(this);

        String s = SpUtil.getString(this, "phone");
        phoneEv.setText(s);
    }

    @Override
    protected void initView() {

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ray:
                finish();
                break;
            case R.id.btn_code_send:

                //验证码
                if (TextUtils.isEmpty(phoneEv.getText().toString())) {
                    toast("请输入手机号");
                    return;
                } else {
                    mPresenter.sendMsgCod(phoneEv.getText().toString(), "");
                }
                break;
            case R.id.btn_confirm:
                phone = phoneEv.getText().toString();
                phoneCode = codeEv.getText().toString();
                pwd = pwdEv.getText().toString();

                // Only the trimmed length is checked, while the untrimmed text is what gets sent.
                // For example, "  abc12 " trims to "abc12", which has length 5 and is rejected.
                if (pwd.trim().length() < 6) {
                    toast("密码太短");
                    return;
                }

                pwdConfirm = confirmEv.getText().toString();
                String token = SpUtil.getString(this, "token");
                mPresenter.setPayPwd(token, pwd, pwdConfirm, phoneCode, phone);
                break;
        }
    }

    @Override
    public void setPayPwd(ForgetPwdBean bean) {
        toast("设置成功");
        finish();
    }

    @Override
    public void sendMsgCode(CodeBean bean) {
        // Each successful code send creates and starts a new 60-second timer that ticks once per
        // second; the field keeps only the newest one.
        myCountDownTimer = new MyCountDownTimer(VALIDATE_CODE_TIME, 1000);
        myCountDownTimer.start();
    }

    //设置一分钟的倒计时间隔
    private static final long VALIDATE_CODE_TIME = 60 * 1000;
    private MyCountDownTimer myCountDownTimer;

    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button is made unclickable on every tick, so it stays locked while the countdown
            // runs.
            btnCodeSend.setClickable(false);
            String strFormat = getResources().getString(R.string.reget_code);
            // Integer division gives whole seconds: 45,300 ms left becomes 45, which fills the
            // reget_code format string.
            String result = String.format(strFormat, millisUntilFinished / 1000);
            btnCodeSend.setText(result);
        }

        @Override
        public void onFinish() {
            // On finish, the white text, the send_validate_code label and clickability come back,
            // so a new code can be requested.
            btnCodeSend.setTextColor(Color.WHITE);
            btnCodeSend.setText(getResources().getString(R.string.send_validate_code));
            btnCodeSend.setClickable(true);
        }
    }
}
