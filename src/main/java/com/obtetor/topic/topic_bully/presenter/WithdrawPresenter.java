/*
 * Runs withdrawal and payment-password check requests for a WithdrawContract view through
 * RetrofitManager. Each call subscribes once, with the request on the IO scheduler and the
 * callbacks on the Android main thread. A true code passes the response bean to the view method of
 * the same name, a false code toasts the server message and calls showError, and a thrown failure
 * toasts a fixed message. The two methods do not call each other, so any order between the
 * password check and the withdrawal has to come from the view.
 */
package com.obtetor.topic.topic_bully.presenter;

import android.util.Log;

import com.obtetor.topic.topic_bully.bean.CheckPwdBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.contract.WithdrawContract;
import com.obtetor.topic.topic_bully.network.RetrofitManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WithdrawPresenter extends BasePresenter<WithdrawContract.IView> implements WithdrawContract.IPresenter {

    private String mId;

    public WithdrawPresenter(WithdrawContract.IView view) {
        this.mIView = view;
    }

    @Override
    public void initData() {

    }

    public void setId(String id) {
        this.mId = id;
    }

    @Override
    public void withdraw(String userId, String token, String account, String txtype, String password) {
        // All five values go to the withdraw request in parameter order, and the reply is parsed
        // as a ForgetPwdBean.
        RetrofitManager.builder().withdraw(userId, token, account, txtype, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForgetPwdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForgetPwdBean value) {
                        mIView.showLoadingDialog(false);
                        // Only code and msg are read here; on success the whole bean goes to the
                        // view.
                        if (value.isCode()) {
                            mIView.withdraw(value);
                        } else {
                            mIView.showToast(value.getMsg());
                            mIView.showError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIView.showLoadingDialog(false);
                        // An error-level log line with fixed text is written before the toast; the
                        // Throwable itself is not logged.
                        Log.e("日志", "提现进来了");
                        mIView.showToast("接口返回未知錯誤");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void checkPayPwd(String id, String pwd) {
        // id and pwd are forwarded unchanged, and a CheckPwdBean with a true code goes to
        // checkPayPwd on the view.
        RetrofitManager.builder().checkPayPwd(id, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckPwdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CheckPwdBean value) {
                        mIView.showLoadingDialog(false);
                        if (value.isCode()) {
                            mIView.checkPayPwd(value);
                        } else {
                            // A refused check reaches the view through both the server message and
                            // showError, never through checkPayPwd.
                            mIView.showToast(value.getMsg());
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
