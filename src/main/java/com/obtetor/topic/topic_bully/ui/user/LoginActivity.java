/*
 * Handles sign-in by phone number, using either an SMS verification code or a password, and links
 * to registration, password reset and the privacy and user agreements, which open in WebActivity.
 * The login button checks the agreement checkbox and then asks for any missing runtime
 * permissions. Once permissions are settled it calls login(), which picks the route from the type
 * flag: code login calls RetrofitManager.smsLogin directly, and password login goes through
 * LoginPresenter. A login result signs in to the EMClient chat service, saves user fields through
 * SpUtil, opens MainActivity and finishes this screen. A nested CountDownTimer locks the code
 * button for 60 seconds after a code is sent.
 */
package com.obtetor.topic.topic_bully.ui.user;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.MainActivity;
import com.obtetor.topic.topic_bully.MyApplication;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.CodeBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.bean.HelpBean;
import com.obtetor.topic.topic_bully.bean.LoginBean;
import com.obtetor.topic.topic_bully.bean.SecretRoleBean;
import com.obtetor.topic.topic_bully.contract.LoginContract;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.presenter.LoginPresenter;
import com.obtetor.topic.topic_bully.ui.chat.DemoHelper;
import com.obtetor.topic.topic_bully.ui.my.WebActivity;
import com.obtetor.topic.topic_bully.utils.HxEaseuiHelper;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the LoginContract view, so LoginPresenter can deliver login, forgetPwd, showSecretRole
 * and sendMsgCode results back to this screen.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.IView {

    ImageView phoneIv;
    ImageView pwdIv;
    Button btnLogin;
    TextView tvQuickRegister;
    TextView tvForgetPwd;
    TextView tvForgetPwd2;
    EditText phoneEv;
    EditText pwdEv;
    EditText pwdEv2;
    LinearLayout bottomContainer;
    CheckBox checkProtocol;
    Button codeBtn;
    RelativeLayout inputPwd;
    /**
     * Replaced by a new instance each time a code send succeeds; it drives the code button's
     * countdown text.
     */
    private MyCountDownTimer myCountDownTimer;
    private String phone;
    private String pwd;
    private String pwd2;
    /**
     * Login mode: false means SMS code login using pwdEv, and true means password login using
     * pwdEv2. It is flipped only by the tv_forget_pwd2 toggle.
     */
    private boolean type;

    /**
     * Runtime permissions checked before every login attempt; checkPermision requests only those
     * not yet granted.
     */
    String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.CAMERA,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.BLUETOOTH_PRIVILEGED
    };
    /**
     * Rebuilt on each checkPermision call, so it holds only permissions that are still ungranted
     * at that moment.
     */
    List<String> mPermissionList = new ArrayList<>();
    /**
     * Set to false when the user denied a permission and the system would no longer show a
     * rationale for it.
     */
    boolean mShowRequestPermission = true;//用户是否禁止权限

    @Override
    protected int getLayoutId() {
        return R.layout.mk_activity_login;
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        // The presenter is created after binding so that calls like mPresenter.login have a view
        // to report back to.
        mPresenter = new LoginPresenter(this);

        initHX();

       // Starts in SMS code mode, which matches the onViewClicked else-branch layout where codeBtn
       // and pwdEv are shown.
       type = false;
    }

    private void initHX() {
        //初始化环信
        EMOptions options = new EMOptions();
        // Initialises the chat helper with the application context rather than the activity, so
        // the helper does not hold this screen.
        HxEaseuiHelper.getInstance().init(getApplicationContext());

    }

    /**
     * Gatekeeper for login: it calls login() at once if nothing is missing; otherwise the request
     * result comes back in onRequestPermissionsResult with request code 1.
     */
    private void checkPermision() {
        mPermissionList.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        if (mPermissionList.isEmpty()) {//未授予的权限为空，表示都授予了
            login();
        } else {//请求权限方法
            String[] requestPermissions = mPermissionList.toArray(new String[mPermissionList.size()]);//将List转为数组
            // Request code 1 must match the check in onRequestPermissionsResult, or the login
            // would never continue after the dialog.
            ActivityCompat.requestPermissions(this, requestPermissions, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The loop stops the login only for a denial that still offers a rationale. For example,
        // if CAMERA is denied but can be asked again, a toast appears and login() is skipped. If
        // it is denied with the rationale suppressed, the loop just records that and goes on.
        if (requestCode == 1) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {//PERMISSION_GRANTED 授权允许
                    // Uses the same index for permissions and grantResults, since both arrays
                    // describe the same request in the same order.
                    boolean  showRequest = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                    if (showRequest) {
                        toast("请授予所需权限");
                        return;
                    } else {//选择禁止
                        mShowRequestPermission = false;
                    }
                }
            }
            // Reached when every denial, if any, was one without a rationale, so login proceeds
            // even though some permissions are missing.
            login();

        }
    }

    /**
     * Reads the phone number plus the code or password for the current mode, stops with a toast on
     * the first empty field, and then starts the matching login request.
     */
    private void login() {

        // SMS code mode: pwd holds the verification code that smsLogin sends along with phone.
        if (!type) {
            phone = phoneEv.getText().toString();
            pwd = pwdEv.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                toast("请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(pwd)) {
                toast("请输入验证码");
                return;
            }

            smsLogin();

        }else {
            // Password mode reads pwdEv2, the masked field that is visible only while type is
            // true.
            phone = phoneEv.getText().toString();
            pwd2 = pwdEv2.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                toast("请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(pwd2)) {
                toast("请输入密码");
                return;
            }

            // The presenter handles the password request; a LoginBean result is handled by
            // login(LoginBean) further down.
            mPresenter.login(phone, pwd2);
        }

    }

    /**
     * Dispatches every click on this screen by view id; ids not listed here are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_quick_register:
                startActivity(RegisterActivity.class,null);

                break;
            case R.id.tv_forget_pwd:

                startActivity(ForgetPwdActivity.class, null);
                break;
            case R.id.tv_forget_pwd2:
                // Switches between code and password login. Both inputs are cleared so that a code
                // is never sent as a password, or the other way round.
                type = !type;

                pwdEv.setText("");
                pwdEv2.setText("");

                // Password mode hides the code button and code field and shows the masked password
                // field. The label now offers a switch back to SMS login.
                if (type) {
                    codeBtn.setVisibility(View.GONE);
                    pwdEv.setVisibility(View.GONE);
                    pwdEv2.setVisibility(View.VISIBLE);
                    tvForgetPwd2.setText("短信登录");
                    pwdEv.setHint("请输入您的密码");
                    pwdEv2.setTransformationMethod(PasswordTransformationMethod.getInstance());

                } else {
                    // Code mode restores the code button and code field with numeric input.
                    // HideReturnsTransformationMethod keeps the digits readable instead of masked.
                    tvForgetPwd2.setText("密码登录");
                    codeBtn.setVisibility(View.VISIBLE);
                    pwdEv2.setVisibility(View.GONE);
                    pwdEv.setVisibility(View.VISIBLE);
                    pwdEv.setHint("请输入您的验证码");
                    //获取TextView控件展示密码改变
                  pwdEv.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    //设置更改密码的输入类型
                    pwdEv.setInputType(InputType.TYPE_CLASS_NUMBER);
                }

                break;
            case R.id.btn_login:
                // The agreement box must be ticked before anything else runs, including the
                // permission check.
                if (checkProtocol.isChecked()) {
                    checkPermision();
                } else {

                    toast("请先阅读协议并同意");
                }

                break;
            //获取验证码
            case R.id.code_btn:

                // Stores the number in the phone field so that a later login uses the same value
                // it was read from.
                phone = phoneEv.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    toast("请输入手机号");
                    return;
                }
                // Every path of this request below hides the dialog again, both on a response and
                // on an error.
                showLoadingDialog(true);
                // Runs the network call on the io scheduler and delivers the result on the main
                // thread, because the callbacks touch views.
                RetrofitManager.builder().getMsg(phone, "SMS_174925957")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<CodeBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(CodeBean codeBean) {
                                showLoadingDialog(false);
                                if (codeBean.isCode()) {
                                    // 60000 ms total with a 1000 ms tick, so the button counts
                                    // down from about 59 seconds and is re-enabled after one
                                    // minute.
                                    myCountDownTimer = new MyCountDownTimer(60000, 1000);
                                    myCountDownTimer.start();

                                } else {

                                    showToast(codeBean.getMsg());
                                    showError();
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A network failure only hides the dialog and shows a generic
                                // toast; no countdown starts, so the user can tap again at once.
                                showLoadingDialog(false);
                                showToast("接口返回未知錯誤");
                            }

                            @Override
                            public void onComplete() {

                            }
                        });

                break;
            case R.id.privacyprotocol:
                getPrivacyProtocol();

                break;
            case R.id.userprotocol:
                getUserProtocol();

                break;

        }


    }
    /**
     * Fetches the privacy policy content and, on success, opens it in WebActivity with a title,
     * passing the returned data as "htmlcontent".
     */
    private void getPrivacyProtocol() {
        System.out.println("隐私协议方法");
        showLoadingDialog(true);
        RetrofitManager.builder().secretRole().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SecretRoleBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SecretRoleBean secretRoleBean) {
                        showLoadingDialog(false);
                        // When isCode is false the server message is shown as a toast and no page
                        // is opened.
                        if (secretRoleBean.isCode()){

                            Intent intent = new Intent(LoginActivity.this,WebActivity.class);
                            intent.putExtra("htmlcontent",secretRoleBean.getData());
                            intent.putExtra("title","隐私政策");
                            startActivity(intent);
                        }else {
                            showToast(secretRoleBean.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On failure the dialog is hidden and the stack trace is printed; the user
                        // sees no message.
                        showLoadingDialog(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
    /**
     * Same flow as getPrivacyProtocol, but it fetches the user agreement through toRegisterXieyi
     * and opens it under the user agreement title.
     */
    private void getUserProtocol() {
        System.out.println("用户协议方法");
        showLoadingDialog(true);
        RetrofitManager.builder().toRegisterXieyi()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HelpBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HelpBean helpBean) {
                        showLoadingDialog(false);
                        if (helpBean.isCode()){
                            Intent intent = new Intent(LoginActivity.this,WebActivity.class);
                            intent.putExtra("htmlcontent",helpBean.getData());
                            intent.putExtra("title","用户协议");
                            startActivity(intent);
                        }else {
                            showToast(helpBean.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showLoadingDialog(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void forgetPwd(ForgetPwdBean bean) {

    }

    /**
     * Opens the returned content in WebActivity under a combined user agreement and privacy policy
     * title.
     */
    @Override
    public void showSecretRole(SecretRoleBean bean) {
        Intent intent = new Intent(this,WebActivity.class);
        intent.putExtra("htmlcontent",bean.getData());
        intent.putExtra("title","用户协议和隐私政策");
        startActivity(intent);
    }

    @Override
    public void login(LoginBean bean) {
        if (bean.isCode()){
            // Chat sign-in is asynchronous. Its callbacks may run after this activity has
            // finished, so they only log and load chat data and never touch views.
            EMClient.getInstance().login(phone,"123456",new EMCallBack() {//回调
                @Override
                public void onSuccess() {
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    // Pushes the current nickname from MyApplication for notifications; a false
                    // return is only logged.
                    if (!EMClient.getInstance().pushManager().updatePushNickname(MyApplication.currentUserNick.trim())) {
                        Log.e("LoginActivity", "update current user nick fail");
                    }
                    Log.e("xueba", "登录聊天服务器成功！");
                    DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();

                }

                @Override
                public void onError(int i, String s) {

                    Log.e("xueba", "登录聊天服务器失败！");
                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
        }

        // Requests the current user's profile right away, as well as inside onSuccess after the
        // chat login.
        DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();


        // The id is saved under the "token" key. The + "" turns the number values into strings and
        // gives the text "null" when a value is null.
        SpUtil.saveString(this, "token", bean.getData().getId() + "");
        SpUtil.saveString(this, "phone", bean.getData().getPhone() + "");
        SpUtil.saveString(this, "role", bean.getData().getAttestation() + "");
        SpUtil.saveString(this, "nick_name", bean.getData().getNickname());
        SpUtil.saveString(this, "user_name", bean.getData().getTruename());
        // The avatar is saved only when it is non-empty, so an earlier stored avatar is kept if
        // the server sends none.
        if (!TextUtils.isEmpty(bean.getData().getAvatar())) {
            SpUtil.saveString(this, "avatar", bean.getData().getAvatar());
        }


        // The loading dialog is hidden before navigation, and finish() removes the login screen so
        // that Back does not return to it.
        Intent intent = new Intent(this, MainActivity.class);
        showLoadingDialog(false);
        startActivity(intent);
        finish();

    }

    @Override
    public void sendMsgCode(CodeBean bean) {
        if (bean.isCode()) {
            myCountDownTimer = new MyCountDownTimer(60000, 1000);
            myCountDownTimer.start();
        }

    }

    /**
     * Sends the phone number and the SMS code stored by login(). On success it repeats the steps
     * of login(LoginBean): chat sign-in, saving user fields, then opening MainActivity.
     */
    private void smsLogin() {
        RetrofitManager.builder().smsLogin(phone, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginBean loginBean) {
                        // Unlike login(LoginBean), saving and navigation happen only inside this
                        // success branch.
                        if (loginBean.isCode()){
                            EMClient.getInstance().login(phone,"123456",new EMCallBack() {//回调
                                @Override
                                public void onSuccess() {
                                    EMClient.getInstance().groupManager().loadAllGroups();
                                    EMClient.getInstance().chatManager().loadAllConversations();
                                    if (!EMClient.getInstance().pushManager().updatePushNickname(MyApplication.currentUserNick.trim())) {
                                        Log.e("LoginActivity", "update current user nick fail");
                                    }
                                    Log.e("xueba", "登录聊天服务器成功！");
                                    DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();

                                }

                                @Override
                                public void onError(int i, String s) {

                                    Log.e("xueba", "登录聊天服务器失败！");
                                }

                                @Override
                                public void onProgress(int i, String s) {

                                }
                            });
                            // The profile request is issued without waiting for the chat login to
                            // finish.
                            DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();


                            SpUtil.saveString(LoginActivity.this, "token", loginBean.getData().getId() + "");
                            SpUtil.saveString(LoginActivity.this, "phone", loginBean.getData().getPhone() + "");
                            SpUtil.saveString(LoginActivity.this, "role", loginBean.getData().getAttestation() + "");
                            SpUtil.saveString(LoginActivity.this, "nick_name", loginBean.getData().getNickname());
                            SpUtil.saveString(LoginActivity.this, "user_name", loginBean.getData().getTruename());
                            if (!TextUtils.isEmpty(loginBean.getData().getAvatar())) {
                                SpUtil.saveString(LoginActivity.this, "avatar", loginBean.getData().getAvatar());
                            }


                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            showLoadingDialog(false);
                            startActivity(intent);
                            finish();

                        }else {
                            // A rejected code or phone number shows the server message, and the
                            // user stays on this screen.
                            toast(loginBean.getMsg());
                        }
                    }

                    // A network error here only prints the stack trace, so the user gets no
                    // feedback.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Locks the code button while it counts down and shows the seconds left, then restores the
     * send label and makes the button clickable again.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Set on every tick rather than once, so the button stays locked for the whole
            // countdown.
            codeBtn.setClickable(false);
            // Integer division turns the remaining milliseconds into whole seconds; for example,
            // 45800 ms shows as 45.
            String format = String.format(getResources().getString(R.string.reget_code), millisUntilFinished / 1000);
            codeBtn.setText(format);
        }

        @Override
        public void onFinish() {
            // -1 as an ARGB int is 0xFFFFFFFF, which is opaque white.
            codeBtn.setTextColor(-1);
            codeBtn.setText(getResources().getString(R.string.send_validate_code));
            codeBtn.setClickable(true);
        }
    }

}
