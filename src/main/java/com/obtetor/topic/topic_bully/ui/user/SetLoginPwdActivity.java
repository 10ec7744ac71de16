/*
 * Final registration step. It reads the phone, SMS code and invite code from the launching extras,
 * checks the password, the agreement box and the confirmation on tap, then calls
 * RegisterPresenter.register. If the register reply has isCode() true, it creates a chat account
 * on a worker thread and then calls LoginPresenter.login with the stored phone and password.
 * login() then signs into the chat server, saves the user data with SpUtil, opens MainActivity and
 * closes the earlier screens. The class implements both view contracts so each presenter can call
 * it back, and the phone and pwd fields carry values from the click into those callbacks.
 */
package com.obtetor.topic.topic_bully.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.MainActivity;
import com.obtetor.topic.topic_bully.MyApplication;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.CodeBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.bean.LoginBean;
import com.obtetor.topic.topic_bully.bean.RegisterBean;
import com.obtetor.topic.topic_bully.bean.SecretRoleBean;
import com.obtetor.topic.topic_bully.contract.LoginContract;
import com.obtetor.topic.topic_bully.contract.RegisterContract;
import com.obtetor.topic.topic_bully.presenter.LoginPresenter;
import com.obtetor.topic.topic_bully.presenter.RegisterPresenter;
import com.obtetor.topic.topic_bully.ui.chat.DemoHelper;
import com.obtetor.topic.topic_bully.ui.my.XieyiActivity;
import com.obtetor.topic.topic_bully.utils.AppManager;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

public class SetLoginPwdActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.IView, LoginContract.IView {

    @BindView(R.id.back_ray)
    RelativeLayout backRay;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.right_base_iv)
    ImageView rightBaseIv;
    @BindView(R.id.phone_iv)
    ImageView phoneIv;
    @BindView(R.id.pwd_iv)
    ImageView pwdIv;
    @BindView(R.id.cb_user)
    CheckBox cbUser;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    @BindView(R.id.phone_ev)
    EditText phoneEv;
    @BindView(R.id.pwd_ev)
    EditText pwdEv;
    @BindView(R.id.pwd_ev2)
    EditText pwdEv2;
    @BindView(R.id.pwd_ev3)
    EditText pwdConfirmEv;

    /**
     * Mirrors cbUser through CheckBoxListener; confirm is refused while this is false.
     */
    public boolean isMyChecked = false;  //判断是否同意协议

    /**
     * phone and pwd are set on a confirm click and read later in register and login, so those
     * callbacks assume a confirm click has already happened.
     */
    private String inviteCode, msgCode, phone, pwd, invite;
    private LoginPresenter mLoginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mPresenter = new RegisterPresenter(this);
        // A second presenter handles login, and this same activity acts as its view.
        mLoginPresenter = new LoginPresenter(this);
        tvBaseTitle.setText("设置登录密码");
        // getExtras() is used directly, so the activity must be started with a Bundle that holds
        // these keys.
        msgCode = getIntent().getExtras().getString("msgCode");
        phoneEv.setText(getIntent().getExtras().getString("phone"));
        inviteCode = getIntent().getExtras().getString("inviteCode");
        // pwdEv2 holds the invite code. It is prefilled from the extras but stays editable, and
        // its text, not the inviteCode field, is what gets sent.
        pwdEv2.setText(inviteCode);
        cbUser.setOnCheckedChangeListener(new CheckBoxListener());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mk_acitivity_set_pwd;
    }

    @Override
    protected void initView() {
    }

    @Override
    public void getMsgCode(CodeBean codeBean) {

    }

    @Override
    public void sendMsgCode(CodeBean codeBean) {

    }

    @Override
    public void register(RegisterBean registerBean) {
        // The message is shown for both outcomes.
        showToast(registerBean.getMsg());
        if (registerBean.isCode()) {
            // createAccount is a blocking SDK call, so it runs on a new thread, and UI work is
            // posted back with runOnUiThread.
            new Thread(new Runnable() {
                public void run() {
                    try {
                        // call method in SDK
                        EMClient.getInstance().createAccount(phone, "123456");
                        runOnUiThread(new Runnable() {
                            public void run() {
                                DemoHelper.getInstance().setCurrentUserName(phone);
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.Registered_successfully), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } catch (HyphenateException e) {
                        // Failure is only logged, and the flow continues.
                        Log.e("日志", "创建聊天账号失败：" + e.getErrorCode() + " " + e.getMessage());
                    }
                    // This is posted outside the try, so the app login runs whether chat account
                    // creation succeeded or threw HyphenateException.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            mLoginPresenter.login(phone, pwd);
                        }
                    });
                }
            }).start();
        }
    }

    class CheckBoxListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Every change updates the flag; for example, unchecking after checking sets it back
            // to false.
            if (isChecked == true) {
                isMyChecked = true;
            } else {
                isMyChecked = false;
            }
        }
    }


    @OnClick({R.id.back_ray, R.id.btn_confirm, R.id.tv_xieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_ray:
                finish();
                break;
            case R.id.btn_confirm:
                // The phone is taken from the field, which is prefilled but editable, not from the
                // extras.
                phone = phoneEv.getText().toString();
                pwd = pwdEv.getText().toString();
                invite = pwdEv2.getText().toString(); //邀请码
                String confirmPwd = pwdConfirmEv.getText().toString(); //确认密码
                // Checks run in order and stop at the first failure: empty password, then unticked
                // agreement, then mismatch. For example, "abc" versus "abd" with the box ticked
                // gives the mismatch toast.
                if (TextUtils.isEmpty(pwd)) {
                    toast("请输入密码");
                    return;
                }
                if (!isMyChecked) {
                    toast("请勾选用户协议");
                    return;
                }
                if (!pwd.equals(confirmPwd)) {
                    toast("两次输入的密码不一致");
                    return;
                }
                showLoadingDialog(true);
                // msgCode comes from the extras, while invite comes from the editable field.
                mPresenter.register(phone, pwd, msgCode, invite);
                break;
            case R.id.tv_xieyi:
                Intent intent = new Intent(this, XieyiActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void forgetPwd(ForgetPwdBean forgetPwdBean) {

    }

    @Override
    public void showSecretRole(SecretRoleBean secretRoleBean) {

    }

    @Override
    public void login(LoginBean loginBean) {
        // Only the chat login depends on isCode(); everything after this if runs for either
        // result.
        if (loginBean.isCode()) {
            // call method in SDK
            EMClient.getInstance().login(phone, "123456", new EMCallBack() {

                @Override
                public void onSuccess() {
                    // ** 第一次登录或者之前logout后再登录，加载所有本地群和回话
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();

                    // A failed push-nickname update is only logged; currentUserNick must be
                    // non-null for trim().
                    if (!EMClient.getInstance().pushManager().updatePushNickname(
                            MyApplication.currentUserNick.trim())) {
                        Log.e("LoginActivity", "update current user nick fail");
                    }

                    Log.e("日志","登录聊天服务器成功！");
                }

                @Override
                public void onProgress(int progress, String status) {

                }

                @Override
                public void onError(int code, String message) {
                    Log.e("日志","登录聊天服务器失败！");

                }
            });
        }
        // This runs right away on the calling thread and does not wait for the chat login
        // callback.
        DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();

        // The "token" key stores the user id from getData(); concatenating it with an empty string
        // turns the value into a String.
        SpUtil.saveString(this, "token", "" + loginBean.getData().getId());
        SpUtil.saveString(this, "phone", "" + loginBean.getData().getPhone());
        SpUtil.saveString(this, "role", "" + loginBean.getData().getAttestation());
        SpUtil.saveString(this, "nick_name", loginBean.getData().getNickname());
        SpUtil.saveString(this, "user_name", loginBean.getData().getTruename());
        // The avatar is saved only when non-empty, so any value stored earlier stays otherwise.
        if (!TextUtils.isEmpty(loginBean.getData().getAvatar()))
            SpUtil.saveString(this, "avatar", loginBean.getData().getAvatar());
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
        // After this activity finishes, the earlier input-code, register and login screens are
        // closed through AppManager.
        AppManager.getInstance().finishActivity(InputCodeActivity.class);
        AppManager.getInstance().finishActivity(RegisterActivity.class);
        AppManager.getInstance().finishActivity(LoginActivity.class);
    }

}
