/*
 * A settings screen that shows the installed version and the cache size, asks the server for
 * update info, and sends every row tap through onClick to the matching screen or flow. The update
 * state is shared: ShowUpdate stores isCanUpdate and updateInfoBean, and the update_rl tap reads
 * both. The privacy and user agreements are fetched over Retrofit and shown as HTML in
 * WebActivity. Signing out and account cancellation both end the same way: the IM client is logged
 * out, the stored token is cleared, LoginActivity opens and the main screen and this one finish.
 * Cancellation first asks for a verification code in LogOutDialog and then for a confirmation.
 */
package com.obtetor.topic.topic_bully.ui.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obtetor.topic.topic_bully.BaseActivity;
import com.obtetor.topic.topic_bully.MainActivity;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.bean.HelpBean;
import com.obtetor.topic.topic_bully.bean.OnlineBean;
import com.obtetor.topic.topic_bully.bean.SecretRoleBean;
import com.obtetor.topic.topic_bully.bean.UpdateInfoBean;
import com.obtetor.topic.topic_bully.contract.SettingContract;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.presenter.SettingPresenter;
import com.obtetor.topic.topic_bully.ui.chat.DemoHelper;
import com.obtetor.topic.topic_bully.ui.my.AboutUsActivity;
import com.obtetor.topic.topic_bully.ui.my.BlacklistActivity;
import com.obtetor.topic.topic_bully.ui.my.HelpListActivity;
import com.obtetor.topic.topic_bully.ui.my.WebActivity;
import com.obtetor.topic.topic_bully.utils.AppManager;
import com.obtetor.topic.topic_bully.utils.DataCleanManager;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.obtetor.topic.topic_bully.widget.BasicDialog;
import com.obtetor.topic.topic_bully.widget.LogOutDialog;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingContract.IView {

    /**
     * Created in onCreate and used there only to request the update info.
     */
    private SettingPresenter presenter;

    /**
     * The view fields below are assigned by SettingActivity_ViewBinding when ButterKnife.bind runs
     * in onCreate, and its unbind sets them back to null.
     */
    RelativeLayout backRay;

    TextView tvBaseTitle;

    ImageView rightBaseIv;

    TextView rightBaseTv;

    TextView cacheTv;

    TextView updateTv;

    TextView aboutUsTv;

    TextView tvCache;

    RelativeLayout rl_cache;

    TextView countBlackTv;

    TextView pwdTv;

    TextView tvVersion;

    RelativeLayout versionRay;

    /**
     * Becomes true only in ShowUpdate, when the server's version code is higher than the installed
     * one, and nothing here sets it back to false.
     */
    private boolean isCanUpdate = false;

    /**
     * Holds the last response passed to ShowUpdate and stays null until one arrives, which is why
     * the update_rl tap checks it.
     */
    private UpdateInfoBean updateInfoBean;

    /**
     * Holds the stored "token" string, read in onCreate, and is sent as the first argument of the
     * account cancellation request.
     */
    private String uid;

    @Override
    protected int getLayoutId() {
        return R.layout.mk_setting_activity;
    }

    @Override
    protected void initView() {
        // getVersionName returns "" when the package lookup fails, so the label then reads "版本号v"
        // with nothing after it.
        String versionName = getVersionName(this);
        tvVersion.setText("版本号v" + versionName);
    }

    @Override
    public void ShowUpdate(UpdateInfoBean updateInfoBean) {
        try {

            // The server's version_code is compared with the installed versionCode to choose which
            // label to show.
            int versionCode = updateInfoBean.getData().getVersion_code();
            // This is -1 when the package lookup fails, so any non-negative server code then
            // counts as newer.
            int versionCode1 = getVersionCode(this);//当前版本

            // The response is stored before the comparison so that a later update_rl tap can build
            // the dialog from the same data.
            this.updateInfoBean = updateInfoBean;

            // Example: installed 5 and server 6 sets the flag and shows "有最新版本v" plus the version
            // name. Installed 6 and server 6 goes to the else branch and leaves the flag
            // unchanged.
            if (versionCode1 < versionCode) {
                isCanUpdate = true;
                updateTv.setText(getString(R.string.version_update_tip, "有最新版本v" + updateInfoBean.getData().getVersion_name()));
            }
            else {
                updateTv.setText(getString(R.string.version_update_tip, "已是最新版本" + updateInfoBean.getData().getVersion_name()));
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before any view field is touched, since tvBaseTitle and tvCache stay
        // null until it runs.
        ButterKnife.bind(this);
        tvBaseTitle.setText("设置");

        // This can be an empty string when reading the size throws.
        tvCache.setText(getCacheSize());

        // The presenter is given this activity as its view. ShowUpdate is the IView method that
        // receives the UpdateInfoBean.
        presenter = new SettingPresenter(this);
        presenter.getUpdate(SpUtil.getString(this, "token"));

        uid = SpUtil.getString(this, "token");
    }

    /**
     * 获取缓存大小
     *
     * @return
     */
    private String getCacheSize() {
        // The empty string is what comes back when DataCleanManager throws, so the label goes
        // blank instead of the screen crashing.
        String cacheSize = "";

        try {
            cacheSize = DataCleanManager.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheSize;
    }

    /***
     * 获取隐私协议
     */
    private void getPrivacyProtocol(){
        System.out.println("隐私协议方法");
        // The loading dialog is hidden in onNext or in onError. onComplete leaves it alone.
        showLoadingDialog(true);

        RetrofitManager.builder()
                .secretRole()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SecretRoleBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SecretRoleBean bean) {
                        showLoadingDialog(false);

                        // When isCode is true, the data is HTML that WebActivity shows under the
                        // "htmlcontent" extra with the given title. Otherwise the server's message
                        // is shown as a toast.
                        if(bean.isCode()){
                            Intent intent = new Intent(SettingActivity.this, WebActivity.class);
                            intent.putExtra("htmlcontent", bean.getData());
                            intent.putExtra("title", "隐私政策");
                            startActivity(intent);

                        }else{
                            showToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only hides the loader, and the user sees no message.
                        e.printStackTrace();
                        showLoadingDialog(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void getUserProtocol(){
        System.out.println("用户协议方法");
        // Follows the same flow as getPrivacyProtocol, but uses the toRegisterXieyi request with a
        // HelpBean response and the title "用户协议".
        showLoadingDialog(true);
        RetrofitManager.builder().toRegisterXieyi()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HelpBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HelpBean helpBean) {
                        showLoadingDialog(false);
                        if(helpBean.isCode()) {

                            Intent intent = new Intent(SettingActivity.this, WebActivity.class);
                            intent.putExtra("htmlcontent", helpBean.getData());
                            intent.putExtra("title", "用户协议");
                            startActivity(intent);

                        }
                        else{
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

    /**
     * Every click bound in SettingActivity_ViewBinding lands here, and the branch is picked by the
     * tapped view's ID.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ray:
                finish();
                break;
            case R.id.about_us_tv:
                startActivity(new Intent(SettingActivity.this, AboutUsActivity.class));
                break;
            case R.id.rl_cache:
                // The size is read again after clearing, so the label shows what is left.
                DataCleanManager.clearAllCache(this);
                tvCache.setText(getCacheSize());
                break;
            case R.id.count_black_tv:
                startActivity(new Intent(this, BlacklistActivity.class));
                break;
            case R.id.pwd_tv:
                // The value "2" for "type" is passed on to ForgetPwdActivity, which decides what
                // it means.
                Intent intent = new Intent(this, ForgetPwdActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            // Starts account cancellation, which asks for a code and then a confirmation. This is
            // separate from signout_ray, which only signs out.
            case R.id.logout_ray:
                logout();
                break;
            case R.id.pritive_ray:
                getPrivacyProtocol();
                break;
            case R.id.help_ray:
                startActivity(HelpListActivity.class,null);
                break;
            case R.id.update_rl:
                // Both checks are needed: the flag is true only once a newer version has been
                // seen, and the bean is null until a response arrives.
                if (isCanUpdate && updateInfoBean!= null) {
                    showUpdateVersionDialog(this, updateInfoBean);
                } else {
                    toast("目前已是最新版本");
                }
                break;
            case R.id.user_ray:
                getUserProtocol();
                break;
            case R.id.signout_ray:
                // OK on the confirmation dialog logs out the IM helper. Only its onSuccess clears
                // the session, because onError is empty: a failure leaves the user on this screen
                // with no message.
                BasicDialog dialog = new BasicDialog();
                Bundle bundle = new Bundle();
                bundle.putSerializable("title", "是否退出登录?");
                dialog.setArguments(bundle);
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                dialog.show(ft, "df");
                dialog.setOnOkListener(new BasicDialog.OnOkListener() {
                    @Override
                    public void onClick() {
                        {
                            //登出imsdk
                            DemoHelper.getInstance().logout(true, new EMCallBack() {
                                @Override
                                public void onSuccess() {
                                    // runOnUiThread moves the steps below onto the main thread,
                                    // because they start and finish activities.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Order: the token is blanked, the client is logged
                                            // out, LoginActivity is started, then the main screen
                                            // and this one finish so Back cannot return to them.
                                            SpUtil.saveString(SettingActivity.this, "token", "");
                                            EMClient.getInstance().logout(true);//true 将清除推送token
                                            startActivity(LoginActivity.class, null);
                                            AppManager.getInstance().finishActivity(MainActivity.class);
                                            finish();
                                        }
                                    });
                                }

                                @Override
                                public void onError(int i, String s) {

                                }

                                @Override
                                public void onProgress(int i, String s) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });

                // The online status 0 is sent as soon as the dialog is shown, whether the user
                // then confirms or cancels, and both the response and any error are ignored.
                RetrofitManager.builder()
                        .setOnline(SpUtil.getString(this,"token"), 0)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<OnlineBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(OnlineBean bean) {

                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                break;
            // IDs that reach here without a case, such as cache_tv and version_ray, which the
            // binding also routes to onClick, do nothing.
            default:
                break;
        }
    }

    /**
     * Returns the installed versionCode, or -1 when the package manager cannot find this package.
     */
    public static int getVersionCode(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Returns the installed versionName, or "" when the package manager cannot find this package.
     */
    public static String getVersionName(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Shows nothing when data is null. Otherwise the text is the version name, a newline and
     * brief_desc, and confirm opens the download URL without dismissing the dialog.
     */
    public static void showUpdateVersionDialog(Context context, UpdateInfoBean data) {
        if (data != null) {
            // 显示新版本的信息
            View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_version_update, null);
            TextView titleTxt = (TextView) dialogView.findViewById(R.id.versionContent);
            titleTxt.setText("版本号:v" + data.getData().getVersion_name() + "\n" + data.getData().getBrief_desc());
            dialogView.findViewById(R.id.confirm).setOnClickListener(v -> {
                String updateUrl = data.getData().getDownload_url(); // 更新包URL
                if (updateUrl != null) {
                    Uri updateLink;
                    if (!updateUrl.contains("http")) {
                        updateLink = Uri.parse("http://" + updateUrl);
                    } else {
                        updateLink = Uri.parse(updateUrl);
                    }
                    // ACTION_VIEW lets the system choose which app opens the link.
                    Intent intent = new Intent(Intent.ACTION_VIEW, updateLink);
                    context.startActivity(intent);
                }
            });

            // Back and outside taps dismiss the dialog only when is_must_update is not 1. A value
            // of 1 makes it non-cancelable.
            AlertDialog dialog = new AlertDialog.Builder(context, R.style.loading_dialog_style).setCancelable(data.getData().getIs_must_update() != 1).create();
            // show() comes before setContentView because AlertDialog installs its own layout when
            // first shown. Setting the content afterwards replaces that layout with dialogView.
            dialog.show();

            dialog.setContentView(dialogView);
        }
    }

    /**
     * 注销账号：先输入验证码
     */
    private void logout() {
        // First step of account cancellation: the stored phone number goes to LogOutDialog as the
        // "phone" argument.
        LogOutDialog logOutDialog = new LogOutDialog();
        Bundle bundle = new Bundle();
        bundle.putString("phone", SpUtil.getString(this, "phone"));

        System.out.println(SpUtil.getString(this, "phone"));

        logOutDialog.setArguments(bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

        logOutDialog.show(ft, "df");
        logOutDialog.setOnOkListener(new LogOutDialog.OnOkListener() {
            @Override
            public void onClick(String code) {
                // An empty code keeps the dialog open and shows a toast. Only a non-empty code
                // closes it and moves on to the confirmation.
                if (TextUtils.isEmpty(code)) {
                    toast("请输入验证码");
                    return;
                }
                logOutDialog.dismiss();

                logOutSecond(code);
            }

            @Override
            public void onClickCancel() {
            }
        });

    }

    /**
     * Second step: a warning dialog that sends the code with uid only when the user presses OK.
     */
    private void logOutSecond(String code) {
        BasicDialog basicDialog = new BasicDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("title", "警告：是否注销账号，此操作不可逆！！！");
        basicDialog.setArguments(bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        basicDialog.show(ft, "df");
        basicDialog.setOnOkListener(new BasicDialog.OnOkListener() {
            @Override
            public void onClick() {

                showLoadingDialog(true);
                RetrofitManager.builder().logOut(uid, code)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ForgetPwdBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(@io.reactivex.annotations.NonNull ForgetPwdBean forgetPwdBean) {
                                showLoadingDialog(false);
                                // On success, the server message is shown, the dialog closes and
                                // the IM helper logs out, and then the token is cleared and the
                                // user goes back to login as in sign-out. On failure, the dialog
                                // closes and the server message is shown.
                                if(forgetPwdBean.isCode()){

                                    toast(forgetPwdBean.getMsg());

                                    basicDialog.dismiss();

                                    //登出imsdk
                                    DemoHelper.getInstance().logout(true, new EMCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    SpUtil.saveString(SettingActivity.this, "token", "");
                                                    EMClient.getInstance().logout(true);//true 将清除推送token
                                                    startActivity(LoginActivity.class, null);
                                                    AppManager.getInstance().finishActivity(MainActivity.class);
                                                    finish();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onError(int i, String s) {

                                        }

                                        @Override
                                        public void onProgress(int i, String s) {

                                        }
                                    });
                                }else {
                                    basicDialog.dismiss();
                                    toast(forgetPwdBean.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The code is not kept anywhere, so after an error the user has to
                                // start again from the logout_ray row.
                                basicDialog.dismiss();
                                showLoadingDialog(false);
                                toast("接口返回未知错误, 请联系客服");
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }

            @Override
            public void onClickCancel() {
            }
        });
    }
}
