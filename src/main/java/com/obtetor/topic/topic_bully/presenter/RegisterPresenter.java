/*
 * Drives the registration screen: requesting an SMS verification code for a phone number, then
 * submitting phone, code, password and type to create an account. Both requests run on the IO
 * scheduler and report back on the main thread, where the loading dialog is closed first. A reply
 * whose isCode() is true goes to the matching view method; otherwise the server's message is
 * toasted and showError() is called. onSubscribe keeps no Disposable, so nothing in this class
 * cancels a request once it has started.
 */
package com.obtetor.topic.topic_bully.presenter;

import com.obtetor.topic.topic_bully.bean.CodeBean;
import com.obtetor.topic.topic_bully.bean.RegisterBean;
import com.obtetor.topic.topic_bully.contract.RegisterContract;
import com.obtetor.topic.topic_bully.network.RetrofitManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RegisterPresenter extends BasePresenter<RegisterContract.IView> implements RegisterContract.IPresenter {
    private String mId;

    public RegisterPresenter(RegisterContract.IView IView) {
        // Stores the view in the field inherited from the base presenter; both callbacks below use
        // it.
        mIView = IView;
    }

    @Override
    public void initData() {

    }

    @Override
    public void getMsgCode(String phone) {
        mIView.showLoadingDialog(true);
        // The second argument is a fixed SMS template identifier sent along with the phone number.
        // SetPayPwdPresenter calls the same getMsg request with a different identifier.
        RetrofitManager.builder().getMsg(phone, "SMS_174925955").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CodeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CodeBean bean) {
                        mIView.showLoadingDialog(false);
                        if (bean.isCode()) {
                            // On success the view receives the CodeBean itself; the presenter
                            // keeps no copy of it.
                            mIView.getMsgCode(bean);
                        } else {
                            mIView.showToast(bean.getMsg());
                            // On a refusal, showError() is called after the toast, so the view
                            // gets both the text and the error signal.
                            mIView.showError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Prints the throwable to standard output, then closes the dialog and
                        // shows the fixed error message regardless of the cause.
                        System.out.println(e);
                        mIView.showLoadingDialog(false);
                        mIView.showToast("接口返回未知錯誤");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void register(String phone, String code, String pwd, String type) {
        // phone, code, pwd and type are forwarded unchanged and in this order to the Retrofit
        // register call.
        RetrofitManager.builder().register(phone, code, pwd, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RegisterBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RegisterBean bean) {
                        // The dialog is closed before either branch runs, so the view's register
                        // or showError handler starts with no dialog showing.
                        mIView.showLoadingDialog(false);
                        if (bean.isCode()) {
                            mIView.register(bean);
                        } else {
                            mIView.showToast(bean.getMsg());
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

    public void setId(String id) {
        // Stores the id given by the caller in mId.
        mId = id;
    }
}
