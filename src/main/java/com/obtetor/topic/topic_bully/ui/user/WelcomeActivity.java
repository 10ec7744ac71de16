/*
 * Splash screen that sends the user on to the main screen or to login. On first run, judged by an
 * isNewApp flag that defaults to true, it first shows a modal consent dialog whose two links fetch
 * agreement HTML and open it in WebActivity. Agreeing stores the flag and starts loading; refusing
 * finishes this activity. initLoading works on a worker thread: with a saved token it loads chat
 * conversations and groups, pads the wait to two seconds and opens the main screen, and otherwise
 * it waits two seconds and opens login. The skip button can route at once, and the routed flag
 * lets only the first of skip and timer start a screen.
 */
package com.obtetor.topic.topic_bully.ui.user;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.MainActivity;
import com.obtetor.topic.topic_bully.MyApplication;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.HelpBean;
import com.obtetor.topic.topic_bully.bean.SecretRoleBean;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.ui.chat.VideoCallActivity;
import com.obtetor.topic.topic_bully.ui.chat.VoiceCallActivity;
import com.obtetor.topic.topic_bully.ui.my.WebActivity;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.EasyUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Description: 欢迎页
 */
public class WelcomeActivity extends BaseActivity {
    TextView logoTime;
    LinearLayout jumpLay;

    /**
     * Minimum splash time in milliseconds; the time spent loading is subtracted from it.
     */
    private static final int sleepTime = 2000;//自己最少要停留2秒
    private SharedPreferences preferences;
    /** Set by the first route, the skip's or the wait's; the other then starts no screen. */
    private final AtomicBoolean routed = new AtomicBoolean();

    String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.CAMERA,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.BLUETOOTH_PRIVILEGED};
    List<String> mPermissionList = new ArrayList<>();
    boolean mShowRequestPermission = true;//用户是否禁止权限

    @Override
    protected int getLayoutId() {
        return R.layout.mk_activity_welcome;
    }

    @Override
    protected void initView() {

    }

    public void changeState() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen with hidden bars and dark status text; the same setup is reapplied in
        // onConfigurationChanged.
        ImmersionBar.with(this).statusBarColor(R.color.transparent)
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .statusBarDarkFont(true)
                .init();
        preferences = getSharedPreferences("save_first_run", MODE_PRIVATE);
        // The flag defaults to true, so a fresh install or cleared data shows the dialog; only the
        // agree button sets it to false.
        if (preferences.getBoolean("isNewApp", true)) {
            showDialog();
        } else
            initLoading();
    }

    /**
     * The dialog cannot be dismissed by back or by an outside touch, so one of its two buttons
     * must be used. The return value is always false, and onCreate ignores it.
     */
    private boolean showDialog() {
        Dialog dialog = new Dialog(this, R.style.Teldialog);
        dialog.setContentView(R.layout.xieyi_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        TextView contentTv = (TextView) dialog.findViewById(R.id.tv_content);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("请您务必审慎阅读、充分理解“用户协议”和“隐私政策”各条款，包括但不限于：为了向您提供交易相关基本功能，我们会收集、使用必要的信息。你可阅读《用户协议》和《隐私政策》了解详细信息。如您同意，请点击“同意”接受我们的服务。");
        //设置部分文字变色点击
        //第一步：用SpannableStringBuilder着色点击部分文字颜色
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                getUserProtocol();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.blue_main));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickable2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                getPrivacyProtocol();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.blue_main));
                ds.setUnderlineText(false);
            }
        };
        // Hard-coded character offsets into the text appended above, with the end exclusive.
        // Editing that text moves the links, and offsets past its length would throw.
        builder.setSpan(clickable, 70, 76, 0);
        builder.setSpan(clickable2, 77, 83, 0);
        //第二步：点击部分文字的时候必须要设置这句代码：setMovementMethod(LinkMovementMethod.getInstance());否则点击无效。
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        //第三步：设置textView显示的文本
        contentTv.setText(builder, TextView.BufferType.SPANNABLE);

        //第四步：点击文字背景默认灰色。其实设置成透明更好。
        contentTv.setHighlightColor(ContextCompat.getColor(this, R.color.transparent));

        // Refusing leaves isNewApp unset, so the dialog returns on the next launch.
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });

        dialog.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            dialog.dismiss();

            //执行逻辑，第一次安装此app
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("isNewApp", false);
            editor.apply();
            System.out.println(preferences.getBoolean("isNewApp", true));
            initLoading();
        });
        return false;
    }

    /**
     * 获取隐私协议
     */
    private void getPrivacyProtocol() {
        System.out.println("隐私协议方法");
        showLoadingDialog(true);

        RetrofitManager.builder().secretRole()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SecretRoleBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SecretRoleBean responseData) {
                        showLoadingDialog(false);
                        if (responseData.isCode()) {
                            Intent intent = new Intent(WelcomeActivity.this, WebActivity.class);
                            intent.putExtra("htmlcontent", responseData.getData());
                            intent.putExtra("title", "隐私政策");
                            startActivity(intent);
                        } else {
                            showToast(responseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        showLoadingDialog(false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 获取用户协议
     */
    private void getUserProtocol() {
        System.out.println("用户协议方法");
        showLoadingDialog(true);

        RetrofitManager.builder().toRegisterXieyi()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HelpBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HelpBean responseData) {
                        showLoadingDialog(false);
                        if (responseData.isCode()) {
                            Intent intent = new Intent(WelcomeActivity.this, WebActivity.class);
                            intent.putExtra("htmlcontent", responseData.getData());
                            intent.putExtra("title", "用户协议");
                            startActivity(intent);
                        } else {
                            showToast(responseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        showLoadingDialog(false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ImmersionBar.with(this).statusBarColor(R.color.transparent)
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .statusBarDarkFont(true)
                .init();
    }

    private void initLoading() {
        // SDK set-up runs on the main thread before the worker thread starts.
        MyApplication.initDemoHelper();// demo initialize the SDK
        // The loads and the sleep run on this thread, which keeps them off the main thread.
        new Thread(new Runnable() {
            public void run() {
                // A non-empty saved token is taken as a logged-in session.
                if (!TextUtils.isEmpty(SpUtil.getString(WelcomeActivity.this, "token"))) {
                    long start = System.currentTimeMillis();
                    // 调用sdk初始化方法获取会话列表
                    EMClient.getInstance().chatManager().loadAllConversations();
                    EMClient.getInstance().groupManager().loadAllGroups();

                    // Worked example: if loading takes 500 ms the thread sleeps 1500 ms; if it
                    // takes 2000 ms or more there is no sleep.
                    long costTime = System.currentTimeMillis() - start;
                    //wait for at least 2 seconds
                    if (sleepTime - costTime > 0) {
                        try {
                            Thread.sleep(sleepTime - costTime);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    // If skip already routed, stop here without starting a screen or finishing,
                    // since the skip path has done both.
                    if (routed.getAndSet(true)) return;
                    String topActivityName = EasyUtils.getTopActivityName(EMClient.getInstance().getContext());
                    // When a voice or video call screen is on top, no main screen is started over
                    // it, but the splash still finishes.
                    if (topActivityName != null &&
                            (topActivityName.equals(VideoCallActivity.class.getName()) || topActivityName.equals(VoiceCallActivity.class.getName()))) {
                    } else {
                        startActivity(MainActivity.class, null);
                    }
                    finish();
                } else {
                    // With no token the thread waits the full 2000 ms, and an interrupt cuts the
                    // wait short silently.
                    try {
                        Thread.sleep(sleepTime);
                    } catch (InterruptedException e) {
                    }
                    // Same claim on routing as in the token branch, so a skip that came first
                    // wins.
                    if (routed.getAndSet(true)) return;
                    startActivity(LoginActivity.class, null);
                    finish();
                }
            }
        }).start();
    }

    /**
     * Bound to both logo_time and jump_lay, but only jump_lay is handled; a tap on logo_time falls
     * through the switch.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.jump_lay:
                // Claims routing; if the timer already claimed it, the tap does nothing.
                if (routed.getAndSet(true)) break;
                // Reads the token on the main thread, so a tap routes by the same rule as the
                // timer without waiting for the loads.
                if (TextUtils.isEmpty(SpUtil.getString(this, "token"))) {
                    startActivity(LoginActivity.class, null);
                    finish();
                } else {
                    startActivity(MainActivity.class, null);
                    finish();
                }
                break;
        }
    }
}
