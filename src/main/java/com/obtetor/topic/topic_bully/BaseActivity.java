/*
 * Base for the app's screens. onCreate hides the title bar, inflates the subclass layout, binds
 * ButterKnife views, creates a loading dialog and runs the subclass's initView. It then starts the
 * presenter and registers the activity with AppManager; onDestroy undoes the listener, dialog and
 * AppManager steps. The view-contract callbacks get empty defaults, so a subclass overrides only
 * the ones its presenter uses. uploadErro gathers device details and posts an error report without
 * acting on the reply.
 */
package com.obtetor.topic.topic_bully;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.obtetor.topic.topic_bully.bean.BaseBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.bean.SubjectBean;
import com.obtetor.topic.topic_bully.bean.UploadTokenBean;
import com.obtetor.topic.topic_bully.contract.BaseContract;
import com.obtetor.topic.topic_bully.dialog.LoadingDialog;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.presenter.BasePresenter;
import com.obtetor.topic.topic_bully.receiver.NetBroadcastReceiver;
import com.obtetor.topic.topic_bully.utils.AppManager;
import com.obtetor.topic.topic_bully.utils.NetWorkUtils;
import com.obtetor.topic.topic_bully.utils.PhoneUntil;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.obtetor.topic.topic_bully.utils.XKLogUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseActivity<T extends BasePresenter> extends SupportActivity implements BaseContract.IBaseIView, NetBroadcastReceiver.NetChangeListener {

    protected String TAG = "xueba";

    /**
     * view初始化
     */
    protected abstract void initView();


    private LoadingDialog mLoadingDialog;

    protected abstract int getLayoutId();

    /**
     * Static, so it holds whichever BaseActivity last ran onCreate; any instance's onDestroy sets
     * it back to null.
     */
    public static NetBroadcastReceiver.NetChangeListener netEvent;

    protected T mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The title-bar request above must come before setContentView, because window features can
        // no longer be requested once content is added; a layout id of 0 skips inflation here.
        int resId = getLayoutId();
        if (0 != resId) {
            setContentView(resId);
        }
        // Binds annotated views from the layout just set, so it has to follow setContentView and
        // come before initView, which may use those views.
        ButterKnife.bind(this);
        mLoadingDialog = new LoadingDialog(this);

        initView();

        netEvent = this;

        // Only initView runs between super.onCreate and this check, so mPresenter is non-null here
        // only if the subclass set it in a field initializer or in initView.
        if (mPresenter != null) {
            mPresenter.initData();
        }
        AppManager.getInstance().addActivity(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Cleared first so the static listener no longer refers to an activity that is being
        // destroyed.
        netEvent = null;

        mLoadingDialog.dismiss();

        super.onDestroy();
        AppManager.getInstance().finishActivity(this);
    }

    /**
     * desc:只能填入一个Bundle
     */
    protected void startActivity(Class<?> className, Bundle params) {
        Intent intent = new Intent();
        intent.setClass(BaseActivity.this, className);
        if (params != null) {
            intent.putExtras(params);
        }
        startActivity(intent);
    }

    protected void startActivity(String action, Bundle params) {
        // Implicit intent: the system picks the target from the action string alone, and params
        // ride along as extras when they are non-null.
        Intent intent = new Intent();
        intent.setAction(action);
        if (params != null) {
            intent.putExtras(params);
        }
        startActivity(intent);
    }

    @Override
    public void showToast(String text) {
        toast(text);
    }

    Toast toast;

    protected void toast(int resId) {
        Toast.makeText(this, getString(resId), Toast.LENGTH_SHORT).show();
    }


    protected void toast(String str) {
        // Null or empty text shows nothing; otherwise the toast is centered and built on the
        // application context, unlike toast(int), which uses the activity and default gravity.
        if (!TextUtils.isEmpty(str)) {
            toast = Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

    }


    @Override
    public void showLoadingDialog(boolean show) {
        XKLogUtils.LOGD(TAG, "showLoadingDialog " + show);
        // Rebuilds the dialog if it is null, and calls show only when it is not already showing,
        // so repeated true calls do not stack up show calls.
        if (null == mLoadingDialog) mLoadingDialog = new LoadingDialog(this);
        if (show) {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        } else {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showError() {

    }

    @Override
    public void showNoData() {

    }

    @Override
    public void completeRefresh() {

    }

    @Override
    public int getLoadingViewType() {
        return 0;
    }

    @Override
    public void showContent() {

    }

    @Override
    public void getSubject(SubjectBean subjectBean) {

    }

    @Override
    public void onNetChange(boolean mIsOpened) {


    }

    @Override
    public void uploadFileToken(UploadTokenBean bean) {

    }

    @Override
    public void zhiShiRole(BaseBean baseBean) {

    }

    public void uploadErro(Throwable erro) {
        PhoneUntil phoneUntil = new PhoneUntil();
        NetWorkUtils workUtils = new NetWorkUtils();
        String firm = phoneUntil.getPhoneModel();

        String sysVersion = phoneUntil.getPhoneVersion();
        String token = SpUtil.getString(this, "token");
        String ipaddress = workUtils.getLocalIpAddress(this);


        // The report goes out on an IO thread and its callbacks run on the main thread, but the
        // observer does nothing with any outcome, so callers never learn whether it was sent.
        RetrofitManager.builder().errorlog(token, erro.toString(), firm, sysVersion, ipaddress, erro).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ForgetPwdBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ForgetPwdBean value) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
