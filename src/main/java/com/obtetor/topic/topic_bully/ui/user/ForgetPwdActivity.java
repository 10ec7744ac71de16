/*
 * Screen for resetting a password with an SMS code, or changing it when a type extra is present.
 * The code button copies the phone box into the phone field and asks LoginPresenter to send a
 * code. The presenter's sendMsgCode callback then starts a 60-second countdown that locks that
 * button. The confirm button validates the code and both passwords against that stored phone and
 * asks in a dialog before calling forgetPwd. The presenter's forgetPwd callback closes the screen.
 * Because phone is set only by the code button, that button must be pressed before confirm can
 * pass validation.
 */
package com.obtetor.topic.topic_bully.ui.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.CodeBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.bean.LoginBean;
import com.obtetor.topic.topic_bully.bean.SecretRoleBean;
import com.obtetor.topic.topic_bully.contract.LoginContract;
import com.obtetor.topic.topic_bully.presenter.LoginPresenter;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BaseActivity<LoginPresenter> implements LoginContract.IView {
    /**
     * 60 * 1000 = 60000 ms, which the timer counts down in 1000 ms ticks.
     */
    private static final long VALIDATE_CODE_TIME = 60 * 1000;
    /**
     * Replaced by a new timer each time the server reports that a code was sent.
     */
    private MyCountDownTimer myCountDownTimer;
    @BindView(R.id.back_ray)
    RelativeLayout backRay;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.right_base_iv)
    ImageView rightBaseIv;
    @BindView(R.id.phone_iv)
    ImageView phoneIv;
    @BindView(R.id.code_iv)
    ImageView codeIv;
    @BindView(R.id.pwd_iv)
    ImageView pwdIv;
    @BindView(R.id.confirm_pwd_iv)
    ImageView confirmPwdIv;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.code_btn)
    Button codeBtn;
    @BindView(R.id.phone_ev)
    EditText phoneEv;
    @BindView(R.id.code_ev)
    EditText codeEv;
    @BindView(R.id.pwd_ev)
    EditText pwdEv;
    @BindView(R.id.confirm_pwd_ev)
    EditText pwdConfirmEv;
    /**
     * Holds the password read on the last confirm press, which the dialog's listener submits once
     * the user agrees.
     */
    private String pwd;
    /**
     * Set only when the code button is pressed. Confirm validates and submits this stored value,
     * not the current phone box text.
     */
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.mk_activity_forget_pwd;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Any non-null type extra switches the title to the change-password wording; otherwise the
        // forgot-password title is shown.
        if (getIntent().getStringExtra("type") != null) {
            tvBaseTitle.setText("修改密码");
        } else {
            tvBaseTitle.setText("忘记密码");
        }
        // Built after binding, with this activity as the view that receives the presenter's
        // callbacks below.
        mPresenter = new LoginPresenter(this);

    }


    @OnClick({R.id.back_ray, R.id.btn_confirm, R.id.code_btn})
    public void onViewClicked(View view) {
        String code;
        switch (view.getId()) {
            case R.id.back_ray:
                ForgetPwdActivity.this.finish();
                break;
            case R.id.btn_confirm:
                code = codeEv.getText().toString();
                pwd = pwdEv.getText().toString();
                String pwdConfirm = pwdConfirmEv.getText().toString();
                // Checks run in the order phone, code, password, confirmation, then match. The
                // first failure shows a toast and stops without submitting.
                if (TextUtils.isEmpty(phone)) {
                    toast("请输入手机号");
                    return;
                }

                if (TextUtils.isEmpty(code)) {
                    toast("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    toast("请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(pwdConfirm)) {
                    toast("请输入确认密码");
                    return;
                }
                if (!pwd.equals(pwdConfirm)) {
                    toast("两次输入的密码不一致");
                    return;
                }

                // The labels sit opposite their slots: the positive button reads cancel and does
                // nothing, while the negative button reads confirm and submits.
                new AlertDialog.Builder(this)
                        .setTitle("确认更改")
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Sends the phone stored by the code button together with the pwd
                                // and code captured on this confirm press.
                                mPresenter.forgetPwd(phone, pwd, code);
                            }
                        })
                        .show();
                break;
            case R.id.code_btn:
                phone = phoneEv.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    toast("请输入手机号");
                    return;
                }
                // Only a non-empty phone is required here. The countdown starts later in
                // sendMsgCode, so a send the server rejects leaves the button active.
                mPresenter.sendMsgCod(phone, "");
                break;
        }
    }

    /**
     * Drives the code button while waiting. Each tick disables it and shows the seconds left;
     * finishing restores the send label, sets white text and re-enables it.
     */
    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            codeBtn.setClickable(false);
            // Remaining milliseconds become whole seconds by integer division, for example 59400 /
            // 1000 = 59.
            codeBtn.setText(String.format(getResources().getString(R.string.reget_code), l / 1000));
        }

        @Override
        public void onFinish() {
            codeBtn.setTextColor(Color.WHITE);
            codeBtn.setText(getResources().getString(R.string.send_validate_code));
            codeBtn.setClickable(true);
        }
    }

    @Override
    public void login(LoginBean loginBean) {

    }

    @Override
    public void forgetPwd(ForgetPwdBean forgetPwdBean) {
            // Any response closes the screen; the bean's content is not inspected.
            finish();
    }

    @Override
    public void showSecretRole(SecretRoleBean secretRoleBean) {


    }

    @Override
    public void sendMsgCode(CodeBean codeBean) {
        // Only a response whose isCode() is true starts the countdown.
        if (codeBean.isCode()) {
            myCountDownTimer = new MyCountDownTimer(VALIDATE_CODE_TIME, 1000);
            myCountDownTimer.start();
        }
    }
}
