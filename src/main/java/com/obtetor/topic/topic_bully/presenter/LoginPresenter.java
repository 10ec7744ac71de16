/*
 * Handles the login screen's server calls: fetching a role setting, logging in with phone and
 * password, resetting a password with a verification code, and requesting an SMS code. Each call
 * runs on the io scheduler and reports on the main thread. Success goes to the matching
 * LoginContract.IView method, and a refusal from the server shows the returned msg and calls
 * showError. login and sendMsgCod show the loading dialog before the request and hide it in both
 * callbacks; forgetPwd hides it without showing it, and secretRole hides it only on a thrown
 * error.
 */
package com.obtetor.topic.topic_bully.presenter;

import com.alibaba.fastjson.JSONObject;
import com.obtetor.topic.topic_bully.bean.CodeBean;
import com.obtetor.topic.topic_bully.bean.LoginBean;
import com.obtetor.topic.topic_bully.bean.SecretRoleBean;
import com.obtetor.topic.topic_bully.contract.LoginContract;
import com.obtetor.topic.topic_bully.network.RetrofitManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter<LoginContract.IView>
        implements LoginContract.IPresenter {

    private String mId;

    public LoginPresenter(LoginContract.IView IView) {
        this.mIView = IView;
    }

    public void setId(String id) {
        this.mId = id;
    }


    @Override
    public void secretRole() {
        RetrofitManager.builder()
                .secretRole()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SecretRoleBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SecretRoleBean baseResponse) {
                        // Unlike the other calls, this onNext does not touch the loading dialog,
                        // so a dialog the caller opened stays visible after a normal reply.
                        if (baseResponse.isCode()) {
                            mIView.showSecretRole(baseResponse);
                        } else {
                            mIView.showToast(baseResponse.getMsg());
                            mIView.showError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The stack trace is printed before the view is updated, and the view
                        // learns nothing of the exception beyond the fixed toast.
                        e.printStackTrace();
                        mIView.showLoadingDialog(false);
                        mIView.showToast("接口返回未知錯誤");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void initData() {
    }

    @Override
    public void login(String userPhone, String userPwd) {
        // The dialog is shown before the request is built, so both onNext and onError must hide
        // it; leaving out either would keep it on screen.
        mIView.showLoadingDialog(true);
        RetrofitManager.builder()
                .login(userPhone, userPwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginBean baseResponse) {
                        mIView.showLoadingDialog(false);
                        if (baseResponse.isCode()) {
                            mIView.login(baseResponse);
                        } else {
                            mIView.showToast(baseResponse.getMsg());
                            mIView.showError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mIView.showLoadingDialog(false);
                        mIView.showToast("接口返回未知錯誤");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void forgetPwd(String userId, String password, String verifyCode) {
        // The reply is read as a raw fastjson JSONObject: the boolean field code decides success
        // and the string field msg supplies the failure text.
        RetrofitManager.builder()
                .forgetPwd(userId, password, verifyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONObject baseResponse) {
                        mIView.showLoadingDialog(false);
                        if (baseResponse.getBoolean("code")) {
                            // No typed bean is built for this reply, so the view receives null on
                            // success.
                            mIView.forgetPwd(null);
                        } else {
                            mIView.showToast(baseResponse.getString("msg"));
                            mIView.showError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIView.showLoadingDialog(false);
                        mIView.showToast("接口返回未知錯誤");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void sendMsgCod(String msg, String type) {
        // Shows the loading dialog first, like login, so both callbacks below must hide it.
        mIView.showLoadingDialog(true);
        // msg is sent as the first argument of getMsg with a fixed string as the second; on
        // success the CodeBean goes to the view's sendMsgCode.
        RetrofitManager.builder()
                .getMsg(msg, "SMS_174925954")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CodeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CodeBean baseResponse) {
                        mIView.showLoadingDialog(false);
                        if (baseResponse.isCode()) {
                            mIView.sendMsgCode(baseResponse);
                        } else {
                            mIView.showToast(baseResponse.getMsg());
                            mIView.showError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIView.showLoadingDialog(false);
                        mIView.showToast("接口返回未知錯誤");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
